/*
 * Value object for one data-permission entry that links an operation privilege and a data role to
 * a field, a condition, and the operator that joins it to preceding fields. It converts to the
 * DataPerm business object by passing eight values positionally and then setting the description.
 * It converts to a map by putting all nine properties into the inherited Record map before
 * Record.toMap adds paging and administrator keys.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * <p>Title: 数据权限设置VO</p>
 *
 * <p>Description: 数据权限设置VO</p>
 *
 * <p>Class: VODataPerm.java</p>
 *
 */

public class VODataPerm extends Record {
    //数据权限名字
    private String datapermname;
    //数据权限描述
    private String description;
    //数据权限所处的字段
    private String field;
    //当前字段的授权条件
    private String condition;
    //当前权限ID
    private String privilegeId;
    //当前授权ID
    private String dataRoleId;
    //当前字段与前面的字段关系
    private String operator;
    //当前数据库权限名字
    private String dataRoleName;
    //当前操作权限名字
    private String privilegeName;

    public VODataPerm() {
        // Defaults the joining operator to and, so a permission built without setOperator still
        // reaches toDataPerm and toMap with an operator; setOperator(null) replaces the default
        // with null.
        operator = "and";
    }

    public String getCondition() {
        return condition;
    }

    public String getDatapermname() {
        return datapermname;
    }

    public String getDescription() {
        return description;
    }

    public String getField() {
        return field;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public String getDataRoleId() {
        return dataRoleId;
    }

    public String getOperator() {
        return operator;
    }

    public String getDataRoleName() {
        return dataRoleName;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDatapermname(String datapermname) {
        this.datapermname = datapermname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }

    public void setDataRoleId(String dataRoleId) {
        this.dataRoleId = dataRoleId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setDataRoleName(String dataRoleName) {
        this.dataRoleName = dataRoleName;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    /**
     * 类VO转为BO (dataPerm)
     * @return dataPerm
     */
    public DataPerm toDataPerm() {
        if (this == null) {
            return null;
        }
        // Argument order must match the DataPerm constructor: name, field, condition, privilege
        // id, data role id, operator, data role name, privilege name; swapping two of these string
        // arguments would still compile.
        DataPerm dataPerm = new DataPerm(datapermname, field, condition,
                                  privilegeId,
                                  dataRoleId, operator,dataRoleName,privilegeName);
        // The description is not a constructor argument, so it is applied separately after
        // construction.
        dataPerm.setDescription(description);
        return dataPerm;
    }

    /**
     *
     * @return HashMap
     */
    public HashMap toMap() {
        super.put("datapermname", datapermname);
        super.put("description", description);
        super.put("field", field);
        super.put("condition", condition);
        super.put("privilegeId", privilegeId);
        super.put("dataRoleId", dataRoleId);
        super.put("operator", operator);
        super.put("dataRoleName",dataRoleName);
        super.put("privilegeName",privilegeName);
        return super.toMap();
    }
}
