/*
 * Keeps roles in the inherited map keyed by role id. Lookup, add, contains and remove all work by
 * id, and one method lists the ids of the stored roles.
 */
package cn.com.dalderix.rbac.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Roles extends Collections {

    /**
     * 通过角色id得到角色对象
     * @param roleId
     * @return
     */
    public Role get(String roleId) {
        return (Role) map.get(roleId);
    }

    /**
     * 加入一个新的Role对象
     * @param role
     */
    public void add(Role role) {
        // A role whose id is already present is not replaced; the first one stays.
        if (!contains(role)) {
            map.put(role.getId(), role);
        }
    }

    /**
     * 查看该角色是否存在
     * @param role
     * @return
     */
    public boolean contains(Role role) {
        return map.containsKey(role.getId());
    }

    /**
     * 查看该角色是否存在
     * @param roleid
     * @return
     */
    public boolean contains(String roleid) {
        return map.containsKey(roleid);
    }

    /**
     * 获得角色对象中包含的所有角色id
     * @return
     */
    public List getRoleids() {
        // Ids are read from the stored roles in the map's key order. Each one matches its key,
        // because add stores every role under its getId.
        ArrayList list = new ArrayList();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Role role = (Role) map.get(key);
            list.add(role.getId());
        }
        return list;
    }

    /**
     * 移除角色列表中指定的角色
     * @param roleId
     * @return
     */
    public boolean removeRole(String roleId) {
        // Returns false and changes nothing when the id is absent.
        if (map.containsKey(roleId)) {
            map.remove(roleId);
            return true;
        } else {
            return false;
        }
    }

}
