/*
 * Abstract key-value contract with string and object accessors, implemented over a HashMap by
 * QueryReturn.
 */
package cn.com.dalderix.rbac.core.record;

import java.io.Serializable;

public abstract class Transfer implements Serializable{
    public abstract String getProperity(String key);
    public abstract Object getObject(String key);
    public abstract void setProperity(String key, String value);
    public abstract void setObject(String key, Object value);
}
