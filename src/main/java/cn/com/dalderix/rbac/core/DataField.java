/*
 * Wraps a VODataField, passing each property get and set straight to it, including the layer flag
 * and layer length.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.vo.VODataField;

import java.io.Serializable;

public class DataField implements Serializable{


  private VODataField vo;
  public DataField(VODataField vo){
    this.vo=vo;
  }
  /**
   * Starts with a fresh empty value object so setters can be called without supplying one.
   */
  public DataField(){
    vo=new VODataField();
  }
  public String getDescription(){
     return vo.getDescription();
  }

  public String getFieldid(){
     return vo.getFieldid();
  }

  public String getFieldName(){
     return vo.getFieldName();
  }

  public String getIsAutoAuthorize(){
     return vo.getIsAutoAuthorize();
  }

  public String getIsLayer(){
     return vo.getIsLayer();
  }

  public int getLayerLength(){
     return vo.getLayerLength();
  }

  public String getFieldType(){
    return vo.getFieldType();
  }

  public void setLayerLength(int layerLength){
    vo.setLayerLength(layerLength);
  }

  public void setIsLayer(String isLayer){
     vo.setIsLayer(isLayer);
  }

  public void setIsAutoAuthorize(String isAutoAuthorize){
    vo.setIsAutoAuthorize(isAutoAuthorize);
  }

  public void setFieldName(String fieldName){
    vo.setFieldName(fieldName);
  }

  public void setFieldid(String fieldid){
    vo.setFieldid(fieldid);
  }

  public void setDescription(String description){
    vo.setDescription(description);
  }

  public void setFieldType(String fieldType){
    vo.setFieldType(fieldType);
  }

  /**
   * Both overloads return a new empty string, so a field adds no condition text, and the table
   * alias is ignored.
   */
  public String getConditionString(){
    return new String();
  }

  public String getConditionString(String strTableAlias){
    return new String();
  }
}
