package cn.com.dalderix.rbac.core.resources;

/**
 * Common slots of every resource: id, control, condition and value. Each subclass gives them its
 * own meaning (a menu's value is its URL, a file resource keeps its URL in value, a data
 * resource keeps the field, operator and compared value in control, condition and value).
 */
public abstract class AbstractResource implements Resource {
    private String id;
    private String control;
    private String condition;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Menu, control and file resources guard a function of a system; a data resource only
     * filters rows.
     */
    public boolean isFunctionPrivilege() {
        return !(this instanceof DataResource);
    }

    /**
     * Menu and file resources keep a URL in value. The value may still be empty.
     */
    public boolean isUrlPrivilege() {
        return this instanceof MenuResource || this instanceof FileResource;
    }
}
