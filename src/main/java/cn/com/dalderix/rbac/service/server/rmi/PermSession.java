package cn.com.dalderix.rbac.service.server.rmi;

import cn.com.dalderix.rbac.core.DataCondition;
import cn.com.dalderix.rbac.core.DataField;
import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.DataRole;
import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.Departments;
import cn.com.dalderix.rbac.core.Group;
import cn.com.dalderix.rbac.core.Groups;
import cn.com.dalderix.rbac.core.IDMap;
import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.Role;
import cn.com.dalderix.rbac.core.Roles;
import cn.com.dalderix.rbac.core.Swjg;
import cn.com.dalderix.rbac.core.Swjgs;
import cn.com.dalderix.rbac.core.Ticket;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.record.vo.VOAttachPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VODataCondition;
import cn.com.dalderix.rbac.core.record.vo.VODataField;
import cn.com.dalderix.rbac.core.record.vo.VODataPerm;
import cn.com.dalderix.rbac.core.record.vo.VODataRole;
import cn.com.dalderix.rbac.core.record.vo.VODepart;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOLog;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOUser;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface of the permission service. Every method declares RemoteException because
 * each call crosses the network, so a transport or container failure arrives as that exception
 * rather than as a false or null result. Under remote call semantics, arguments and results are
 * passed by value. The VO records, and whatever is put in the raw Map and ArrayList types, must be
 * serializable. Changes a caller makes to a returned object are not seen by the server. The raw
 * collection types leave element types unchecked at compile time, so a wrong element type only
 * fails when it is read. The many String "time" parameters carry no format in their signatures.
 */
public interface PermSession extends EJBObject {
    /**
     * 设置用户ip
     *
     * @param ip String
     * @throws RemoteException
     */
    public void setIp(String ip) throws RemoteException;

    /**
     * 添加用户
     *
     * @param user VOUser
     * @return boolean
     * @throws RemoteException
     */
    public boolean addUser(VOUser user) throws RemoteException;
    public boolean modifyUser(VOUser user) throws RemoteException;

    public User getUserById(String id) throws RemoteException;
    public User getUserByName(String loginName) throws  RemoteException;

