/*
 * Generates random identifiers from 165 bits of a shared Yarrow generator, written in upper-case
 * base 36. The formatted variant splits the same text into groups of 8, 4, 4 and 4 characters plus
 * the rest, joined by hyphens.
 */
package cn.com.dalderix.rbac.util;

import cn.com.dalderix.rbac.util.random.Yarrow;

import java.math.BigInteger;

/**
 * <p>GUID - Globally Unique Identifier</p>
 * Generates a GUID from 165 random bits, written in base 36 upper case.
 */
public final class GUID
{

    /**
     * One generator is shared by every call.
     */
    private static Yarrow rnd = new Yarrow();

    public static String generateFormattedGUID()
    {
        // Length varies because base 36 drops leading zeros; a 165-bit value gives at most 32
        // characters.
        String guid = generateGUID();
        StringBuffer buf = new StringBuffer();
        buf.append(guid.substring(0, 8));
        buf.append('-');
        buf.append(guid.substring(8, 12));
        buf.append('-');
        buf.append(guid.substring(12, 16));
        buf.append('-');
        buf.append(guid.substring(16, 20));
        buf.append('-');
        buf.append(guid.substring(20));
        return buf.toString();
    }

    public static String generateGUID()
    {
        // The value is uniform over 0 to 2^165 - 1.
        BigInteger I = new BigInteger(165, rnd);
        return I.toString(Character.MAX_RADIX).toUpperCase();
    }

}
