/*
 * Connects the profile-provider interface to an LDAP-backed user-management backend. User, role
 * and swjg writes are turned into portal DTOs by LDAPProviderUtil and passed to the userService,
 * roleService or groupService held statically by LDAPConfigLoader. Every other read returns null
 * and every other write returns true without contacting any backend. Passwords are hashed with
 * PasswordDigester before a user DTO is built, and modifyUser falls back to the password stored
 * through a JDBCProfileProvider. The class declares no instance fields, so each call depends only
 * on its arguments and the shared services.
 */
package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.dalderix.rbac.core.DataCondition;
import cn.com.dalderix.rbac.core.DataField;
import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.DataRole;
import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.Departments;
import cn.com.dalderix.rbac.core.Group;
import cn.com.dalderix.rbac.core.IDMap;
import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.Role;
import cn.com.dalderix.rbac.core.Swjg;
import cn.com.dalderix.rbac.core.Swjgs;
import cn.com.dalderix.rbac.core.Ticket;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.provider.ProfileProvider;
import cn.com.dalderix.rbac.core.provider.jdbc.JDBCProfileProvider;
import cn.com.dalderix.rbac.core.record.Record;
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
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each interface method either forwards to an LDAPConfigLoader service or returns a fixed result
 * (true for writes, null for reads), so callers cannot tell a stubbed write from a performed one
 * by its return value.
 */
public class LDAPProfileProvider extends BaseLDAPProvider implements ProfileProvider {

    private static final Log log = LogFactory.getLog(LDAPProfileProvider.class);


    public void LDAPProfileProvider() {}

     /**
      * recordType is ignored, so every record type yields a plain Record carrying only the given
      * id.
      */
     public Record getRecord(String recordid, int recordType){
           return new Record(recordid);
     }


    /**
     * Returns true for every userId, including null, so this provider claims every user it is
     * asked about.
     */
    public boolean handles(String userId) {
      return true;
    }


  /**
   * The caller's vo is changed in place: after this call its password field holds the hash, not
   * the value that was passed in.
   */
  public boolean addUser(VOUser vo) {
        vo.setPassword(PasswordDigester.createHash(vo.getPassword()));
        // The DTO is built after the hash is set, so the service only ever receives the hashed
        // password; the boolean comes from isRunSuc on the service's returned string.
        return LDAPProviderUtil
                         .isRunSuc(LDAPConfigLoader.userService.createUser(LDAPProviderUtil.changeVOUserUserDTO(vo), null));
    }


    public boolean modifyUser(VOUser vo) {
        // A null or zero-length password means "unchanged"; a password of only spaces has length
        // of at least one and is hashed like any other value.
        String pwd = vo.getPassword();
        if (pwd == null || pwd.length() < 1) {
           // no new password given: keep the stored one
                JDBCProfileProvider jp = new JDBCProfileProvider();
           // The stored value is reused as read, without hashing it again, so hashing happens once
           // per password change.
           User user=jp.getUserById(vo.getUserid());
           pwd = user.getPassword();
        } else {
          pwd = PasswordDigester.createHash(pwd);

        }
        // Both branches write back into the caller's vo before conversion, so the DTO's password
        // is either the stored value or the new hash.
        vo.setPassword(pwd);
        return LDAPProviderUtil
              .isRunSuc(LDAPConfigLoader.userService.updateUser(LDAPProviderUtil.changeVOUserUserDTO(vo), null));
    }


    /**
     * This lookup and the user queries below return null rather than an empty result, so callers
     * must check for null before use.
     */
    public User getUserById(String userid) {
        return null;
    }


    public User getUserByName(String username) {
        return null;
    }


    public ArrayList queryUser(Map condition) {
        return null;
    }


    public ArrayList queryUserQpp(Map condition) {
        return null;
    }


    public ArrayList queryUserTax(Map condition) {
        return null;
    }


    public ArrayList queryUserDepart(Map condition) {
        return null;
    }


