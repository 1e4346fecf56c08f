/*
 * Base for keyed collections: subclasses fill the protected HashMap, and callers read its size and
 * iterate over its keys.
 */
package cn.com.dalderix.rbac.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Collections implements Serializable {

    protected Map map;

    public Collections(){
        map = new HashMap();
    }

    public Iterator getKeySets(){
        return map.keySet().iterator();
    }

    public int size(){
        return map.size();
    }

}
