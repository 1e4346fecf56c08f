/*
 * Checks the ejblocal client against the local bean named localPerm. After connecting, writes are
 * refused until login. Logging into system 001 gives state 1 and the user's two menus, and a write
 * made afterwards is visible through the local client. UserManager's shared instance is cleared
 * before the bean is used.
 */
package cn.com.dalderix.rbac.service.client.ejblocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.service.client.ClientFactory;
import cn.com.dalderix.rbac.service.client.ConnectInfo;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;

import org.junit.Test;

public class EJBLocalTest {

    @Test
    public void localViewOfTheBeanLogsInAndServesTheSession() throws Exception {
        PermClient local = LocalFixture.start();
        LocalFixture.assign(local);
        UserManager.setInstance(null);

        PermClient ejb = ClientFactory.createClient("ejblocal");
        assertTrue(ejb.connect(new ConnectInfo("localPerm")));
        // No one is logged in yet, so both writes must be refused and U8 is not added.
        assertFalse("refused before login", ejb.addUser(LocalFixture.user("U8", "Hal")));
        assertFalse("refused before login", ejb.addIDMap("U1", "001", "alice01"));
        assertEquals(1, ejb.login("U1", "secret", "001").getState());
        assertEquals(2, ejb.getMenus().size());
        assertTrue(ejb.addUser(LocalFixture.user("U8", "Hal")));
        assertEquals("Hal", local.getUserById("U8").getName());
        // disconnect answers true, and the client then reports itself as not connected.
        assertTrue(ejb.disconnect());
        assertFalse(ejb.isConnected());
    }
}
