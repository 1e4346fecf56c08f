/*
 * Holds everything attached to a logged-in user: the User, its Roles, Groups and Privileges,
 * relation and data-permission rules, the current VOSystem, a state number, a login message and a
 * free-form key/value map. Constructors and setters only fill these slots; nothing is loaded or
 * checked here. Each query method therefore works only once the slot it reads has been set. Menu
 * queries build new Privileges collections by filtering privileges.getMenus(). The URL lookup
 * merges privilege URLs with attached-system controls, and the SQL methods find a DataPerm by
 * privilege id and ask it for a condition string.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.Transfer;
import cn.com.dalderix.rbac.core.record.vo.VOAttachPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 登陆成功后放入session的数据集合，以及赋予该用户的权限
 */
public class USession extends Transfer {
    /**
     * Apache Logging Service
     */
    private static final Log log = LogFactory.getLog(USession.class);

    /**
     * Stays null until the first setObject or setProperity call. getObject, containsKey and remove
     * need one of those calls first.
     */
    private HashMap map; // 扩展属性的存放容器

    private User user;

    private VONsryh vonsryh;

    private Roles roles; // 用户的角色集合

    private Groups groups; // 用户所属的组织

    private List roleList; // RBAC的角色

    private List groupList; // 所拥有的组织机构

    private Privileges privileges; // 权限

    private List attachprivileges; // 控制连接对外的系统

    private VOSystem vosystem; // 当前系统

    private RelationPermsMap relationMap;

    /**
     * No constructor sets this; setDataPerms must be called before getDataPermByPrivilegeId and
     * the getRelationSql or getARelationSql methods are used.
     */
    private DataPerms dataPerms;

    /**
     * Starts at 0 under every constructor: two set it explicitly, and the others leave the int
     * default of 0.
     */
    private int state;

    private String login_info;

    /**
     * 初始化会话对象
     */
    public USession() {
        this.state = 0;
    }

    /**
     * 构造函数，赋予Use对象，其他对象可用set(Object)方法进行赋予
     * 
     * @param user
     */
    public USession(User user) {
        this.state = 0;
        this.user = user;
    }

    /**
     * 构造函数，赋予Use和Roles对象，其他对象可用set(Object)方法进行赋予
     * 
     * @param user
     * @param roles
     */
    public USession(User user, Roles roles) {
        // The multi-argument constructors store whatever they are given, nulls included. The
        // matching query methods then fail only when they are called.
        this.setUser(user);
        this.setRoles(roles);
    }

    /**
     * 构造函数，赋予Use、Roles和Groups对象，其他对象可用set(Object)方法进行赋予
     * 
     * @param user
     * @param roles
     * @param groups
     */
    public USession(User user, Roles roles, Groups groups) {
        this.setUser(user);
        this.setRoles(roles);
        this.setGroups(groups);
    }

    /**
     * 构造函数，赋予Use、Roles、Groups 和Privileges 对象
     * 
     * @param user
     * @param roles
     * @param groups
     * @param privileges
     */
    public USession(User user, Roles roles, Groups groups, Privileges privileges) {
        this.setUser(user);
        this.setRoles(roles);
        this.setGroups(groups);
        this.setPrivileges(privileges);
    }

    /**
     * 构造函数
     * 
     * @param user
     * @param roles
     * @param groups
     * @param privileges
     * @param relationMap
     */
    public USession(User user, Roles roles, Groups groups, Privileges privileges, RelationPermsMap relationMap) {
        this.setUser(user);
        this.setRoles(roles);
        this.setGroups(groups);
        this.setPrivileges(privileges);
        // Only this constructor fills relationMap. Otherwise setRelationMap is needed before
        // getRelationDataPrivileges.
        this.setRelationMap(relationMap);
    }

    /**
     * 设置用户信息
     * 
     * @param user 用户类的实例
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 设置用户所拥有的角色集合信息
     * 
     * @param roles 角色类Roles的实例
     */
    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    /**
     * 设置用户所属的组织集合
     * 
     * @param groups 用户所属的组织类的实例
     */
    public void setGroups(Groups groups) {
        this.groups = groups;
    }

    /**
     * 设置为用户赋予的权限。
     * 
     * @param privileges 用户权限的实例
     */
    public void setPrivileges(Privileges privileges) {
        this.privileges = privileges;
    }

    /**
     * 返回关联信息的实例对象
     * 
     * @return 返回关联信息的实例对象
     */
    public RelationPermsMap getRelationMap() {
        return relationMap;
    }

    /**
     * 设置用户的关联信息
     * 
     * @param relationMap 用户关联信息对象的实例
     */
    public void setRelationMap(RelationPermsMap relationMap) {
        this.relationMap = relationMap;
    }

    /**
     * 设置当前登陆的所在系统的信息
     * 
     * @param vosystem
     */
    public void setVosystem(VOSystem vosystem) {
        this.vosystem = vosystem;
    }

