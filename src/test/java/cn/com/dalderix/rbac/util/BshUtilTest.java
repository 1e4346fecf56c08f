/*
 * BshUtil.eval runs a BeanShell expression with the map's entries as variables. The test checks
 * operator precedence (1 + 3 * 2 = 7), a method call on a String, null for an empty expression,
 * and an EvalError for a syntax error.
 */
package cn.com.dalderix.rbac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import bsh.EvalError;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BshUtilTest {

    @Test
    public void evaluatesWithTheContextAndThrowsOnABadExpression() throws Exception {
        Map context = new HashMap();
        context.put("a", Integer.valueOf(1));
        context.put("b", Integer.valueOf(3));
        context.put("name", "li");
        assertEquals(Integer.valueOf(7), BshUtil.eval("a + b * 2", context));
        assertEquals("LI", BshUtil.eval("name.toUpperCase()", context));
        assertNull("empty expression", BshUtil.eval("", context));
        try {
            BshUtil.eval("a +", context);
            fail("bad expression");
        } catch (EvalError e) {
        }
    }
}
