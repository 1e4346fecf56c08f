// Stand-in for the portal user-management service locator (cn.com.dalderix.portal.um.service), called members only.
package cn.com.dalderix.portal.um.service;

import cn.com.dalderix.portal.um.service.remote.RemoteGroupService;
import cn.com.dalderix.portal.um.service.remote.RemoteRoleService;
import cn.com.dalderix.portal.um.service.remote.RemoteUserService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gives the user, group and role services. The remote server cannot be had, so the services
 * given keep what they are told in memory; every service of a kind shares the same store. The
 * client config location is only logged.
 */
public class RemoteUMServiceLocator {
    private static final Log log = LogFactory.getLog(RemoteUMServiceLocator.class);

    public static RemoteUserService getRemoteUserService(String config) {
        log.info("In-memory user service (client config " + config + ")");
        return new RemoteUserService();
    }

    public static RemoteGroupService getRemoteGroupService(String config) {
        log.info("In-memory group service (client config " + config + ")");
        return new RemoteGroupService();
    }

    public static RemoteRoleService getRemoteRoleService(String config) {
        log.info("In-memory role service (client config " + config + ")");
        return new RemoteRoleService();
    }
}
