/*
 * Exercises the attach-privilege, data-field, data-condition, data-role and data-permission
 * operations of PermClient, and how login turns them into USession state and SQL fragments. setUp
 * builds on the LocalFixture assignments and adds the super user and operator accounts, two
 * fields, three conditions and two data roles of R1. It also has OP administer C1 view only, C2
 * modifiable, and DR1. Each test adds what it needs on top of that, then reads results back
 * through the client, a USession or the AccessProvider of UserManager.
 */
package cn.com.dalderix.rbac.service.client.local;

import static cn.com.dalderix.rbac.service.client.local.LocalFixture.ADMIN;
import static cn.com.dalderix.rbac.service.client.local.LocalFixture.SUPER_USER;
import static cn.com.dalderix.rbac.service.client.local.LocalFixture.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.RelationPermsMap;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.record.vo.Pagemark;
import cn.com.dalderix.rbac.core.record.vo.VOAttachPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VODataCondition;
import cn.com.dalderix.rbac.core.record.vo.VODataField;
import cn.com.dalderix.rbac.core.record.vo.VODataPerm;
import cn.com.dalderix.rbac.core.record.vo.VODataPermDetail;
import cn.com.dalderix.rbac.core.record.vo.VODataRole;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

/**
 * Attach privileges and data permissions: fields F1 (swjg_dm) and F2 (hy_dm), conditions C1, C2
 * on F1 (C1 authorized to everyone) and C3 on F2, data roles DR1 and DR2 of role R1, the super
 * user ADM and the operator OP (type "0"), who administers C1 (view only), C2 and DR1.
 */
public class DataPermissionJobsTest {

    private static final String OPERATOR = "OP";

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        LocalFixture.assign(client);
        VOUser admin = LocalFixture.user(ADMIN, "Root");
        // Giving ADMIN the SUPER_USER type is what lets the queries below, run as ADMIN, see every
        // condition and data role unfiltered.
        admin.setYhlx(SUPER_USER);
        client.addUser(admin);
        VOUser operator = LocalFixture.user(OPERATOR, "Op");
        operator.setYhlx("0");
        client.addUser(operator);

