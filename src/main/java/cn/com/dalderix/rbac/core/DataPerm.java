/*
 * Holds one data permission: the names and ids of a privilege and a data role, plus a set of
 * DataPermDetail entries keyed by field, each carrying a condition template. getConditionString
 * joins the details into one SQL-style condition and can qualify fields with a table alias.
 * getAConditionStr puts this permission's operator in front of that condition so it can follow
 * another clause. The detail map is inherited from Collections and is filled only through
 * addDataPermDetail.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.util.Condition;

import java.util.Iterator;

public class DataPerm extends Collections { // 数据权限总称，包括数据角色的ID和name，权限的ID和name 和 权限的条件
  private String name;
  private String description;
  private String field;
  private String condition;
  private String privilegeId;
  private String privilegeName;
  private String dataRoleId;
  private String dataRoleName;
  private String operator;

  /**
   * Built only by setSql, and the eight-argument constructor never calls it, so getSql needs
   * setSql to have run first.
   */
  private Condition sql = null;

  /**
   * Runs setSql while field and condition are still null, so the Condition holds nulls until
   * setSql is called again with real values.
   */
  public DataPerm() {
    setSql(this.field, this.condition);
  }

  public DataPerm(String name, String field, String condition,
                  String privilegeId, String dataRoleId, String operator, String dataRoleName,
                  String privilegeName) {
    this.setName(name);
    this.setField(field);
    this.setCondition(condition);
    this.setPrivilegeId(privilegeId);
    this.setDataRoleId(dataRoleId);
    this.setOperator(operator);
    this.setDataRoleName(dataRoleName);
    this.setPrivilegeName(privilegeName);
  }

  public String getCondition() {
    return condition;
  }

  public String getDescription() {
    return description;
  }

  public String getField() {
    return field;
  }

  public String getName() {
    return name;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setField(String field) {
    this.field = field;
  }

  public void setName(String name) {
    this.name = name;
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

  public void setSql( String field ,String condition ) {
    this.sql = new Condition( field , condition , "" , false );
  }

  public String getSql() {
    return this.sql.toString();
  }

  /**
   * The first detail, in the order getKeySets yields keys, adds its bare "(condition)", and each
   * later one adds " operator (condition)". With more than one detail the whole is wrapped again:
   * field a with "### > 1", then field b with operator AND and "### < 5", gives "((a > 1) AND (b <
   * 5))". One detail gives "(a > 1)" and no details give "".
   */
  public String getConditionString() {
    StringBuffer conditionStr = new StringBuffer("");

    Iterator iterator = this.getKeySets();
    boolean multiple = false;
    if ( iterator.hasNext() ) {
      String key = ( String ) iterator.next();
      DataPermDetail dataPermDetail = ( DataPermDetail ) map.get( key );
      conditionStr = conditionStr.append( dataPermDetail.getConditionStr() );
    }
    while( iterator.hasNext() ) {
      String key = ( String ) iterator.next();
      DataPermDetail dataPermDetail = ( DataPermDetail ) map.get( key );
      conditionStr = conditionStr.append( " " + dataPermDetail.getAConditionStr() );
      multiple = true;
    }

    if ( multiple ) {
      return "(" + conditionStr + ")";
    } else {
      return conditionStr.toString();
    }
  }

  /**
   * Joins the details the same way as the no-argument form, but every ### becomes alias.field, so
   * alias t turns "(a > 1)" into "(t.a > 1)".
   */
  public String getConditionString( String strTableAlias ) {
    StringBuffer conditionStr = new StringBuffer("");

    Iterator iterator = this.getKeySets();
    boolean multiple = false;
    if ( iterator.hasNext() ) {
      String key = ( String ) iterator.next();
      DataPermDetail dataPermDetail = ( DataPermDetail ) map.get( key );
      conditionStr = conditionStr.append( dataPermDetail.getConditionStr( strTableAlias ) );
    }
    while( iterator.hasNext() ) {
      String key = ( String ) iterator.next();
      DataPermDetail dataPermDetail = ( DataPermDetail ) map.get( key );
      conditionStr = conditionStr.append( " " + dataPermDetail.getAConditionStr( strTableAlias ) );
      multiple = true;
    }

    if ( multiple ) {
      return "(" + conditionStr + ")";
    } else {
      return conditionStr.toString();
    }
  }

  public String getAConditionStr( String strTableAlias ) {
    return this.getOperator() + " " + this.getConditionString( strTableAlias );
  }

  /**
   * Yields the operator, a space and the joined condition; with no details this is just the
   * operator and a trailing space.
   */
  public String getAConditionStr() {
    return this.getOperator() + " " + this.getConditionString();
  }

  /**
   * Keyed by field, so a second detail with the same field is ignored and the first one added
   * stays.
   */
  public void addDataPermDetail( DataPermDetail dataPermDetail ) {
    if ( !map.containsKey( dataPermDetail.getField()) ) {
      map.put( dataPermDetail.getField(), dataPermDetail );
	}
  }

  public DataPermDetail getDataPermDetail( String field ) {
    return (DataPermDetail)map.get( field );
  }
}
