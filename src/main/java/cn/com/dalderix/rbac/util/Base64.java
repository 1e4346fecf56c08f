package cn.com.dalderix.rbac.util;

/**
 * Base64 encoding (RFC 4648 alphabet, with padding), as bytes.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