        // The layer length decides the layer flag in field(): 2 makes F1 layered ("1"), while 0
        // leaves F2 not layered ("0").
        client.addDataField(field("F1", "swjg_dm", 2));
        client.addDataField(field("F2", "hy_dm", 0));
        // The last argument is the auto-authorize flag. C1 with "1" is usable by every user, which
        // getAuthorizedCondition for U1 confirms later.
        client.addDataCondition(condition("C1", "Office 11", "F1", "LLIKE", "11", "1"));
        client.addDataCondition(condition("C2", "Office 12", "F1", "LLIKE", "12", "0"));
        client.addDataCondition(condition("C3", "Trade 01", "F2", "EQUAL", "01", "0"));
        client.addDataRole(dataRole("DR1", "North"));
        client.addDataRole(dataRole("DR2", "South"));
        // The first list is granted view only and the second modifiable. The condition test reads
        // these back as canmodify "0" for C1 and "1" for C2.
        client.assignDataConditionAdmin(OPERATOR, list("C1"), list("C2"), ADMIN);
        client.assignDataRoleAdmin(OPERATOR, list("DR1"), list(), ADMIN);
    }

    @Test
    public void attachPrivilegesAreStoredReadAndDeleted() throws Exception {
        assertTrue(client.addAttachPrivilege(attach("A1", "P10", "/a1.jsp")));
        assertTrue(client.addAttachPrivilege(attach("A2", "P1010", "/a2.jsp")));
        // Attach ids are unique across privileges, so reusing A1 under P1010 is still refused.
        assertFalse("an existing id is refused", client.addAttachPrivilege(attach("A1", "P1010", "/x.jsp")));

        assertEquals("/a1.jsp", client.getAttachPrivilegeById("P10", "A1").getControl());
        // A lookup by id is scoped to the privilege: the id and the privilege must match as a
        // pair.
        assertNull("A1 hangs on P10", client.getAttachPrivilegeById("P1010", "A1"));
        ArrayList ofP10 = client.getAttachPrivileges("P10");
        assertEquals(1, ofP10.size());
        assertEquals("A1", ((VOAttachPrivilege) ofP10.get(0)).getAttachprivilegeid());

        HashMap bySystem = new HashMap();
        bySystem.put("systemid", "001");
        // queryAttachPrivilege is paged. Index 0 holds a Pagemark whose record count is text,
        // followed by the records, so two attachments give a size of 3.
        ArrayList page = client.queryAttachPrivilege(bySystem);
        assertEquals(3, page.size());
        assertEquals("2", ((Pagemark) page.get(0)).getRecordcount());

        VOAttachPrivilege change = attach("A2", "P1010", "/a2-new.jsp");
        assertTrue(client.modifyAttachPrivilege(change));
        assertEquals("/a2-new.jsp", client.getAttachPrivilegeById("P1010", "A2").getControl());

        // Deleting a pair that does not exist still returns true. A2 survives because it hangs
        // only on P1010.
        assertTrue(client.deleteAttachPrivilegeById("P10", "A2"));
        assertEquals("A2 does not hang on P10", 1, client.getAttachPrivileges("P1010").size());
        assertTrue(client.deleteAttachPrivilegeById("P1010", "A2"));
        assertNull(client.getAttachPrivilegeById("P1010", "A2"));
        // The one-argument delete removes by attachment id alone. Afterwards an empty filter map
        // counts "0" records, because A1 and A2 are both gone.
        assertTrue(client.deleteAttachPrivilegeById("A1"));
        assertEquals("0", ((Pagemark) client.queryAttachPrivilege(new HashMap()).get(0)).getRecordcount());
    }

    @Test
    public void loginBringsTheAttachPrivilegesOfTheUsersPrivileges() throws Exception {
        // P20 and its attachment A3 exist only to prove that U1, who does not hold P20, gets no A3
        // at login.
        VOPrivilege other = LocalFixture.menu("P20", "Other", "20");
        client.addPrivilege(other);
        client.addAttachPrivilege(attach("A1", "P10", "/a1.jsp"));
        client.addAttachPrivilege(attach("A2", "P1010", "/a2.jsp"));
        client.addAttachPrivilege(attach("A3", "P20", "/a3.jsp"));
        // P101 lives in system 002, so A4 must stay out of both logins to 001. Its id is also a
        // prefix of P1010.
        VOPrivilege elsewhere = LocalFixture.menu("P101", "Mail", "30");
        elsewhere.setSystemid("002");
        client.addPrivilege(elsewhere);
        client.addAttachPrivilege(attach("A4", "P101", "/a4.jsp"));

        // login returns a USession whose state is 1 on success. The login info is used as the
        // assert message, so a failed login shows its reason.
        USession session = client.login("U1", "secret", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        // U1 holds P10 and P1010, so A1 and A2 come in, and their controls appear in the URL list.
        assertEquals("U1 does not hold P20", 2, session.getAttachprivileges().size());
        assertTrue(session.getUrlList().contains("/a2.jsp"));
        assertFalse(session.getUrlList().contains("/a3.jsp"));

        // As the super user, every privilege of 001 counts, so A3 comes in as well, giving A1, A2
        // and A3.
        USession superSession = client.login(ADMIN, "secret", "001");
        assertEquals(superSession.getLogin_info(), 1, superSession.getState());
        assertEquals("the super user holds every privilege of 001, and P1010 is not P101", 3,
            superSession.getAttachprivileges().size());
        assertTrue(superSession.getUrlList().contains("/a3.jsp"));
    }

    @Test
    public void dataFieldsAreStoredReadAndDeleted() throws Exception {
        assertFalse("an existing id is refused", client.addDataField(field("F1", "other", 1)));
        assertEquals("swjg_dm", client.getDataFieldById("F1").getFieldName());
        assertEquals("F2", client.getDataFieldByName("hy_dm").getFieldid());
        // An empty id finds nothing and gives null, not an exception.
        assertNull(client.getDataFieldById(""));
        assertNull(client.getDataFieldByName("nothing"));

        VODataField byName = new VODataField();
        // queryDataField matches on part of the name. "_dm" hits both swjg_dm and hy_dm, while
        // "swjg" hits only F1.
        byName.setFieldName("_dm");
        assertEquals(2, client.queryDataField(byName).size());
        byName.setFieldName("swjg");
        assertEquals("F1", ((VODataField) client.queryDataField(byName).get(0)).getFieldid());

        // modifyDataField is keyed on the field id, and it rewrites the layer length and the
        // description.
        VODataField change = field("F2", "hy_dm", 4);
        change.setDescription("trade code");
        assertTrue(client.modifyDataField(change));
        assertEquals(4, client.getDataFieldById("F2").getLayerLength());
        assertEquals("trade code", client.getDataFieldById("F2").getDescription());

        assertTrue(client.deleteDataFieldById("F2"));
        assertNull(client.getDataFieldById("F2"));
    }

    @Test
    public void dataConditionsAreStoredAndListedForTheirAdministrators() throws Exception {
        assertFalse("an existing id is refused", client.addDataCondition(condition("C1", "x", "F1", "EQUAL", "1", "0")));
        assertEquals("12", client.getDataConditionById("C2").getValue());
        assertEquals("C3", client.getDataConditionByName("Trade 01").getConditionID());
        assertNull(client.getDataConditionById("nothing"));

        VODataCondition all = new VODataCondition();
        // As the super user, the query returns each of the three conditions once, even though C1
        // and C2 also have admin rows for OP.
        all.setAdminuserid(ADMIN);
        all.setAdminusertype(SUPER_USER);
        ArrayList found = client.queryDataCondition(all);
        assertEquals("the super user sees every condition once", 3, found.size());
        // Adding a field id narrows the result to C1 and C2. Each result carries the field name
        // joined from its data field.
        all.setFieldid("F1");
        found = client.queryDataCondition(all);
        assertEquals(2, found.size());
        assertEquals("swjg_dm", ((VODataCondition) found.get(0)).getFieldName());

        // As the type "0" operator OP, only the administered conditions come back: C1 then C2,
        // with canmodify taken from the assignment.
        VODataCondition operators = new VODataCondition();
        operators.setAdminuserid(OPERATOR);
        operators.setAdminusertype("0");
        found = client.queryDataCondition(operators);
        assertEquals(2, found.size());
        assertEquals("C1", ((VODataCondition) found.get(0)).getConditionID());
        assertEquals("0", ((VODataCondition) found.get(0)).getCanmodify());
        assertEquals("1", ((VODataCondition) found.get(1)).getCanmodify());

        // getDataConditionByField is also filtered by the operator. OP administers nothing on F2,
        // so that list is empty.
        assertEquals(2, client.getDataConditionByField("F1", ADMIN, SUPER_USER).size());
        assertEquals(1, client.getDataConditionByField("F2", ADMIN, SUPER_USER).size());
        assertEquals("OP administers no condition on F2", 0,
                client.getDataConditionByField("F2", OPERATOR, "0").size());

        // For kind "user", only auto-authorized conditions count, so U1 gets C1. For kind "admin",
        // the result is what the user administers: C1 and C2 for OP, nothing for U1.
        ArrayList usable = client.getAuthorizedCondition("U1", "user");
        assertEquals(1, usable.size());
        assertEquals("C1", ((VODataCondition) usable.get(0)).getConditionID());
        assertEquals(2, client.getAuthorizedCondition(OPERATOR, "admin").size());
        assertEquals(0, client.getAuthorizedCondition("U1", "admin").size());

        // The change also switches C3 to auto-authorize "1", which later gives U1 a second usable
        // condition.
        VODataCondition change = condition("C3", "Trade 02", "F2", "EQUAL", "02", "1");
        assertTrue(client.modifyDataCondition(change));
        // The condition string is built from the operator and the value, with ### standing for the
        // column. EQUAL with "02" gives ###='02' and LT gives ###<'02'. toDataCondition builds the
        // string without storing anything.
        assertEquals("###='02'", client.getDataConditionById("C3").getConditionString());
        assertEquals("###<'02'", condition("C9", "Below 02", "F2", "LT", "02", "0").toDataCondition().getConditionString());
        assertEquals(2, client.getAuthorizedCondition("U1", "user").size());

        // Deleting C2 also drops OP's admin row on it, so only C1 remains among OP's administered
        // conditions.
        assertTrue(client.deleteDataConditionById("C2"));
        assertNull(client.getDataConditionById("C2"));
        assertEquals("its administrators go with it", 1, client.getAuthorizedCondition(OPERATOR, "admin").size());
    }

    @Test
    public void dataRolesAreStoredListedAndDeletedWithWhatHangsOnThem() throws Exception {
        assertFalse("an existing id is refused", client.addDataRole(dataRole("DR1", "Again")));
        assertEquals("North", client.getDataRoleById("DR1").getDataRoleName());
        assertEquals("DR2", client.getDataRoleByName("South").getDataRoleId());
        // A blank id finds nothing and gives null.
        assertNull(client.getDataRoleById(" "));

        VODataRole all = new VODataRole();
        all.setAdminuserid(ADMIN);
        all.setAdminusertype(SUPER_USER);
        // The super user sees both data roles. OP sees only DR1, view only, as granted in setUp.
        assertEquals(2, client.queryDataRole(all).size());
        VODataRole operators = new VODataRole();
        operators.setAdminuserid(OPERATOR);
        operators.setAdminusertype("0");
        ArrayList found = client.queryDataRole(operators);
        assertEquals(1, found.size());
        assertEquals("DR1", ((VODataRole) found.get(0)).getDataRoleId());
        assertEquals("0", ((VODataRole) found.get(0)).getCanmodify());

        VODataRole change = dataRole("DR2", "South and East");
        assertTrue(client.modifyDataRole(change));
        assertEquals("South and East", client.getDataRoleById("DR2").getDataRoleName());

        // A data perm, a detail and a user assignment are hung on DR1 so the delete below can be
        // shown to remove all three with the data role.
        client.addDataPerm(dataPerm("DR1", "P10", "North on main", "north only"));
        client.addDataPermDetail(details(detail("DR1", "P10", "swjg_dm", "### like '11%'", "and")));
        client.assignDataRolesToUser("U1", list("DR1"), ADMIN, SUPER_USER);
        assertTrue(client.deleteDataRoleById("DR1"));
        assertNull(client.getDataRoleById("DR1"));
        assertNull(client.getDataPermByDataRoleIdAndPrivilegeId("DR1", "P10"));
        assertEquals(0, client.getDataPermDetailByDataRoleIdAndPrivilegeId("DR1", "P10").size());
        assertEquals(0, client.userDataRoles("U1", ADMIN, SUPER_USER).size());
    }

    @Test
    public void dataPermsAndTheirDetailsAreStoredReadAndDeleted() throws Exception {
        assertTrue(client.addDataPerm(dataPerm("DR1", "P10", "North on main", "north only")));
        VODataPerm orSouth = dataPerm("DR2", "P10", "South on main", "south only");
        // DR2's perm on the same privilege uses "or" instead of the helper's default "and".
        orSouth.setOperator("or");
        assertTrue(client.addDataPerm(orSouth));
        assertFalse("an existing pair is refused", client.addDataPerm(dataPerm("DR1", "P10", "x", "y")));

        // The returned DataPerm carries the data role name and the privilege name joined from
        // their own records.
        DataPerm perm = client.getDataPermByDataRoleIdAndPrivilegeId("DR1", "P10");
        assertEquals("North on main", perm.getName());
        assertEquals("north only", perm.getDescription());
        assertEquals("North", perm.getDataRoleName());
        assertEquals("Main", perm.getPrivilegeName());
        assertNull(client.getDataPermByDataRoleIdAndPrivilegeId("DR1", "P1010"));

        VODataPerm onMain = new VODataPerm();
        onMain.setPrivilegeId("P10");
        // queryDataPerm is paged like the attach query: a Pagemark at index 0, then the two perms
        // on P10.
        ArrayList page = client.queryDataPerm(onMain);
        assertEquals(3, page.size());
        assertEquals("2", ((Pagemark) page.get(0)).getRecordcount());
        VODataPerm south = new VODataPerm();
        // The filter matches part of the data role name. Index 1 is the first record after the
        // Pagemark.
        south.setDataRoleName("Sou");
        assertEquals("DR2", ((VODataPerm) client.queryDataPerm(south).get(1)).getDataRoleId());
        VODataPerm named = new VODataPerm();
        // The filter on the perm name matches "North on main" only, so the page is the Pagemark
        // plus DR1's perm.
        named.setDatapermname("North");
        page = client.queryDataPerm(named);
        assertEquals(2, page.size());
        assertEquals("DR1", ((VODataPerm) page.get(1)).getDataRoleId());

        // modifyDataPerm is keyed on the pair of data role id and privilege id.
        assertTrue(client.modifyDataPerm(dataPerm("DR2", "P10", "South", "south and east")));
        assertEquals("south and east", client.getDataPermByDataRoleIdAndPrivilegeId("DR2", "P10").getDescription());

        assertTrue(client.addDataPermDetail(details(detail("DR1", "P10", "swjg_dm", "### like '11%'", "and"),
                detail("DR1", "P10", "hy_dm", "### = '01'", "or"))));
        // Details are stored as one batch per call. The same field twice makes the call return
        // false and leaves none of the batch stored, as the empty DR2 list shows.
        assertFalse("the same field twice stores neither",
                client.addDataPermDetail(details(detail("DR2", "P10", "hy_dm", "### = '02'", "and"),
                        detail("DR2", "P10", "hy_dm", "### = '03'", "and"))));
        assertEquals(0, client.getDataPermDetailByDataRoleIdAndPrivilegeId("DR2", "P10").size());
        ArrayList details = client.getDataPermDetailByDataRoleIdAndPrivilegeId("DR1", "P10");
        assertEquals(2, details.size());
        // The order of the stored details is not asserted, so the loop joins them into one string
        // and checks that both are present.
        String stored = "";
        for (int i = 0; i < details.size(); i++) {
            VODataPermDetail detail = (VODataPermDetail) details.get(i);
            stored += detail.getField() + " " + detail.getConditions() + ";";
        }
        assertTrue(stored, stored.contains("swjg_dm ### like '11%';") && stored.contains("hy_dm ### = '01';"));

        // delDataPermDetail clears every detail of the pair at once.
        assertTrue(client.delDataPermDetail("DR1", "P10"));
        assertEquals(0, client.getDataPermDetailByDataRoleIdAndPrivilegeId("DR1", "P10").size());
        // A detail is added again so the perm delete below can be shown to take its details along.
        client.addDataPermDetail(details(detail("DR1", "P10", "swjg_dm", "### like '11%'", "and")));
        assertTrue(client.deleteDataPermByDataRoleIdAndPrivilegeId("DR1", "P10"));
        assertNull(client.getDataPermByDataRoleIdAndPrivilegeId("DR1", "P10"));
        assertEquals("its details go with it", 0,
                client.getDataPermDetailByDataRoleIdAndPrivilegeId("DR1", "P10").size());
    }

    @Test
    public void dataRolesAreGivenToUsersWithinWhatTheOperatorAdministers() throws Exception {
        assertTrue(client.assignDataRolesToUser("U1", list("DR1", "DR2"), ADMIN, SUPER_USER));
        assertEquals(2, client.userDataRoles("U1", ADMIN, SUPER_USER).size());
        assertEquals(0, client.userNDataRoles("U1", ADMIN, SUPER_USER).size());
        assertEquals(2, client.userNDataRoles("U2", ADMIN, SUPER_USER).size());

        // As OP, who administers DR1 only, the list of U1's data roles is cut down to DR1.
        ArrayList seen = client.userDataRoles("U1", OPERATOR, "0");
        assertEquals("OP sees only DR1", 1, seen.size());
        assertEquals("DR1", ((VODataRole) seen.get(0)).getDataRoleId());
        // U2 holds neither data role, but OP is offered only DR1 in the N list.
        assertEquals(1, client.userNDataRoles("U2", OPERATOR, "0").size());

        // An empty list from OP removes only what OP administers: DR1 goes and DR2 stays.
        assertTrue(client.assignDataRolesToUser("U1", list(), OPERATOR, "0"));
        ArrayList left = client.userDataRoles("U1", ADMIN, SUPER_USER);
        assertEquals("DR2 is not OP's to take", 1, left.size());
        assertEquals("DR2", ((VODataRole) left.get(0)).getDataRoleId());

        // Assigning as the super user replaces the whole set, so DR1 is now U1's first data role.
        assertTrue(client.assignDataRolesToUser("U1", list("DR1"), ADMIN, SUPER_USER));
        assertEquals("DR1", ((VODataRole) client.userDataRoles("U1", ADMIN, SUPER_USER).get(0)).getDataRoleId());
        // A blank data role id makes the whole assignment fail.
        assertFalse("a blank data role id", client.assignDataRolesToUser("U2", list(" "), ADMIN, SUPER_USER));
    }

    @Test
    public void theSessionTurnsTheUsersDataPermsIntoSql() throws Exception {
        client.addDataPerm(dataPerm("DR1", "P10", "North on main", "north only"));
        client.addDataPermDetail(details(detail("DR1", "P10", "swjg_dm", "### like '11%'", "and"),
                detail("DR1", "P10", "hy_dm", "### = '01'", "or")));
        client.addDataPerm(dataPerm("DR2", "P1010", "South on sub", "south only"));
        // C2's stored condition string is reused as a detail condition. Each detail's ### becomes
        // the field name, as the SQL below shows.
        String office12 = client.getDataConditionById("C2").getConditionString();
        client.addDataPermDetail(details(detail("DR2", "P1010", "swjg_dm", office12, "and")));
        client.assignDataRolesToUser("U1", list("DR1", "DR2"), ADMIN, SUPER_USER);

        USession session = client.login("U1", "secret", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        // There is one data perm for each privilege reached through U1's data roles: P10 through
        // DR1 and P1010 through DR2.
        assertEquals(2, session.getDataPerms().size());
        DataPerm perm = session.getDataPermByPrivilegeId("P10");
        assertEquals("North on main", perm.getName());
        assertEquals("and", perm.getOperator());
        assertEquals("north only", perm.getDescription());

        // Each detail is wrapped in brackets. The alias argument qualifies the column, and the A
        // variants prefix "and ".
        assertEquals("(swjg_dm like '12%')", session.getRelationSql("P1010"));
        assertEquals("(s.swjg_dm like '12%')", session.getRelationSql("P1010", "s"));
        assertEquals("and (swjg_dm like '12%')", session.getARelationSql("P1010"));
        assertEquals("and (s.swjg_dm like '12%')", session.getARelationSql("P1010", "s"));
        // With two details the bracketed parts are wrapped once more. Their order and the joining
        // operator are not asserted.
        String both = session.getRelationSql("P10", "t");
        assertTrue(both, both.startsWith("((") && both.endsWith("))"));
        assertTrue(both, both.contains("(t.swjg_dm like '11%')") && both.contains("(t.hy_dm = '01')"));

        // A user without data roles gets no perms, and the SQL for a privilege is null, not an
        // empty string.
        assertEquals("U2 has no data roles", 0, client.login("U2", "secret", "001").getDataPerms().size());
        assertNull(client.login("U2", "secret", "001").getRelationSql("P10"));
    }

    @Test
    public void aRolesConditionOnAPrivilegeNamesItsDataRoles() throws Exception {
        client.addDataPerm(dataPerm("DR1", "P10", "North on main", "north only"));
        client.addDataPerm(dataPerm("DR2", "P10", "South on main", "south only"));
        client.addDataRole(dataRole("DR10", "Far north"));
        client.addDataPerm(dataPerm("DR10", "P10", "Far north on main", "far north"));

        // assignDataPerms stores a text condition naming data roles for a role and privilege pair.
        // A blank condition is refused.
        assertTrue(client.assignDataPerms("R1", "P10", "(DR1) or (DR2)"));
        assertFalse("an empty condition", client.assignDataPerms("R1", "P1010", " "));
        ArrayList assigned = client.getAssignDataPerms("R1", "P10");
        assertEquals(1, assigned.size());
        // Each entry of getAssignDataPerms is itself a list, and index 2 holds the condition text
        // as given.
        assertEquals("(DR1) or (DR2)", ((ArrayList) assigned.get(0)).get(2));
        assertEquals(0, client.getAssignDataPerms("R1", "P1010").size());

        // rolepDataPerms lists the perms on P10 whose data role the condition names, here DR1 and
        // DR2. Names match as whole ids, so "(DR1)" does not take in DR10.
        assertEquals(2, client.rolepDataPerms("R1", "P10").size());
        ArrayList not = client.rolepNDataPerms("R1", "P10");
        assertEquals("DR1 does not name DR10", 1, not.size());
        assertEquals("DR10", ((VODataPerm) not.get(0)).getDataRoleId());
        // A blank role id gives null rather than an empty list.
        assertNull(client.rolepDataPerms(" ", "P10"));

        // The first element of canDeleteDataPerm is "0" while a role condition names the data
        // role, as for DR2, and "1" otherwise, as for DR10.
        AccessProvider access = UserManager.getInstance().getAccessProvider();
        assertEquals("0", access.canDeleteDataPerm("DR2").get(0));
        assertEquals("1", access.canDeleteDataPerm("DR10").get(0));

        // userPrivileges yields the Privileges at index 0 and the RelationPermsMap at index 1. A
        // USession built from just these two answers getRelationDataPrivileges, with the condition
        // returned in lower case.
        ArrayList privileges = client.userPrivileges("U1", "001");
        USession session = new USession(null, null, null, (Privileges) privileges.get(0),
                (RelationPermsMap) privileges.get(1));
        assertEquals("(dr1) or (dr2)", session.getRelationDataPrivileges("P10"));
        assertNull(session.getRelationDataPrivileges("P1010"));

        // The update replaces the condition, so DR10 becomes the named data role and DR1 and DR2
        // move to the N list. DR2 becomes deletable again.
        assertTrue(client.updateAssignDataPerms("R1", "P10", "(DR10)"));
        assertEquals("DR10", ((VODataPerm) client.rolepDataPerms("R1", "P10").get(0)).getDataRoleId());
        assertEquals(2, client.rolepNDataPerms("R1", "P10").size());
        assertEquals("1", access.canDeleteDataPerm("DR2").get(0));

        assertTrue(client.updateAssignDataPerms("R1", "P10", "DR10"));
        privileges = client.userPrivileges("U1", "001");
        session = new USession(null, null, null, (Privileges) privileges.get(0),
                (RelationPermsMap) privileges.get(1));
        assertEquals("a condition without brackets", "dr10", session.getRelationDataPrivileges("P10"));

        // Deassigning removes only the condition on the pair, not R1's privilege.
        assertTrue(client.deassignDataPerms("R1", "P10"));
        assertEquals(0, client.getAssignDataPerms("R1", "P10").size());
        assertTrue("the privilege stays", client.rolehasPrivilege("R1", "P10"));
    }

    /**
     * Every attachment here belongs to system 001 and is available ("1").
     */
    private static VOAttachPrivilege attach(String id, String privilegeid, String control) {
        VOAttachPrivilege vo = new VOAttachPrivilege();
        vo.setAttachprivilegeid(id);
        vo.setPrivilegeid(privilegeid);
        vo.setSystemid("001");
        vo.setControl(control);
        vo.setDescription("link " + id);
        vo.setAvailable("1");
        return vo;
    }

    /**
     * The layer flag follows the length: 2 gives "1" and 0 gives "0". Auto-authorize and the field
     * type are fixed at "0".
     */
    private static VODataField field(String id, String name, int layerLength) {
        VODataField vo = new VODataField();
        vo.setFieldid(id);
        vo.setFieldName(name);
        vo.setIsLayer(layerLength > 0 ? "1" : "0");
        vo.setLayerLength(layerLength);
        vo.setIsAutoAuthorize("0");
        vo.setFieldType("0");
        return vo;
    }

    /** a condition on a text field (type "0") */
    private static VODataCondition condition(String id, String name, String fieldid, String operator,
                                             String value, String autoAuthorize) {
        VODataCondition vo = new VODataCondition();
        vo.setConditionID(id);
        vo.setConditionName(name);
        vo.setFieldid(fieldid);
        vo.setOperator(operator);
        vo.setValue(value);
        vo.setFieldType("0");
        vo.setIsAutoAuthorize(autoAuthorize);
        return vo;
    }

    /**
     * Every data role here belongs to R1 and is added with the super user as the administering
     * operator.
     */
    private static VODataRole dataRole(String id, String name) {
        VODataRole vo = new VODataRole();
        vo.setDataRoleId(id);
        vo.setDataRoleName(name);
        vo.setRoleId("R1");
        vo.setAdminuserid(ADMIN);
        vo.setAdminusertype(SUPER_USER);
        return vo;
    }

    /**
     * The join operator defaults to "and". A test that needs "or" overrides it after building.
     */
    private static VODataPerm dataPerm(String dataroleid, String privilegeid, String name, String description) {
        VODataPerm vo = new VODataPerm();
        vo.setDataRoleId(dataroleid);
        vo.setPrivilegeId(privilegeid);
        vo.setDatapermname(name);
        vo.setDescription(description);
        vo.setOperator("and");
        return vo;
    }

    /**
     * Gathers the varargs into a raw ArrayList, the form that addDataPermDetail takes.
     */
    private static ArrayList details(VODataPermDetail... details) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < details.length; i++) {
            list.add(details[i]);
        }
        return list;
    }

    /**
     * The conditions text uses ### for the column, which the session replaces with the field name
     * and any alias.
     */
    private static VODataPermDetail detail(String dataroleid, String privilegeid, String field,
                                           String conditions, String operator) {
        VODataPermDetail vo = new VODataPermDetail();
        vo.setDataRoleId(dataroleid);
        vo.setPrivilegeId(privilegeid);
        vo.setField(field);
        vo.setConditions(conditions);
        vo.setOperator(operator);
        vo.setDescription("on " + field);
        return vo;
    }
}
