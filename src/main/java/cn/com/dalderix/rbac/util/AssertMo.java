package cn.com.dalderix.rbac.util;

import junit.framework.AssertionFailedError;

/**
 * Assertions that fail with JUnit's AssertionFailedError, so a test that hits one is reported as
 * a failure.
 */
public class AssertMo {

    public static void assertNotNull(String message, Object object) {
        if (object == null) {
            throw new AssertionFailedError(message);
        }
    }
}
