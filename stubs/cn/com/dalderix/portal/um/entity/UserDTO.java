// Stand-in for the portal user-management user entry (cn.com.dalderix.portal.um.entity), called members only.
package cn.com.dalderix.portal.um.entity;

import java.io.Serializable;

/**
 * A user entry of the portal directory.
 */
public class UserDTO implements Serializable {
    private String uid;
    private String userName;
    private String userPassword;
    private String mail;
    private String mobile;
    private String modifiedDate;
    private String description;
    private String isActive;
    private String groupId;
    private String postalCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
