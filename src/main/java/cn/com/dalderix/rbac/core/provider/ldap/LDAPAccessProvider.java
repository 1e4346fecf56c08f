package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.dalderix.rbac.core.DataPerms;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>@Description: 用来访问LDAP的类，包括用户和角色信息的维护</p>
 *
 */
public class LDAPAccessProvider extends BaseLDAPProvider implements AccessProvider{

    /** Commons Logging instance. */
    private static final Log log =
            LogFactory.getLog(LDAPAccessProvider.class);
    /**
     * 创建一个group
     * @param group VOGroup
     * @return boolean
     */
    public boolean create(VOGroup group) {
        return true;
    }

    /**
     * 这个AccessProvider是否可以处理userid
     * @param userid String
     * @return boolean
     */
    public boolean handles(String userid) {
        return true;
    }

    /**
     * 通过用户取出角色
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList userRoles(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过用户取出非角色
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList userNRoles(String userid, String adminuserid, String adminusertype) {
           return null;
    }

    /**
     * 通过用户取出用户组
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList userGroups(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过用户取出非用户组
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList userNGroups(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 根据系统功能模块标识和用户标识来查询，某一用户可以访问的DBRole的列表。
     * @param userid String –用户标识
     * @param systemid String –应用系统标识
     * @return ArrayList
     */
    public ArrayList userPrivileges(String userid, String systemid) {
        return null;
    }

    /**
     * 通过角色取出用户
     * @param roleid String ： （添加到角色）角色标识
     * @param usertype String ：用户类别
     * @param departid String ：部门标识
     * @return ArrayList ：（由角色添加）用户的列表
     */
    public ArrayList roleUsers(String roleid, String usertype, String departid) {
        return null;
    }

    /**
     * 通过角色取出非用户
     * @param roleid String
     * @param usertype String
     * @param departid String
     * @return ArrayList
     */
    public ArrayList roleNUsers(String roleid, String usertype, String departid) {
        return null;
    }

