package cn.com.dalderix.rbac.util;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

public class Jndi {
	
	/**
	 * Created lazily on the first lookup and then shared by every caller; if creating it fails, it
	 * stays null.
	 */
	private static InitialContext initialContext = null;
	private static Logger log =Logger.getLogger(Jndi.class);
	
	public Jndi() {
		
	}

	/**
	 * this just creates an initial context
	 */
	private static void init() {

		try {
			initialContext = new  InitialContext();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 *  JNDI lookup for ejbHome interface of local mapped ejb's
	 * @param ejbName
	 */
	public static Object lookupLocalHome(String ejbName) {

		Object localHome = null; 

		try {
			if(initialContext == null) {
				init();
			}
			// If init() failed, this throws NullPointerException, which is caught below, so the
			// method returns null.
			localHome = initialContext.lookup(ejbName);
		} catch(Exception e){
			log.error("Jndi couldn't find the local home interface for " + ejbName + " : " + e.getMessage());
			e.printStackTrace();
		}
		return localHome;
	}
	
	/**
	 * JNDI lookup for ejbLocalHome interface of local mapped ejbs
	 * using class type signature
	 *
	 * @param homeClass
	 * @return
	 */
	public static Object lookupLocalHome(Class homeClass) {

		Object localHome = null; 
		String jndiName = null;
		
		try {
			jndiName = getJndiNameOfHomeClass(homeClass);
			if(initialContext == null) {
				init();
			}
			localHome = initialContext.lookup(jndiName);
		} catch(Exception e){
			// jndiName is still null here when deriving it from homeClass threw.
			log.error("Jndi couldn't find the local home interface for class " + homeClass.getName() + " using jndiName " + jndiName + " : " + e.getMessage());
			e.printStackTrace();
		}
		return localHome;
	}
	
	/**
	 * narrowing the rmi-iiop lookup object using the class type
	 * signature to extract the jndiName
	 * just calls lookup below
	 *
	 * @param homeClass
	 * @return
	 */
	public static Object lookupHome(Class homeClass) {
		// The name is derived outside any try, so a class name that is too short throws to the
		// caller instead of returning null.
		return lookup(homeClass, getJndiNameOfHomeClass(homeClass));
	}
	
	/**
	 * narrowing the rmi-iiop lookup object using the needed 
	 * class type signature
	 * the class and the jndiName as approbiate parameters for lookup
	 *
	 * @param clazz
	 * @param jndiName
	 * @return
	 */
	public static Object lookup(Class clazz, String jndiName) {
			
		Object object = null;

		try {
			if(initialContext == null) {
				init();
			}
			object = initialContext.lookup(jndiName);
			// If narrowing throws, object still holds the raw lookup result, and that result is
			// returned.
			object = PortableRemoteObject.narrow(object, clazz);
		} catch(Exception e) {
			log.error("Jndi couldn't perform lookup for " + jndiName + " : " + e.getMessage());
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * helper method to extract the jndiName from an method parameter classname
	 * it's a very simple algorithm - just cut the path and the last four
	 * characters (the "Home" suffix)
	 * but be sure that you use JNDI-names like their classes from which this
	 * method extract the jndiName. if not, don't use tihs help method, 
	 *
	 * @param clazz
	 * @return
	 */
	private static String getJndiNameOfHomeClass(Class clazz) {

		String className = clazz.getName();
		// Example: "a.b.UserHome" cuts from index 4 to 12, giving "User". A class with no package
		// starts at 0. Fewer than four characters after the dot throws
		// StringIndexOutOfBoundsException.
		return className.substring(className.lastIndexOf(".") + 1, className.length() - 4);
	}

}
