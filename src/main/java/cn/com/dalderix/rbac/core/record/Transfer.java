package cn.com.dalderix.rbac.core.record;

import java.io.Serializable;

/**
 * Contract for string and object values looked up by key.
 */
public abstract class Transfer implements Serializable{
    public abstract String getProperity(String s);
    public abstract Object getObject(String s);
    public abstract void setProperity(String s, String s1);
    public abstract void setObject(String s, Object obj);
}
