/*
 * Tests delegated administration through PermClient: which roles, groups, privileges, data
 * conditions and data roles an admin administers, each with a canmodify flag, and how that filters
 * what an operator sees and changes. Each assign...Admin call replaces the target's whole set,
 * with the first list granted view only ("0") and the second modifiable ("1"). The admin and
 * adminN queries take the target plus the operator's id and type. An operator of type "2" sees
 * everything, while a type "0" operator sees only what he administers himself. The helpers at the
 * end turn result lists into sorted strings, so the asserts do not depend on order.
 */
package cn.com.dalderix.rbac.service.client.local;

import static cn.com.dalderix.rbac.service.client.local.LocalFixture.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.dalderix.rbac.core.record.vo.VODataCondition;
import cn.com.dalderix.rbac.core.record.vo.VODataField;
import cn.com.dalderix.rbac.core.record.vo.VODataRole;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

/**
 * Delegated administration: a super user SU (yhlx 2) hands roles, groups, privileges, data
 * conditions and data roles to the admin A0 (yhlx 0), who hands some of them on to A3 (yhlx 3).
 * The fixture adds R1, G1, P10, P1010; here come R2 to R4, G2 to G4, P20, and in their tests the
 * data conditions C1 to C4 and data roles D1 to D4.
 */
public class DelegatedAdminJobsTest {

