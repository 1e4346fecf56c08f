// Stand-in for the foundation framework's value object (cn.com.jdls.foundation.action), called members only.
package cn.com.jdls.foundation.action;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries request values into a logic and its results back out.
 */
public class BaseVO implements Serializable {

    private HashMap requestMap = new HashMap();
    private HashMap responseMap = new HashMap();

    public void reset() {
        requestMap.clear();
        responseMap.clear();
    }

    public void setRequestObject(Object key, Object value) {
        requestMap.put(key, value);
    }

    public Object getRequestObject(Object key) {
        return requestMap.get(key);
    }

    /**
     * The live request map.
     */
    public HashMap getRequestDataMap() {
        return requestMap;
    }

    public void setResponseObject(String key, Object value) {
        responseMap.put(key, value);
    }

    public Object getResponseObject(String key) {
        return responseMap.get(key);
    }

    public String getResponseParameter(String key) {
        return (String) responseMap.get(key);
    }
}
