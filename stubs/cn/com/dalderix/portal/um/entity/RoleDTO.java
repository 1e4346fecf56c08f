// Stand-in for the portal user-management role entry (cn.com.dalderix.portal.um.entity), called members only.
package cn.com.dalderix.portal.um.entity;

import java.io.Serializable;

/**
 * A role entry of the portal directory.
 */
public class RoleDTO implements Serializable {
    private String roleId;
    private String roleName;
    private String isActive;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
