/*
 * Checks the local client's jobs for systems and menu privileges on the fixture without
 * assignments, then the privilege tree and the per-system list kept by UserManager's
 * ProfileProvider. setUp runs only LocalFixture.start, so 001 holds P10 and its child P1010.
 */
package cn.com.dalderix.rbac.service.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.provider.ProfileProvider;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class SystemPrivilegeJobsTest {

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
    }

    @Test
    public void systemsAreStoredQueriedModifiedAndDeleted() {
        client.addSystem(LocalFixture.system("002", "Archive", "1"));
        VOSystem office = client.getSystemById("001");
        assertEquals("Office", office.getSystemname());
        assertTrue(office.isAvailable());
        // An empty VOSystem as the condition matches both 001 and 002, and the expected 3 counts
        // one more element than those two.
        assertEquals(3, client.querySystem(new VOSystem()).size());

        // The system read back is changed and sent back whole, and isAvailable follows the new
        // "0".
        office.setAvailable("0");
        assertTrue(client.modifySystem(office));
        assertFalse(client.getSystemById("001").isAvailable());

        assertTrue(client.deleteSystemById("002"));
        assertNull(client.getSystemById("002"));
    }

    @Test
    public void menusAreStoredAsPrivilegesOfTheirSystem() {
        Privilege main = client.getPrivilegeById("P10");
        assertEquals("Main", main.getFullname());
        Set held = new HashSet();
        held.add(main);
        // The set holds one object and is probed with a second, separately loaded one, so this
        // passes only if equals and hashCode agree for two reads of the same privilege.
        assertTrue("found by its id", held.contains(client.getPrivilegeById("P10")));
        assertEquals("Office", main.getSystemname());
        // The menu builder's type "1" makes the privilege a URL privilege, and its system name
        // comes from system 001.
        assertTrue(main.isUrlPrivilege());
        VOPrivilege sub = client.getVOPrivilegeById("P1010");
        assertEquals("1010", sub.getCode());

        VOPrivilege condition = new VOPrivilege();
        condition.setSystemid("001");
        ArrayList found = client.queryPrivilege(condition);
        // Condition system 001 matches P10 and P1010, and the expected 3 counts one more element
        // than those two.
        assertEquals(3, found.size());

        sub.setPrivilegename("Sub menu");
        assertTrue(client.modifyPrivilege(sub));
        assertEquals("Sub menu", client.getVOPrivilegeById("P1010").getPrivilegename());

        // Deleting the child leaves a VO lookup of it returning null.
        assertTrue(client.deletePrivilegeById("P1010"));
        assertNull(client.getVOPrivilegeById("P1010"));
    }

    @Test
    public void treeAndSystemListHoldTheSubMenus() {
        // The tree started at P10 holds P10 itself and its child, and the child is listed under
        // the parent's code "10".
        Privileges tree = client.getSubPrivileges("P10");
        assertTrue(tree.contains("P10"));
        assertTrue(tree.contains("P1010"));
        assertEquals(1, tree.getSubMenus("10").size());

        ProfileProvider profile = UserManager.getInstance().getProfileProvider();
        // The provider lists both menus of 001, and for the unknown 999 it gives an empty
        // collection rather than null.
        assertEquals(2, profile.getPrivilegeBySystemid("001").size());
        assertEquals(0, profile.getPrivilegeBySystemid("999").size());
    }
}
