// Stand-in for the portal user-management remote role service (cn.com.dalderix.portal.um.service.remote), called members only.
package cn.com.dalderix.portal.um.service.remote;

import cn.com.dalderix.portal.um.entity.RoleDTO;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Roles, kept in memory by role id and shared by every instance. Each call answers a result
 * text: "0" when done, otherwise what went wrong; it throws nothing.
 */
public class RemoteRoleService {
    private static final Log log = LogFactory.getLog(RemoteRoleService.class);

    private static final String SUCCESS = "0";

    /** role id -> RoleDTO */
    private static final Map ROLES = new HashMap();

    public String createRole(RoleDTO role) {
        synchronized (ROLES) {
            if (ROLES.containsKey(role.getRoleId())) {
                log.warn("Role not created, id exists: " + role.getRoleId());
                return "role exists: " + role.getRoleId();
            }
            ROLES.put(role.getRoleId(), role);
        }
        log.info("Stored role id=" + role.getRoleId() + ", name=" + role.getRoleName());
        return SUCCESS;
    }

    public String updateRole(RoleDTO role) {
        synchronized (ROLES) {
            if (!ROLES.containsKey(role.getRoleId())) {
                log.warn("Role not updated, no such id: " + role.getRoleId());
                return "no such role: " + role.getRoleId();
            }
            ROLES.put(role.getRoleId(), role);
        }
        log.info("Updated role id=" + role.getRoleId() + ", name=" + role.getRoleName());
        return SUCCESS;
    }

    public String removeRole(String roleId) {
        synchronized (ROLES) {
            if (ROLES.remove(roleId) == null) {
                log.warn("Role not removed, no such id: " + roleId);
                return "no such role: " + roleId;
            }
        }
        log.info("Removed role id=" + roleId);
        return SUCCESS;
    }
}
