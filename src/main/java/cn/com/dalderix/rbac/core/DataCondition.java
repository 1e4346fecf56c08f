/*
 * Wraps a VODataCondition, forwarding every getter and setter to it, and turns the stored field
 * type, operator and value into a SQL condition fragment. getConditionString quotes and escapes
 * string values, leaves numeric values raw, and prefixes the result with "###". getOperatorString
 * maps the operator code to the SQL comparison text.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.authorization.AclConstants;
import cn.com.dalderix.rbac.core.record.vo.VODataCondition;

import java.io.Serializable;

public class DataCondition implements Serializable{
  private VODataCondition vo;
  public DataCondition(VODataCondition vo){
    this.vo=vo;
  }
  public DataCondition(){
    vo=new VODataCondition();
  }

  public String getConditionID(){
    return vo.getConditionID();
  }

  public String getConditionName(){
    return vo.getConditionName();
  }

  public String getDescription(){
    return vo.getDescription();
  }

  public String getFieldid(){
    return vo.getFieldid();
  }

  public String getOperator(){
    return vo.getOperator();
  }

  public String getValue(){
    return vo.getValue();
  }

  public String getFieldType(){
    return vo.getFieldType();
  }

  public String getIsAutoAuthorize(){
    return vo.getIsAutoAuthorize();
  }

  public String getAdminuserid(){
    return vo.getAdminuserid();
  }

  public String getFieldName(){
    return vo.getFieldName();
  }

  public String getAdminusertype(){
    return vo.getAdminusertype();
  }

  public void setValue(String value){
    vo.setValue(value);
  }

  public void setOperator(String operator){
    vo.setOperator(operator);
  }

  public void setFieldid(String fieldid){
    vo.setFieldid(fieldid);
  }

  public void setDescription(String description){
    vo.setDescription(description);
  }

  public void setConditionName(String conditionName){
    vo.setConditionName(conditionName);
  }

  public void setConditionID(String conditionID){
    vo.setConditionID(conditionID);
  }

  public void setFieldType(String field){
    vo.setFieldType(field);
  }

  public void setIsAutoAuthorize(String isAutoAuthorize){
    vo.setIsAutoAuthorize(isAutoAuthorize);
  }

  public void setAdminuserid(String adminuserid){
    vo.setAdminuserid(adminuserid);
  }

  public void setAdminusertype(String adminusertype){
    vo.setAdminusertype(adminusertype);
  }

  public void setFieldName(String fieldName){
    vo.setFieldName(fieldName);
  }

  /**
   * Example: field type "0", operator "LIKE" and value "ab" give "'ab'" and then "### like
   * '%ab%'". With type "1", operator "GE" and value "5", the result is "###>=5". Any other field
   * type returns null.
   */
  public String getConditionString(){
    if(AclConstants.FIELD_STR.equals(getFieldType())){
      return "###" + getOperatorString(getOperator(),"'" + escapeQuotes(getValue()) + "'");
    }else if(AclConstants.FIELD_NUM.equals(getFieldType())){
      return "###" + getOperatorString(getOperator(),getValue());
    }else{
      return null;
    }
  }

  /**
   * Doubles each single quote so the value can sit inside a SQL string literal, so O'Neil becomes
   * O''Neil; null passes through as null.
   */
  private static String escapeQuotes(String value){
    if(value == null){
      return null;
    }
    return value.replace("'", "''");
  }

  /**
   * Unknown codes, as well as AND, OR and EMPTY, yield an empty string; NULL and NOT_NULL ignore
   * the value.
   */
  public String getOperatorString(String operator, String value){
    String conditionString = "";
    if("LT".equals(operator)){
      conditionString =  "<" + value;
    }else if("LE".equals(operator)){
       conditionString = "<=" + value;
    }else if("GT".equals(operator)){
       conditionString = ">" + value;
    }else if("GE".equals(operator)){
       conditionString = ">=" + value;
    }else if("EQUAL".equals(operator)){
       conditionString = "=" + value;
    }else if("NOT_EQUAL".equals(operator)){
       conditionString = "!=" + value;
    }else if("LIKE".equals(operator)){
       // The LIKE forms expect an already quoted value: the first and last characters are cut off
       // and the inside is wrapped in '% and %'. A value shorter than two characters throws
       // StringIndexOutOfBoundsException.
       conditionString = " like '%" + value.substring(1,value.length()-1) + "%'";
    }else if("NOT_LIKE".equals(operator)){
       conditionString = " not like '%" + value.substring(1,value.length()-1) + "%'";
    }else if("AND".equals(operator)){
      conditionString = "";
    }else if("OR".equals(operator)){
      conditionString ="";
    }else if("EMPTY".equals(operator)){
      conditionString ="";
    }else if("NULL".equals(operator)){
      conditionString =" is null";
    }else if ("NOT_NULL".equals(operator)){
       conditionString =" is not null";
    }else if ("LLIKE".equals(operator)){
      // LLIKE drops only the closing quote and appends %', so 'ab' becomes like 'ab%'. RLIKE, in
      // the next branch, keeps the closing quote and gives like '%ab'.
      conditionString = " like " + value.substring(0,value.length()-1) + "%'";
    }else if ("RLIKE".equals(operator)){
      conditionString = " like '%" + value.substring(1);
    }
    return conditionString;
  }
}
