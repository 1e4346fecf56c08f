/*
 * Tests EJBUtils against OpenEJB's local context after the fixture store is started and assigned.
 * findActor is driven by reflection proxies standing in for an entity home. The lookup and
 * createStateless calls go to the deployed permission beans. An OrderedMap check sits in the first
 * test.
 */
package cn.com.dalderix.rbac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.dalderix.rbac.service.client.local.LocalFixture;
import cn.com.dalderix.rbac.service.server.rmi.PermLocal;
import cn.com.dalderix.rbac.service.server.rmi.PermSession;
import cn.com.dalderix.rbac.service.server.rmi.PermSessionHome;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.NameNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EJBUtilsTest {

    @Before
    public void setUp() throws Exception {
        LocalFixture.assign(LocalFixture.start());
        // getRoot() is a plain InitialContext: the caller names OpenEJB's factory
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the factory from leaking into tests that run later.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    /** an entity home whose finder takes a String key */
    public interface ActorHome extends EJBHome {
        EJBObject findByPrimaryKey(String id);
    }

    @Test
    public void findActorFindsByAStringKeyAgainAfterTheFinderIsCached() throws Exception {
        // Every method of this proxy returns null; only the object's identity is compared.
        final EJBObject actor = (EJBObject) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {EJBObject.class}, (proxy, method, args) -> null);
        // Any method of the home returns the actor for the key "U1", so the lookup succeeds only
        // if findActor passes the String key.
        EJBHome home = (EJBHome) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActorHome.class}, (proxy, method, args) -> "U1".equals(args[0]) ? actor : null);
        assertSame(actor, EJBUtils.findActor(home, "U1"));
        // The second call runs after the finder is cached and must still find the same actor.
        assertSame(actor, EJBUtils.findActor(home, "U1"));

        // A key put twice is iterated only once.
        OrderedMap keys = new OrderedMap();
        keys.put("a", "1");
        keys.put("a", "2");
        Iterator it = keys.iterator();
        assertEquals("a", it.next());
        assertFalse("a key put twice comes once", it.hasNext());
    }

    @Test
    public void looksUpTheHomesAndCreatesASessionFromEach() throws Throwable {
        assertTrue(EJBUtils.lookup("PermSession") instanceof PermSessionHome);
        assertTrue(EJBUtils.lookup("PermSession", PermSessionHome.class) instanceof PermSessionHome);

        // Each createStateless call gives its own session: the login made on the first one is not
        // seen by the second, whose getCurrSystem throws.
        PermSession first = (PermSession) EJBUtils.createStateless("PermSession");
        assertEquals(1, first.login("U1", "secret", "001").getState());
        assertEquals("001", first.getCurrSystem().getSystemid());
        PermSession second = (PermSession) EJBUtils.createStateless("PermSession");
        try {
            second.getCurrSystem();
            fail("a new session has nobody logged in");
        } catch (RemoteException e) {
        }
        assertEquals("Bob", ((PermLocal) EJBUtils.createStateless("PermLocal")).getUserById("U2").getName());

        try {
            // An unknown name throws NameNotFoundException here, while Jndi.lookupLocalHome
            // answers null for the same case.
            EJBUtils.lookup("NoSuchBean");
            fail("unknown name");
        } catch (NameNotFoundException e) {
        }
    }
}
