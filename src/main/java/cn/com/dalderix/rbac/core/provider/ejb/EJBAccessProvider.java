package cn.com.dalderix.rbac.core.provider.ejb;

import cn.com.dalderix.rbac.core.Actor;
import cn.com.dalderix.rbac.core.DataPerms;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EJBAccessProvider implements AccessProvider {
    private static final Log log = LogFactory.getLog(EJBAccessProvider.class);

    public Record getReocrd(String id) {
        return new Record(id);
    }

    public boolean create(Record record) {
        return true;
    }


    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#flushCaches()
     */
    public void flushCaches() {
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#handles(java.lang.String)
     */
    public boolean handles(String groupid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#init(java.util.Properties)
     */
    public boolean init(Properties properties) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#load(java.lang.String, cn.com.dalderix.rbac.core.Actor.Accessor)
     */
    public boolean load(String name, Actor.Accessor accessor) {
        accessor.setMutable(true);
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#remove(java.lang.String)
     */
    public boolean remove(String groupid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#store(java.lang.String, cn.com.dalderix.rbac.core.Actor.Accessor)
     */
    public boolean store(String name, Actor.Accessor accessor) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userRoles(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList userRoles(String userid, String adminuserid,
                               String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userNRoles(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList userNRoles(String userid, String adminuserid,
                                String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userGroups(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList userGroups(String userid, String adminuserid,
                                String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userNGroups(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList userNGroups(String userid, String adminuserid,
                                 String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userPrivileges(java.lang.String, java.lang.String)
     */
    public ArrayList userPrivileges(String userid, String Systemid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#roleUsers(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList roleUsers(String roleid, String usertype, String departid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#roleNUsers(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList roleNUsers(String roleid, String usertype, String departid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#roleGroups(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList roleGroups(String roleid, String adminuserid,
                                String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#roleNGroups(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList roleNGroups(String roleid, String adminuserid,
                                 String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#rolePrivileges(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList rolePrivileges(String roleid, String adminuserid,
                                    String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#roleNPrivileges(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList roleNPrivileges(String roleid, String adminuserid,
                                     String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#groupRoles(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList groupRoles(String groupid, String adminuserid,
                                String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#groupNRoles(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList groupNRoles(String groupid, String adminuserid,
                                 String adminusertype) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#groupUsers(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList groupUsers(String groupid, String usertype, String departid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#groupNUsers(java.lang.String, java.lang.String, java.lang.String)
     */
    public ArrayList groupNUsers(String groupid, String usertype, String departid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#groupPrivileges(java.lang.String)
     */
    public ArrayList groupPrivileges(String groupid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#rolepDataPerms(java.lang.String, java.lang.String)
     */
    public ArrayList rolepDataPerms(String roleid, String privilegeid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#rolepNDataPerms(java.lang.String, java.lang.String)
     */
    public ArrayList rolepNDataPerms(String roleid, String privilegeid) {
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignRoleUser(java.lang.String, java.lang.String)
     */
    public boolean assignRoleUser(String userid, String roleid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignRoleUser(java.lang.String, java.lang.String)
     */
    public boolean deassignRoleUser(String userid, String roleid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignGroupUser(java.lang.String, java.lang.String)
     */
    public boolean assignGroupUser(String userid, String groupid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignGroupUser(java.lang.String, java.lang.String)
     */
    public boolean deassignGroupUser(String userid, String groupid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignPrivilegeRole(java.lang.String, java.lang.String)
     */
    public boolean assignPrivilegeRole(String roleid, String privilegeid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignPrivilegeRole(java.lang.String, java.lang.String)
     */
    public boolean deassignPrivilegeRole(String roleid, String privilegeid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignGroupRole(java.lang.String, java.lang.String)
     */
    public boolean assignGroupRole(String roleid, String groupid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignGroupRole(java.lang.String, java.lang.String)
     */
    public boolean deassignGroupRole(String roleid, String groupid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignDataPerms(java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean assignDataPerms(String roleid, String privilegeid,
                                   String datapermid) {
        return true;
    }

    /**
     * 修改角色,操作的分配上的数据级别(纯粹修改表)
     * @param roleid String
     * @param privilegeid String
     * @param condition String
     * @return boolean
     */
    public boolean updateAssignDataPerms(String roleid,String privilegeid,String condition){
      return false;
    }

    /**
     * 获取角色,操作的分配上的数据级别
     * @param roleid String
     * @param privilegeid String
     * @return ArrayList
     */
    public ArrayList getAssignDataPerms(String roleid,String privilegeid){
      return null;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignDataPerms(java.lang.String, java.lang.String)
     */
    public boolean deassignDataPerms(String roleid, String privilegeid) {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userInRole(java.lang.String, java.lang.String)
     */
    public boolean userInRole(String userid, String roleid) {
        return false;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userInGroup(java.lang.String, java.lang.String)
     */
    public boolean userInGroup(String userid, String groupid) {
        return false;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#groupInRole(java.lang.String, java.lang.String)
     */
    public boolean groupInRole(String groupid, String roleid) {
        return false;
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.core.provider.AccessProvider#rolehasPrivilege(java.lang.String, java.lang.String)
     */
    public boolean rolehasPrivilege(String roleid, String privilegeid) {
        return false;
    }

    /**
     * 该数据级别是否可删除
     * @param datapermid String
     * @return ArrayList
     */
    public ArrayList canDeleteDataPerm(String datapermid){
      return new ArrayList();
    }

    /**
     * 获取同一角色下相同"分组操作"下的所有操作
     * @param systemid String
     * @param roleid String
     * @param adminuserid String
     * @param adminusertype String
     * @return ArrayList
     */
    public ArrayList getPrivilegesBySystemRole(String systemid,String roleid,String adminuserid,
                                    String adminusertype){
      return null;
    }

    /**
     * 获取有权分配roleid的所有用户的id列表
     *
     * @param userid String
     * @param adminuserid String
     * @param userType String
     * @return ArrayList
     */
   public ArrayList adminRoles(String userid,String adminuserid,String userType) {
     return null;
   }

   /**
    * 获取无权分配roleid的所有用户的id列表
    *
    * @param userid String
    * @param adminuserid String
    * @param userType String
    * @return ArrayList
    */
  public ArrayList adminNRoles(String userid,String adminuserid,String userType){
    return null;

  }

  /**
   * 获取有权分配groupid的所有用户的id列表
   *
   * @param userid String
   * @param adminuserid String
   * @param userType String
   * @return ArrayList
   */
  public ArrayList adminGroups(String userid,String adminuserid,String userType) {
    return null;
  }

  /**
   * 获取有无分配groupid的所有用户的id列表
   *
   * @param userid String
   * @param adminuserid String
   * @param userType String
   * @return ArrayList
   */
  public ArrayList adminNGroups(String userid,String adminuserid,String userType) {
    return null;
  }

  /**
    * 获取有无分配roleId指定的权限的用户的id列表
    *
    * @param userid String
    * @param adminuserid String
    * @param userType String
    * @return ArrayList
    */
   public ArrayList adminNPrivileges(String userid,
       String adminuserid, String userType) {
     return null;
     }

     /**
      * 获取有权分配roleId指定的权限的用户的id列表
      *
      * @param userid String
      * @param adminuserid String
      * @param userType String
      * @return ArrayList
      */
     public ArrayList adminPrivileges(String userid,
         String adminuserid, String userType) {
       return null;
       }

       /**
           * 角色管理员用户赋权,如果不存在则插入
           * @param roleid String
           * @param userid String
           * @param modifiable String
           * @return boolean
           */
          public boolean assignRoleAdmin(String roleid,String userid,String modifiable) {
            return false;
          }


          /**
           * 角色管理员用户删权
           * @param roleid String
           * @param userid String
           * @return boolean
           */
          public boolean deassignRoleAdmin(String roleid,String userid) {
            return false;
          }

          /**
           * 用户组管理员用户赋权,如果不存在则插入
           * @param groupid String
           * @param userid String
           * @param modifiable String
           * @return boolean
           */
          public boolean assignGroupAdmin(String groupid,String userid,String modifiable) {
            return false;
          }

          /**
           * 用户组管理员用户删权
           * @param groupid String
           * @param userid String
           * @return boolean
           */
          public boolean deassignGroupAdmin(String groupid,String userid) {
            return false;
          }

          /**
           * 操作管理员用户赋权,如果不存在则插入
           * @param privilegeid String
           * @param userid String
           * @return boolean
           */
          public boolean assignPrivilegeAdmin(String privilegeid, String userid) {
            return false;
          }

          /**
           * 操作管理员用户删权
           * @param privilegeid String
           * @param userid String
           * @return boolean
           */
          public boolean deassignPrivilegeAdmin(String privilegeid, String userid) {
            return false;
          }

          /**
           * 数据角色用户赋权
           * @param userid String
           * @param dataroleid String
           * @return boolean
           */
          public boolean assignDataRoleUser(String userid,String dataroleid){
            return false;
          }

          /**
           * 数据角色用户删权
           * @param userid String
           * @param dataroleid String
           * @return boolean
           */
          public boolean deassignDataRoleUser(String userid,String dataroleid){
            return false;
          }

          /**
           * 数据级别管理员赋权
           * @param conditionID String
           * @param userid String
           * @param modifiable String
           * @return boolean
           */
          public boolean assignDataConditionAdmin(String conditionID, String userid,
                                                  String modifiable){
            return false;
          }

          /**
           * 数据级别管理员删权
           * @param conditionID String
           * @param userid String
           * @return boolean
           */
          public boolean deassignDataConditionAdmin(String conditionID,
                                                    String userid){
            return false;
          }

          /**
            * 数据角色管理员赋权
            * @param dataRoleID String
            * @param userid String
            * @param canModify String
            * @return boolean
            */
           public boolean assignDataRoleAdmin(String dataRoleID,
                                              String userid, String canModify){
             return false;
           }

           /**
            * 数据角色管理员删权
            * @param dataRoleID String
            * @param userid String
            * @return boolean
            */
           public boolean deassignDataRoleAdmin(String dataRoleID,String userid){
             return false;
           }

           /**
           * 根据用户， 从数据权限表获取相应的数据权限conditions;
           * @param userid String
           * @return DataPerms
           */
          public DataPerms getDataPermsByUserid(String userid) {
            return null;
          }

          /**
           * 获取数据级别分配
           * @param userid String
           * @param authUserid String
           * @param userType String 管理员用户类别
           * @return ArrayList
           */
          public ArrayList userDataRole(String userid, String authUserid, String userType){
            return null;
          }
          /**
           * 获取无数据级别分配
           * @param userid String
           * @param authUserid String
           * @param userType String 管理员用户类别
           * @return ArrayList
           */
       public ArrayList userNDataRole(String userid, String authUserid, String userType){
         return null;
       }


       /**
          * 数据级别管理员可以分配的所有数据级别
          * @param userid String
          * @param authUserid String
          * @param userType String
          * @return ArrayList
          */
         public ArrayList userAuthDataRole(String userid, String authUserid, String userType){
           return null;
         }

         /**
          * 数据级别管理员不可以分配的所有数据级别
          * @param userid String
          * @param authUserid String
          * @param userType String
          * @return ArrayList
          */
       public ArrayList userAuthNDataRole(String userid, String authUserid, String userType){
         return null;
       }

       /**
        * 所有用户权分配的数据级别
        * @param userid String
        * @param authUserid String
        * @param userType String
        * @return ArrayList
        */
       public ArrayList userAuthDataConditions(String userid, String authUserid, String userType){
         return null;
       }

       /**
        * 所有用户无权分配的数据级别
        * @param userid String
        * @param authUserid String
        * @param userType String
        * @return ArrayList
        */
       public ArrayList userAuthNDataConditions(String userid, String authUserid, String userType){
         return null;
       }

       /**
     * 获取用户特权等数据
     * @param session USession
     * @param userid String
     * @param systemId String
     * @return boolean
     */
    public boolean getUSessionData(USession session, String userid,
                                   String systemId) {
      return false;
    }

}
