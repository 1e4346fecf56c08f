/*
 * Holds one field's condition template, in which ### stands for the field, together with the
 * operator that joins it to earlier conditions. The four string methods wrap the template in
 * parentheses, optionally put the operator in front, and replace every ### with the field name or
 * alias.field. DataPerm uses the plain form for its first detail and the operator form for the
 * rest.
 */
package cn.com.dalderix.rbac.core;

import java.io.Serializable;

public class DataPermDetail implements Serializable {
    // 数据权限总称
    private String privilegeId;
    private String dataRoleId;

    // 字段和条件
    private String field;
    private String conditions;

    // 其它信息
    private String operator;
    private String description;

    public DataPermDetail() {

    }

    public String getConditions() {
        return conditions;
    }

    public String getDataRoleId() {
        return dataRoleId;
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

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId) {
      this.privilegeId = privilegeId;
    }

    public void setOperator(String operator) {
      this.operator = operator;
    }

    public void setField(String field) {
      this.field = field;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setDataRoleId(String dataRoleId) {
      this.dataRoleId = dataRoleId;
    }

    public void setConditions(String conditions) {
      this.conditions = conditions;
    }

    /**
     * replaceAll treats its replacement as a regex replacement, so a $ or backslash in the field
     * name has special meaning; "### = 1" on field age gives "(age = 1)".
     */
    public String getConditionStr() {
      String conditionStr = "(" + this.getConditions() + ")";
      conditionStr = conditionStr.replaceAll( "###" , this.getField() );

      return conditionStr;
    }

    public String getAConditionStr() {
      String conditionStr = this.getOperator() + " (" + this.getConditions() + ")";
      conditionStr = conditionStr.replaceAll( "###" , this.getField() );

      return conditionStr;
    }

    public String getConditionStr( String strTableAlias ) {
      String conditionStr = "(" + this.getConditions() + ")";
      conditionStr = conditionStr.replaceAll( "###" , strTableAlias + "." + this.getField() );

      return conditionStr;
    }

    /**
     * Operator OR, alias u, field age and template "### < 9" give "OR (u.age < 9)".
     */
    public String getAConditionStr( String strTableAlias ) {
      String conditionStr = this.getOperator() + " (" + this.getConditions() + ")";
      conditionStr = conditionStr.replaceAll( "###" , strTableAlias + "." + this.getField() );

      return conditionStr;
    }
}
