/*
 * Value object for a data role tied to a role, with a flag for whether it may be modified.
 * toDataRole passes the object itself to the DataRole constructor. toMap puts its four properties
 * into the inherited Record map before Record.toMap adds paging and administrator keys.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.DataRole;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VODataRole extends Record {
    //数据角色id
    private String dataRoleId;
    //数据角色名字
    private String dataRoleName;
    //对应角色id
    private String roleId;
    //是否能修改(内置不能修改)
    private String canmodify;

    public VODataRole() {
    }

    public String getDataRoleId() {
        return dataRoleId;
    }

    public String getDataRoleName() {
        return dataRoleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getCanmodify() {
        return canmodify;
    }

    public void setDataRoleId(String dataRoleId) {
        this.dataRoleId = dataRoleId;
    }

    public void setDataRoleName(String dataRoleName) {
        this.dataRoleName = dataRoleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * This setter overrides Record's, so Record's own canmodify stays null and the canmodify entry
     * in toMap always comes from this class's field.
     */
    public void setCanmodify(String canmodify) {
        this.canmodify = canmodify;
    }

    /**
     * VO类转为BO类(DataRole)
     * @return dataRole
     */
    public DataRole toDataRole() {
        if (this == null) {
            return null;
        }
        DataRole dataRole = new DataRole(this);
        return dataRole;
    }

    /**
     *封装字段
     * @return HashMap
     */
    public HashMap toMap() {
        super.put("dataRoleId", dataRoleId);
        super.put("dataRoleName", dataRoleName);
        super.put("roleId", roleId);
        super.put("canmodify", canmodify);
        return super.toMap();
    }
}
