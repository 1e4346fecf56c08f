/*
 * A JNDI ObjectFactory backed by a static registry of named AccessControl instances. addInstance
 * stores an instance and binds it in JNDI through NamingUtil. A JNDI lookup then reaches
 * getObjectInstance, which reads the key from the Reference's first address and returns the
 * registry entry. removeInstance unbinds the name and drops the entry.
 */
package cn.com.dalderix.rbac.util;

import cn.com.dalderix.rbac.authorization.AccessControl;

import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>GeneralObjectFactory</p>
 * All purpose singleton factory
 */

public class GeneralObjectFactory
    implements ObjectFactory
{
    private static Log log = LogFactory.getLog(GeneralObjectFactory.class);
    
    /**
     * Static, so every factory object created by JNDI sees the same entries; the HashMap is not
     * synchronized.
     */
    private static final HashMap INSTANCES = new HashMap();

    public Object getObjectInstance(Object reference, Name name, Context ctx, Hashtable env)
        throws Exception
    {
        log.debug("JNDI lookup: " + name);
        // The reference must be a Reference whose first address holds a String key, or a
        // ClassCastException is thrown.
        String uid = (String)((Reference)reference).get(0).getContent();
        return getInstance(uid);
    }

    public static Object getInstance(String name)
    {
        log.debug("lookup: name=" + name);
        // An unknown name returns null, with a warning and a debug dump of the whole registry.
        Object result = INSTANCES.get(name);
        if (result == null)
        {
            log.warn("Not found: " + name);
            log.debug(INSTANCES);
        }
        return result;
    }

    public static void removeInstance(String name)
    {
        // A null name skips JNDI but still reaches the map removal below.
        if (name != null)
        {
            log.info("Unbinding object: " + name);
            try
            {
                Context ctx = NamingUtil.getInitialContext();
                NamingUtil.unbind(ctx, name);
                log.info("Unbound object from JNDI name: " + name);
            }
            catch (InvalidNameException ine)
            {
                log.error("Invalid JNDI name: " + name, ine);
            }
            catch (NamingException ne)
            {
                log.warn("Could not unbind object from JNDI", ne);
            }
        }
        // Runs even when unbinding failed, so the registry entry is dropped anyway.
        INSTANCES.remove(name);
    }

    public static void addInstance(String name, AccessControl instance)
    {
        log.debug("registered: " + name);
        // Stored before binding, so the instance stays in the registry even if JNDI binding fails;
        // a null name is also stored.
        INSTANCES.put(name, instance);
        if (name == null)
        {
            log.info("no JNDI name configured");
        } else
        {
            try
            {
                Context ctx = NamingUtil.getInitialContext();
                NamingUtil.bind(ctx, name, instance);
                log.info("Bound object to JNDI name: " + name);
            }
            catch (InvalidNameException ine)
            {
                log.error("Invalid JNDI name: " + name, ine);
            }
            catch (NamingException ne)
            {
                // Naming failures are logged, not thrown, so callers are not told that binding
                // failed.
                log.warn("Could not bind object to JNDI", ne);
            }
        }
    }

}
