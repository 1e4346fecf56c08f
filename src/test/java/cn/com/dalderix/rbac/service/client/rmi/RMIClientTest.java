/*
 * Exercises the "rmi" PermClient from ClientFactory against the permission store that LocalFixture
 * starts. Each test connects with ConnectInfo("remotePerm"), logs in, and checks that later calls
 * answer for the user who logged in. The local client from setUp reads the same data directly, so
 * writes made over rmi can be checked through it. Before login, calls are refused either by a
 * false result or by a PermClientException. After disconnect, calls throw.
 */
package cn.com.dalderix.rbac.service.client.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.record.vo.VOAttachPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.ClientFactory;
import cn.com.dalderix.rbac.service.client.ConnectInfo;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.PermClientException;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;

import org.junit.Before;
import org.junit.Test;

public class RMIClientTest {

    /**
     * The in-process client from the fixture; rmi writes are checked through it, and the second
     * test sets up data with it before logging in.
     */
    private PermClient local;

    @Before
    public void setUp() throws Exception {
        local = LocalFixture.start();
        LocalFixture.assign(local);
        // a new manager, as in a new server: nobody has logged in on it yet
        UserManager.setInstance(null);
    }

    @Test
    public void sessionBeanServesTheLoggedInUser() throws Exception {
        PermClient rmi = ClientFactory.createClient("rmi");
        assertTrue(rmi.connect(new ConnectInfo("remotePerm")));
        // addUser signals refusal by returning false, while getMenus below throws; both refusal
        // styles are checked.
        assertFalse("refused before login", rmi.addUser(LocalFixture.user("U7", "Gil")));
        try {
            rmi.getMenus();
            fail("menus before login");
        } catch (PermClientException e) {
            assertEquals("系统未登录成功，请登录后再使用!", e.getMessage());
        }

        // "001" is the system id; getCurrSystem below must give it back.
        USession session = rmi.login("U2", "secret", "001");
        // The session's login info is the assertion message, so a failed login reports its own
        // reason.
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertTrue(rmi.getRoles().contains("R1"));
        assertTrue(rmi.getGroups().contains("G1"));
        assertEquals(2, rmi.getPrivileges().size());
        assertEquals(2, rmi.getMenus().size());
        assertTrue(rmi.getMenus(1).contains("P10"));
        // getSubMenus takes a menu code ("10"), not a privilege id such as P10.
        assertTrue(rmi.getSubMenus("10").contains("P1010"));
        assertEquals("001", rmi.getCurrSystem().getSystemid());
        assertEquals("Sub", rmi.getPrivielege("P1010").getFullname());

        assertTrue(rmi.addUser(LocalFixture.user("U7", "Gil")));
        VOUser condition = new VOUser();
        condition.setUsername("Gil");
        // Query results are read at index 1, the same way as the other query tests here.
        assertEquals("U7", ((VOUser) local.queryUser(condition).get(1)).getUserid());
        assertEquals("U7", ((VOUser) rmi.queryUser(condition).get(1)).getUserid());
        // changePassword answers with text codes: "1" for a changed password, "2" for an unknown
        // user.
        assertEquals("1", rmi.changePassword("U2", "secret", "next"));
        assertEquals("no such user", "2", rmi.changePassword("nobody", "secret", "next"));
        VOPrivilege byOperator = new VOPrivilege();
        byOperator.setAdminuserid("U2");
        rmi.queryPrivilege(byOperator); // an operator with no type is answered (U2 manages none)
        // Checks through the local client that the rmi password change reached the shared store.
        assertTrue(local.getUserById("U2").authenticate("next"));

        // After disconnect, login throws instead of returning a failed session.
        assertTrue(rmi.disconnect());
        try {
            rmi.login("U2", "next", "001");
            fail("login after disconnect");
        } catch (PermClientException e) {
            assertEquals("客户端还没有连接,请先连接到服务端!", e.getMessage());
        }
    }

    /**
     * Checks that the superuser gets no attach privileges here. A1 hangs on P101 in system 002,
     * the login is to 001, and the assertion message records that P1010 must not be matched as
     * P101.
     */
    @Test
    public void superUserGetsTheAttachPrivilegesOfItsOwnPrivilegesOnly() throws Exception {
        VOUser admin = LocalFixture.user(LocalFixture.ADMIN, "Root");
        admin.setYhlx(LocalFixture.SUPER_USER);
        local.addUser(admin);
        VOPrivilege elsewhere = LocalFixture.menu("P101", "Mail", "30");
        // P101 is a prefix of the fixture's P1010, so a prefix match on privilege ids would
        // wrongly attach A1.
        elsewhere.setSystemid("002");
        local.addPrivilege(elsewhere);
        VOAttachPrivilege attach = new VOAttachPrivilege();
        attach.setAttachprivilegeid("A1");
        attach.setPrivilegeid("P101");
        attach.setSystemid("002");
        local.addAttachPrivilege(attach);

        PermClient rmi = ClientFactory.createClient("rmi");
        assertTrue(rmi.connect(new ConnectInfo("remotePerm")));
        USession session = rmi.login(LocalFixture.ADMIN, "secret", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertTrue("P1010 is not P101", session.getAttachprivileges().isEmpty());
    }

    /**
     * Checks that loginWithoutPasswd and authorization each switch the session to the user named.
     * getGroups then answers null for U1, who has no group, and G1 for U2.
     */
    @Test
    public void loginWithoutPasswordAndAuthorizationServeTheirOwnUser() throws Exception {
        PermClient rmi = ClientFactory.createClient("rmi");
        assertTrue(rmi.connect(new ConnectInfo("remotePerm")));
        assertEquals(1, rmi.login("U2", "secret", "001").getState());
        assertEquals(1, rmi.loginWithoutPasswd("U1", "001").getState());
        assertNull("U1 is in no group", rmi.getGroups());
        assertEquals(1, rmi.authorization("U2", "001").getState());
        assertTrue(rmi.getGroups().contains("G1"));
    }
}
