/*
 * generateFormattedGUID gives five dash-separated groups of digits and upper-case letters, shaped
 * 8-4-4-4 and then one or more; two calls differ.
 */
package cn.com.dalderix.rbac.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GUIDTest {

    @Test
    public void formattedGuidHasFiveDashSeparatedBase36Groups() {
        String guid = GUID.generateFormattedGUID();
        assertTrue(guid, guid.matches("[0-9A-Z]{8}-[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]+"));
        assertNotEquals(guid, GUID.generateFormattedGUID());
    }
}
