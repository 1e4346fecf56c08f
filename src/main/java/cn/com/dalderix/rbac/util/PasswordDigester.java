package cn.com.dalderix.rbac.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashing. A password is stored as the Base64 text of its SHA-256 digest (44
 * characters), so it fits a VARCHAR column and the same password always gives the same text.
 */
public class PasswordDigester {

    private static final String ALGORITHM = "SHA-256";

    /**
     * SHA-256 digest of the given bytes.
     */
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance(ALGORITHM).digest(data);
        } catch (NoSuchAlgorithmException e) {
            // every Java platform must provide SHA-256
            throw new IllegalStateException(ALGORITHM + " not available: " + e.getMessage());
        }
    }

    /**
     * Text to store for a password: Base64 of the digest of its bytes.
     */
    public static String createHash(String original) {
        byte[] digested = digest(original.getBytes());
        byte[] encoded = Base64.encode(digested);
        return new String(encoded);
    }

    /**
     * True when the stored hash is the hash of the given plain password.
     */
    public static boolean compareHash(String hashedValue, String unhashedValue) {
        return hashedValue.equals(createHash(unhashedValue));
    }
}