    private static final String SU = "SU";
    private static final String A0 = "A0";
    private static final String A3 = "A3";

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        client.addUser(user(SU, "2"));
        client.addUser(user(A0, "0"));
        client.addUser(user(A3, "3"));
        // Roles and groups added with SU of type "2" get no admin rows, so A0 and A3 start out
        // administering none of them.
        client.addRole(role("R2", SU, "2"));
        client.addRole(role("R3", SU, "2"));
        client.addRole(role("R4", SU, "2"));
        client.addGroup(group("G2", SU, "2"));
        client.addGroup(group("G3", SU, "2"));
        client.addGroup(group("G4", SU, "2"));
        client.addPrivilege(LocalFixture.menu("P20", "Other", "20"));
    }

    @Test
    public void roleAdminListsFollowTheAssignmentAndItsModifyFlag() {
        // R1 comes back view only and R2 modifiable. The N list shows the rest with an empty flag.
        assertTrue(client.assignRoleAdmin(A0, list("R1"), list("R2"), SU));
        assertEquals("{R1=0, R2=1}", roles(client.adminRoles(A0, SU, "2")));
        assertEquals("{R3=, R4=}", roles(client.adminNRoles(A0, SU, "2")));

        // R1 goes, R2 becomes view only, R3 comes modifiable
        assertTrue(client.assignRoleAdmin(A0, list("R2"), list("R3"), SU));
        assertEquals("{R2=0, R3=1}", roles(client.adminRoles(A0, SU, "2")));
        assertEquals("{R1=, R4=}", roles(client.adminNRoles(A0, SU, "2")));

        // A0 hands on only what he administers himself, and sees and takes away only that
        assertTrue(client.assignRoleAdmin(A3, list("R2"), list(), A0));
        // SU replaces A3's set with R1 and R2. Seen through A0, only R2 remains, the one A0
        // administers, and A0's N list offers only R3, since A0 no longer holds R1.
        assertTrue(client.assignRoleAdmin(A3, list("R1", "R2"), list(), SU));
        assertEquals("{R2=0}", roles(client.adminRoles(A3, A0, "0")));
        assertEquals("{R3=}", roles(client.adminNRoles(A3, A0, "0")));
        assertEquals("{R3=, R4=}", roles(client.adminNRoles(A3, SU, "2")));
        // An empty call by A0 removes only R2, the one A0 administers, while R1, given by SU,
        // stays.
        assertTrue(client.assignRoleAdmin(A3, list(), list(), A0));
        assertEquals("{R1=0}", roles(client.adminRoles(A3, SU, "2")));
        assertEquals("nobody", "{}", roles(client.adminRoles("nobody", SU, "2")));

        // An operator who is not an admin, and a null operator, both raise
        // IllegalArgumentException. The check after them shows the failed call changed nothing.
        try {
            client.assignRoleAdmin(A3, list("R1"), list(), "U1");
            fail("U1 (yhlx 1) is no admin");
        } catch (IllegalArgumentException expected) {
        }
        try {
            client.adminRoles(A3, null, "0");
            fail("no operator");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("{R1=0}", roles(client.adminRoles(A3, SU, "2")));
    }

    @Test
    public void groupAdminListsFollowTheAssignmentAndItsModifyFlag() {
        assertTrue(client.assignGroupAdmin(A0, list("G1", "G2"), list("G3"), SU));
        assertEquals("{G1=0, G2=0, G3=1}", groups(client.adminGroups(A0, SU, "2")));
        assertEquals("{G4=}", groups(client.adminNGroups(A0, SU, "2")));

        assertTrue(client.assignGroupAdmin(A0, list("G3"), list("G2"), SU));
        assertEquals("{G2=1, G3=0}", groups(client.adminGroups(A0, SU, "2")));
        assertEquals("{G1=, G4=}", groups(client.adminNGroups(A0, SU, "2")));

        // A0 hands G2 on as modifiable. SU then replaces A3's set with G1 view only and G2
        // modifiable.
        assertTrue(client.assignGroupAdmin(A3, list(), list("G2"), A0));
        assertTrue(client.assignGroupAdmin(A3, list("G1"), list("G2"), SU));
        assertEquals("{G2=1}", groups(client.adminGroups(A3, A0, "0")));
        assertEquals("{G3=}", groups(client.adminNGroups(A3, A0, "0")));
        assertEquals("{G3=, G4=}", groups(client.adminNGroups(A3, SU, "2")));

        // A null list throws for groups, while the data condition and data role versions below
        // return false instead.
        try {
            client.assignGroupAdmin(A3, list("G1"), null, SU);
            fail("a null list");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("{G1=0, G2=1}", groups(client.adminGroups(A3, SU, "2")));
    }

    @Test
    public void privilegeAdminListsFollowTheAssignment() {
        // Privilege admin rows carry no flag, only the set. The joined system name comes with each
        // record.
        assertTrue(client.assignPrivilegeAdmin(A0, list("P10", "P1010"), SU));
        assertEquals("[P10, P1010]", privileges(client.adminPrivileges(A0, SU, "2")));
        assertEquals("[P20]", privileges(client.adminNPrivileges(A0, SU, "2")));
        assertEquals("Office", ((VOPrivilege) client.adminPrivileges(A0, SU, "2").get(0)).getSystemname());

        assertTrue(client.assignPrivilegeAdmin(A3, list("P1010"), A0));
        assertEquals("[P1010]", privileges(client.adminPrivileges(A3, A0, "0")));
        assertEquals("[P10]", privileges(client.adminNPrivileges(A3, A0, "0")));
        assertEquals("[P10, P20]", privileges(client.adminNPrivileges(A3, SU, "2")));

        // Shrinking A0's set to P10 also empties what A3 shows through A0, although A3's own row
        // for P1010 is not touched here.
        assertTrue(client.assignPrivilegeAdmin(A0, list("P10"), SU));
        assertEquals("[P10]", privileges(client.adminPrivileges(A0, SU, "2")));
        assertEquals("A0 no longer has P1010 to show", "[]", privileges(client.adminPrivileges(A3, A0, "0")));

        try {
            client.assignPrivilegeAdmin(A3, list("P10"), "U2");
            fail("U2 (yhlx 1) is no admin");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void dataConditionAdminListsFollowTheAssignmentAndItsModifyFlag() throws Exception {
        VODataField field = new VODataField();
        field.setFieldid("F1");
        field.setFieldName("swjg_dm");
        assertTrue(client.addDataField(field));
        assertTrue(client.addDataCondition(condition("C1")));
        assertTrue(client.addDataCondition(condition("C2")));
        assertTrue(client.addDataCondition(condition("C3")));
        assertTrue(client.addDataCondition(condition("C4")));

        assertTrue(client.assignDataConditionAdmin(A0, list("C1"), list("C2", "C3"), SU));
        assertEquals("{C1=0, C2=1, C3=1}", conditions(client.adminDataConditions(A0, SU, "2")));
        assertEquals("{C4=}", conditions(client.adminNDataConditions(A0, SU, "2")));
        assertEquals("swjg_dm", ((VODataCondition) client.adminDataConditions(A0, SU, "2").get(0)).getFieldName());

        // C2 is dropped, C3 becomes view only and C1 becomes modifiable, matching the list each
        // appears in.
        assertTrue(client.assignDataConditionAdmin(A0, list("C3"), list("C1"), SU));
        assertEquals("{C1=1, C3=0}", conditions(client.adminDataConditions(A0, SU, "2")));
        assertEquals("{C2=, C4=}", conditions(client.adminNDataConditions(A0, SU, "2")));

        assertTrue(client.assignDataConditionAdmin(A3, list("C3"), list(), A0));
        assertTrue(client.assignDataConditionAdmin(A3, list("C2", "C3"), list(), SU));
        assertEquals("{C3=0}", conditions(client.adminDataConditions(A3, A0, "0")));
        assertEquals("{C1=}", conditions(client.adminNDataConditions(A3, A0, "0")));
        assertEquals("{C1=, C4=}", conditions(client.adminNDataConditions(A3, SU, "2")));

        // Unlike the role and group versions, a null list returns false and a null operator gives
        // null, and A3's set stays as SU left it.
        assertFalse("a null list", client.assignDataConditionAdmin(A3, null, list("C1"), A0));
        assertNull("no operator", client.adminDataConditions(A3, null, "0"));
        assertEquals("{C2=0, C3=0}", conditions(client.adminDataConditions(A3, SU, "2")));
    }

    @Test
    public void dataRoleAdminListsFollowTheAssignmentAndItsModifyFlag() throws Exception {
        assertTrue(client.addDataRole(dataRole("D1")));
        assertTrue(client.addDataRole(dataRole("D2")));
        assertTrue(client.addDataRole(dataRole("D3")));
        assertTrue(client.addDataRole(dataRole("D4")));

        assertTrue(client.assignDataRoleAdmin(A0, list("D1", "D2"), list("D3"), SU));
        assertEquals("{D1=0, D2=0, D3=1}", dataRoles(client.adminDataRole(A0, SU, "2")));
        assertEquals("{D4=}", dataRoles(client.adminNDataRole(A0, SU, "2")));
        assertEquals("R1", ((VODataRole) client.adminDataRole(A0, SU, "2").get(0)).getRoleId());

        // An empty first list with D1 and D2 in the second drops D3 and makes D1 and D2
        // modifiable.
        assertTrue(client.assignDataRoleAdmin(A0, list(), list("D1", "D2"), SU));
        assertEquals("{D1=1, D2=1}", dataRoles(client.adminDataRole(A0, SU, "2")));
        assertEquals("{D3=, D4=}", dataRoles(client.adminNDataRole(A0, SU, "2")));

        assertTrue(client.assignDataRoleAdmin(A3, list("D2"), list(), A0));
        assertTrue(client.assignDataRoleAdmin(A3, list("D2"), list("D3"), SU));
        assertEquals("{D2=0}", dataRoles(client.adminDataRole(A3, A0, "0")));
        assertEquals("{D1=}", dataRoles(client.adminNDataRole(A3, A0, "0")));
        assertEquals("{D1=, D4=}", dataRoles(client.adminNDataRole(A3, SU, "2")));

        assertFalse("a null list", client.assignDataRoleAdmin(A3, null, list(), A0));
        // An unknown operator makes the assignment return false instead of throwing.
        assertFalse("no such operator", client.assignDataRoleAdmin(A3, list("D1"), list(), "nobody"));
        assertEquals("{D2=0, D3=1}", dataRoles(client.adminDataRole(A3, SU, "2")));
    }

    @Test
    public void anAdminSeesAndChangesOnlyWhatHeAdministers() {
        LocalFixture.assign(client);
        // U1 gets R3 directly as well, a role A0 will not administer, to show it survives A0's
        // change.
        client.assignRolesToUser("U1", list("R1", "R3"), LocalFixture.ADMIN, LocalFixture.SUPER_USER);
        assertTrue(client.assignRoleAdmin(A0, list("R1"), list("R2"), SU));
        assertTrue(client.assignGroupAdmin(A0, list(), list("G2"), SU));
        assertTrue(client.assignPrivilegeAdmin(A0, list("P1010"), SU));

        // As A0, U1's roles are filtered to administered ones: R1 appears view only and R3 is
        // hidden. R2 is offered as modifiable.
        assertEquals("{R1=0}", roles(client.userRoles("U1", A0, "0")));
        assertEquals("{R2=1}", roles(client.userNRoles("U1", A0, "0")));
        assertEquals("a super user sees all", "{R1=, R3=}", roles(client.userRoles("U1", SU, "2")));
        // A type "3" operator is filtered like a type "0" one. A0 administers only G2, which U1 is
        // not in.
        assertEquals("{}", groups(client.userGroups("U1", A0, "3")));
        assertEquals("{G2=1}", groups(client.userNGroups("U1", A0, "3")));
        // The operator type decides the filtering, not the id. With type "2" A0 sees G1
        // unfiltered, with type "0" he does not, because he does not administer G1.
        assertEquals("{G1=}", groups(client.roleGroups("R1", A0, "2")));
        assertEquals("{}", groups(client.roleGroups("R1", A0, "0")));
        assertEquals("[P1010]", privileges(client.rolePrivileges("R1", A0, "0")));

        // A0 gives U1 R2 instead of R1; R3, which he does not administer, stays
        assertTrue(client.assignRolesToUser("U1", list("R2"), A0, "0"));
        assertEquals("{R2=, R3=}", roles(client.userRoles("U1", SU, "2")));
    }

    @Test
    public void aRoleOrGroupAddedByAnAdminIsAdministeredByHim() {
        // An admin who adds a role or group gets an admin row on it with the record's canmodify as
        // the flag. A super user gets no row.
        VORole role = role("R9", A0, "0");
        role.setCanmodify("1");
        assertTrue(client.addRole(role));
        VOGroup group = group("G9", A3, "3");
        group.setCanmodify("0");
        assertTrue(client.addGroup(group));

        assertEquals("{R9=1}", roles(client.adminRoles(A0, SU, "2")));
        assertEquals("{R9=1}", roles(client.userNRoles("U1", A0, "0")));
        assertEquals("{G9=0}", groups(client.adminGroups(A3, SU, "2")));
        assertEquals("{G9=0}", groups(client.userNGroups("U1", A3, "3")));
        assertEquals("a super user's roles are nobody's", "{}", roles(client.adminRoles(SU, SU, "2")));

        // The duplicate is refused before any admin row is made for A3.
        assertFalse("an existing id is refused", client.addRole(role("R9", A3, "3")));
        assertEquals("{}", roles(client.adminRoles(A3, SU, "2")));

        // deleting takes the admin rows along, so a new R9 or G9 is nobody's
        assertTrue(client.deleteRoleById("R9"));
        assertTrue(client.deleteGroupById("G9"));
        assertTrue(client.addRole(role("R9", SU, "2")));
        assertTrue(client.addGroup(group("G9", SU, "2")));
        assertEquals("{}", roles(client.adminRoles(A0, SU, "2")));
        assertEquals("{}", groups(client.adminGroups(A3, SU, "2")));
    }

    private static VOUser user(String id, String yhlx) {
        VOUser user = LocalFixture.user(id, "Admin " + id);
        user.setYhlx(yhlx);
        return user;
    }

    /**
     * The admin user id and type decide who administers the role when it is added.
     */
    private static VORole role(String id, String adminuserid, String adminusertype) {
        VORole role = new VORole();
        role.setRoleid(id);
        role.setRolename("Role " + id);
        role.setAvailable("1");
        role.setAdminuserid(adminuserid);
        role.setAdminusertype(adminusertype);
        return role;
    }

    private static VOGroup group(String id, String adminuserid, String adminusertype) {
        VOGroup group = new VOGroup();
        group.setGroupid(id);
        group.setGroupname("Group " + id);
        group.setAdminuserid(adminuserid);
        group.setAdminusertype(adminusertype);
        return group;
    }

    /**
     * The operator is "=" and the value repeats the id, so C1 to C4 stay distinct.
     */
    private static VODataCondition condition(String id) {
        VODataCondition condition = new VODataCondition();
        condition.setConditionID(id);
        condition.setConditionName("Condition " + id);
        condition.setFieldid("F1");
        condition.setOperator("=");
        condition.setValue(id);
        return condition;
    }

    private static VODataRole dataRole(String id) {
        VODataRole dataRole = new VODataRole();
        dataRole.setDataRoleId(id);
        dataRole.setDataRoleName("Data role " + id);
        dataRole.setRoleId("R1");
        dataRole.setAdminuserid(SU);
        dataRole.setAdminusertype("2");
        return dataRole;
    }

    /** role id -> canmodify, sorted */
    private static String roles(ArrayList list) {
        // A TreeMap sorts the ids, so the printed form does not depend on list order. An N-list
        // entry without a flag prints as "R3=".
        Map map = new TreeMap();
        for (int i = 0; i < list.size(); i++) {
            VORole role = (VORole) list.get(i);
            map.put(role.getRoleid(), role.getCanmodify());
        }
        return map.toString();
    }

    private static String groups(ArrayList list) {
        Map map = new TreeMap();
        for (int i = 0; i < list.size(); i++) {
            VOGroup group = (VOGroup) list.get(i);
            map.put(group.getGroupid(), group.getCanmodify());
        }
        return map.toString();
    }

    private static String conditions(ArrayList list) {
        Map map = new TreeMap();
        for (int i = 0; i < list.size(); i++) {
            VODataCondition condition = (VODataCondition) list.get(i);
            map.put(condition.getConditionID(), condition.getCanmodify());
        }
        return map.toString();
    }

    private static String dataRoles(ArrayList list) {
        Map map = new TreeMap();
        for (int i = 0; i < list.size(); i++) {
            VODataRole dataRole = (VODataRole) list.get(i);
            map.put(dataRole.getDataRoleId(), dataRole.getCanmodify());
        }
        return map.toString();
    }

    private static String privileges(ArrayList list) {
        // Privileges carry no flag, so only the sorted ids are printed.
        Map map = new TreeMap();
        for (int i = 0; i < list.size(); i++) {
            map.put(((VOPrivilege) list.get(i)).getPrivilegeid(), "");
        }
        return map.keySet().toString();
    }
}
