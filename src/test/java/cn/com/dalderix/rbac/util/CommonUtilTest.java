/*
 * Builds ten privileges in systems 001 and 002 and checks CommonUtil's grouping and sorting. Type
 * "1" is treated as menu, "2" as control and "3" as file, as the filters show. Filters keep input
 * order, and the menu tree orders menus by code, depth first.
 */
package cn.com.dalderix.rbac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CommonUtilTest {

    /**
     * The system name follows from the id, so getSystems can be checked as [id, name] pairs.
     */
    private static VOPrivilege privilege(String id, String systemid, String type, String code) {
        VOPrivilege vo = new VOPrivilege();
        vo.setPrivilegeid(id);
        vo.setSystemid(systemid);
        vo.setSystemname("001".equals(systemid) ? "Office" : "Tax");
        vo.setType(type);
        vo.setCode(code);
        return vo;
    }

    private static String ids(ArrayList privileges) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < privileges.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(((VOPrivilege) privileges.get(i)).getPrivilegeid());
        }
        return sb.toString();
    }

    @Test
    public void sortsPrivilegesBySystemTypeAndMenuTree() {
        ArrayList all = new ArrayList(Arrays.asList(new VOPrivilege[] {
            privilege("M2", "001", "1", "02"), privilege("C1", "001", "2", "C1"),
            privilege("M11", "001", "1", "0101"), privilege("T1", "002", "1", "01"),
            privilege("M1", "001", "1", "01"), privilege("F1", "001", "3", "F1"),
            privilege("M112", "001", "1", "010102"), privilege("TC", "002", "2", "TC"),
            privilege("M111", "001", "1", "010101"), privilege("M12", "001", "1", "0102") }));

        ArrayList systems = CommonUtil.getSystems(all);
        assertEquals(2, systems.size());
        assertTrue(systems.contains(Arrays.asList(new String[] { "001", "Office" })));
        assertTrue(systems.contains(Arrays.asList(new String[] { "002", "Tax" })));

        ArrayList office = CommonUtil.getSystemPrivileges("001", all);
        // Filtering by system keeps the input order and drops T1 and TC of system 002.
        assertEquals("M2,C1,M11,M1,F1,M112,M111,M12", ids(office));
        assertEquals("M2,M11,M1,M112,M111,M12", ids(CommonUtil.getMenuPrivileges(office)));
        assertEquals("C1,TC", ids(CommonUtil.getControlPrivileges(all)));
        assertEquals("F1", ids(CommonUtil.getFilePrivileges(all)));

        ArrayList menus = CommonUtil.getMenuPrivileges(office);
        // Each menu is followed by its subtree by code: 01, 0101, 010101, 010102, 0102, then 02.
        assertEquals("M1,M11,M111,M112,M12,M2", ids(CommonUtil.getMenuTree(menus)));
        // With parent code "01" and its direct children, the result holds every descendant but not
        // the parent M1. An empty list is passed as the last argument.
        assertEquals("M11,M111,M112,M12",
            ids(CommonUtil.getSubMenuTree(menus, CommonUtil.getSubMenus("01", menus), "01", new ArrayList())));

        // Within a system, menus come in tree order, then controls, then files. The order of the
        // two systems is not fixed, so both orders are accepted.
        String ordered = ids(CommonUtil.getOrderPrivileges(all));
        String officeOrder = "M1,M11,M111,M112,M12,M2,C1,F1";
        String taxOrder = "T1,TC";
        assertTrue(ordered, ordered.equals(officeOrder + "," + taxOrder) || ordered.equals(taxOrder + "," + officeOrder));
    }
}
