/*
 * Holds privileges keyed by id in the map inherited from Collections and offers filtered views
 * over it. Lookups, contains and remove all work by id. The filter methods walk every key, test
 * each stored privilege and collect the matches into a new ArrayList or a new Privileges. A
 * RelationPermsMap can be attached for data conditions, but none of the methods here read it.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.resources.MenuResource;

import java.util.ArrayList;
import java.util.Iterator;

public class Privileges extends Collections {
	
	private RelationPermsMap relationMap;
	
	/**
	 * 通过权限id得到权限对象
	 * @param privilegeId 权限标示
	 * @return Privilege
	 */
	public Privilege get(String privilegeId)
	{
		return (Privilege) map.get(privilegeId);
	}

    /**
     * 加入一个新的Privilege对象到Privileges中
     */
    public void add(Privilege privilege) {
        // The first privilege stored under an id is kept; adding another with the same id is
        // ignored rather than replacing it.
        if (!this.contains(privilege)) {
            map.put(privilege.getId(), privilege);
        }
    }
    
    /**
     * 返回Privileges容器中所有的菜单对象
     * @return ArrayList
     */
    public ArrayList getMenus(){
    	ArrayList list=new ArrayList();
    	Iterator it = this.getKeySets();
    	while(it.hasNext()){    		
    		Privilege privi=(Privilege)this.map.get(it.next());
    		// The type is trimmed before comparing, so " 1" still counts as a menu.
    		if(privi.getType().trim().equals(Privilege.MENU_PERM)){
    			list.add(privi);
    		}
    	}
    	return list;
    }
    
    /**
     * 获得指定菜单等级的所有菜单
     * @param layer int 要获取菜单的等级
     * @return ArrayList
     */
    public ArrayList getMenus(int layer){
    	ArrayList list=new ArrayList();
    	Iterator it = this.getKeySets();
    	while(it.hasNext()){    		
    		Privilege privi=(Privilege)this.map.get(it.next());
    		// Every entry's resource is cast to MenuResource, so the collection must hold only
    		// menu privileges.
    		int tmplayer=((MenuResource)privi.getResource()).getMenuClass();
    		if(tmplayer == layer){
    			list.add(privi);
    		}
    	}
    	return list;
    }
    
    public ArrayList getSubMenus(String menuid){
    	ArrayList list=new ArrayList();
    	Iterator it = this.getKeySets();
    	while(it.hasNext()){    		
    		Privilege privi=(Privilege)this.map.get(it.next());
    		String tmpMenuid=((MenuResource)privi.getResource()).getMenuId();
    		// A menu's parent id is its own id minus the last two characters: "0102" is a child of
    		// "01". An id shorter than two characters makes substring throw.
    		if(tmpMenuid.substring(0, tmpMenuid.length()-2).equals(menuid)){
    			list.add(privi);
    		}
    	}
    	return list;
    }

    
    /**
     * 查看privileges容器内是否包含给定的privilege对象
     * @param privilege Privilege
     * @return boolean
     */
    public boolean contains(Privilege privilege) {
        return map.containsKey(privilege.getId());
    }
    
    /**
     * 查看privileges容器内是否包含给定的privilegeid对象
     * @param privilegeid String
     * @return boolean
     */
    public boolean contains(String privilegeid) {
        return map.containsKey(privilegeid);
    }
    
    /**
     * Reports whether something was removed; an unknown id changes nothing and gives false.
     */
    public boolean remove(String privilegeid){
    	if (map.containsKey(privilegeid)) {
            map.remove(privilegeid);
            return true;
        }else{
        	return false;
        }
    }

	public RelationPermsMap getRelationMap() {
		return relationMap;
	}

	public void setRelationMap(RelationPermsMap relationMap) {
		this.relationMap = relationMap;
	}

    /**
     * URL privileges whose URL is null or empty are skipped, so this list can be shorter than the
     * one from getUrlPrivilegeList.
     */
    public ArrayList getUrlList(){
        ArrayList list= new ArrayList();
        Iterator it = this.getKeySets();

        while(it.hasNext()){
            Privilege privi = (Privilege)this.map.get(it.next());
            if(privi.isUrlPrivilege()){
                String url = privi.getUrl();
                if(url !=null && url.length()>0){
                    list.add(url);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same filter as getUrlPrivilegeList, but the result is a Privileges, so it stays
     * keyed by id.
     */
    public Privileges getUrlPrivileges(){
        Privileges privis = new Privileges();
        Iterator it = this.getKeySets();

        while(it.hasNext()){
            Privilege privi = (Privilege)this.map.get(it.next());
            if(privi.isUrlPrivilege()){
                privis.add(privi);
            }
        }
        return privis;
    }

    public ArrayList getUrlPrivilegeList(){
        ArrayList list= new ArrayList();
        Iterator it = this.getKeySets();

        while(it.hasNext()){
            Privilege privi = (Privilege)this.map.get(it.next());
            if(privi.isUrlPrivilege()){
                list.add(privi);
            }
        }
        return list;
    }
    
    public Privileges getPrivilegesByModuleid(String moduleid){
    	 Privileges privis = new Privileges();
         Iterator it = this.getKeySets();

         while(it.hasNext()){
             Privilege privi = (Privilege)this.map.get(it.next());
             // equals is called on each privilege's module id, so every entry needs a non-null
             // module id; a null moduleid argument matches nothing.
             if(privi.getModuleid().equals(moduleid)){
                 privis.add(privi);
             }
         }
         return privis;
    }

}
