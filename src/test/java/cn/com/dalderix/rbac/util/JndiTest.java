/*
 * Checks that Jndi finds the remote and local homes under their class names through OpenEJB's
 * local context, and that each home creates a working bean. A local home can also be looked up by
 * bean name, which gives the same instance, or null for an unknown name.
 */
package cn.com.dalderix.rbac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cn.com.dalderix.rbac.service.client.local.LocalFixture;
import cn.com.dalderix.rbac.service.server.rmi.PermLocalHome;
import cn.com.dalderix.rbac.service.server.rmi.PermSessionHome;

import javax.naming.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JndiTest {

    @Before
    public void setUp() throws Exception {
        LocalFixture.start();
        // Jndi makes a plain InitialContext: the caller names OpenEJB's factory
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
    }

    @After
    public void tearDown() {
        // Clearing the factory property keeps it from reaching later tests.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    @Test
    public void findsEachHomeUnderItsClassName() throws Exception {
        PermSessionHome home = (PermSessionHome) Jndi.lookupHome(PermSessionHome.class);
        assertEquals("Alice", home.create().getUserById("U1").getName());
        PermLocalHome localHome = (PermLocalHome) Jndi.lookupLocalHome(PermLocalHome.class);
        assertEquals("Bob", localHome.create().getUserById("U2").getName());
        // A lookup by bean name gives the very instance found by class.
        assertSame(localHome, Jndi.lookupLocalHome("PermLocal"));
        // An unknown name gives null rather than an exception.
        assertNull(Jndi.lookupLocalHome("NoSuchBean"));
    }
}