    public List getRoleList() {
        return roleList;
    }

    public void setRoleList(List roleList) {
        this.roleList = roleList;
    }

    public List getGroupList() {
        return groupList;
    }

    public void setGroupList(List groupList) {
        this.groupList = groupList;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLogin_info(String login_info) {
        this.login_info = login_info;
    }

    public void setAttachprivileges(List attachprivileges) {
        this.attachprivileges = attachprivileges;
    }

    /**
     * 返回用户信息
     * 
     * @return 返回一个User对象
     */
    public User getUser() {
        return user;
    }

    /**
     * 返回本个会话所处的系统的信息
     * 
     * @return
     */
    public VOSystem getCurrSystem() {
        return vosystem;
    }

    /**
     * 返回当前状态
     * 
     * @return 状态值
     */
    public int getState() {
        return state;
    }

    /**
     * 返回当前用户所属的组织Groups
     * 
     * @return
     */
    public Groups getGroups() {
        return groups;
    }

    public Privileges getPrivileges() {
        return privileges;
    }

    /**
     * 返回用户所属的角色
     * 
     * @return
     */
    public Roles getRoles() {
        return roles;
    }

    /**
     * 返回当前登陆的信息描述
     * 
     * @return
     */
    public String getLogin_info() {
        return login_info;
    }

    public List getAttachprivileges() {
        return attachprivileges;
    }

    /**
     * 返回当前用户所拥有的所有系统Menu组成的Privileges 集合。
     * 
     * @return Privileges列表，没有则返回空集合
     */
    public Privileges getMenus() {
        // A new Privileges is filled on each call, so adding to the result does not change the
        // session's own privileges.
        Privileges menus = new Privileges();
        // Needs privileges to be set. Only a null menu list, not a null privileges slot, is turned
        // into an empty result.
        ArrayList listMenus = privileges.getMenus();
        if ( listMenus == null ) {
            log.info("当前用户的会话区没有任何可以使用的菜单权限。");
            return menus;
        }

        for ( int i = 0; i < listMenus.size(); i++ ) {
            Privilege privilege = (Privilege)listMenus.get(i);
            menus.add(privilege);
        }
        return menus;
    }

    /**
     * 根据层次返回Menus集合
     * 
     * @param layer 菜单的层次
     * @return Menus类型的子集,没有返回空集合
     */
    public Privileges getMenus(int layer) {
        Privileges menus = new Privileges();
        ArrayList listMenus = privileges.getMenus();
        if ( listMenus == null ) {
            log.info("当前用户的会话区没有任何可以使用的菜单权限。");
            return menus;
        }

        // Keeps a menu only when its menuLayer equals the argument. For layer 2, menus at layers 1
        // and 3 are skipped, and an empty Privileges comes back when none match.
        for ( int i = 0; i < listMenus.size(); i++ ) {
            Privilege privilege = (Privilege)listMenus.get(i);
            if ( privilege.menuLayer() == layer )
                menus.add(privilege);
        }
        return menus;
    }

    /**
     * 取得menuid所属的后代的所有菜单
     * 
     * @param menuid 菜单的上级ID
     * @return
     */
    public Privileges getSubMenus(String menuid) {
        Privileges menus = new Privileges();
        ArrayList listMenus = privileges.getMenus();
        if ( listMenus == null ) {
            log.debug("当前用户的会话区没有任何可以使用的菜单权限。");
            return menus;
        }

        for ( int i = 0; i < listMenus.size(); i++ ) {
            Privilege privilege = (Privilege)listMenus.get(i);
            // Which menus count as descendants is decided by Privilege.isSubMenuOf, not here.
            if ( privilege.isSubMenuOf(menuid) )
                menus.add(privilege);
        }
        return menus;

    }

    /**
     * 返回当前用户拥有权限集合的菜单的ArrayList
     * 
     * @return
     */
    public ArrayList getMenuList() {
        // Unlike the getMenus methods, this returns the list from privileges itself. It may be
        // null, and the null case is only logged.
        ArrayList listMenus = privileges.getMenus();
        if ( listMenus == null ) {
            log.debug("当前用户的会话区没有任何可以使用的菜单权限。");
        }
        return listMenus;
    }

    /**
     * 根据权限代码得到该权限关联辅助表的查询语句
     * 
     * @param privilegeid 权限代码
     * @return 关联辅助表的查询语句
     */
    public String getRelationDataPrivileges(String privilegeid) {
        // Needs relationMap to be set; the privilege id is passed through unchanged.
        return relationMap.getSqlCondition(privilegeid);
    }

    /**
     * 根据权限ID返回权限信息
     * 
     * @param privilegeid 权限ID
     * @return Privilege 权限信息
     */
    public Privilege getPrivielege(String privilegeid) {
        return privileges.get(privilegeid);
    }

    /**
     * 判断用户是否对于某个权限有使用权
     * 
     * @param privilegeid
     * @return
     */
    public boolean userHasPrivilege(String privilegeid) {
        return privileges.contains(privilegeid);
    }

    /**
     * 用户是否在某个组中
     * 
     * @param groupid
     * @return
     */
    public boolean userInGroup(String groupid) {
        return groups.contains(groupid);
    }

    /**
     * 获取登入用户属于权限经过转换的url连接
     * 
     * @return 返回权限url数组
     */
    public ArrayList getUrlList() {
        // Returns null only when no Privileges are set. Otherwise the same list object is returned
        // whether or not anything was appended.
        if ( getPrivileges() != null ) {
            ArrayList urlList = getPrivileges().getUrlList();
            List attachPrivileges = getAttachprivileges();
            if ( attachPrivileges != null && attachPrivileges.size() > 0 ) {
                for ( int i = 0; i < attachPrivileges.size(); ++i ) {
                    VOAttachPrivilege vo = (VOAttachPrivilege)attachPrivileges.get(i);
                    // Each attached privilege's control string is trimmed and appended, so " /a.do
                    // " is added as "/a.do". A null control would throw here.
                    urlList.add(vo.getControl().trim());
                }
                return urlList;
            }
            else {
                return urlList;
            }
        }
        return null;
    }

    /*
     * 返回某一权限下的过滤规则
     * 
     * @param privilegeId 权限ID
     * 
     * @return 返回过滤规则的集合
     */
    public DataPerm getDataPermByPrivilegeId(String privilegeId) {
        // Returns whatever DataPerms gives for this id. The callers below treat null as having no
        // rule for that privilege.
        return getDataPerms().getDataPerm(privilegeId);
    }

    /*
     * 返回基于表或基于表字段的过滤规则的连接语句，传入的表别名strTableAlias主要用于字段过滤规则的连接，strTableAlias是可以为null的
     * @param privilegeId 权限ID
     * @param strTableAlias 表别名
     * @return String 返回基于表的过滤规则的连接语句
     */
    public String getRelationSql(String privilegeid, String strTableAlias) {
        DataPerm dataPerm = getDataPermByPrivilegeId(privilegeid);
        // A missing rule gives null rather than an empty condition, so callers must check before
        // joining it into SQL.
        if ( dataPerm != null ) {
            // The alias, which may be null, is passed to DataPerm unchanged.
            return dataPerm.getConditionString(strTableAlias);
        }
        else
            return null;
    }

    /*
     * 返回基于表的过滤规则的连接语句
     * @param privilegeId 权限ID
     * @return String 返回基于表的过滤规则的连接语句
     */
    public String getRelationSql(String privilegeid) {
        DataPerm dataPerm = getDataPermByPrivilegeId(privilegeid);
        if ( dataPerm != null )
            return dataPerm.getConditionString();
        else
            return null;
    }

    /*
     * 返回基于表或基于表字段的过滤规则的ANd连接语句 ，参数strTableAlias主要是用于字段过滤规则，strTableAlias为null，是可以的
     * @param privilegeId 权限ID
     * @param strTableAlias 表别名
     * @return String 返回基于表的过滤规则的连接语句
     */
    public String getARelationSql(String privilegeid, String strTableAlias) {
        DataPerm dataPerm = getDataPermByPrivilegeId(privilegeid);
        // Same lookup as getRelationSql, but asks DataPerm for its AND form.
        if ( dataPerm != null )
            return dataPerm.getAConditionStr(strTableAlias);
        else
            return null;
    }

    /*
     * 返回基于表的过滤规则的AND 连接语句
     * @param privilegeId 权限ID
     * @return String 返回基于表的过滤规则的连接语句
     */
    public String getARelationSql(String privilegeid) {
        DataPerm dataPerm = getDataPermByPrivilegeId(privilegeid);
        if ( dataPerm != null )
            return dataPerm.getAConditionStr();
        else
            return null;
    }

    public DataPerms getDataPerms() {
        return dataPerms;
    }

    public void setDataPerms(DataPerms dataPerms) {
        this.dataPerms = dataPerms;
    }

    /**
     * Creates the map on first use. A later value for the same key replaces the earlier one.
     */
    public void setObject(String key, Object value) {
        if ( map == null )
            map = new HashMap();
        map.put(key, value);
    }

    public Object getObject(String key) {
        // Returns null for a key never stored, once the map exists.
        return map.get(key);
    }

    public String getProperity(String key) {
        // Throws ClassCastException if a non-String was stored under this key through setObject.
        return (String)getObject(key);
    }

    public void setProperity(String key, String val) {
        setObject(key, val);
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public Object remove(String key) {
        return map.remove(key);
    }

    public VONsryh getVonsryh() {
        return vonsryh;
    }

    public void setVonsryh(VONsryh vonsryh) {
        this.vonsryh = vonsryh;
    }
}
