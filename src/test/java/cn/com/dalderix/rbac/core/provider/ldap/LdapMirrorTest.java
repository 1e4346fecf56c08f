/*
 * Checks that writes made through a local PermClient reach both the database and the portal's
 * remote user, role and group services. Those services keep their data in private static maps,
 * which the store and field helpers open by reflection. setUp starts a fresh local fixture and
 * empties the four maps, so each test sees only the portal records its own calls create. The tests
 * cover user create, update, password change and delete, role and tax-office writes with role
 * assignments, wrong-password logins on the LDAP credentials provider, and infoInitLdap's bulk
 * push on a background thread.
 */
package cn.com.dalderix.rbac.core.provider.ldap;

import static cn.com.dalderix.rbac.service.client.local.LocalFixture.ADMIN;
import static cn.com.dalderix.rbac.service.client.local.LocalFixture.SUPER_USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.portal.um.service.remote.RemoteGroupService;
import cn.com.dalderix.portal.um.service.remote.RemoteRoleService;
import cn.com.dalderix.portal.um.service.remote.RemoteUserService;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * The mirror configured in config/ (system "ldap" in PermConfig, LDAPConfigLoader in AppConfig)
 * writes through to the portal's user-management stand-in, whose stores are read here.
 */
public class LdapMirrorTest {

    private PermClient client;

    /**
     * Reads a private static Map field by name from a service class; get(null) works because the
     * field is static, and setAccessible lifts the private check.
     */
    private static Map store(Class service, String name) throws Exception {
        Field field = service.getDeclaredField(name);
        field.setAccessible(true);
        return (Map) field.get(null);
    }

    /**
     * Reads one private instance field of a stored record by its declared name, so the test checks
     * what the portal holds without relying on getters.
     */
    private static Object field(Object dto, String name) throws Exception {
        Field field = dto.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(dto);
    }

    private static Map users() throws Exception {
        return store(RemoteUserService.class, "USERS");
    }

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        // The maps are emptied after the start, so users the fixture added, such as U1, exist in
        // the database but not in the portal store.
        users().clear();
        store(RemoteUserService.class, "USER_ROLES").clear();
        store(RemoteRoleService.class, "ROLES").clear();
        store(RemoteGroupService.class, "GROUPS").clear();
    }

    @Test
    public void userWritesReachTheDatabaseAndThePortalHashedOnceEach() throws Exception {
        client.addUser(LocalFixture.user("U7", "Gil"));
        // The expected value is hashed once by PasswordDigester, so equal values in both stores
        // show each got a single hash, not a hash of a hash.
        String hash = PasswordDigester.createHash("secret");
        assertEquals(hash, client.getUserById("U7").getPassword());
        assertEquals(hash, field(users().get("U7"), "userPassword"));

        VOUser change = LocalFixture.user("U7", "Gil Smith");
        // An empty password on modify keeps the stored hash, as the kept assertion checks.
        change.setPassword("");
        assertTrue(client.modifyUser(change));
        assertEquals("Gil Smith", field(users().get("U7"), "userName"));
        assertEquals("kept", hash, field(users().get("U7"), "userPassword"));
        // U1 was added before the portal's store was emptied: the portal refuses its update,
        // which leaves the database write
        VOUser refused = LocalFixture.user("U1", "Alice Smith");
        refused.setPassword("");
        // modifyUser still answers true, because the portal's refusal neither fails nor undoes the
        // database write.
        assertTrue(client.modifyUser(refused));
        assertEquals("Alice Smith", client.getUserById("U1").getName());
        assertFalse(users().containsKey("U1"));

        // changePassword answers the string 1 when the old password matches, and the portal store
        // then holds the hash of the new one.
        assertEquals("1", client.changePassword("U7", "secret", "other"));
        assertEquals(PasswordDigester.createHash("other"), field(users().get("U7"), "userPassword"));

        assertTrue(client.deleteUserById("U7"));
        assertFalse(users().containsKey("U7"));
        assertEquals(null, client.getUserById("U7"));
    }

    @Test
    public void rolesTaxOfficesAndRoleAssignmentsReachThePortal() throws Exception {
        client.addUser(LocalFixture.user("U7", "Gil"));
        VORole role = new VORole();
        role.setRoleid("R7");
        role.setRolename("Auditor");
        role.setAvailable("1");
        role.setAdminuserid(ADMIN);
        role.setAdminusertype(SUPER_USER);
        assertTrue(client.addRole(role));
        assertTrue(store(RemoteRoleService.class, "ROLES").containsKey("R7"));

        // Assigning R7 sets U7's portal roles to exactly that role, and the empty list then leaves
        // an empty set, so each assignment replaces the set rather than adding to it.
        assertTrue(client.assignRolesToUser("U7", LocalFixture.list("R7"), ADMIN, SUPER_USER));
        assertEquals(Collections.singleton("R7"), store(RemoteUserService.class, "USER_ROLES").get("U7"));
        assertTrue(client.assignRolesToUser("U7", LocalFixture.list(), ADMIN, SUPER_USER));
        assertTrue(((Set) store(RemoteUserService.class, "USER_ROLES").get("U7")).isEmpty());

        VOSwjg office = new VOSwjg();
        office.setSwjgou_dm("13200");
        office.setSwjgou_mc("City office");
        office.setJg_bz("J");
        office.setYxbz("Y");
        // Office 13200, with jg_bz J and yxbz Y, must be stored with isActive 1.
        assertTrue(client.addSwjg(office));
        assertEquals("1", field(store(RemoteGroupService.class, "GROUPS").get("13200"), "isActive"));
        // The same VOSwjg is reused under a new code with jg_bz cleared, giving a second office.
        office.setSwjgou_dm("13201");
        office.setJg_bz(null);
        assertTrue(client.addSwjg(office));
        assertEquals("no flag: an organisation", "1",
            field(store(RemoteGroupService.class, "GROUPS").get("13201"), "isOrgnization"));

        assertTrue(client.deleteRoleById("R7"));
        assertFalse(store(RemoteRoleService.class, "ROLES").containsKey("R7"));
    }

    @Test
    public void theMirrorsCredentialsProviderLetsNoWrongPasswordIn() {
        LDAPCredentialsProvider credentials = new LDAPCredentialsProvider();
        // Both login forms, with and without a system id, must refuse the wrong password.
        assertFalse(credentials.login("U1", "wrong"));
        assertFalse(credentials.login("U1", "wrong", "001"));
    }

    @Test
    public void infoInitLdapPushesEveryUserRoleAndTaxOffice() throws Exception {
        VOSwjg office = new VOSwjg();
        office.setSwjgou_dm("13200");
        office.setSwjgou_mc("City office");
        office.setJg_bz("J");
        client.addSwjg(office);
        // The office added above is wiped from the portal store, so only infoInitLdap can bring
        // 13200 back.
        store(RemoteGroupService.class, "GROUPS").clear();

        client.infoInitLdap();
        // its thread pushes roles, then tax offices, then users
        for (int i = 0; i < 100 && !users().containsKey("U2"); i++) {
            Thread.sleep(50);
        }
        assertTrue(users().keySet().containsAll(LocalFixture.list("U1", "U2")));
        assertTrue(store(RemoteRoleService.class, "ROLES").containsKey("R1"));
        assertTrue(store(RemoteGroupService.class, "GROUPS").containsKey("13200"));
    }
}
