/*
 * Abstract PropertyContainer backed by a java.util.Properties, so values of any type can be stored
 * but getProperty returns null for a value that is not a String.
 */
package cn.com.dalderix.rbac.util.property;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Category;

public abstract class PropertyContainerImpl implements PropertyContainer, Serializable {
    protected transient Category cat = Category.getInstance(this.getClass());
    protected Properties properties = new Properties();
    
    
    /**
     * A null key or value is ignored; an existing key has its value replaced.
     */
    public void addProperty(Object value, String key) {
        if ((value == null) || (key == null))
            return;

        if (properties.containsKey(key))
            properties.remove(key);

        properties.put(key, value);
    }
    
    public String getProperty(String key) {
        return (key != null) ? properties.getProperty(key) : null;
    }
    
    public Object getObject(String key) {
        return (key != null) ? properties.get(key) : null;
    }
    
    public String[] getPropertyKeys() {
        String[] keys = null;
        
        // Properties is a Hashtable whose methods lock on itself, so holding that lock keeps the
        // size and the key enumeration consistent while other threads add or remove.
        synchronized (properties) {
        
            int s = properties.size();
            keys = new String[s];
        
            Enumeration e = properties.keys();
            int i = 0;
            while (e.hasMoreElements()) {
                // The cast holds for keys added through addProperty, which takes only String keys.
                keys[i] = (String)e.nextElement();
                i++;
            }
            
            return keys;
        }
    }
    
    public void removeProperty(String key) {
        if (key == null)
            return;
        properties.remove(key);
    }
}
