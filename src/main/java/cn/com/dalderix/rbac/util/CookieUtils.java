package cn.com.dalderix.rbac.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Cookie helpers: read, set and invalidate cookies, and encode the user/password of the
 * automatic login cookie.
 * <p>
 * The password cookie holds "userid:password" in UTF-8, encrypted with AES/GCM under a key made
 * from the cookie encoding (the first 16 bytes of its SHA-256), after a random nonce, written as
 * hex digits. Only the same encoding reads it back.
 */
public class CookieUtils
{
    private static final char SEPARATOR = ':';
    private static final String HEX = "0123456789abcdef";
    private static final int NONCE_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The cookie of that name sent with the request.
     * @return the cookie, or null if the request has none of that name
     */
    public static Cookie getCookie(HttpServletRequest request, String name)
    {
        Cookie[] cookies = request.getCookies();
        if (cookies == null)
            return null;
        for (int i = 0; i < cookies.length; i++)
        {
            if (cookies[i].getName().equals(name))
                return cookies[i];
        }
        return null;
    }

    /**
     * The value of the cookie of that name sent with the request, or null if there is none.
     */
    public static String getCookieValue(HttpServletRequest request, String name)
    {
        Cookie cookie = getCookie(request, name);
        if (cookie == null)
            return null;
        return cookie.getValue();
    }

    /**
     * Adds a cookie to the response.
     * @param maxAge age in seconds
     * @param path the path the cookie is sent for, e.g. the context path
     */
    public static void setCookie(HttpServletRequest request, HttpServletResponse response,
        String name, String value, int maxAge, String path)
    {
        Cookie cookie = new Cookie(name, value);
        cookie.setMaxAge(maxAge);
        cookie.setPath(path);
        response.addCookie(cookie);
    }

    /**
     * Tells the browser to drop the cookie of that name on that path.
     */
    public static void invalidateCookie(HttpServletRequest request, HttpServletResponse response,
        String name, String path)
    {
        setCookie(request, response, name, "", 0, path);
    }

    /**
     * Encodes userid and password into a cookie value.
     * @param encoding the cookie encoding of the security config
     */
    public static String encodePasswordCookie(String userid, String password, String encoding)
    {
        byte[] nonce = new byte[NONCE_LENGTH];
        RANDOM.nextBytes(nonce);
        byte[] sealed;
        try
        {
            sealed = crypt(Cipher.ENCRYPT_MODE, encoding, nonce, toBytes(userid + SEPARATOR + password));
        }
        catch (GeneralSecurityException e)
        {
            // AES/GCM and SHA-256 are always there
            throw new IllegalStateException(e.getMessage());
        }
        byte[] bytes = new byte[NONCE_LENGTH + sealed.length];
        System.arraycopy(nonce, 0, bytes, 0, NONCE_LENGTH);
        System.arraycopy(sealed, 0, bytes, NONCE_LENGTH, sealed.length);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            sb.append(HEX.charAt((bytes[i] >> 4) & 0xf));
            sb.append(HEX.charAt(bytes[i] & 0xf));
        }
        return sb.toString();
    }

    /**
     * Decodes a value made by {@link #encodePasswordCookie(String, String, String)}.
     * @return {userid, password}, or null if the value is not such a cookie
     */
    public static String[] decodePasswordCookie(String value, String encoding)
    {
        if (value.length() % 2 != 0 || value.length() < 2 * NONCE_LENGTH)
            return null;
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            int high = HEX.indexOf(value.charAt(2 * i));
            int low = HEX.indexOf(value.charAt(2 * i + 1));
            if (high < 0 || low < 0)
                return null;
            bytes[i] = (byte) ((high << 4) | low);
        }
        String text;
        try
        {
            text = new String(crypt(Cipher.DECRYPT_MODE, encoding, Arrays.copyOf(bytes, NONCE_LENGTH),
                Arrays.copyOfRange(bytes, NONCE_LENGTH, bytes.length)), "UTF-8");
        }
        catch (UnsupportedEncodingException | GeneralSecurityException e)
        {
            // not made with this encoding, or changed since
            return null;
        }
        int pos = text.indexOf(SEPARATOR);
        if (pos < 0)
            return null;
        return new String[] {text.substring(0, pos), text.substring(pos + 1)};
    }

    private static byte[] toBytes(String s)
    {
        try
        {
            return s.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is always there
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** AES/GCM with the key made from the encoding and the given nonce */
    private static byte[] crypt(int mode, String encoding, byte[] nonce, byte[] bytes)
        throws GeneralSecurityException
    {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(toBytes(encoding));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, nonce));
        return cipher.doFinal(bytes);
    }
}
