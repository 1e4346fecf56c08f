/*
 * Value object for a data-permission condition: a field, an operator and a value, with naming and
 * type details, all held as strings. It converts to the business object DataCondition by handing
 * itself to that constructor. It converts to a flat map by putting its nine fields into the
 * inherited Record map before Record.toMap appends paging and administrator keys.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.DataCondition;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * <p>Title: 数据权限设置VO</p>
 *
 * <p>Description: 条件管理VO实体</p>
 *
 * <p>Class: VODataCondition.java</p>
 *
 */

public class VODataCondition extends Record {
    private String conditionID;
    private String conditionName;
    private String fieldid;
    private String operator;
    private String value;
    private String description;
    /**
     * This field and its accessors override Record's, so Record's own canmodify stays null and
     * Record.toMap never adds a canmodify key for this class; the value is reachable only through
     * getCanmodify.
     */
    private String canmodify;

    //字段类型
    private String fieldType;
    private String isAutoAuthorize;
    private String fieldName;

    /**
     * jbInit has an empty body, so construction does no work beyond the field defaults.
     */
    public VODataCondition() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getConditionID() {
        return conditionID;
    }

    public String getConditionName() {
        return conditionName;
    }

    public String getDescription() {
        return description;
    }

    public String getFieldid() {
        return fieldid;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getCanmodify() {
        return canmodify;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getIsAutoAuthorize() {
        return isAutoAuthorize;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCanmodify(String canmodify) {
        this.canmodify = canmodify;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public void setConditionID(String conditionID) {
        this.conditionID = conditionID;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setIsAutoAuthorize(String isAutoAuthorize) {
        this.isAutoAuthorize = isAutoAuthorize;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    private void jbInit() throws Exception {
    }

    /**
     * VO类转为BO类(DataCondition)
     * @return DataCondition
     */
    public DataCondition toDataCondition() {
        if (this == null) {
            return null;
        }

        // Passes this object itself rather than individual values, so the DataCondition
        // constructor decides which fields it takes.
        DataCondition dataCondition = new DataCondition(this);
        return dataCondition;
    }

    /**
     *
     * @return HashMap
     */
    public HashMap toMap() {
        // All nine keys are put even when their values are null; canmodify is not among them.
        super.put("conditionID", conditionID);
        super.put("conditionName", conditionName);
        super.put("fieldid", fieldid);
        super.put("operator", operator);
        super.put("value", value);
        super.put("description", description);
        super.put("fieldType",fieldType);
        super.put("isAutoAuthorize",isAutoAuthorize);
        super.put("fieldName",fieldName);
        return super.toMap();
    }

}
