// Stand-in for the portal user-management group entry (cn.com.dalderix.portal.um.entity), called members only.
package cn.com.dalderix.portal.um.entity;

import java.io.Serializable;

/**
 * A group entry of the portal directory (the LDAP providers store tax offices as groups).
 */
public class GroupDTO implements Serializable {
    private String groupId;
    private String groupName;
    private String groupParent;
    private String isOrgnization;
    private String isActive;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupParent() {
        return groupParent;
    }

    public void setGroupParent(String groupParent) {
        this.groupParent = groupParent;
    }

    public void setIsOrgnization(String isOrgnization) {
        this.isOrgnization = isOrgnization;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
