/*
 * Value object describing a field that data permissions can be set on: its identifier, name, type,
 * description, automatic-authorization flag, and whether it is layered, with a layer length.
 * toDataField hands the whole object to the DataField constructor. toMap flattens the seven
 * properties into the inherited Record map before Record.toMap adds paging and administrator keys.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.DataField;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * <p>Title: 数据权限设置VO</p>
 *
 * <p>Description: 主要条件管理VO</p>
 *
 * <p>Class: VODataField.java</p>
 *
 */

public class VODataField extends Record {
    //field ID
    private String fieldid;
    //field name
    private String fieldName;
    //是否支持分层
    private String isLayer;
    //分层长度
    private int layerLength;
    //是否能自动授权
    private String isAutoAuthorize;
    //字段描述
    private String description;
    //字段类型
    private String fieldType;

    public VODataField() {
    }

    public String getDescription() {
        return description;
    }

    public String getFieldid() {
        return fieldid;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getIsAutoAuthorize() {
        return isAutoAuthorize;
    }

    public String getIsLayer() {
        return isLayer;
    }

    public int getLayerLength() {
        return layerLength;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setLayerLength(int layerLength) {
        this.layerLength = layerLength;
    }

    public void setIsLayer(String isLayer) {
        this.isLayer = isLayer;
    }

    public void setIsAutoAuthorize(String isAutoAuthorize) {
        this.isAutoAuthorize = isAutoAuthorize;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * VO类转为BO类(DataField)
     * @return dataField
     */
    public DataField toDataField() {
        if (this == null) {
            return null;
        }
        // Passes this object to DataField as a whole, so the mapping of individual fields is done
        // by that constructor.
        DataField dataField = new DataField(this);
        return dataField;
    }

    /**
     *
     * @return HashMap
     */
    public HashMap toMap() {
        super.put("fieldid", fieldid);
        super.put("fieldType", fieldType);
        super.put("fieldName", fieldName);
        super.put("isLayer", isLayer);
        // layerLength is the only non-string property and is converted with String.valueOf, so an
        // unset value appears as the string 0 rather than being absent or null, and a length of 3
        // becomes the string 3.
        super.put("layerLength", String.valueOf(layerLength));
        super.put("isAutoAuthorize", isAutoAuthorize);
        super.put("description", description);
        return super.toMap();
    }

}
