/*
 * Implements the permission client interface by forwarding most calls to a single in-process
 * LocalService held in a field, so no connection setup is needed before use. Most methods catch
 * any exception, log it, and return false or null. A caller therefore cannot tell a failure from a
 * genuine negative or empty answer. The login, authorization, password and virtual-user methods
 * instead rethrow failures as PermClientException. Their HttpServletRequest overloads also copy
 * the resulting USession and user data into the HTTP session. A few methods check or adjust the
 * operator fields of the value object before delegating, and the connection-related methods at the
 * end return fixed values.
 */
package cn.com.dalderix.rbac.service.client.local;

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
import cn.com.dalderix.rbac.service.client.ConnectInfo;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.PermClientException;
import cn.com.dalderix.rbac.service.server.local.LocalService;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Besides the logger, an instance holds one LocalService, which every forwarding method shares.
 * setSessionEnv stores the instance itself in the HTTP session, so code that later reads that
 * attribute reaches this same object and its service.
 */
public class LocalClient implements PermClient {
  /**
   * The logger is obtained for LocalService's class, not this one, so every message logged by this
   * client appears under that class's logging category.
   */
  private static final Log log = LogFactory.getLog(LocalService.class);

  private boolean isconnected;

  /**
   * The service is created eagerly with the client, and all delegating methods use this one
   * instance. Any state that LocalService keeps is therefore shared by every call made through the
   * same client object.
   */
  private LocalService localService = new LocalService();

