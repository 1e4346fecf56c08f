/*
 * Keyed store of objects: add (value before key), read as String or raw Object, list keys, remove.
 */
package cn.com.dalderix.rbac.util.property;

public interface PropertyContainer {
    public void addProperty(Object value, String key);
    public String getProperty(String key);
    public Object getObject(String key);
    public String[] getPropertyKeys();
    public void removeProperty(String key);
}
