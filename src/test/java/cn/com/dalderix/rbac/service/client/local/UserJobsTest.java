/*
 * Checks the local client's user jobs: add with a hashed password, lookups, partial-name and exact
 * queries with paging, modify with and without a new password, delete, password jobs and memos.
 * setUp runs only LocalFixture.start, so U1 and U2 exist without roles. Query results put a
 * Pagemark at index 0, so records start at index 1.
 */
package cn.com.dalderix.rbac.service.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.record.vo.Pagemark;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class UserJobsTest {

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
    }

    @Test
    public void addedUserIsReadBackWithItsPasswordHashed() {
        User user = client.getUserById("U1");
        assertEquals("Alice", user.getName());
        assertEquals("01", user.getDepartid());
        // The stored password differs from the one given, yet authenticate accepts it and rejects
        // the same word with different case.
        assertFalse("secret".equals(user.getPassword()));
        assertTrue(user.authenticate("secret"));
        assertFalse(user.authenticate("Secret"));
        assertEquals("U2", client.getUserByName("Bob").getId());
        assertNull(client.getUserById("nobody"));
        // Adding a user whose id already exists returns false.
        assertFalse("an existing id is refused", client.addUser(LocalFixture.user("U1", "Again")));
    }

    @Test
    public void queryMatchesPartOfANameAndPages() {
        client.addUser(LocalFixture.user("U3", "Alicia"));
        VOUser condition = new VOUser();
        condition.setUsername("Ali");
        ArrayList found = client.queryUser(condition);
        // "Ali" matches part of the names of U1 and U3 but not U2, giving the Pagemark followed by
        // U1 and then U3.
        assertEquals(3, found.size());
        assertTrue(found.get(0) instanceof Pagemark);
        assertEquals("U1", ((VOUser) found.get(1)).getUserid());
        assertEquals("U3", ((VOUser) found.get(2)).getUserid());

        // With "qpp" as the second argument the name must match exactly, so only U1 follows the
        // leading element.
        assertEquals("exact match only", 1, client.queryUser(condition(null, "Alice"), "qpp").size() - 1);

        VOUser page = new VOUser();
        // Two lines per page and page 2 of three users leaves U3 alone after the Pagemark. The
        // record count still reports "3", all matches on every page.
        page.setPageLines("2");
        page.setPageId("2");
        page.setRequestURL("/users.jsp");
        ArrayList second = client.queryUser(page);
        assertEquals(2, second.size());
        assertEquals("U3", ((VOUser) second.get(1)).getUserid());
        assertEquals("3", ((Pagemark) second.get(0)).getRecordcount());
    }

    @Test
    public void modifyKeepsThePasswordWhenNoneIsGivenAndDeleteRemoves() {
        // An exact query by id gives U1's full record at index 1, which is edited and sent back.
        VOUser change = (VOUser) client.queryUser(condition("U1", null), "qpp").get(1);
        change.setUsername("Alice Smith");
        // An empty password keeps the stored one, so the old password still authenticates after
        // the name change.
        change.setPassword("");
        assertTrue(client.modifyUser(change));
        User user = client.getUserById("U1");
        assertEquals("Alice Smith", user.getName());
        assertTrue(user.authenticate("secret"));

        // A non-empty password replaces the stored one.
        change.setPassword("other");
        assertTrue(client.modifyUser(change));
        assertTrue(client.getUserById("U1").authenticate("other"));

        assertTrue(client.deleteUserById("U1"));
        assertNull(client.getUserById("U1"));
    }

    @Test
    public void passwordAndMemosAreStored() throws Exception {
        // setUserPassword needs no old password. changePassword does: it gives "1" on success, and
        // "2" for a wrong old password and also for an unknown user.
        assertTrue(client.setUserPassword("U2", "newpass"));
        assertTrue(client.getUserById("U2").authenticate("newpass"));
        assertEquals("1", client.changePassword("U2", "newpass", "third"));
        assertEquals("2", client.changePassword("U2", "wrong", "fourth"));
        assertEquals("no such user", "2", client.changePassword("nobody", "wrong", "fourth"));
        assertTrue(client.getUserById("U2").authenticate("third"));

        // The memo list's entries are stored in order as memo1 and memo2.
        assertTrue(client.modifyUserMemo("U2", LocalFixture.list("room 5", "ext 12")));
        VOUser stored = (VOUser) client.queryUser(condition("U2", null), "qpp").get(1);
        assertEquals("room 5", stored.getMemo1());
        assertEquals("ext 12", stored.getMemo2());
    }

    /**
     * Builds a query condition from an id and a name, where the test passes null for whichever it
     * does not filter on.
     */
    private static VOUser condition(String id, String name) {
        VOUser vo = new VOUser();
        vo.setUserid(id);
        vo.setUsername(name);
        return vo;
    }
}
