/*
 * Checks login through the local client on the fixture with its assignments in place: a role held
 * directly, a role held through a group, the refused states and a super user. setUp runs
 * LocalFixture.start and then assign before every test, so users that one test adds never reach
 * another test.
 */
package cn.com.dalderix.rbac.service.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;

import org.junit.Before;
import org.junit.Test;

public class LoginTest {

    private PermClient client;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        LocalFixture.assign(client);
    }

    @Test
    public void goodLoginServesTheUsersPrivilegesAndMenus() throws Exception {
        USession session = client.login("U1", "secret", "001");
        // login_info is used as the assertion message, so a failed login shows the client's own
        // explanation next to the wrong state.
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertEquals("U1", session.getUser().getId());
        assertTrue(session.getRoles().contains("R1"));
        // R1 holds P10 and P1010, so both the privilege list and the menu list have two entries.
        // Level 1 holds only P10, and P1010 is reached under its parent's code 10.
        assertEquals(2, session.getPrivileges().size());
        assertEquals(2, session.getMenus().size());
        assertEquals(1, session.getMenus(1).size());
        assertTrue(session.getMenus(1).contains("P10"));
        assertTrue(session.getSubMenus("10").contains("P1010"));
        assertEquals("001", session.getCurrSystem().getSystemid());
    }

    @Test
    public void rolesThroughAGroupGiveTheSamePrivileges() throws Exception {
        USession session = client.login("U2", "secret", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertTrue(session.getGroups().contains("G1"));
        assertEquals(2, session.getPrivileges().size());
    }

    @Test
    public void refusedLoginsGiveTheirStates() throws Exception {
        // A wrong password and an unknown user both give 2, so the state does not reveal which one
        // failed.
        assertEquals(2, client.login("U1", "wrong", "001").getState());
        assertEquals(2, client.login("nobody", "secret", "001").getState());
        // System 999 does not exist. System 002 is added below with available "0". Both give 4.
        assertEquals(4, client.login("U1", "secret", "999").getState());

        client.addSystem(LocalFixture.system("002", "Closed", "0"));
        assertEquals(4, client.login("U1", "secret", "002").getState());

        VOUser locked = LocalFixture.user("U3", "Carol");
        // Setting only the lock flag on an otherwise normal user gives state 3.
        locked.setIslocked("1");
        client.addUser(locked);
        assertEquals(3, client.login("U3", "secret", "001").getState());

        VOUser firstUse = LocalFixture.user("U4", "Dan");
        // With both firstused and firstchange set, a correct password still gives state 7.
        firstUse.setFirstused("1");
        firstUse.setFirstchange("1");
        client.addUser(firstUse);
        assertEquals(7, client.login("U4", "secret", "001").getState());

        VOUser expired = LocalFixture.user("U5", "Eve");
        expired.setMustchange("1");
        // mustchange together with a change time long in the past gives state 8.
        expired.setChangetime("2000-01-01");
        client.addUser(expired);
        assertEquals(8, client.login("U5", "secret", "001").getState());

        // U6 is valid but holds no role, directly or through a group, so a correct login gives
        // state 5.
        client.addUser(LocalFixture.user("U6", "Fay"));
        assertEquals(5, client.login("U6", "secret", "001").getState());
    }

    @Test
    public void superUserGetsEveryPrivilegeOfTheSystem() throws Exception {
        // The id matches LocalFixture.ADMIN. With yhlx "2" this user receives both privileges of
        // system 001 without being assigned any role.
        VOUser admin = LocalFixture.user("ADM", "Root");
        admin.setYhlx("2");
        client.addUser(admin);
        USession session = client.login("ADM", "secret", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertEquals(2, session.getPrivileges().size());
    }
}
