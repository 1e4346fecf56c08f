/*
 * Describes one form field and renders it as an HTML table row with a label cell and a content
 * cell. getHTML picks the markup from the field's type: text, select, checkbox or radio. Any other
 * type gives an empty string. getFieldForEdit and getFieldForShow differ only in that the show
 * form adds disabled to each control. For select, checkbox and radio, the choices come from
 * values, whose list holds one list per choice with the submitted value at index 0 and the shown
 * label at index 1.
 */
package cn.com.dalderix.rbac.core;

import cn.com.jdls.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldInfo implements Serializable {
    private String tableName;
    private String fieldName;
    private String type;
    private String text;
    private String css;
    /**
     * One value sets both size and maxlength on text and select controls.
     */
    private String fieldSize;
    /**
     * Appended to the tag as raw attribute text after a space, for example onchange='f()'.
     */
    private String event;
    private String isAvailable;

    /**
     * Must be set before rendering a select, checkbox or radio field, because getHTML calls
     * getValues on it without a null check.
     */
    private FieldValues values;

    public FieldInfo() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getFieldForEdit() {
        return this.getHTML( "edit" );
    }

    public String getFieldForShow() {
        return this.getHTML( "show" );
    }

    private void jbInit() throws Exception {

    }

    public String getCss() {
        return css;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldSize() {
        return fieldSize;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getTableName() {
        return tableName;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public FieldValues getValues() {
        return values;
    }

    public String getEvent() {
        return event;
    }

    public void setValues(FieldValues values) {
        this.values = values;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setFieldSize(String fieldSize) {
        this.fieldSize = fieldSize;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * The parameter type hides the field of the same name: here it is the render mode, "edit" or
     * "show", while this.getType() picks the markup. The label cell always ends with a full-width
     * colon after text.
     */
    private String getHTML( String type ) {
        StringBuffer str = new StringBuffer("");

        if ( "text".equals( this.getType() ) ) {
            str = str.append("<TR><TD height='18' nowrap class='Edit_item'>").append(this.getText()).append("：</TD><TD nowrap class='Edit_content'><input name='").append(this.getFieldName()).append("'");
            if ( !StringUtil.isNullString( this.getCss() ) )
                str = str.append(" class='").append(this.getCss()).append("'");

            // A text field named age with size 3, shown read-only, becomes <input name='age'
            // size='3' maxlength='3' disabled>; it has no type attribute, so browsers treat it as
            // a text input.
            if ( !StringUtil.isNullString( this.getFieldSize() ) )
                str = str.append(" size='").append(this.getFieldSize()).append("' maxlength='").append(this.getFieldSize()).append( "'" );

            if ( !StringUtil.isNullString( this.getEvent() ) )
                str = str.append(" ").append(this.getEvent());

                if ( "show".equals( type ) )
                    str = str.append(" disabled");

            str = str.append("></TD></TR>");
        } else if ( "select".equals( this.getType() ) ) {
            str = str.append("<TR><TD height='18' nowrap class='Edit_item'>").append(this.getText()).append("：</TD><TD nowrap class='Edit_content'><select name='").append(this.getFieldName()).append("'");
            if ( !StringUtil.isNullString( this.getCss() ) )
                str = str.append(" class='").append(this.getCss()).append("'");

            if ( !StringUtil.isNullString( this.getFieldSize() ) )
                str = str.append(" size='").append(this.getFieldSize()).append("' maxlength='").append(this.getFieldSize()).append( "'" );

            if ( !StringUtil.isNullString( this.getEvent() ) )
                str = str.append(" ").append(this.getEvent());

            if ( "show".equals( type ) )
                str = str.append(" disabled");

            // An empty-valued first option always comes before the listed choices, so the control
            // starts with no real choice selected.
            str = str.append(">").append( "<option value=''>请选择</option>" );
            ArrayList values = this.getValues().getValues();
            for ( int i = 0; i < values.size(); i ++ ) {
                ArrayList value = (ArrayList) values.get( i );
                str = str.append("<option value='").append((String) value.get(0)).append("'>").append((String) value.get(1)).append("</option>");
            }

            str = str.append("</select></TD></TR>");
        } else if ( "checkbox".equals( this.getType() ) ) {
            str = str.append("<TR><TD height='18' nowrap class='Edit_item'>").append(this.getText()).append("：</TD><TD nowrap class='Edit_content'><input type='checkbox' name='").append(this.getFieldName()).append("' value='");
            // Only the first choice's value is used, and with no choices the value attribute is
            // empty; css and fieldSize are not applied to this type.
            ArrayList values = this.getValues().getValues();
            if ( values.size() > 0 ) {
                ArrayList value = (ArrayList) values.get( 0 );
                str = str.append((String)value.get(0));
            }
            str = str.append("'");

            if ( !StringUtil.isNullString( this.getEvent() ) )
                str = str.append(" ").append(this.getEvent());

            if ( "show".equals( type ) )
                str = str.append(" disabled");

            str = str.append("></TD></TR>");
        } else if ( "radio".equals( this.getType() ) ) {
            str = str.append("<TR><TD height='18' nowrap class='Edit_item'>").append(this.getText()).append("：</TD><TD nowrap class='Edit_content'>");
            ArrayList values = this.getValues().getValues();
            // Each radio gets the id fieldName plus its index, such as sex0 and sex1, and its
            // label's for attribute matches that id so clicking the label selects it.
            for ( int i = 0; i < values.size(); i ++ ) {
                ArrayList value = (ArrayList) values.get( i );
                str = str.append("<input type='radio' name='").append(this.getFieldName()).append("' value='").append((String)value.get(0)).append("' id='").append(this.getFieldName()).append(String.valueOf(i)).append("'");
                if ( !StringUtil.isNullString( this.getEvent() ) )
                    str = str.append(" ").append(this.getEvent());

                if ( "show".equals( type ) )
                    str = str.append(" disabled");
                str = str.append("/><label for='").append(this.getFieldName()).append(String.valueOf(i)).append("'>").append((String)value.get(1)).append("</label>");
            }
            str = str.append("</TD></TR>");
        }

        return str.toString();
    }
}
