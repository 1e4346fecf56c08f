/*
 * Value object for a user group bound to a department, with a management-scope flag. toGroup
 * copies four properties into a new Group, renaming groupid and groupname to its id and name.
 * toMap puts all five into the inherited Record map before Record.toMap adds paging and
 * administrator keys.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Group;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VOGroup extends Record {
    /**
     * 属性所在组的ID
     */
    String groupid;

    /**
     * 属性所在组的名字
     */
    String groupname;

    /**
     * 组描述
     */
    String description;

    /**
     * 组所对应的部门编号
     */
    String departid;
    /**
     * 管理范围标志
	 * 0 表示 管理所有级别的子级
	 * 1 表示 管理直接配置用户的部门及其子部门
	 * 2 表示 只管理本部门
     */
    String fpkz; 

    public String getDescription() {
        return description;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * VO类转为BO类(group)
     * @return Group group
     */
    public Group toGroup() {
        if (this == null) {
            return null;
        }
        // fpkz is not passed to Group, so the management scope is carried only by toMap, not by
        // the business object.
        Group group = new Group();
        group.setId(groupid);
        group.setName(groupname);
        group.setDescription(description);
        group.setDepartid(departid);
        return group;
    }

    /**
     *
     * @return HashMap
     */
    public HashMap toMap() {
        // All five keys, fpkz included, are put even when their values are null.
        super.put("groupid", groupid);
        super.put("groupname", groupname);
        super.put("description", description);
        super.put("departid",departid);
        super.put("fpkz",fpkz);
        return super.toMap();
    }

    public String getDepartid() {
        return departid;
    }

    public String getFpkz() {
        return fpkz;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public void setFpkz(String fpkz) {
        this.fpkz = fpkz;
    }
}