  /**
   * This is the pattern for most methods here. Delegate, and on any exception log a fixed debug
   * line plus only the exception message at error level, then return false. No stack trace is
   * logged, and false can mean either a refused add or a failure.
   */
  public boolean addUser(VOUser vo) {
    try {
      return localService.addUser(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Uses the same catch-all as addUser. A null vo is passed straight through to the service, and
   * whatever that throws becomes false.
   */
  public boolean modifyUser(VOUser vo) {
    try {
      return localService.modifyUser(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * A null result also stands for any caught failure, so callers that treat null as "no such user"
   * will treat a service error the same way.
   */
  public User getUserById(String userid) {
    try {
      return localService.getUserById(userid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Looks up by name rather than by ID. It has the same null-on-failure rule as getUserById.
   */
  public User getUserByName(String username) {
    try {
      return localService.getUserByName(username);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Delegates with an empty match mode, which takes the non-qpp branch of the overload below and
   * so calls queryUser on the service.
   */
  public ArrayList queryUser(VOUser vo) {
    return queryUser(vo, "");
  }

  public ArrayList queryUser(VOUser vo, String ppfs) {
    try {
      // The match-mode comparison is exact and case-sensitive. "qpp" selects queryUserQpp, while
      // "QPP", "" or null all fall through to queryUser. Writing the literal first keeps a null
      // mode from throwing.
      if ("qpp".equals(ppfs)) {
        // vo.toMap() runs inside the try, so a null vo raises a NullPointerException that is
        // caught here and turned into a null result rather than reaching the caller.
        return localService.queryUserQpp(vo.toMap());
      }
      else {
        return localService.queryUser(vo.toMap());
      }
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The value object is flattened with toMap() before delegation, as in queryUser. Null is
   * returned on any exception.
   */
  public ArrayList queryUserTax(VOUser vo) {
    try {
      return localService.queryUserTax(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Same flatten-and-delegate shape as queryUserTax, with a different service query.
   */
  public ArrayList queryUserDepart(VOUser vo) {
      try {
        return localService.queryUserDepart(vo.toMap());
      } catch (Exception ex) {
        log.debug("LocalService访问错误!");
        log.error(ex.getMessage());
        return null;
      }
    }

  /**
   * The map is forwarded untouched. Which keys bound the date range is decided by LocalService,
   * not checked here.
   */
  public boolean delLogByDate(Map map) {
    try {
      return localService.delLogByDate(map);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Deletion by ID returns false both when the service reports no deletion and when it throws.
   */
  public boolean deleteUserById(String userid) {
    try {
      return localService.deleteUserById(userid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean addGroup(VOGroup vo) {
    try {
      // The guard trips only when all three operator fields are null. With adminuserid "a1" and
      // the other two null, the group is still sent to the service. When it trips, nothing is sent
      // and control falls to the false below.
      if (vo.getAdminuserid() == null && vo.getAdminusertype() == null && vo.getCanmodify() == null) {
        log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
      }
      else {
        return localService.addGroup(vo);
      }
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    // Reached both when the operator guard above trips and when the service throws, so false alone
    // does not say which happened.
    return false;
  }

  /**
   * Unlike addGroup, modifyGroup applies no operator-field guard before delegating.
   */
  public boolean modifyGroup(VOGroup vo) {
    try {
      return localService.modifyGroup(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public Group getGroupById(String groupid) {
    try {
      return localService.getGroupById(groupid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public Group getGroupByName(String groupname) {
    try {
      return localService.getGroupByName(groupname);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The whole VOGroup is reduced to a map for the service query. getGroupByDepartid builds its own
   * VOGroup and reuses this same service call.
   */
  public ArrayList queryGroup(VOGroup vo) {
    try {
      return localService.queryGroup(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean deleteGroupById(String groupid) {
    try {
      return localService.deleteGroupById(groupid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean addRole(VORole vo) {
    try {
      // Same all-three-null guard as addGroup. Any one of adminuserid, adminusertype or canmodify
      // being set lets the role through to the service.
      if (vo.getAdminuserid() == null && vo.getAdminusertype() == null && vo.getCanmodify() == null) {
        log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
      }
      else {
        return localService.addRole(vo);
      }
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean modifyRole(VORole vo) {
    try {
      return localService.modifyRole(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public Role getRoleById(String roleid) {
    try {
      return localService.getRoleById(roleid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public Role getRoleByName(String rolename) {
    try {
      return localService.getRoleByName(rolename);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList queryRole(VORole vo) {
    try {
      // Only the operator ID and type are checked here. If both are null the query is skipped and
      // null is returned, the same value a service failure yields.
      if (vo.getAdminuserid() == null && vo.getAdminusertype() == null) {
        log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
      }
      else {
        return localService.queryRole(vo.toMap());
      }
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;

  }

  /**
   * Deletes by role ID and returns false on any exception.
   */
  public boolean deleteRoleById(String roleid) {
    try {
      return localService.deleteRoleById(roleid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Privilege writes apply no operator checks in this class. The value object goes to the service
   * as given.
   */
  public boolean addPrivilege(VOPrivilege vo) {
    try {
      return localService.addPrivilege(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifyPrivilege(VOPrivilege vo) {
    try {
      return localService.modifyPrivilege(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public Privilege getPrivilegeById(String privilegeid) {
    try {
      return localService.getPrivilegeById(privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Returns the value-object form of the privilege, not the Privilege type that getPrivilegeById
   * returns. Both give null on failure.
   */
  public VOPrivilege getVOPrivilegeById(String privilegeid){
    try {
      return localService.getVOPrivilegeById(privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList queryPrivilege(VOPrivilege vo) {
    try {
      // Unlike queryRole, the query below runs in every case. If either operator field is set and
      // the type is "2", the operator ID is cleared on the caller's object before toMap. Any other
      // set type only logs a debug line. Example: id "u7" with type "2" queries with a null ID; id
      // "u7" with type "1" queries with both values unchanged; both null queries directly.
      if (vo.getAdminuserid() != null || vo.getAdminusertype() != null) {
        if("2".equals(vo.getAdminusertype()))
        {
          //超级管理员的用户ID为NULL
          vo.setAdminuserid(null);
        } else {
          log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
        }
      }
      // toMap is called after the possible clearing above, so the map reflects the modified
      // operator ID, and the caller's vo keeps that change afterwards.
      return localService.queryPrivilege(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;

  }

  public boolean deletePrivilegeById(String privilegeid) {
    try {
      return localService.deletePrivilegeById(privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean addDataPerm(VODataPerm vo) {
    try {
      return localService.addDataPerm(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifyDataPerm(VODataPerm vo) {
    try {
      return localService.modifyDataPerm(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Data permissions are identified by the pair of data role ID and privilege ID, here and in the
   * delete method below.
   */
  public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) {
    try {
      return localService.getDataPermByDataRoleIdAndPrivilegeId(dataRoleId, privilegeId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Unlike the user queries, no operator fields are checked. The null return after the catch gives
   * the same null-on-failure result.
   */
  public ArrayList queryDataPerm(VODataPerm vo) {
    try {
      return localService.queryDataPerm(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;

  }

  /**
   * Takes the same ID pair as getDataPermByDataRoleIdAndPrivilegeId and returns false on any
   * exception.
   */
  public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) {
    try {
      return localService.deleteDataPermByDataRoleIdAndPrivilegeId(dataRoleId, privilegeId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean addSystem(VOSystem vo) {
    try {
      return localService.addSystem(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifySystem(VOSystem vo) {
    try {
      return localService.modifySystem(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Returns the VOSystem value object directly, and null on failure.
   */
  public VOSystem getSystemById(String systemid) {
    try {
      return localService.getSystemById(systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Flattens the VOSystem with toMap() like the other query wrappers. A null vo ends in null.
   */
  public ArrayList querySystem(VOSystem vo) {
    try {
      return localService.querySystem(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean deleteSystemById(String systemid) {
    try {
      return localService.deleteSystemById(systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }

  }

  /**
   * Department writes follow the plain forward-and-catch pattern with no operator checks.
   */
  public boolean addDepart(VODepart vo) {
    try {
      return localService.addDepart(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifyDepart(VODepart vo) {
    try {
      return localService.modifyDepart(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * This is a separate service method from modifyDepart. It receives the whole VODepart, and
   * LocalService decides how the old and new IDs are taken from it.
   */
  public boolean modifyDepartId(VODepart vo) {
    try {
      return localService.modifyDepartId(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean deleteDepartById(String departid) {
    try {
      return localService.deleteDepartById(departid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public Department getDepartById(String departid) {
    try {
      return localService.getDepartById(departid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList queryDepart(VODepart vo) {
    try {
      return localService.queryDepart(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The department ID is forwarded as given; the subordinate lookup is done by the service.
   */
  public Departments getSubDeparts(String departid) {
    try {
      return localService.getSubDeparts(departid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * layer is passed through with no range check here, so any int, including zero or a negative
   * value, reaches the service.
   */
  public Departments getDeparts(int layer) {
    try {
      return localService.getDeparts(layer);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Log writes use the same false-on-failure rule, so a failed audit write shows up only in this
   * client's own log output.
   */
  public boolean addLog(VOLog vo) {
    try {
      return localService.addLog(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public ArrayList queryLog(VOLog vo) {
    try {
      return localService.queryLog(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The operator ID and type are forwarded unchanged. This class applies no type-"2" handling to
   * them, unlike queryPrivilege and queryDataRole.
   */
  public ArrayList userRoles(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.userRoles(userid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The N-prefixed variant is a separate service call with the same three arguments. This wrapper
   * treats it exactly like userRoles.
   */
  public ArrayList userNRoles(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.userNRoles(userid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList userGroups(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.userGroups(userid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList userNGroups(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.userNGroups(userid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Takes a system ID instead of operator fields, and returns null on failure.
   */
  public ArrayList userPrivileges(String userid, String systemid) {
    try {
      return localService.userPrivileges(userid, systemid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * User listings by role take a user type and department ID instead of operator fields.
   * getUserByGroupId shows one way an operator is turned into those two values.
   */
  public ArrayList roleUsers(String roleid, String usertype,String departid) {
    try {
      return localService.roleUsers(roleid, usertype, departid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList roleNUsers(String roleid, String usertype,String departid) {
    try {
      return localService.roleNUsers(roleid, usertype, departid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Group and privilege listings by role return to the operator-field arguments. Values are
   * forwarded unchanged.
   */
  public ArrayList roleGroups(String roleid, String adminuserid, String adminusertype) {
    try {
      return localService.roleGroups(roleid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList roleNGroups(String roleid, String adminuserid, String adminusertype) {
    try {
      return localService.roleNGroups(roleid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList rolePrivileges(String roleid, String adminuserid, String adminusertype) {
    try {
      return localService.rolePrivileges(roleid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList roleNPrivileges(String roleid, String adminuserid, String adminusertype) {
    try {
      return localService.roleNPrivileges(roleid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList groupRoles(String groupid, String adminuserid, String adminusertype) {
    try {
      return localService.groupRoles(groupid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList groupNRoles(String groupid, String adminuserid, String adminusertype) {
    try {
      return localService.groupNRoles(groupid, adminuserid, adminusertype);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Same user-type and department-ID arguments as roleUsers, applied to a group.
   */
  public ArrayList groupUsers(String groupid, String usertype,String departid) {
    try {
      return localService.groupUsers(groupid, usertype, departid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList groupNUsers(String groupid, String usertype,String departid) {
    try {
      return localService.groupNUsers(groupid, usertype, departid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The only group listing here that takes no operator or user-type arguments, just the group ID.
   */
  public ArrayList groupPrivileges(String groupid) {
    try {
      return localService.groupPrivileges(groupid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * Looks up by role ID and privilege ID. The N-prefixed form below takes the same pair.
   */
  public ArrayList rolepDataPerms(String roleid, String privilegeid) {
    try {
      return localService.rolepDataPerms(roleid, privilegeid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList rolepNDataPerms(String roleid, String privilegeid) {
    try {
      return localService.rolepNDataPerms(roleid, privilegeid);

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }

  public boolean addSwjg(VOSwjg vo) {
    try {
      return localService.addSwjg(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Declares PermClientException but never throws it. Failures are still logged and mapped to
   * false, as in the wrappers without the throws clause, and the same holds for the other Swjg
   * methods.
   */
  public boolean deleteSwjgById(String Swjgid) throws PermClientException {
    try {
      return localService.deleteSwjgById(Swjgid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public Swjg getSwjgById(String Swjgid) throws PermClientException {
    try {
      return localService.getSwjgById(Swjgid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * layer is forwarded unchecked, as in getDeparts.
   */
  public Swjgs getSwjgs(int layer) throws PermClientException {
    try {
      return localService.getSwjgs(layer);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean modifySwjg(VOSwjg vo) throws PermClientException {
    try {
      return localService.modifySwjg(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * A separate service method from modifySwjg, mirroring modifyDepartId for departments.
   */
  public boolean modifySwjgId(VOSwjg vo) throws PermClientException {
    try {
      return localService.modifySwjgId(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  /**
   * Flattens the VOSwjg with toMap(). A null vo is caught and yields null despite the declared
   * exception.
   */
  public ArrayList querySwjg(VOSwjg vo) throws PermClientException {
    try {
      return localService.querySwjg(vo.toMap());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList getSubSwjg(String swjg_dm) throws PermClientException {
    try {
      return localService.getSubSwjg(swjg_dm);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public Swjg getSupperSwjg(String swjg_dm) throws PermClientException {
    try {
      return localService.getSupperSwjg(swjg_dm);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }


  /**
   * Attach privileges are keyed by their parent privilege ID plus their own ID in the lookups and
   * deletes below.
   */
  public boolean addAttachPrivilege(VOAttachPrivilege vo) {

    try {
      return localService.addAttachPrivilege(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }

  }

  public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
    try {
      return localService.modifyAttachPrivilege(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public VOAttachPrivilege getAttachPrivilegeById(String privilegeid, String attachprivilegeid) {
    try {
      return localService.getAttachPrivilegeById(privilegeid, attachprivilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList getAttachPrivileges(String privilegeid) {
    try {
      return localService.getAttachPrivileges(privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The query map is forwarded as built by the caller, with no value object in between.
   */
  public ArrayList queryAttachPrivilege(Map map) {
    try {
      return localService.queryAttachPrivilege(map);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  /**
   * The two-argument form names both the parent privilege and the attach privilege. The overload
   * below passes only the attach privilege ID to a different service method.
   */
  public boolean deleteAttachPrivilegeById(String privilegeid, String attachprivilegeid) {
    try {
      return localService.deleteAttachPrivilegeById(privilegeid, attachprivilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }

  }

  public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
    try {
      return localService.deleteAttachPrivilegeById(attachprivilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }

  }

  /**
   * The ID list is forwarded as-is with no null, empty or duplicate checks here. The false after
   * the catch covers a service exception.
   */
  public boolean assignRolesToUser(String userid, ArrayList roleidList, String adminuserid,String adminusertype) {
    try {
      return localService.assignRolesToUser(userid, roleidList, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean assignGroupsToUser(String userid, ArrayList groupidList, String adminuserid,String adminusertype) {
    try {
      return localService.assignGroupsToUser(userid, groupidList, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean assignRolesToGroup(String groupid, ArrayList roleidList, String adminuserid,String adminusertype) {
    try {
      return localService.assignRolesToGroup(groupid, roleidList, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;

  }

  /**
   * User assignment to a group takes user type and department ID rather than operator fields,
   * matching groupUsers.
   */
  public boolean assignUsersToGroup(String groupid, ArrayList useridList,String usertype,String departid) {
    try {
      return localService.assignUsersToGroup(groupid, useridList, usertype, departid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean assignPrivilegesToRole(String roleid, ArrayList privilegeidList, String adminuserid,String adminusertype) {
    try {
      return localService.assignPrivilegesToRole(roleid, privilegeidList, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean assignUsersToRole(String roleid, ArrayList useridList,String usertype,String departid) {
    try {
      return localService.assignUsersToRole(roleid, useridList, usertype, departid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean assignGroupsToRole(String roleid, ArrayList groupidList, String adminuserid,String adminusertype) {
    try {
      return localService.assignGroupsToRole(roleid, groupidList, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  /**
   * The condition string is forwarded verbatim. Its format is interpreted only by LocalService.
   */
  public boolean assignDataPerms(String roleid, String privilegeid, String condition) {
    try {
      return localService.assignDataPerms(roleid, privilegeid, condition);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean deassignDataPerms(String roleid, String privilegeid) {
    try {
      return localService.deassignDataPerms(roleid, privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  /**
   * Takes the same three arguments as assignDataPerms but calls the service's update path.
   */
  public boolean updateAssignDataPerms(String roleid, String privilegeid, String condition) {
    try {
      return localService.updateAssignDataPerms(roleid, privilegeid, condition);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public ArrayList getAssignDataPerms(String roleid, String privilegeid) {
    try {
      return localService.getAssignDataPerms(roleid, privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;
  }

  /**
   * false here covers both "not in the role" and a failed check, since exceptions are swallowed.
   */
  public boolean userInRole(String userid, String roleid) {
    try {
      return localService.userInRole(userid, roleid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean groupInRole(String groupid, String roleid) {
    try {
      return localService.groupInRole(groupid, roleid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  public boolean rolehasPrivilege(String roleid, String privilegeid) {
    try {
      return localService.rolehasPrivilege(roleid, privilegeid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;
  }

  /**
   * Combines system, role and operator arguments in one service lookup. The result is null on
   * failure.
   */
  public ArrayList getPrivilegesBySystemRole(String systemid, String roleid, String adminuserid,String adminusertype) {
    try {
      return localService.getPrivilegesBySystemRole(systemid, roleid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;
  }

  /**
   * Unlike the data wrappers, login failures are not swallowed. Any exception is logged at debug
   * level and rethrown inside PermClientException with the original as its cause.
   */
  public USession login(String userid, String password, String systemid) throws PermClientException {

    try {
      return localService.login(userid, password, systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("登陆时，LocalService访问错误!", ex);
    }
  }

  /**
   * Same rethrow rule as login. No password is sent, only the user and system IDs.
   */
  public USession loginWithoutPasswd(String userid, String systemid) throws PermClientException {
    try {
      return localService.loginWithoutPasswd(userid, systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("登陆时，LocalService访问错误!", ex);
    }
  }

  /**
   * The session is stored only after a non-null USession comes back, so a failed login throws
   * before the HTTP session is touched. A null USession becomes its own PermClientException rather
   * than a NullPointerException at getState.
   */
  public int login(HttpServletRequest request, String userid, String password, String systemid, boolean cookie) throws
      PermClientException {

    USession us = login(userid, password, systemid);
    if (us == null) {
      throw new PermClientException("登录未成功,出现不明错误!");
    }
    // setSessionEnv swallows its own errors, so a session-storage problem does not change the
    // state returned below.
    setSessionEnv(request, us);
    return us.getState();
  }

  /**
   * Also prints the stack trace to standard error before logging and rethrowing wrapped.
   */
  public Map getAvailableSystems(String userid) throws PermClientException {
    try {
      return localService.getAvailableSystems(userid);
    } catch (Exception ex) {
      ex.printStackTrace();
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  public Map loginAll(String userid, String password) throws PermClientException {
    try {
      return localService.loginAll(userid, password);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  /**
   * This overload has no system ID and returns a list instead of a USession. LocalService defines
   * what the list holds.
   */
  public ArrayList login(String userid, String password) throws PermClientException {
    try {
      return localService.login(userid, password);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //为用户授权系统
  public USession authorization(String userid, String systemid) throws PermClientException {
    // Returns the service's USession directly. The request-taking overload below adds the null
    // check and session storage.
    try {
      return localService.authorization(userid, systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  /**
   * Follows the same order as the request-taking login: authorize, reject null, store in the HTTP
   * session, return the state.
   */
  public int authorization(HttpServletRequest request, String userid, String systemid) throws PermClientException {
    USession us = authorization(userid, systemid);
    if (us == null) {
      throw new PermClientException("登录未成功,出现不明错误!");
    }
    setSessionEnv(request, us);
    return us.getState();
  }

  public int authenticate(String userid, String password, String systemid) throws PermClientException {
    try {
      // Returns the service's int result as-is. Stack trace printing and rethrow are as in
      // getAvailableSystems.
      return localService.authenticate(userid, password, systemid);
    } catch (Exception ex) {
      ex.printStackTrace();
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //为用户授权系统
  public int authenticate(HttpServletRequest request, String userid, String systemid) throws PermClientException {
    // Despite the authenticate name, this overload calls authorization(userid, systemid) with no
    // password. It then follows exactly the same path as the request-taking authorization
    // overload.
    USession us = authorization(userid, systemid);
    if (us == null) {
      throw new PermClientException("登录未成功,出现不明错误!");
    }
    setSessionEnv(request, us);
    return us.getState();
  }

  //判断用户是否具有登录某个系统的权限
  public int authorize(String userid, String systemid) throws PermClientException {
    try {
      // Returns the service's int code unchanged. Failures are rethrown wrapped, not mapped to a
      // code.
      return localService.authorize(userid, systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //改变用户密码
  public String changePassword(String id, String oldPassword, String newPassword) throws PermClientException {
    try {
      // The String result comes straight from the service. Only exceptions are turned into
      // PermClientException.
      return localService.changePassword(id, oldPassword, newPassword);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  /**
   * Writes fixed literal attribute keys. current_user_session and current_client_object are set
   * whenever no error occurs first, and the user ID, name, object and department ID only when the
   * USession carries a user. Code reading these attributes must use the same literal keys.
   */
  private void setSessionEnv(HttpServletRequest request, USession usession) {

    // getSession() with no argument creates an HTTP session if the request has none, so a session
    // exists before any attribute is set.
    HttpSession session = request.getSession();
    try {

      //用户(USession)信息
      User user = usession.getUser();

      // The USession is stored before the user null check, so it is present even when no user came
      // back.
      session.setAttribute("current_user_session", usession);

      // 存放用户对象和ID
      if (user != null) {
        // These replace values left by an earlier login in the same HTTP session. When user is
        // null, older user attributes are not removed and keep their previous values.
        session.setAttribute("current_user", user);
        session.setAttribute("current_user_id", user.getId());
        session.setAttribute("current_user_name", user.getName());
      }


      // 存放当前客户端对象
      session.setAttribute("current_client_object", this);

      // 存放当前用户部门ID
      if (user != null) {
        // The department ID is taken from the same User object stored above.
        session.setAttribute("current_department_id", user.getDepartid());
      }


    } catch (Exception ex) {
      // Exceptions such as an IllegalStateException from an invalidated session are printed and
      // swallowed. The calling login method then still returns its state.
      ex.printStackTrace();
    }

  }

  //虚拟用户登录
  public int virtualLogin(String userid, String password) throws PermClientException {
    try {
      // Returns the service's state code, which virtualAuthenticate below maps to messages for 0
      // to 3.
      return localService.virtualLogin(userid, password);
    } catch (Exception ex) {
      ex.printStackTrace();
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //虚拟用户授权
  public USession virtualAuthorization(String userid, String virtualUserid, String systemid) throws
      PermClientException {
    try {
      // The record is looked up by userid first. Only when it exists does authorization run, and
      // it runs for virtualUserid, not userid.
      VONsryh vonsryh = localService.getNsryhById(userid);

      // 如果虚拟用户ID存在
      USession usession = new USession();
      if (vonsryh != null) {
        usession = localService.authorization(virtualUserid, systemid);
        // The looked-up record is attached to the session that authorization returned, replacing
        // the fresh USession created above.
        usession.setVonsryh(vonsryh);
      }
      else {
        // A missing record yields a new USession with only the login info set. Its state is
        // whatever the USession constructor leaves.
        usession.setLogin_info("用户[" + userid + "]不存在！");
      }
      return usession;
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //修改虚拟用户密码
  public int virtualChangePassowrd(String userid, String oldPassword, String newPassword) throws PermClientException {
    try {
      // The service's int result is returned unchanged, and exceptions are rethrown wrapped.
      return localService.virtualChangePassowrd(userid, oldPassword, newPassword);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //虚拟用户认证
  public USession virtualAuthenticate(String userid, String password, String virtualUserid, String systemid) throws
      PermClientException {

    // virtualLogin throws PermClientException on a service failure. That propagates out of this
    // method before any session is built.
    int state = virtualLogin(userid, password);

    USession usession = new USession();

    // 如果登录成功
    if (state == 1) {
      // Only state 1 goes on to authorization. The returned session replaces the empty one, so its
      // login info comes from virtualAuthorization.
      usession = virtualAuthorization(userid, virtualUserid, systemid);
    }
    // 如果是密码错误
    else if (state == 0) {
      usession.setLogin_info("用户[" + userid + "]登录系统[" + systemid + "]时密码错误，不可登录！");
    }
    // 如果用户不存在
    else if (state == 2) {
      usession.setLogin_info("用户[" + userid + "]不存在，不可登录！");
    }
    // 如果是未知异常
    else if (state == 3) {
      usession.setLogin_info("用户[" + userid + "]登录系统[" + systemid + "]时发生未知错误！");
    }

    // State is set last and overwrites any state the authorized session carried, so the returned
    // state always equals virtualLogin's code. A code outside 0 to 3, for example 5, returns an
    // empty session with no login info whose state is 5.
    usession.setState(state);

    return usession;
  }

  //通过ID获取虚拟用户信息
  public VONsryh getNsryhByID(String userid) throws PermClientException {
    try {
      // Rethrows wrapped like the other virtual-user methods rather than returning null.
      return localService.getNsryhByID(userid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  //修改虚拟用户密码
  public boolean setNsryhPassword(String nsryhId, String password) throws PermClientException {
    try {
      // The boolean comes from the service, and exceptions become PermClientException rather than
      // false.
      return localService.setNsryhPassword(nsryhId, password);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }

  public boolean setUserPassword(String userId, String password) throws PermClientException {
    try {
      // Same contract as setNsryhPassword, applied to regular users.
      return localService.setUserPassword(userId, password);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      throw new PermClientException("LocalService访问错误!", ex);
    }
  }


  /**
   * There is no try block, so any runtime exception from the service reaches the caller directly.
   * This holds for every method from here to adminPrivileges, unlike the catching wrappers around
   * them.
   */
  public boolean assignRoleAdmin(String userid, ArrayList roleidList, ArrayList modifiableRoleidList,
                                 String adminuserid) {
    return localService.assignRoleAdmin(userid, roleidList, modifiableRoleidList, adminuserid);
  }

  public boolean assignGroupAdmin(String userid, ArrayList groupidList, ArrayList modifiableGroupidList,
                                  String adminuserid) {

    // The group list and the modifiable group list are forwarded as two separate lists. Nothing
    // here checks that one is contained in the other.
    return localService.assignGroupAdmin(userid, groupidList, modifiableGroupidList, adminuserid);
  }

  public boolean assignPrivilegeAdmin(String userid, ArrayList privilegeList,
                                      String adminuserid) {
    // Takes a single privilege list with no modifiable subset, unlike the role and group admin
    // assignments.
    return localService.assignPrivilegeAdmin(userid, privilegeList, adminuserid);
  }

  public Privileges getSubPrivileges(String privilegeID) {
    // Returns the Privileges collection straight from the service, uncaught.
    return localService.getSubPrivileges(privilegeID);
  }

  public ArrayList adminRoles(String userid, String adminuserid, String adminusertype) {
    // The admin and adminN listings pass the operator ID and type through unchanged and let
    // exceptions propagate.
    return localService.adminRoles(userid, adminuserid, adminusertype);
  }

  public ArrayList adminNRoles(String userid, String adminuserid, String adminusertype) {
    return localService.adminNRoles(userid, adminuserid, adminusertype);
  }

  public ArrayList adminGroups(String userid, String adminuserid, String adminusertype) {
    return localService.adminGroups(userid, adminuserid, adminusertype);
  }

  public ArrayList adminNGroups(String userid, String adminuserid, String adminusertype) {
    return localService.adminNGroups(userid, adminuserid, adminusertype);
  }

  public ArrayList adminNPrivileges(String userid, String adminuserid, String adminusertype) {
    return localService.adminNPrivileges(userid, adminuserid, adminusertype);
  }

  public ArrayList adminPrivileges(String userid, String adminuserid, String adminusertype) {
    return localService.adminPrivileges(userid, adminuserid, adminusertype);
  }

  public ArrayList queryDataField(VODataField vo) {
    try {
      // Passes the value object itself, not its toMap() form, unlike the user, group and role
      // queries. The data condition and data role methods below do the same.
      return localService.queryDataField(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;
  }

  public boolean addDataField(VODataField vo) {
    try {
      return localService.addDataField(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifyDataField(VODataField vo) {
    try {
      return localService.modifyDataField(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean deleteDataFieldById(String dataFieldid) {
    try {
      return localService.deleteDataFieldById(dataFieldid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public ArrayList queryDataCondition(VODataCondition vo) {
    try {
      // Both operator fields null means no query and a null result. Unlike queryDataRole, there is
      // no type-"2" handling here.
      if (vo.getAdminuserid() == null && vo.getAdminusertype() == null) {
        log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
      }
      else {
        return localService.queryDataCondition(vo);
      }
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());

    }
    return null;
  }

  public boolean addDataCondition(VODataCondition vo) {
    try {
      return localService.addDataCondition(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifyDataCondition(VODataCondition vo) {
    try {
      return localService.modifyDataCondition(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean deleteDataConditionById(String conditionid) {
    try {
      return localService.deleteDataConditionById(conditionid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean assignDataConditionAdmin(String userid, ArrayList dataConditionIDList,
                                          ArrayList modifiableDataConditionIDList,
                                          String adminuserid) {
    try {
      // Wrapped in a catch, unlike assignRoleAdmin, so a failure here returns false instead of
      // throwing.
      return localService.assignDataConditionAdmin(userid, dataConditionIDList,
                                                   modifiableDataConditionIDList,
                                                   adminuserid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }

  }

  public ArrayList adminDataConditions(String userid, String adminuserid, String adminusertype) {
    try {
      // Forwarded with operator fields unchanged. Null is returned on failure.
      return localService.adminDataConditions(userid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;
  }

  public ArrayList adminNDataConditions(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.adminNDataConditions(userid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;

  }

  public ArrayList getAuthorizedCondition(String userId, String userType) {
    try {
      // Takes a user type instead of operator fields and returns null when the service throws.
      return localService.getAuthorizedCondition(userId, userType);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;
  }

  public ArrayList queryDataRole(VODataRole vo) {
    try {
      if (vo.getAdminuserid() == null && vo.getAdminusertype() == null) {
        log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
      }
      else {
        // With type "2", the operator ID is cleared on the caller's object before the service sees
        // it. Example: id "u3" with type "2" is sent with a null ID, while id "u3" with type "1"
        // is sent unchanged.
        if ("2".equals(vo.getAdminusertype())) {
          //超级管理员的用户ID为NULL
          vo.setAdminuserid(null);
        }
        return localService.queryDataRole(vo);

      }

    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return null;

  }

  public boolean addDataRole(VODataRole vo) {
    try {
      // Same all-three-null guard as addGroup and addRole. Setting any one field lets the data
      // role through.
      if (vo.getAdminuserid() == null && vo.getAdminusertype() == null && vo.getCanmodify() == null) {
        log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
      }
      else {
        return localService.addDataRole(vo);
      }
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }
    return false;

  }

  public boolean modifyDataRole(VODataRole vo) {
    try {
      return localService.modifyDataRole(vo);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean deleteDataRoleById(String dataRoleId) {
    try {
      return localService.deleteDataRoleById(dataRoleId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public DataField getDataFieldById(String field) {
    try {
      return localService.getDataFieldById(field);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public DataCondition getDataConditionById(String conditionid) {
    try {
      return localService.getDataConditionById(conditionid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public DataRole getDataRoleById(String dataRoleId) {
    try {
      return localService.getDataRoleById(dataRoleId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean addDataPermDetail(ArrayList voList) {
    try {
      // The list of detail records is forwarded whole. An exception anywhere yields false with no
      // indication of which element caused it.
      return localService.addDataPermDetail(voList);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean delDataPermDetail(String dataRoleId, String privilegeId) {
    try {
      // Removes details by the same data role and privilege ID pair used by
      // getDataPermDetailByDataRoleIdAndPrivilegeId.
      return localService.delDataPermDetail(dataRoleId, privilegeId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) {
    try {
      return localService.getDataPermDetailByDataRoleIdAndPrivilegeId(dataRoleId, privilegeId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean assignDataRoleAdmin(String userid, ArrayList dataRoleIDList,
                                     ArrayList dataRoleIDListModifible, String adminuserid) {
    try {
      // The second list is passed under its own name, dataRoleIDListModifible, alongside the full
      // list. Failures are caught and return false.
      return localService.assignDataRoleAdmin(userid, dataRoleIDList,
                                              dataRoleIDListModifible, adminuserid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }

  }

  public ArrayList adminDataRole(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.adminDataRole(userid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList adminNDataRole(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.adminNDataRole(userid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean assignDataRolesToUser(String userid, ArrayList dataroleidList,
                                       String adminuserid, String adminusertype) {
    try {
      // The list is forwarded unchecked, with the operator fields as given.
      return localService.assignDataRolesToUser(userid, dataroleidList,
                                                adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public ArrayList userDataRoles(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.userDataRoles(userid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList userNDataRoles(String userid, String adminuserid, String adminusertype) {
    try {
      return localService.userNDataRoles(userid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  //工具
  public DataField getDataFieldByName(String fieldName) {
    try {
      // Lookups by name return null both for a failed call and for whatever the service returns
      // when nothing matches.
      return localService.getDataFieldByName(fieldName);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public DataCondition getDataConditionByName(String conditionName) {
    try {
      return localService.getDataConditionByName(conditionName);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public DataRole getDataRoleByName(String dataRoleName) {
    try {
      return localService.getDataRoleByName(dataRoleName);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList getDataConditionByField(String fieldid, String adminuserid, String adminusertype) {
    try {
      // Operator ID and type are forwarded to scope the conditions for the field. This class does
      // no type-"2" handling here.
      return localService.getDataConditionByField(fieldid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public Department getDepartByCode(String code) {
    try {
      return localService.getDepartByCode(code);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public ArrayList getUserByDepartid(String departid, String adminuserid, String adminusertype) {
    try {
      // Forwards the department ID and operator fields unchanged, unlike getUserByGroupId, which
      // converts the operator into a department.
      return localService.getUserByDepartid(departid, adminuserid, adminusertype);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public Groups getGroupByDepartid(String departid, String adminuserid, String adminusertype) {
    try {
      // Builds a query object from the three arguments instead of calling a dedicated service
      // method. The result is whatever queryGroup matches on departid and the operator fields.
      VOGroup vo = new VOGroup();
      vo.setDepartid(departid);
      vo.setAdminuserid(adminuserid);
      vo.setAdminusertype(adminusertype);
      ArrayList al = localService.queryGroup(vo.toMap());
      // The first entry of the query result is dropped before conversion. With an empty result,
      // remove(0) throws IndexOutOfBoundsException, which the catch turns into null; a one-entry
      // result gives an empty Groups.
      al.remove(0);
      Groups groups = new Groups();
      for (int i = 0; i < al.size(); i++) {
        // Every remaining entry is cast to VOGroup. An entry of another type throws
        // ClassCastException, which is caught and ends in a null return.
        VOGroup vogroup = (VOGroup) al.get(i);
        // Each entry is converted with toGroup and added in the order the query returned it.
        groups.add(vogroup.toGroup());
      }
      return groups;
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }

  public ArrayList getUserByGroupId(String groupid, String adminuserid, String adminusertype) {
    try {
      // groupUsers scopes by the operator's user type and department
      User admin = localService.getUserById(adminuserid);
      // An unknown operator leaves the department filter as the empty string. For example,
      // adminuserid "x9" with no matching user calls groupUsers(groupid, adminusertype, "").
      // adminusertype goes through as the user type unchanged.
      return localService.groupUsers(groupid, adminusertype, admin == null ? "" : admin.getDepartid());
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }

  public Swjgs getSubSwjgs(String swjgId) {
    try {
      // Returns the Swjgs collection form, as opposed to getSubSwjg, which returns an ArrayList.
      return localService.getSubSwjgs(swjgId);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean modifyUserMemo(String userid, ArrayList memoList) {
    try{
      // The memo list is forwarded whole for one user, and false covers any failure.
      return localService.modifyUserMemo(userid, memoList);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public String getHTMLForEdit(String tableName){
    try{
      // The table name is passed straight to the service, and the returned HTML string is handed
      // back unchanged, or null on failure.
      return localService.getHTMLForEdit(tableName);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }

  public String getHTMLForShow(String tableName){
    try{
      return localService.getHTMLForShow(tableName);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;

    }

  }

  public Department getSsjg(String code){
    try{
      // The one-argument overload sends an empty sscc. How an empty value is treated is decided in
      // LocalService.getSsjg.
      String sscc ="";
      return localService.getSsjg(code,sscc);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;

    }

  }

  public Department getSsjg(String code,String sscc){
    try{
      // The explicit overload forwards both arguments unchanged.
      return localService.getSsjg(code,sscc);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }

  //获取部门的直接子部门信息
  public Departments getSubJG(String code){
    try{
      return localService.getSubJG(code);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }
   //为增加并检查部门信息提供服务
  public ArrayList getDepartTypeForAdd(String fatherCode){
    try{
      // Uses the parent department code, whereas getDepartTypeForEdit below uses the department's
      // own code.
      return localService.getDepartTypeForAdd(fatherCode);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }

  //为编辑并检查部门信息提供服务
  public ArrayList getDepartTypeForEdit(String code){
    try{
      return localService.getDepartTypeForEdit(code);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }

  }



  //废除不用
  public boolean connect(ConnectInfo ci) throws PermClientException {
    // Returns false for every ConnectInfo without reading it. The forwarding methods above do not
    // depend on any connect call, so no call order is needed before using this client.
    return false;
  };

  public boolean isConnected() {
    return false;
  };

  private void setIsconnected(boolean isconnected) {
    this.isconnected = isconnected;
  };

  public boolean disconnect() throws PermClientException {
    return false;
  };

  private boolean isLogin() {
    return false;
  }

  public Roles getRoles() throws PermClientException {
    return null;
  }

  public Groups getGroups() throws PermClientException {
    return null;
  }

  public Privileges getPrivileges() throws PermClientException {
    return null;
  }

  public VOSystem getCurrSystem() throws PermClientException {
    return null;
  }

  public boolean userInGroup(String userid, String groupid) throws PermClientException {
    return false;
  }

  public boolean userHasPrivilege(String userid, String privilegeid) throws PermClientException {
    return false;
  }

  public Privileges getMenus() throws PermClientException {
    return null;
  }

  public Privileges getMenus(int layer) throws PermClientException {
    return null;
  }

  public Privileges getSubMenus(String menuid) throws PermClientException {
    return null;
  }

  public String getRelationDataPrivileges(String privilegeid) throws PermClientException {
    return null;
  }

  public Privilege getPrivielege(String privilegeid) throws PermClientException {
    return null;
  }

  public Swjg getSwjg() throws PermClientException {
    return null;
  }

  public String getRelationSql(String privilegeid, String strTableAlias) {
    return null;
  }

  public String getRelationSql(String privilegeid) {
    return null;
  }

  public String getARelationSql(String privilegeid, String strTableAlias) {
    return null;
  }

  public String getARelationSql(String privilegeid) {
    return null;
  }

  public void infoInitLdap(){
    try{
       // The method returns nothing, so a failure shows only in the log. Callers cannot tell it
       // from success.
       localService.infoInitLdap();
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
    }

  }

  //id映射表操作

  public boolean addIDMap(String userid, String systemid, String appuserid) {
    try {
      // An ID map entry is keyed by userid and systemid, and appuserid is the value stored for
      // that pair.
      return localService.addIDMap(userid, systemid, appuserid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean modifyIDMapById(String userid, String systemid, String appuserid) {
    try {
      return localService.modifyIDMapById(userid, systemid, appuserid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public boolean deleteIDMapById(String userid, String systemid) {
    try {
      // Deletes by the same userid and systemid pair that getIDMapById reads.
      return localService.deleteIDMapById(userid, systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public ArrayList queryIDMap(Map map){
    try {
      // The query map is forwarded as the caller built it.
      return localService.queryIDMap(map);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean addUserTicket(String ticketbm,String userid, String issuedt,String availdt, String digitalsign, String systemid) {
    try {
      // All six values are forwarded as strings. The dates and digital signature are neither
      // parsed nor validated here.
      return localService.addUserTicket(ticketbm, userid, issuedt, availdt, digitalsign, systemid);
    } catch (Exception ex) {
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }

  public ArrayList queryUserTicket(Map map){
    try{
      return localService.queryUserTicket(map);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public Ticket getTicketById(String ticketid){
    try{
      // Returns the Ticket from the service, or null on failure.
      return localService.getTicketById(ticketid);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public IDMap getIDMapById(String userid, String systemid){
    try{
      return localService.getIDMapById(userid,systemid);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return null;
    }
  }

  public boolean isUserAuthSystem(String userid, String systemurl){
    try{
      // The system is identified by its URL here, not by a system ID. false covers both a denial
      // and a failed check.
      return localService.isUserAuthSystem(userid, systemurl);
    }catch(Exception ex){
      log.debug("LocalService访问错误!");
      log.error(ex.getMessage());
      return false;
    }
  }
  
  /**
   * 通过userID获取用户的密码
   */
  public String getUserPassword(String userID){
  	try{
  		// A null result covers both a failed call and a null answer from the service, so callers
  		// cannot distinguish the two.
  		return localService.getUserPassword(userID);
  	}catch (Exception ex){
  		log.debug("LocalService访问错误!");
  		log.error(ex.getMessage());
  		return null;
  	}
  }
  
}