    /**
     * 通过角色取出用户组
     * @param roleid String （添加到角色）角色标识
     * @param adminuserid String ：管理用户标识
     * @param adminusertype String ：管理用户类别
     * @return ArrayList ：（由角色添加）用户的列表
     */
    public ArrayList roleGroups(String roleid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过角色取出非用户组
     * @param roleid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList roleNGroups(String roleid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过角色取出权限点
     * @param roleid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList rolePrivileges(String roleid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过角色取出非权限点
     * @param roleid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList roleNPrivileges(String roleid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过用户组取出角色
     * @param groupid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList groupRoles(String groupid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过用户组取出非角色
     * @param groupid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList groupNRoles(String groupid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 通过用户组取出用户
     * @param groupid String： （添加到用户组）用户组标识
     * @param usertype String ：用户类别
     * @param departid String ：部门标识
     * @return ArrayList
     */
    public ArrayList groupUsers(String groupid, String usertype, String departid) {
        return null;
    }

    /**
     * 通过用户组取出非用户
     * @param groupid String
     * @param usertype String
     * @param departid String
     * @return ArrayList
     */
    public ArrayList groupNUsers(String groupid, String usertype, String departid) {
        return null;
    }

    /**
     * 根据用户组标识获取用户组具有的权限。
     * @param groupid String
     * @return ArrayList
     */
    public ArrayList groupPrivileges(String groupid) {
        return null;
    }

    /**
     * 根据系统功能模块标识和角色标识获取角色拥有的业务数据权限
     * @param roleid String
     * @param privilegeid String
     * @return ArrayList
     */
    public ArrayList rolepDataPerms(String roleid, String privilegeid) {
        return null;
    }

    /**
     * 根据系统功能模块标识和角色标识获取角色未拥有的业务数据权限
     * @param roleid String
     * @param privilegeid String
     * @return ArrayList
     */
    public ArrayList rolepNDataPerms(String roleid, String privilegeid) {
        return null;
    }

    /**
     * 给用户分配一个角色
     * @param userid String
     * @param roleid String
     * @return boolean
     */
    public boolean assignRoleUser(String userid, String roleid) {
        String[] roles = new String[]{roleid};
        return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.userService.addRolesToUser(userid, roles, null));
    }

    /**
     * 给用户取消分配一个角色
     * @param userid String
     * @param roleid String
     * @return boolean
     */
    public boolean deassignRoleUser(String userid, String roleid) {
        String[] roles = new String[]{roleid};
        return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.userService.removeRolesFromUser(userid, roles, null));
    }

    /**
     * 将用户分配到一个用户组
     * @param userid String
     * @param groupid String
     * @return boolean
     */
    public boolean assignGroupUser(String userid, String groupid) {
        return true;
    }

    /**
     * 将用户从一个资源组中移除
     * @param userid String
     * @param groupid String
     * @return boolean
     */
    public boolean deassignGroupUser(String userid, String groupid) {
        return true;
    }

    /**
     * 将某个权限指定给某个角色
     * @param roleid String
     * @param privilegeid String
     * @return boolean
     */
    public boolean assignPrivilegeRole(String roleid, String privilegeid) {
        return true;
    }

    /**
     * 将某个权限从某个角色中移除
     * @param roleid String
     * @param privilegeid String
     * @return boolean
     */
    public boolean deassignPrivilegeRole(String roleid, String privilegeid) {
        return true;
    }

    /**
     * 将用户组指定角色
     * @param roleid String
     * @param groupid String
     * @return boolean
     */
    public boolean assignGroupRole(String roleid, String groupid) {
        return true;
    }

    /**
     * 将用户组中某个角色解绑
     * @param roleid String
     * @param groupid String
     * @return boolean
     */
    public boolean deassignGroupRole(String roleid, String groupid) {
        return true;
    }

    /**
     * (组合 添加到角色)
     * @param roleid String
     * @param privilegeid String
     * @param condition String
     * @return boolean
     */
    public boolean assignDataPerms(String roleid, String privilegeid, String condition) {
        return true;
    }

    /**
     *  更新用户某个功能模块下业务数据权限配制
     * @param roleid String
     * @param privilegeid String
     * @param condition String
     * @return boolean
     */
    public boolean updateAssignDataPerms(String roleid, String privilegeid, String condition) {
        return true;
    }

    /**
     * 通过角色，权限取得组合
     * @param roleid String     角色标识
     * @param privilegeid String
     * @return ArrayList  为List<DataPermsVO>
     */
    public ArrayList getAssignDataPerms(String roleid, String privilegeid) {
        return null;
    }

    /**
     * 取消用户某个功能模块下业务数据权限配制
     * @param roleid String  角色标识
     * @param privilegeid String 权限标识
     * @return boolean 取消成功
     */
    public boolean deassignDataPerms(String roleid, String privilegeid) {
        return true;
    }

    /**
     * 检查用户是否在指定角色中
     * @param userid String
     * @param roleid String
     * @return boolean
     */
    public boolean userInRole(String userid, String roleid) {
        return false;
    }

    /**
     * 检查用户是否已经存在用户组中
     * @param userid String
     * @param groupid String
     * @return boolean
     */
    public boolean userInGroup(String userid, String groupid) {
        return false;
    }

    /**
     * 判断角色组中是否存在某个角色。
     * @param groupid String
     * @param roleid String
     * @return boolean true:存在;false:不存在
     */
    public boolean groupInRole(String groupid, String roleid) {
        return false;
    }

    /**
     * 判断角色组中是否存在某个权限点。
     * @param roleid String
     * @param privilegeid String
     * @return boolean
     */
    public boolean rolehasPrivilege(String roleid, String privilegeid) {
        return false;
    }

    /**
     * 判断数据权限是否在可以删除。
     * @param datapermid String
     * @return ArrayList
     */
    public ArrayList canDeleteDataPerm(String datapermid) {
        return null;
    }


    /**
     * 根据系统功能模块标识和系统角色标识，获取权限点列表
     * @param systemid String
     * @param roleid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList getPrivilegesBySystemRole(String systemid, String roleid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 取得用户的Roles列表
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList adminRoles(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 取得用户的非Roles列表
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList adminNRoles(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 取得用户的groups列表
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList adminGroups(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 取得用户的非groups列表
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList adminNGroups(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 取得用户的非Privileges列表
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList adminNPrivileges(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 取得用户的Privileges列表
     * @param userid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList adminPrivileges(String userid, String adminuserid, String adminusertype) {
        return null;
    }

    /**
     * 指定角色维护者
     * @param roleid String
     * @param userid String
     * @param status String
     * @return boolean
     */
    public boolean assignRoleAdmin(String roleid, String userid, String status) {
        return true;
    }

    /**
     * 取消角色维护者
     * @param roleid String
     * @param userid String
     * @return boolean
     */
    public boolean deassignRoleAdmin(String roleid, String userid) {
        return true;
    }

    /**
     * 指定用户组维护者
     * @param groupid String
     * @param userid String
     * @param status String
     * @return boolean
     */
    public boolean assignGroupAdmin(String groupid, String userid, String status) {
        return true;
    }

    /**
     * 取消用户组维护者
     * @param groupid String
     * @param userid String
     * @return boolean
     */
    public boolean deassignGroupAdmin(String groupid, String userid) {
        return true;
    }

    /**
     * 指定功能模块维护者
     * @param privilegeid String
     * @param userid String
     * @return boolean
     */
    public boolean assignPrivilegeAdmin(String privilegeid, String userid) {
        return true;
    }

    /**
     * 取消功能模块维护者
     * @param privilegeid String
     * @param userid String
     * @return boolean
     */
    public boolean deassignPrivilegeAdmin(String privilegeid, String userid) {
        return true;
    }

    /**
     * 将用户分配到一个业务数据角色
     * @param userid String
     * @param dataRoleID String
     * @return boolean
     */
    public boolean assignDataRoleUser(String userid, String dataRoleID) {
        return true;
    }

    /**
     * 将用户从一个业务数据角色中移除
     * @param userid String
     * @param dataRoleID String
     * @return boolean
     */
    public boolean deassignDataRoleUser(String userid, String dataRoleID) {
        return true;
    }

    /**
     * 根据用户Id取得用户的数据权限
     * @param userid String
     * @return DataPerms
     */
    public DataPerms getDataPermsByUserid(String userid) {
        return null;
    }

    /**
     * 指定业务数据条件维护者
     * @param conditionID String
     * @param userid String
     * @param status String
     * @return boolean
     */
    public boolean assignDataConditionAdmin(String conditionID, String userid, String status) {
        return true;
    }

    /**
     * 取消业务数据条件维护者
     * @param conditionID String
     * @param userid String
     * @return boolean
     */
    public boolean deassignDataConditionAdmin(String conditionID, String userid) {
        return true;
    }

    /**
     *指定业务数据角色的维护者
     * @param dataRoleID String
     * @param userid String
     * @param status String
     * @return boolean
     */
    public boolean assignDataRoleAdmin(String dataRoleID,String userid,String status){
        return true;
    }

    /**
     *撤消业务数据角色的维护者 DeassignDataRoleAdmin
     * @param dataRoleID String
     * @param userid String
     * @return boolean
     */
    public boolean deassignDataRoleAdmin(String dataRoleID, String userid){
        return true;
    }

    /**
     * 指定用户所具有的数据角色
     * @param userid String
     * @return ArrayList
     */
    public ArrayList userDataRole(String userid,String authuserid,String authusertype){
        return null;
    }

    /**
     * 指定用户非所具有的数据角色
     * @param userid String
     * @return ArrayList
     */
    public ArrayList userNDataRole(String userid,String authuserid,String authusertype){
        return null;
    }

    /**
     * 取得用户能够分配的数据角色
     * @param userid String
     * @param authuserid String
     * @return ArrayList
     */
    public ArrayList userAuthDataRole(String userid,String authuserid,String usertype){
        return null;
    }

    /**
     *取得租户用户非能它能分配的数据角色
     * @param userid String
     * @param authuserid String
     * @return ArrayList
     */
    public ArrayList userAuthNDataRole(String userid,String authuserid,String usertype){
        return null;
    }

    /**
     *取得用户维护的数据条件
     * @param userid String
     * @param authuserid 授权用户
     * @param usertype String
     * @return ArrayList
     */
    public ArrayList userAuthDataConditions(String userid, String authuserid,
                                            String usertype) {
        return null;
    }

    /**
     *取得用户非维护的数据条件
     * @param userid String
     * @param authuserid 授权用户
     * @param usertype String
     * @return ArrayList
     */
    public ArrayList userAuthNDataConditions(String userid, String authuserid,
                                             String usertype) {
        return null;
    }

    /**
     * 获得UserSession的详细信息
     * @param usession USession
     * @param username String
     * @param systemid String
     * @return boolean
     */
    public boolean getUSessionData(USession usession, String username, String systemid) {
         return false;
    }

}
