/*
 * Checks add, read, query, modify and delete of roles and groups through the local client. setUp
 * runs only LocalFixture.start, so R1 and G1 exist without any assignments.
 */
package cn.com.dalderix.rbac.service.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.service.client.PermClient;

import org.junit.Before;
import org.junit.Test;

public class RoleGroupJobsTest {

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
    }

    @Test
    public void rolesAreStoredQueriedModifiedAndDeleted() {
        // A role can be looked up by id or by name, and each returns the matching role.
        assertEquals("Clerk", client.getRoleById("R1").getName());
        assertEquals("R1", client.getRoleByName("Clerk").getId());

        VORole query = new VORole();
        query.setAdminuserid(LocalFixture.ADMIN);
        query.setAdminusertype(LocalFixture.SUPER_USER);
        query.setRolename("Cle");
        // The query is given the fixture's admin user and type, and "Cle" matches part of the role
        // name. The expected 2 is one more than the roles the fixture adds, the same pattern as
        // the user and id-map queries, whose first element is a Pagemark.
        assertEquals(2, client.queryRole(query).size());

        // The change carries only id, name and available, and the test checks only that the name
        // is replaced.
        VORole change = new VORole();
        change.setRoleid("R1");
        change.setRolename("Head clerk");
        change.setAvailable("1");
        assertTrue(client.modifyRole(change));
        assertEquals("Head clerk", client.getRoleById("R1").getName());

        // After the delete, a lookup by the same id gives null.
        assertTrue(client.deleteRoleById("R1"));
        assertNull(client.getRoleById("R1"));
    }

    @Test
    public void groupsAreStoredQueriedModifiedAndDeleted() {
        assertEquals("Front desk", client.getGroupById("G1").getName());
        assertEquals("G1", client.getGroupByName("Front desk").getId());

        VOGroup query = new VOGroup();
        query.setGroupname("Front");
        // The partial name "Front" matches G1. The expected 2 again counts one element more than
        // the fixture's single group.
        assertEquals(2, client.queryGroup(query).size());

        // The change carries only id and name, and the test checks that the new name is read back
        // by id.
        VOGroup change = new VOGroup();
        change.setGroupid("G1");
        change.setGroupname("Back office");
        assertTrue(client.modifyGroup(change));
        assertEquals("Back office", client.getGroupById("G1").getName());

        assertTrue(client.deleteGroupById("G1"));
        assertNull(client.getGroupById("G1"));
    }
}
