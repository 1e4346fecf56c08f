/*
 * Base value object that carries a form's fields as a key-value map, plus paging state and the
 * acting administrator's details. Subclasses keep typed fields, copy them into the map with put
 * inside their own toMap, then call Record.toMap, which appends the paging and administrator keys
 * and returns the same map. The map and the Pagemark are both created lazily on first write, so
 * the setters may be called in any order.
 */
package cn.com.dalderix.rbac.core.record;

import cn.com.dalderix.rbac.core.record.vo.Pagemark;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Record implements Serializable {
    private static final Log log = LogFactory.getLog(Record.class);
    /**
     * Created by the first put; get, containsKey and remove dereference it directly, so they
     * require at least one prior put (or a subclass toMap) on this instance.
     */
    protected HashMap hmHashMap;

    //分页对象
    protected Pagemark pagemark;
    private String id = new String();
    private String adminuserid;
    private String adminusertype;
    private String canmodify;
    
    public Record() {
    }

    public Record(String id) {
        this.id = id;
    }

    public void put(String key,Object value)  {
        if (hmHashMap == null) {
            hmHashMap = new HashMap();
        }
        hmHashMap.put(key,value);
    }

    public Object get(String key)  {
        return hmHashMap.get(key);
    }

    public boolean containsKey(String key)  {
        return hmHashMap.containsKey(key);
    }

    public Object remove(String key)  {
        return hmHashMap.remove(key);
    }

    public String getId()  {
        return id;
    }

    public void setId(String id)  {
        this.id = id;
    }

    public String getAdminuserid() {
        return adminuserid;
    }

    public void setAdminusertype(String adminusertype) {
        this.adminusertype = adminusertype;
    }

    public String getAdminusertype() {
        return adminusertype;
    }

    public void setAdminuserid(String adminuserid) {
        this.adminuserid = adminuserid;
    }
    
    public String getCanmodify() {
        return canmodify;
    }

    public void setCanmodify(String canmodify) {
        this.canmodify = canmodify;
    }

    /**
     * 设置每页显示行数
     * @param pageLines String
     */
    public void setPageLines(String pageLines) {
        // Each paging setter creates the Pagemark on demand, so any one of them may be the first
        // one called.
        if(pagemark == null) {
            pagemark = new Pagemark();
        }
        pagemark.setPageLines(pageLines);
    }

    /**
     * 设置当前为第几页
     * @param pageId String
     */
    public void setPageId(String pageId){
        if(pagemark == null) {
            pagemark = new Pagemark();
        }
        pagemark.setPageId(pageId);
    }

    /**
     * 设置RequestURL地址
     * @param requestURL String
     */
    public void setRequestURL(String requestURL){
        if(pagemark == null) {
            pagemark = new Pagemark();
        }
        pagemark.setRequestURL(requestURL);
    }

    public void setPagemark(Pagemark pagemark) {
        this.pagemark = pagemark;
    }

    public Pagemark getPagemark() {
        return pagemark;
    }

    /**
     * 设置PageURL地址
     * @param pageURL String
     */
    public void setPageURL(String pageURL) {
        if(pagemark == null) {
            pagemark = new Pagemark();
        }
        pagemark.setPageURL(pageURL);
    }

    /**
     * 设置总记录数
     * @param recordcount String
     */
    public void setRecordcount(String recordcount) {
        if(pagemark == null) {
            pagemark = new Pagemark();
        }
        pagemark.setRecordcount(recordcount);
    }

    /**
     * 将分页信息及管理员信息并入HashMap后返回,未设置过值时返回null
     * @return HashMap
     */
    public HashMap toMap() {
        // Paging and administrator keys are copied only when non-null and are written after the
        // subclass fields, so a subclass key of the same name, for example pageId, is overwritten
        // here. When nothing was ever put, the method returns null instead of an empty map;
        // subclasses that put their fields first always get a map back.
        if(hmHashMap != null){
            if(pagemark != null) {
                if(pagemark.getPageLines() != null)
                    hmHashMap.put("pageLines",pagemark.getPageLines());
                if(pagemark.getPageId() != null)
                    hmHashMap.put("pageId",pagemark.getPageId());
                if(pagemark.getRequestURL() != null)
                    hmHashMap.put("requestURL",pagemark.getRequestURL());
                if(pagemark.getPageURL() != null)
                    hmHashMap.put("pageURL",pagemark.getPageURL());
                if(pagemark.getRecordcount() != null)
                    hmHashMap.put("recordcount",pagemark.getRecordcount());
            }
            if(adminuserid != null)
                hmHashMap.put("adminuserid",adminuserid);
            if(adminusertype != null)
                hmHashMap.put("adminusertype",adminusertype);
            if(canmodify != null)
                hmHashMap.put("canmodify",canmodify);
        } else {
            return null;
        }
        // Returns the instance's own map rather than a copy, so later put calls on this record
        // show up in the returned map.
        return hmHashMap;
    }
}
