package cn.com.dalderix.rbac.core.record;

import java.util.HashMap;

/**
 * Result holder keyed by name. String and object values share one map, so any key can be read
 * through either accessor.
 */
public class QueryReturn  extends Transfer{
    //定义HashMap对象
    private HashMap hmHashMap = new java.util.HashMap();

    private String nextpage;

    /**
     * 返回HashMap对象
     * @param key String
     * @return Object
     */
    public Object getObject(String key){
        return hmHashMap.get(key);
    }

    /**
     * 设置一个返回对象,带一个动态的key值
     * @param key String
     * @param val Object
     */
    public void setObject(String key,Object val){
        hmHashMap.put(key,val);
    }

    /**
     * 返回一个String串
     * @param key String
     * @return String
     */
    public String getProperity(String key) {
        // The value stored under this key must be a String, or the cast fails.
        return (String)getObject(key);
    }

    /**
     * 供其它方法调用,设置一个string串值入队列中
     * @param key String
     * @param val String
     */
    public void setProperity(String key,String val) {
        setObject(key,val);
    }

    /**
     * 返回下页指针
     * @return String
     */
    public String getNextpage() {
        return nextpage;
    }

    /**
     * 设置下页指针
     * @param nextpage String
     */
    public void setNextpage(String nextpage) {
        this.nextpage = nextpage;
        // Also stored in the map so getObject("nextpage") sees it. Calling setObject with that key
        // does not update the field.
        setObject("nextpage",nextpage);
    }
}
