/*
 * Value object for one field's share of a data permission: the privilege and data role it belongs
 * to, the field, its conditions, the operator joining it to other fields or conditions, and a
 * description. toDataPermDetail copies the six values one by one into a new DataPermDetail. toMap
 * puts the same six into the inherited Record map before Record.toMap adds paging and
 * administrator keys.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.DataPermDetail;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * <p>Description: VO每一个字段的操作以及条件信息</p>
 *
 * <p>Class: VODataPermDetail.java</p>
 *
 */

public class VODataPermDetail extends Record {
    //所对应操作权限
    private String privilegeId;
    //所对应数据角色
    private String dataRoleId;
    //所对应的字段
    private String field;
    //所对应的条件
    private String conditions;
    //与其它字段或者条件的关系
    private String operator;
    //描述变量
    private String description;

    /**
     * Unlike VODataPerm, operator has no default here and stays null until it is set.
     */
    public VODataPermDetail() {
    }

    public String getConditions() {
        return conditions;
    }

    public String getDescription() {
        return description;
    }

    public String getField() {
        return field;
    }

    public String getOperator() {
        return operator;
    }

    public String getDataRoleId() {
        return dataRoleId;
    }

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setDataRoleId(String dataRoleId) {
        this.dataRoleId = dataRoleId;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }

    /**
     * VO类TO BO类 将VODataPermDetail转成DataPermDetail
     * @return dataPermDetail
     */
    public DataPermDetail toDataPermDetail() {
        if (this == null) {
            return null;
        }
        // Each value is copied through a setter, so a property added to this class reaches
        // DataPermDetail only when a matching setter call is added here.
        DataPermDetail dataPermDetail = new DataPermDetail();
        dataPermDetail.setPrivilegeId(privilegeId);
        dataPermDetail.setDataRoleId(dataRoleId);
        dataPermDetail.setField(field);
        dataPermDetail.setConditions(conditions);
        dataPermDetail.setOperator(operator);
        dataPermDetail.setDescription(description);
        return dataPermDetail;
    }

    /**
     * 返回HashMap
     * @return HashMap
     */
    public HashMap toMap() {
        // Null values are put as well, so all six keys always exist in the map.
        super.put("privilegeId", privilegeId);
        super.put("dataRoleId", dataRoleId);
        super.put("field", field);
        super.put("conditions", conditions);
        super.put("operator", operator);
        super.put("description", description);
        return super.toMap();
    }

}