    /**
     * Only the id reaches the user service, which removes the entry by its uid.
     */
    public boolean deleteUserById(String userid) {
        return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.userService.removeUser(userid, null));
    }

    /**
     * Group operations touch no backend: the writes report true and the lookups return null.
     */
    public boolean addGroup(VOGroup vo) {
        return true;
    }


    public boolean modifyGroup(VOGroup vo) {
        return true;
    }


    public Group getGroupById(String groupid) {
        return null;
    }


    public Group getGroupByName(String groupname) {
        return null;
    }


    public ArrayList queryGroup(Map condition) {
        return null;
    }


    public boolean deleteGroupById(String groupid) {
        return true;
    }

    /**
     * The role is logged at debug level before conversion, so a failure in the DTO mapping still
     * leaves the incoming values in the log.
     */
    public boolean addRole(VORole vo) {
        log.debug("ldap addRole vo:" + vo.toString());
        // Only roleid, rolename and available are copied into the RoleDTO, so any other VORole
        // fields are not sent to the role service.
        return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.roleService.createRole(LDAPProviderUtil.changeVORoleRoleDTO(vo)));
    }


    public boolean modifyRole(VORole vo) {
        return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.roleService.updateRole(LDAPProviderUtil.changeVORoleRoleDTO(vo)));
    }


    public Role getRoleById(String roleid) {
        return null;
    }


    public Role getRoleByName(String rolename) {
        return null;
    }


    public ArrayList queryRole(Map condition) {
        return null;
    }


    /**
     * Deletion passes only the role id, and the role service call takes no second argument, unlike
     * the user and group calls.
     */
    public boolean deleteRoleById(String roleid) {
        return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.roleService.removeRole(roleid));
    }

    /**
     * Privilege, system, department, log and data-permission operations below are not backed by
     * LDAP: writes return true and reads return null.
     */
    public boolean addPrivilege(VOPrivilege vo) {
        return true;
    }


    public boolean modifyPrivilege(VOPrivilege vo) {
        return true;
    }


    public Privilege getPrivilegeById(String privilegeid) {
        return null;
    }


    public VOPrivilege getVOPrivilegeById(String privilegeid) {
        return null;
    }


    public ArrayList queryPrivilege(Map condition) {
        return null;
    }


    public boolean deletePrivilegeById(String privilegeid) {
        return true;
    }

    public boolean addSystem(VOSystem vo) {
        return true;
    }


    public boolean modifySystem(VOSystem vo) {
        return true;
    }


    public VOSystem getSystemById(String systemid) {
        return null;
    }


    public ArrayList querySystem(Map condition) {
        return null;
    }


    public boolean deleteSystemById(String systemid) {
        return true;
    }

    public boolean addDepart(VODepart vo) {
        return true;
    }


    public boolean modifyDepart(VODepart vo) {
        return true;
    }

    public boolean modifyDepartId(VODepart vo) {
        return true;
    }


    public boolean deleteDepartById(String departid) {
        return true;
    }


    public Department getDepartById(String departid) {
        return null;
    }


    public ArrayList queryDepart(Map condition) {
        return null;
    }


    public Departments getSubDeparts(String departid) {
        return null;
    }


    public Departments getDeparts(int layer) {
        return null;
    }


    public boolean addLog(VOLog vo) {
        return true;
    }


    public ArrayList queryLog(Map condition) {
        return null;
    }

  public boolean addDataPerm(VODataPerm vo) {
      return true;
  }

  public boolean modifyDataPerm(VODataPerm vo) {
      return true;
  }

  public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
      return true;
  }

  public boolean delLogByDate(Map condition) {
      return true;
  }

  public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
      return null;
  }

  public ArrayList queryDataPerm(Map condition) {
      return null;
  }

  /**
   * Swjg records are stored as groups: changeVOSwjgGroupDTO takes the group id from swjgou_dm and
   * the parent from swjg_dm_sj.
   */
  public boolean addSwjg(VOSwjg vo) {
    return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.groupService.createGroup(LDAPProviderUtil.changeVOSwjgGroupDTO(vo), null));
  }

  /**
   * The swjg id is handed to the group service as the group id to remove.
   */
  public boolean deleteSwjgById(String Swjgid) {
      return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.groupService.removeGroup(Swjgid, null));
  }

  /**
   * Swjg reads are not served here and return null, while swjg writes above and below go to the
   * group service.
   */
  public Swjg getSwjgById(String Swjgid) {
      return null;
  }

  public ArrayList getSubSwjg(String swjg_dm) {
      return null;
  }

  public Swjg getUpSwjg(String swjg_dm) {
      return null;
  }

  public Swjgs getSwjgs(int layer) {
      return null;
  }

  public boolean modifySwjg(VOSwjg vo) {
    return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.groupService.updateGroup(LDAPProviderUtil.changeVOSwjgGroupDTO(vo), null));
  }

  /**
   * This follows the same conversion and updateGroup call as modifySwjg, so the group id used is
   * the VO's swjgou_dm, whatever id change the caller intends.
   */
  public boolean modifySwjgId(VOSwjg vo) {
          return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.groupService.updateGroup(LDAPProviderUtil.changeVOSwjgGroupDTO(vo), null));
  }

  public ArrayList querySwjg(Map condition) {
      return null;
  }


    /**
     * Attach-privilege operations do not reach any service: the writes return true and the lookups
     * return null.
     */
    public boolean addAttachPrivilege(VOAttachPrivilege vo) {
        return true;
    }


    public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
        return true;
    }


    public VOAttachPrivilege getAttachPrivilegeById(String privilegeid,
                                                    String attachprivilegeid) {
        return null;
    }


    public ArrayList queryAttachPrivilege(Map condition) {
        return null;
    }


    public ArrayList getAttachPrivileges(String privilegeid) {
        return null;
    }


    public boolean deleteAttachPrivilegeById(String privilegeid,
                                             String attachprivilegeid) {
        return true;
    }


    public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
        return true;
    }

  public Privileges getSubPrivileges(String privilegeId) {
      return null;
  }

  /**
   * Data field, condition and role operations below also return fixed values: writes report true
   * and reads return null.
   */
  public ArrayList queryDataField(VODataField vo) {
      return null;
  }

  public boolean addDataField(VODataField vo) {
      return true;
  }

  public boolean modifyDataField(VODataField vo) {
      return true;
  }

  public boolean deleteDataFieldById(String field) {
      return true;
  }

  public ArrayList queryDataCondition(VODataCondition vo) {
      return null;
  }

  public boolean addDataCondition(VODataCondition vo) {
      return true;
  }

  public boolean modifyDataCondition(VODataCondition vo) {
      return true;
  }

  public boolean deleteDataConditionById(String conditionid) {
      return true;
  }

  public ArrayList getAuthorizedCondition(String userId, String userType) {
      return null;
  }

  public ArrayList queryDataRole(VODataRole vo) {
      return null;
  }

  public boolean addDataRole(VODataRole vo) {
      return true;
  }

  public boolean modifyDataRole(VODataRole vo) {
      return true;
  }

  public boolean deleteDataRoleById(String dataRoleId) {
      return true;
  }

  public DataField getDataFieldById(String field) {
      return null;
  }

  public DataCondition getDataConditionById(String conditionid) {
      return null;
  }

  public DataRole getDataRoleById(String dataRoleId) {
      return null;
  }

  public boolean addDataPermDetail(ArrayList listvo) {
      return true;
  }

  public boolean delDataPermDetail(String dataRoleId, String privilegeId) {
    return true;
  }

  public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
      return null;
  }

  public DataField getDataFieldByName(String fieldName) {
      return null;
  }

  public DataCondition getDataConditionByName(String conditionName) {
      return null;
  }

  public DataRole getDataRoleByName(String dataRoleName) {
      return null;
  }

  public ArrayList getDataConditionByField(String fieldId, String adminuserid,
      String adminusertype) {
      return null;
  }

  public Department getDepartByCode(String code) {
      return null;
  }

  public ArrayList getUserByDepartid(String code, String adminuserId,
                                     String adminuserPrivilegeId) {
      return null;
  }

  public Swjgs getSubSwjgs(String swjgjs_dm) {
      return null;
  }

  public boolean modifyUserMemo(String userid, ArrayList memoinfovo) {
      return true;
  }

  public String getHTMLForEdit(String field) {
      return null;
  }

  public String getHTMLForShow(String field) {
      return null;
  }

  public Department getSsjg(String swjg_dm, String sswjg_dm) {
      return null;
  }

  public Departments getSubJG(String departid) {
      return null;
  }

  public ArrayList getPrivilegeBySystemid(String systemId) {
      return null;
  }

  public ArrayList getDepartTypeForAdd(String code) {
      return null;
  }

  public ArrayList getDepartTypeForEdit(String code) {
      return null;
  }

  /**
   * ID-map and ticket operations return true or null without storing anything, so a later
   * queryIDMap or getTicketById will not see added entries.
   */
  public boolean addIDMap(String userId, String systemId, String appUserId) {
      return true;
  }

  public boolean modifyIDMapById(String userId, String systemId,
                                 String appUserId) {
      return true;
  }

  public boolean deleteIDMapById(String userId, String systemId) {
      return true;
  }

  public ArrayList queryIDMap(Map condition) {
      return null;
  }

  public boolean addUserTicket(String ticketId, String userId, String issueDt,
                               String availDt, String digitalSign,
                               String systemId) {
      return true;
  }

  public ArrayList queryUserTicket(Map condition) {
      return null;
  }

  public Ticket getTicketById(String ticketID) {
      return null;
  }

  public IDMap getIDMapById(String userId,
                            String systemId) {
      return null;
  }

  /**
   * Both taxpayer-user lookups return null regardless of the id given.
   */
  public VONsryh getNsryhById(String userid) {
      return null;
  }

  public VONsryh getNsryhByID2(String userid) {
      return null;
  }

  public static void main(String[] arge) {
  }

}
