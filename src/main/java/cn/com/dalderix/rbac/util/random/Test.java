/*
 * Prints one hundred random 160-bit numbers from a Yarrow generator in uppercase base 36.
 */
package cn.com.dalderix.rbac.util.random;

import java.math.BigInteger;

public class Test {
    public static void main(String[] args) {
        Yarrow rnd = new Yarrow();
        for (int i = 1; i <= 100; i++) {
            // Values range from 0 to 2^160 - 1, so some lines print shorter.
            BigInteger bi = new BigInteger(160, rnd);
            System.out.println(bi.toString(Character.MAX_RADIX).toUpperCase());
        }
    }
}
