package cn.com.dalderix.rbac.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>EJB工具类</p>
 */
public class EJBUtils {
	
	private static final Log logger = LogFactory.getLog(EJBUtils.class);
	private static Map finderMethods = Collections.synchronizedMap(new HashMap());
	private static Set ignoreEnvLocations = new HashSet();
	
	public static final Context getRoot()
		throws NamingException, RemoteException {
		return new InitialContext();
	}
	
	/**
	 * Generics for calling stateless bean's create method and returning an instance.
	 */
	public static final Object createStateless(String location)
		throws Throwable {
		try {
			Object home = lookup(location);
			Method createMethod = home.getClass().getDeclaredMethod("create", null);
			return createMethod.invoke(home, null);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}
	
	/**
	 * Generics for calling an entity bean's finder method. If found, returns an entity bean EJBObject instance.
	 */
	public static final EJBObject findActor(EJBHome home, String id)
		throws RemoteException, FinderException {
		if (logger.isDebugEnabled())
			logger.debug("findActor(" + home + ",'" + id + "') method entered");
		try {
			Class homeClass = home.getClass();
			OrderedMap params = new OrderedMap();
			params.put(java.lang.Integer.TYPE, new Integer(TextUtils.parseInt(id)));
			params.put(java.lang.Long.TYPE, new Long(TextUtils.parseLong(id)));
			params.put("java.lang.Integer", new Integer(TextUtils.parseInt(id)));
			params.put("java.lang.Long", new Long(TextUtils.parseLong(id)));
			params.put("java.lang.String", id);
			Iterator it = params.iterator();
			do {
				if (!it.hasNext())
					break;
				if (logger.isDebugEnabled())
					logger.debug("iterate");
				Object classType = it.next();
				if (logger.isDebugEnabled())
					logger.debug(classType);
				Method m = null;
				try {
					if (!finderMethods.containsKey(homeClass)) {
						logger.debug("Method not in cache");
						Class theClass[] = {
							classType instanceof String ? Class.forName((String)classType) : (Class)classType };
						m = homeClass.getMethod("findByPrimaryKey", theClass);
						finderMethods.put(homeClass, m);
					} else {
						logger.debug("Method in cache");
						m = (Method)finderMethods.get(homeClass);
					}
					if (logger.isDebugEnabled())
						logger.debug("findActor() attempting " + classType);
					Object args[] = { params.get(classType)};
					EJBObject result = (EJBObject)m.invoke(home, args);
					if (result != null) {
						logger.debug("Found result");
						return result;
					}
					logger.debug("No result found");
				} catch (ClassCastException e) {
					if (logger.isDebugEnabled())
						logger.debug(e);
				} catch (IllegalArgumentException e) {
					// the cached finder takes another key type: the next type is tried
					if (logger.isDebugEnabled())
						logger.debug(e);
				} catch (ClassNotFoundException e) {
					if (logger.isDebugEnabled())
						logger.debug(e);
				} catch (NoSuchMethodException e) {
					if (logger.isDebugEnabled())
						logger.debug(e);
				} catch (IllegalAccessException e) {
					if (logger.isDebugEnabled())
						logger.debug(e);
				} catch (InvocationTargetException e) {
					Throwable t = e.getTargetException();
					if (logger.isDebugEnabled())
						logger.debug(e);
					if (t instanceof RemoteException)
						throw (RemoteException) t;
					if (t instanceof FinderException)
						throw (FinderException) t;
				}
			} while (true);
		} catch (NullPointerException e) {
			if (logger.isDebugEnabled())
				logger.debug(e);
		}
		if (logger.isDebugEnabled())
			logger.debug("findActor() found nothing");
		return null;
	}
	
	/**
	 * <p>Generics for calling an int entity bean's finder method. If found, returns an entity bean EJBObject instance.</p>
	 */
	public static final EJBObject findActor(EJBHome home, int id)
		throws RemoteException, FinderException {
		return findActor(home, String.valueOf(id));
	}
	
	/**
	 * Generics for calling a long entity bean's finder method. If found, returns an entity bean EJBObject instance.
	 */
	public static final EJBObject findActor(EJBHome home, long id)
		throws RemoteException, FinderException {
		return findActor(home, String.valueOf(id));
	}
	
	/**
	 * Generic for calling "Context.lookup()" that returns an object narrowed to the given class.
	 */
	public static final Object lookup(String location, Class classType)
		throws NamingException, RemoteException {
		return narrow(lookup(location), classType);
	}
	
	/**
	 * Looks up the location under "java:comp/env/" first, falling back to the plain name;
	 * locations found only under the plain name are remembered and tried that way first next time.
	 */
	public static final Object lookup(String location)
		throws NamingException, RemoteException {
		NamingException notFoundE = null;
		if (ignoreEnvLocations.contains(location)) {
			try {
				return getRoot().lookup(location);
			} catch (NamingException e) {
				ignoreEnvLocations.remove(location);
				notFoundE = e;
			}
		}
		try {
			return getRoot().lookup("java:comp/env/" + location);
		} catch (NamingException e) {
			if (notFoundE != null)
				throw notFoundE;
			ignoreEnvLocations.add(location);
			return getRoot().lookup(location);
		}
	}
	
	public static final Object narrow(Object o, Class classType) {
		return PortableRemoteObject.narrow(o, classType);
	}
	
}
