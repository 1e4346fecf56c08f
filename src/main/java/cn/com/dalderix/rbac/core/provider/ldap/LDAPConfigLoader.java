/*
 * Finds a client configuration path on the classpath and uses it to look up the remote user, group
 * and role services. These are stored in static fields that InitThread and the LDAP providers call
 * directly, so load must have run before those fields are used. load also sets the system name
 * from the parameters, falling back to ldap.
 */
package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.startup.IAppPlugIn;
import cn.com.dalderix.portal.um.service.RemoteUMServiceLocator;
import cn.com.dalderix.portal.um.service.remote.RemoteGroupService;
import cn.com.dalderix.portal.um.service.remote.RemoteRoleService;
import cn.com.dalderix.portal.um.service.remote.RemoteUserService;

import java.io.InputStream;
import java.util.HashMap;

/**
 * <p>@Description:LDAP配置的初始化类，根据配置文件获取远程用户、用户组和角色服务。
 * 配置文件可放到源码包的根路径或者META-INF中。
 *
 */
public class LDAPConfigLoader implements IAppPlugIn {

    public static RemoteUserService userService ;
    public static RemoteGroupService groupService ;
    public static RemoteRoleService roleService ;
    public static String LDAPSYSTEMNAME = "";

	/**
	 *初始化LDAP配置文件
	 * @param paramMap java.util.HashMap
	 * @return boolean 是否加载成功
	 */
    public boolean load(HashMap paramMap) {
        LogMgr.debug(getClass(),"系统正在初始化LDAPConfigFilePath...");
        try{
            // A missing systemname key gives null, so toString throws and the catch sets ldap.
            LDAPSYSTEMNAME = paramMap.get("systemname").toString();}
        catch(Exception e) {
        	LDAPSYSTEMNAME ="ldap";
        }
        // Uses the thread's context loader and falls back to this class's loader when the thread
        // has none.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader == null) {
            classLoader = getClass().getClassLoader();
        }

        Object configuredName = paramMap.get("LDAPConfigFilePath");
        String filename = configuredName == null ? "ldapclient.xml" : configuredName.toString();
        String loc = "/"+filename;
        // The stream only tests whether loc resolves. Each later block runs only while nothing has
        // been found, and the first hit fixes loc. For example, with a.xml present only under
        // META-INF, loc ends at /META-INF/a.xml if that name resolves, else at META-INF/a.xml.
        InputStream in = classLoader.getResourceAsStream(loc);
        // 未找到配置文件时依次尝试其他位置
        if (in == null) {
            loc = filename;
            in = classLoader.getResourceAsStream(loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:"+loc);
        }
        if (in == null) {
            loc = filename;
            in = classLoader.getResourceAsStream("./" + loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:./" + loc);
        }
        if (in == null) {
            loc = "cn/com/dalderix/rbac/core/" + filename;
            in = classLoader.getResourceAsStream(loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:"+loc);
        }
        if (in == null) {
            loc = "/META-INF/" + filename;
            in = classLoader.getResourceAsStream(loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:"+loc);
        }
        if (in == null) {
            loc = "META-INF/" + filename;
            in = classLoader.getResourceAsStream(loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:"+loc);
        }
        // The last two tries ignore the configured name and use the default file. If they fail
        // too, loc stays META-INF/ldapclient.xml and is still passed to the locator.
        if (in == null) {
            loc = "/META-INF/ldapclient.xml";
            in = classLoader.getResourceAsStream(loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:"+loc);
        }
        if (in == null) {
            loc = "META-INF/ldapclient.xml";
            in = classLoader.getResourceAsStream(loc);
            LogMgr.debug(getClass(),"LDAPConfigLoader成功,loc:"+loc);
        }
        try{
        LogMgr.debug(getClass(),"LDAPConfigLoader加载成功,导入配置文件的位置为:"+loc);
        // The stream is closed unread, and the locator gets the path string. An exception in any
        // lookup returns false, with fields assigned before it still set.
        if (in != null) in.close();
        userService  =RemoteUMServiceLocator.getRemoteUserService(loc);
        groupService =RemoteUMServiceLocator.getRemoteGroupService(loc);
        roleService  =RemoteUMServiceLocator.getRemoteRoleService(loc);
        return true;
        }
        catch(Exception e){
            LogMgr.debug(getClass(),"系统正在初始化LDAPConfig失败！");
            e.printStackTrace();
            return false;
        }
    }

    public static String getLDAPSYSTEMNAME(){
    	return LDAPSYSTEMNAME;
    }
}
