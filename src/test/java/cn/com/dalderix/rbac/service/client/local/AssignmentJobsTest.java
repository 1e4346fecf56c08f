/*
 * Checks the user, group, role and privilege assignment queries and membership checks of a
 * PermClient, and that assigning a list replaces the old set instead of adding to it. setUp builds
 * the client with LocalFixture.start() and loads the assignments of LocalFixture.assign(). The
 * asserts expect three things of that data: U1 holds R1 directly, U2 reaches R1 only through group
 * G1, and R1 carries the two privileges P10 and P1010. Most list queries pass ADMIN with user type
 * SUPER_USER as the operator.
 */
package cn.com.dalderix.rbac.service.client.local;

import static cn.com.dalderix.rbac.service.client.local.LocalFixture.ADMIN;
import static cn.com.dalderix.rbac.service.client.local.LocalFixture.SUPER_USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class AssignmentJobsTest {

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        LocalFixture.assign(client);
    }

    @Test
    public void hasAndHasNotListsFollowTheAssignments() {
        // Each query has a has/has-not pair, and the N variant lists what is not assigned. U1
        // holds R1 directly, so its N list of roles is empty.
        assertEquals("R1", ((VORole) client.userRoles("U1", ADMIN, SUPER_USER).get(0)).getRoleid());
        assertEquals(0, client.userNRoles("U1", ADMIN, SUPER_USER).size());
        // The role lists count direct assignments only. A role reached through a group stays out
        // of userRoles and is still offered by userNRoles.
        assertEquals("U2 holds R1 only through G1", 0, client.userRoles("U2", ADMIN, SUPER_USER).size());
        assertEquals("R1", ((VORole) client.userNRoles("U2", ADMIN, SUPER_USER).get(0)).getRoleid());
        assertEquals("G1", ((VOGroup) client.userGroups("U2", ADMIN, SUPER_USER).get(0)).getGroupid());
        assertEquals("G1", ((VOGroup) client.userNGroups("U1", ADMIN, SUPER_USER).get(0)).getGroupid());
        assertEquals("U1", ((VOUser) client.roleUsers("R1", SUPER_USER, "01").get(0)).getUserid());
        assertEquals("U2", ((VOUser) client.roleNUsers("R1", SUPER_USER, "01").get(0)).getUserid());
        assertEquals("G1", ((VOGroup) client.roleGroups("R1", ADMIN, SUPER_USER).get(0)).getGroupid());
        assertEquals(0, client.roleNGroups("R1", ADMIN, SUPER_USER).size());
        // R1 carries both privileges, so roleNPrivileges has nothing left to offer.
        assertEquals(2, client.rolePrivileges("R1", ADMIN, SUPER_USER).size());
        assertEquals(0, client.roleNPrivileges("R1", ADMIN, SUPER_USER).size());
        assertEquals("R1", ((VORole) client.groupRoles("G1", ADMIN, SUPER_USER).get(0)).getRoleid());
        assertEquals("U2", ((VOUser) client.groupUsers("G1", SUPER_USER, "01").get(0)).getUserid());
        assertEquals("U1", ((VOUser) client.groupNUsers("G1", SUPER_USER, "01").get(0)).getUserid());
    }

    @Test
    public void checksSeeDirectAndGroupRoles() {
        // userInRole, unlike userRoles, also follows the group path, so U2 passes through G1.
        assertTrue(client.userInRole("U1", "R1"));
        assertTrue("through G1", client.userInRole("U2", "R1"));
        assertTrue(client.groupInRole("G1", "R1"));
        assertTrue(client.rolehasPrivilege("R1", "P1010"));

        // The result is read by position. It has three entries although R1 holds two privileges,
        // and P10 is expected at index 1, not 0.
        ArrayList page = client.getPrivilegesBySystemRole("001", "R1", ADMIN, SUPER_USER);
        assertEquals(3, page.size());
        assertEquals("P10", ((VOPrivilege) page.get(1)).getPrivilegeid());

        // userPrivileges returns a list whose first element is a Privileges set. U2's two
        // privileges come only through G1 and R1.
        Privileges privileges = (Privileges) client.userPrivileges("U2", "001").get(0);
        assertEquals(2, privileges.size());
    }

    @Test
    public void assigningAListAlsoTakesAwayWhatIsNotInIt() {
        // Each assign call takes the list as the complete new state. P1010 is dropped because it
        // is not named, and an empty list clears every group assignment.
        assertTrue(client.assignPrivilegesToRole("R1", LocalFixture.list("P10"), ADMIN, SUPER_USER));
        assertFalse(client.rolehasPrivilege("R1", "P1010"));
        assertTrue(client.assignUsersToRole("R1", LocalFixture.list("U2"), SUPER_USER, "01"));
        assertFalse(client.userInRole("U1", "R1"));
        assertTrue(client.assignGroupsToRole("R1", LocalFixture.list(), ADMIN, SUPER_USER));
        assertFalse(client.groupInRole("G1", "R1"));
        assertTrue(client.assignGroupsToUser("U2", LocalFixture.list(), ADMIN, SUPER_USER));
        assertEquals(0, client.userGroups("U2", ADMIN, SUPER_USER).size());
    }
}
