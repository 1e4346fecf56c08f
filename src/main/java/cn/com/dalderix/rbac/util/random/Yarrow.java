package cn.com.dalderix.rbac.util.random;

import java.security.SecureRandom;

/**
 * Cryptographically strong random generator: the JDK's SecureRandom does the work, so GUID and
 * Test can hand it to new BigInteger(bits, rnd) like any java.util.Random.
 */
public class Yarrow extends SecureRandom {
}