    /**
     * 查询用户
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList queryUser(Map conditions) throws RemoteException;
    public ArrayList queryUserQpp(Map conditions) throws RemoteException;
    public ArrayList queryUserTax(Map conditions) throws RemoteException;
    public ArrayList queryUserDepart(Map conditions) throws RemoteException;
    public boolean deleteUserById(String id) throws RemoteException;

    /**
     * 添加数据权限
     * @param dataPerm VODataPerm
     * @return boolean
     * @throws RemoteException
     */
    public boolean addDataPerm(VODataPerm dataPerm) throws RemoteException;
    public boolean modifyDataPerm(VODataPerm dataPerm) throws RemoteException;
    /**
     * A data permission is identified by the pair of data role id and privilege id. Both are
     * needed to fetch it here or to delete it below.
     */
    public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) throws RemoteException;
    public ArrayList queryDataPerm(Map conditions) throws RemoteException;
    public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) throws RemoteException;

    /**
     * 添加组
     *
     * @param group VOGroup
     * @return boolean
     * @throws RemoteException
     */
    public boolean addGroup(VOGroup group) throws RemoteException;

    public boolean modifyGroup(VOGroup group) throws RemoteException;

    public Group getGroupById(String id) throws RemoteException;
    public Group getGroupByName(String name) throws RemoteException;

    /**
     * 查询组
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList queryGroup(Map conditions) throws RemoteException;

    /**
     * 删除组
     *
     * @param id String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deleteGroupById(String id) throws RemoteException;

    /**
     * Logs to delete are chosen through the conditions map, not through a single date argument.
     */
    public boolean delLogByDate(Map conditions) throws RemoteException;

    /**
     * 添加角色
     *
     * @param role VORole
     * @return boolean
     * @throws RemoteException
     */
    public boolean addRole(VORole role) throws RemoteException;

    /**
     * 修改角色
     *
     * @param role VORole
     * @return boolean
     * @throws RemoteException
     */
    public boolean modifyRole(VORole role) throws RemoteException;

    public Role getRoleById(String id) throws RemoteException;
    public Role getRoleByName(String name) throws RemoteException;

    /**
     * 查询角色
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList queryRole(Map conditions) throws RemoteException;

    /**
     * 删除角色
     *
     * @param id String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deleteRoleById(String id) throws RemoteException;

    /**
     * 添加权限
     *
     * @param privilege VOPrivilege
     * @return boolean
     * @throws RemoteException
     */
    public boolean addPrivilege(VOPrivilege privilege) throws RemoteException;

    /**
     * 修改权限
     *
     * @param privilege VOPrivilege
     * @return boolean
     * @throws RemoteException
     */
    public boolean modifyPrivilege(VOPrivilege privilege) throws
            RemoteException;

    public Privilege getPrivilegeById(String id) throws
            RemoteException;
    /**
     * Same id as getPrivilegeById, but this returns the VO record form instead of the core
     * Privilege.
     */
    public VOPrivilege getVOPrivilegeById(String id) throws
    RemoteException;


    /**
     * 查询权限
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList queryPrivilege(Map conditions) throws RemoteException;

    /**
     * 删除权限
     *
     * @param id String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deletePrivilegeById(String id) throws RemoteException;

    /**
     * 添加应用系统
     *
     * @param system VOSystem
     * @return boolean
     * @throws RemoteException
     */
    public boolean addSystem(VOSystem system) throws RemoteException;

    /**
     * 修改应用系统
     *
     * @param system VOSystem
     * @return boolean
     * @throws RemoteException
     */
    public boolean modifySystem(VOSystem system) throws RemoteException;

    public VOSystem getSystemById(String id) throws
            RemoteException;
    /**
     * This and getNsryhByID further down are distinct methods whose names differ only in letter
     * case. Callers must use the exact name.
     */
    public VONsryh getNsryhById(String id) throws
            RemoteException;


    /**
     * 查询应用系统
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList querySystem(Map conditions) throws RemoteException;

    /**
     * 删除应用系统
     *
     * @param id String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deleteSystemById(String id) throws RemoteException;

    /**
     * 添加部门
     *
     * @param depart VODepart
     * @return boolean
     * @throws RemoteException
     */
    public boolean addDepart(VODepart depart) throws RemoteException;

    /**
     * 修改部门
     *
     * @param depart VODepart
     * @return boolean
     * @throws RemoteException
     */
    public boolean modifyDepart(VODepart depart) throws RemoteException;
    public boolean modifyDepartId(VODepart depart) throws RemoteException;

    /**
     * 删除部门
     *
     * @param id String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deleteDepartById(String id) throws RemoteException;

    public Department getDepartById(String id) throws RemoteException;

    /**
     * 查询部门
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList queryDepart(Map conditions) throws RemoteException;

    public Departments getSubDeparts(String parentId) throws RemoteException;

    public Departments getDeparts(int flag) throws RemoteException;

    /**
     * 添加日志
     *
     * @param log VOLog
     * @return boolean
     * @throws RemoteException
     */
    public boolean addLog(VOLog log) throws RemoteException;
    /**
     * Alternative to addLog: it takes the message and level as plain strings instead of a VOLog.
     */
    public boolean insertLog(String msg, String level) throws RemoteException;

    /**
     * 查询日志
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList queryLog(Map conditions) throws RemoteException;

    /**
     * 列出用户拥有的角色
     * @param userId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList userRoles(String userId, String
                              systemId, String time) throws RemoteException;

    /**
     * 列出用户剩余的角色
     * @param userId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList userNRoles(String userId, String
                               systemId, String time) throws RemoteException;

    /**
     * 列出用户拥有的组
     * @param userId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList userGroups(String userId, String
                               systemId, String time) throws RemoteException;

    /**
     * 列出用户剩余的组
     * @param userId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList userNGroups(String userId, String
                                systemId, String time) throws RemoteException;

    /**
     * 列出用户拥有的权限
     * @param userId String
     * @param systemId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList userPrivileges(String userId, String
                                   systemId) throws RemoteException;

    /**
     * 列出角色拥有的用户
     * @param roleId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList roleUsers(String roleId, String
                              systemId, String time) throws RemoteException;

    /**
     * 列出角色剩余的用户
     * @param roleId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList roleNUsers(String roleId, String
                               systemId, String time) throws RemoteException;

    /**
     * 列出角色拥有的组
     * @param roleId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList roleGroups(String roleId, String
                               systemId, String time) throws RemoteException;

    /**
     * 列出角色剩余的组
     * @param roleId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList roleNGroups(String roleId, String
                                systemId, String time) throws RemoteException;

    /**
     * 列出角色拥有的权限
     * @param roleId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList rolePrivileges(String roleId, String
                                   systemId, String time) throws RemoteException;

    /**
     * 列出角色剩余的权限
     * @param roleId String
     * @param systemId String
     * @param time String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList roleNPrivileges(String roleId, String
                                    systemId, String time) throws RemoteException;

    /**
     * 列出组拥有的角色
     * @param groupId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList groupRoles(String groupId, String
                                systemId, String time) throws RemoteException;

    /**
     * Counterpart of groupRoles, in the same way that userNRoles is described as listing the
     * remaining roles of a user. It takes the same systemId and time arguments.
     */
    public ArrayList groupNRoles(String groupId, String
                                systemId, String time) throws RemoteException;

    /**
     * 列出组拥有的用户
     * @param groupId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList groupUsers(String groupId, String
                               systemId, String time) throws RemoteException;

    /**
     * Counterpart of groupUsers, with the same arguments.
     */
    public ArrayList groupNUsers(String groupId, String
                                systemId, String time) throws RemoteException;

    /**
     * 列出组拥有的权限
     * @param groupId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList groupPrivileges(String groupId) throws
            RemoteException;

    /**
     * 列出角色拥有的某个权限下的数据权限
     * @param roleId String
     * @param privilegeId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList rolepDataPerms(String roleId, String
                                   privilegeId) throws RemoteException;
    /**
     * Counterpart of rolepDataPerms, keyed by the same role id and privilege id pair.
     */
    public ArrayList rolepNDataPerms(String roleId, String
    privilegeId) throws RemoteException;

    /**
     * 添加税务机关
     *
     * @param swjg VOSwjg
     * @return boolean
     * @throws RemoteException
     */
    public boolean addSwjg(VOSwjg swjg) throws RemoteException;

    /**
     * 删除税务机关
     *
     * @param id String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deleteSwjgById(String id) throws RemoteException;

    /**
     * 获取税务机关
     *
     * @param id String
     * @return Swjg
     * @throws RemoteException
     */
    public Swjg getSwjgById(String id) throws RemoteException;

    /**
     * 修改税务机关
     *
     * @param swjg VOSwjg
     * @return boolean
     * @throws RemoteException
     */
    public boolean modifySwjg(VOSwjg swjg) throws RemoteException;
    public boolean modifySwjgId(VOSwjg swjg) throws RemoteException;

    /**
     * 查询税务机关
     *
     * @param conditions Map
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList querySwjg(Map conditions) throws RemoteException;

    /**
     * 获取税务机关（成多叉树状）
     *
     * @return Swjgs
     * @throws RemoteException
     */
    public Swjgs getSwjgs(int flag) throws RemoteException;

    /**
     * No id is passed, so the result depends on state held by this session object and not on the
     * arguments.
     */
    public Swjg getSwjg() throws RemoteException;
    /**
     * Returns a plain ArrayList. getSubSwjgs further down returns the Swjgs collection type.
     */
    public ArrayList getSubSwjg(String id) throws RemoteException;

    public Swjg getSupperSwjg(String id) throws RemoteException;

    /**
     * 添加可挂接权限
     *
     * @param attachPrivilege VOAttachPrivilege
     * @return boolean
     * @throws RemoteException
     */
    public boolean addAttachPrivilege(VOAttachPrivilege
                                      attachPrivilege) throws RemoteException;
    public boolean modifyAttachPrivilege(VOAttachPrivilege
                                         attachPrivilege) throws RemoteException;

    /**
     * Attach privileges are keyed by the pair of attachId and privilegeId. Get, and the
     * two-argument delete, need both.
     */
    public VOAttachPrivilege getAttachPrivilegeById(String
            attachId, String privilegeId) throws RemoteException;
    public ArrayList getAttachPrivileges(String systemId) throws RemoteException;
    public ArrayList queryAttachPrivilege(Map conditions) throws RemoteException;

    /**
     * 删除可挂接权限
     *
     * @param attachId String
     * @param privilegeId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean deleteAttachPrivilegeById(String attachId, String
            privilegeId) throws RemoteException;
    /**
     * Overload keyed by attachId alone, unlike the two-key delete above.
     */
    public boolean deleteAttachPrivilegeById(String attachId) throws RemoteException;


    /**
     * 为用户分配角色
     * @param userId String
     * @param roleIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignRolesToUser(String userId, ArrayList
                                     roleIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为用户分配组
     * @param userId String
     * @param groupIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignGroupsToUser(String userId, ArrayList
                                      groupIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为组分配角色
     * @param groupId String
     * @param roleIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignRolesToGroup(String groupId, ArrayList
                                      roleIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为组分配用户
     * @param groupId String
     * @param userIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignUsersToGroup(String groupId, ArrayList
                                      userIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为角色分配权限
     * @param roleId String
     * @param privilegeIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignPrivilegesToRole(String roleId, ArrayList
                                          privilegeIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为角色分配用户
     * @param roleId String
     * @param userIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignUsersToRole(String roleId, ArrayList
                                     userIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为角色分配用户组
     * @param roleId String
     * @param groupIds ArrayList
     * @param systemId String
     * @param time String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignGroupsToRole(String roleId, ArrayList
                                      groupIds, String systemId, String time) throws
            RemoteException;

    /**
     * 为角色的权限分配数据权限
     * @param roleId String
     * @param privilegeId String
     * @param systemId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean assignDataPerms(String roleId, String
                                   privilegeId, String systemId) throws RemoteException;
    /**
     * Takes the same data role id and privilege id pair that keys data permissions elsewhere in
     * this interface.
     */
    public boolean deassignDataPerms(String datarole, String priv) throws RemoteException;

    public boolean updateAssignDataPerms(String roleId, String
                                         privilegeId, String systemId) throws RemoteException;

    public ArrayList getAssignDataPerms(String roleId, String
                                         privilegeId) throws RemoteException;

    /**
     * 判断用户是否在角色中
     * @param userId String
     * @param roleId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean userInRole(String userId, String roleId) throws
            RemoteException;

    /**
     * 判断组是否在角色中
     * @param groupId String
     * @param roleId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean groupInRole(String groupId, String roleId) throws
            RemoteException;

    /**
     * 判断角色是否拥有权限
     * @param roleId String
     * @param privilegeId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean rolehasPrivilege(String roleId, String privilegeId) throws
            RemoteException;

    /**
     * 登录验证
     * @param username String
     * @param password String
     * @param systemId String
     * @return USession
     * @throws RemoteException
     */
    public USession login(String username, String password,
                 String systemId)throws RemoteException;

    /**
     * Returns a USession like login, but no password is passed. Any credential check must
     * therefore happen before this is called.
     */
    public USession loginWithoutPasswd(String username, String systemId)throws RemoteException;


    /**
     * 获得用户可用的系统
     * @param userId String
     * @return Map
     * @throws RemoteException
     */
    public Map getAvailableSystems(String userId)throws RemoteException;

    /**
     * 登录验证
     * @param username String
     * @param password String
     * @return Map
     * @throws RemoteException
     */
    public Map loginAll(String username, String password)throws RemoteException;

    /**
     * 登录验证
     * @param loginname String
     * @param password String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList login(String loginname, String password) throws
            RemoteException;

    /**
     * 授权验证
     * @param username String
     * @param systemId String
     * @return USession
     * @throws RemoteException
     */
    public USession authorization(String username, String
                                  systemId)throws RemoteException;

    /**
     * 登录认证
     * @param loginname String
     * @param password String
     * @param systemId String
     * @return int
     * @throws RemoteException
     */
    public int authenticate(String loginname, String password, String
                            systemId) throws RemoteException;

    /**
     * 权限认证
     * @param loginname String
     * @param privilegeName String
     * @return int
     * @throws RemoteException
     */
    public int authorize(String loginname, String privilegeName) throws
            RemoteException;

    /**
     * 获得用户拥有的角色
     * @return Roles
     * @throws RemoteException
     */
    public Roles getRoles() throws RemoteException;

    /**
     * 获得用户拥有的组
     * @return Groups
     * @throws RemoteException
     */
    public Groups getGroups() throws RemoteException;

    /**
     * 获得用户拥有的权限
     * @return Privileges
     * @throws RemoteException
     */
    public Privileges getPrivileges() throws RemoteException;

    /**
     * 获得当前系统
     * @return VOSystem
     * @throws RemoteException
     */
    public VOSystem getCurrSystem() throws RemoteException;

    /**
     * 判断用户是否属于某个组
     * @param groupId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean userInGroup(String groupId) throws RemoteException;

    /**
     * 判断用户是否拥有某个权限
     * @param privilegeId String
     * @return boolean
     * @throws RemoteException
     */
    public boolean userHasPrivilege(String privilegeId) throws
            RemoteException;

    /**
     * 获得所有菜单权限
     * @return Privileges
     * @throws RemoteException
     */
    public Privileges getMenus() throws RemoteException;
    /**
     * Overload of getMenus with an int argument. The no-argument form above is declared
     * separately.
     */
    public Privileges getMenus(int isMenu) throws RemoteException;
    public Privileges getSubMenus(String menuId) throws RemoteException;
    public String getRelationDataPrivileges(String privateId) throws RemoteException;

    /**
     * Returns a Privilege for an id, as getPrivilegeById does. Both are declared and both stay
     * callable.
     */
    public Privilege getPrivielege(String id) throws RemoteException;

    /**
     * 修改密码
     * @param username String
     * @param oldpassword String
     * @param newpassword String
     * @return String
     * @throws RemoteException
     */
    public String changePassword(String username, String
                                 oldpassword,
                                 String newpassword) throws RemoteException;

    /**
     * 获得某个系统，指定角色中用户可用的权限
     * @param systemId String
     * @param roleId String
     * @param userId String
     * @param groupId String
     * @return ArrayList
     * @throws RemoteException
     */
    public ArrayList getPrivilegesBySystemRole(String systemId, String
                                               roleId, String userId, String groupId) throws RemoteException;

    /**
     * Takes no arguments, so the answer comes from state this session object holds from an earlier
     * call.
     */
    public boolean isLogin() throws RemoteException;

    /**
     * 虚拟登录
     * @param username String
     * @param password String
     * @return int
     * @throws RemoteException
     */
    public int virtualLogin(String username, String password) throws
            RemoteException;

    /**
     * 虚拟密码更改
     * @param username String
     * @param oldpassword String
     * @param newpassword String
     * @return int
     * @throws RemoteException
     */
    public int virtualChangePassowrd(String username, String
                                     oldpassword, String newpassword) throws RemoteException;

    /**
     * Distinct from getNsryhById. The names differ only in letter case.
     */
    public VONsryh getNsryhByID(String id) throws RemoteException;

    /**
     * Unlike changePassword, no old password is an argument, so this call cannot compare against
     * the existing password.
     */
    public boolean setNsryhPassword(String id, String content) throws
            RemoteException;

    /**
     * As with setNsryhPassword, only the new password is passed. The current one is not an
     * argument.
     */
    public boolean setUserPassword(String id, String newPassword) throws
            RemoteException;

    /**
     * Takes a list of systemIds, while assignRolesToUser and the other assign methods take a
     * single systemId.
     */
    public boolean assignRoleAdmin(String roleId, ArrayList
                                   userIds, ArrayList systemIds, String time) throws
            RemoteException;
    public boolean assignGroupAdmin(String groupId, ArrayList
                                    userIds, ArrayList systemIds, String time) throws
            RemoteException;
    /**
     * Unlike the role and group admin assignments above, this takes one systemId rather than a
     * list.
     */
    public boolean assignPrivilegeAdmin(String privId, ArrayList
                                        userIds, String systemId) throws RemoteException;
    public Privileges getSubPrivileges(String menuId) throws RemoteException;
    /**
     * The admin lists below come in pairs: each "N" method is the counterpart of the one before
     * it, with the same userId, systemId and time arguments.
     */
    public ArrayList adminPrivileges(String userId, String systemId, String time) throws RemoteException;
    public ArrayList adminNPrivileges(String userId, String systemId, String time) throws RemoteException;
    public ArrayList adminGroups(String userId, String systemId, String time) throws RemoteException;
    public ArrayList adminNGroups(String userId, String systemId, String time) throws RemoteException;
    public ArrayList adminRoles(String userId, String systemId, String time) throws RemoteException;
    public ArrayList adminNRoles(String userId, String systemId, String time) throws RemoteException;

    /**
     * Query by example: a VODataField is passed instead of the Map of conditions used by the older
     * query methods.
     */
    public ArrayList queryDataField(VODataField dataField) throws RemoteException;

    public boolean addDataField(VODataField dataField) throws RemoteException;

    public boolean modifyDataField(VODataField dataField) throws
            RemoteException;

    public boolean deleteDataFieldById(String id) throws RemoteException;

    /**
     * Query by example with a VODataCondition, as queryDataField does with its record type.
     */
    public ArrayList queryDataCondition(VODataCondition dataCondition) throws
            RemoteException;

    public boolean addDataCondition(VODataCondition dataCondition) throws
            RemoteException;

    public boolean modifyDataCondition(VODataCondition dataCondition) throws
            RemoteException;

    public boolean deleteDataConditionById(String id) throws RemoteException;

    /**
     * Both the conditions and the systems are lists, so one call covers several systems at once.
     */
    public boolean assignDataConditionAdmin(String userId,
                                            ArrayList dataConditions,
                                            ArrayList systems, String time) throws
            RemoteException;

    public ArrayList adminDataConditions(String userId, String systemId,
                                         String time) throws RemoteException;

    public ArrayList adminNDataConditions(String userId, String systemId,
                                          String time) throws RemoteException;

    public ArrayList getAuthorizedCondition(String privilegeId, String userId) throws
            RemoteException;

    /**
     * Query by example with a VODataRole.
     */
    public ArrayList queryDataRole(VODataRole dataRole) throws RemoteException;

    public boolean addDataRole(VODataRole dataRole) throws RemoteException;

    public boolean modifyDataRole(VODataRole dataRole) throws RemoteException;

    public boolean deleteDataRoleById(String id) throws RemoteException;

    public DataField getDataFieldById(String id) throws RemoteException;

    public DataCondition getDataConditionById(String id) throws RemoteException;

    public DataRole getDataRoleById(String id) throws RemoteException;

    /**
     * Details are added as a list in one call. The delete and get below key them by the data role
     * id and privilege id pair.
     */
    public boolean addDataPermDetail(ArrayList dataPermDetails) throws
            RemoteException;

    public boolean delDataPermDetail(String dataRoleId, String privilegeId) throws
            RemoteException;

    public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(
            String dataRoleId, String privilegeId) throws RemoteException;

    public boolean assignDataRoleAdmin(String roleId, ArrayList userIds,
                                       ArrayList systemIds, String time) throws RemoteException;

    public ArrayList adminDataRole(String userId, String systemId, String time) throws RemoteException;

    public ArrayList adminNDataRole(String userId, String systemId, String time) throws RemoteException;

    /**
     * Two overloads, with and without time. The SQL comes back as a String.
     */
    public String getRelationSql(String id, String time)throws RemoteException;
    public String getRelationSql(String id) throws RemoteException;
    /**
     * Same overload pattern as getRelationSql, with and without time.
     */
    public String getARelationSql(String id, String time)throws RemoteException;
    public String getARelationSql(String id) throws RemoteException;
    
    /**
     * Takes one roleId and a list of userIds. This is the opposite shape to assignRolesToUser,
     * which takes one userId and many role ids.
     */
    public boolean assignDataRolesToUser(String roleId, ArrayList userIds, String systemId, String time) throws
    RemoteException;
	public ArrayList userDataRoles(String userId, String
	systemId, String time) throws RemoteException;
	/**
	 * Counterpart of userDataRoles, with the same arguments.
	 */
	public ArrayList userNDataRoles(String userId,
	String systemId,String time) throws RemoteException;
    public DataField getDataFieldByName(String name) throws RemoteException;
    public DataCondition getDataConditionByName(String name) throws RemoteException;
    public DataRole getDataRoleByName(String name) throws RemoteException;
    /**
     * Three ids narrow the result: data field, data role and user.
     */
    public ArrayList getDataConditionByField(String dataFieldId, String
    dataRoleId, String userId) throws RemoteException;
    /**
     * Looks up by department code. getDepartById looks up by id.
     */
    public Department getDepartByCode(String departCode) throws RemoteException;


	public ArrayList getUserByDepartid(String departid, String
	systemId, String time) throws RemoteException;

	/**
	 * Returns the Swjgs collection type, while getSubSwjg returns an ArrayList.
	 */
	public Swjgs getSubSwjgs(String swjgid) throws RemoteException;

	public boolean modifyUserMemo(String userId, ArrayList userMemos) throws
	RemoteException;

	/**
	 * Returns markup as a String for the given parentId. This one is for editing, and
	 * getHTMLForShow below is for display.
	 */
	public String getHTMLForEdit(String parentId) throws RemoteException;
	public String getHTMLForShow(String parentId) throws RemoteException;
	
	public Department getSsjg(String departid,String departTypeid) throws RemoteException;

    public Departments getSubJG(String parentId) throws RemoteException;

    /**
     * Keyed by the parent for adding. The edit variant below is keyed by the department being
     * edited.
     */
    public ArrayList getDepartTypeForAdd(String parentId) throws RemoteException;
    
    public ArrayList getDepartTypeForEdit(String departId) throws RemoteException;
	
    /**
     * Returns nothing, so a caller learns of failure only through the exception.
     */
    public void infoInitLdap()throws RemoteException;
    /**
     * An IDMap entry is keyed by sourceType plus sourceCode, and targetCode is the mapped value.
     * Modify takes the same three values, while delete and get below take only the key pair.
     */
    public boolean addIDMap(String sourceType, String sourceCode, String targetCode)throws RemoteException;
    public boolean modifyIDMapById(String sourceType, String sourceCode, String targetCode)throws RemoteException;
    public boolean deleteIDMapById(String sourceType, String sourceCode)throws RemoteException;
    public ArrayList queryIDMap(Map conditions)throws RemoteException;
    /**
     * The effective and invalid dates are passed as Strings, and the signature fixes no format for
     * them.
     */
    public boolean addUserTicket(String userId, String systemId, String ticketName, String ticketContent, String effectiveDate, String invalidDate)throws RemoteException;
    public ArrayList queryUserTicket(Map conditions)throws RemoteException;
    public Ticket getTicketById(String ticketId)throws RemoteException;
    public IDMap getIDMapById(String sourceType, String sourceCode)throws RemoteException;
    /**
     * Checks a user against one system by id. getAvailableSystems lists all systems for a user.
     */
    public boolean isUserAuthSystem(String userId, String systemId)throws RemoteException;
    public String getUserPassword(String userName)throws RemoteException;
}
