/*
 * Checks that getDaoParamList reads the named request parameters from a BaseVO in the listed order
 * and, when they hold String arrays, pairs elements by index into one row each. For example,
 * roleid {r1, r2} with userid {u1, u2} gives rows [r1, u1] and [r2, u2].
 */
package cn.com.dalderix.rbac.queryFunction;

import static org.junit.Assert.assertEquals;

import cn.com.jdls.foundation.action.BaseVO;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ExecuteSQLHandlerTest {

    @Test
    public void stringArrayParametersBecomeOneRowPerElement() {
        BaseVO vo = new BaseVO();
        vo.setRequestObject("roleid", new String[] {"r1", "r2"});
        vo.setRequestObject("userid", new String[] {"u1", "u2"});
        ArrayList rows = new ExecuteSQLHandler().getDaoParamList(vo, "roleid, userid", "anyTask", 0);
        assertEquals(Arrays.asList(Arrays.asList("r1", "u1"), Arrays.asList("r2", "u2")), rows);
    }
}
