/*
 * Value object for an attached privilege setting: it holds privilege, system and control fields as
 * strings and flattens them into the inherited Record map through toMap. The availability flag is
 * also pushed into the map as soon as it is set, and isAvailable reads it as a boolean.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * Class: VOAttachPrivilege
 * 附加权限设置VO实现
 */

public class VOAttachPrivilege extends Record {

    //附加权id
    String privilegeid;
    //系统id
    String systemid;
    //附加权id
    String attachprivilegeid;
    //所管理的部门
    String control;
    //权限描述
    String description;
    //判断管理部门是否可用，1可用，0不可用
    String available;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getAvailable() {
        return available;
    }

    public String getAttachprivilegeid() {
        return attachprivilegeid;
    }

    public String getPrivilegeid() {
        return privilegeid;
    }

    public String getControl() {
        return control;
    }

    public String getSystemid() {
        return systemid;
    }

    public void setAvailable(String available) {
        this.available = available;
        // Writes the key immediately, so it is present in the map even before toMap runs.
        super.put("available",available);
    }

    public void setAttachprivilegeid(String attachprivilegeid) {
        this.attachprivilegeid = attachprivilegeid;
    }

    public void setPrivilegeid(String privilegeid) {
        this.privilegeid = privilegeid;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public boolean isAvailable() {
        // Only the exact string 1 yields true; null, 0 or any other text such as true yields
        // false.
        if ("1".equals(available)) return true;
        else return false;
    }

    /**
     *
     * @return HashMap
     */
    public HashMap toMap() {
        // Every field is put even when it is null, so all six keys are always present in the
        // returned map.
        super.put("privilegeid",privilegeid);
        super.put("attachprivilegeid",attachprivilegeid);
        super.put("systemid",systemid);
        super.put("control",control);
        super.put("description",description);
        super.put("available",available);
        return super.toMap();
    }


}
