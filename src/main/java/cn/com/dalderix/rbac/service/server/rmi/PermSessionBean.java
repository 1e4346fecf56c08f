/*
 * Provides a stateful EJB session facade over the RBAC core, and most business methods fetch a
 * provider from the UserManager obtained in ejbCreate and forward the call to it. Profile
 * providers read and write users, roles, groups, privileges, systems, departments, Swjg records,
 * data fields, conditions and data roles; access providers manage assignments among them;
 * credentials providers change passwords. For several writes the primary provider's result decides
 * the outcome, and the same write is then repeated on each provider in the matching list, with
 * failures there only logged. The login and authorization methods keep the last built USession and
 * the looked-up User in fields. The session accessors, insertLog and getSwjg read those fields, so
 * a login or authorization call has to come first.
 */
package cn.com.dalderix.rbac.service.server.rmi;

import cn.com.dalderix.rbac.core.ActorNotFoundException;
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
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.loaders.UserSystemMapLoader;
import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;
import cn.com.dalderix.rbac.core.provider.ProfileProvider;
import cn.com.dalderix.rbac.core.provider.ldap.InitThread;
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
import cn.com.dalderix.rbac.util.DateUtil;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds per-client state between calls: the container calls setSessionContext and ejbCreate before
 * any business method, and each login or authorization call replaces the cached session and user.
 */
public class PermSessionBean implements SessionBean {

  private final static Log log = LogFactory.getLog(PermSessionBean.class);

  /**
   * Kept from setSessionContext; no method shown here reads it.
   */
  SessionContext sessionContext;
  /**
   * The last USession built by login, loginWithoutPasswd or authorization, also set by
   * authenticate and authorize; getRoles, getMenus, getRelationSql and the other session accessors
   * read it, so it stays null until one of those calls has run.
   */
  USession _usession;
  /**
   * The last User fetched by a login, authorization or getAvailableSystems call; insertLog and
   * getSwjg read its id and departid. Each call to authorization overwrites it, so after loginAll
   * it holds the user of the last system tried.
   */
  User user;
  /**
   * Set only by virtualLogin; virtualChangePassowrd uses its own local variable instead.
   */
  VONsryh vonsryh;
  /**
   * Client address supplied through setIp and copied into each record made by insertLog; null
   * until set.
   */
  String ip;
  /**
   * Shared UserManager singleton that supplies every provider and tracks the logged-in flag;
   * assigned in ejbCreate.
   */
  UserManager usermanager;

  /**
   * Runs the empty jbInit; any exception is only printed, so construction never fails from here.
   */
  public PermSessionBean() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Profile providers that receive the mirrored writes: after a primary profile write succeeds,
   * each element is cast to ProfileProvider and given the same call.
   */
  private ArrayList getProfileList() {
    return usermanager.getProfileProviders();
  }

  /**
   * Returns the primary profile provider and logs at debug when UserManager has none. Callers
   * dereference the result at once, so a missing provider shows up as a NullPointerException in
   * the calling method.
   */
  private ProfileProvider getProfile() {
    ProfileProvider profile = usermanager.getProfileProvider();
    if (profile == null) {
      log.debug("From SessionBean：获取ProfileProvider失败！");
      return null;
    }
    return profile;
  }

  /**
   * Access providers that receive mirrored role-to-user assignments in assignRolesToUser and
   * assignUsersToRole.
   */
  private ArrayList getAccessList() {
    return usermanager.getAccessProviders();
  }

  /**
   * Primary access provider for assignment reads and writes; a missing provider is logged and
   * returned as null, which the callers then dereference.
   */
  private AccessProvider getAccess() {
    AccessProvider access = usermanager.getAccessProvider();
    if (access == null) {
      log.debug("From SessionBean：获取AccessProvider失败！");
      return null;
    }
    return access;
  }

  /**
   * Credentials providers that receive the new password after changePassword succeeds on the
   * primary.
   */
  private ArrayList getCredentialsList() {
    return usermanager.getCredentialsProviders();
  }

  /**
   * Primary credentials provider used for password changes; null is logged and returned like the
   * other getters.
   */
  private CredentialsProvider getCredentials() {
    CredentialsProvider credentials = usermanager.getCredentialsProvider();
    if (credentials == null) {
      log.debug("From SessionBean：获取CredentialsProvider失败！");
      return null;
    }
    return credentials;
  }

  /**
   * Every provider lookup reads the field set here, so business methods depend on the container
   * having called this first; isLogin is the only method that checks for a null manager.
   */
  public void ejbCreate() throws CreateException {
    log.debug("开始创建UserManager实例");
    usermanager = UserManager.getInstance();
    log.debug("创建UserManager实例成功!");
  }

  /**
   * Only logs; no field is cleared and no provider is released.
   */
  public void ejbRemove() {
    log.debug("删除EJB端的实例!");
  }

  public void ejbActivate() {
  }

  public void ejbPassivate() {
  }

  public void setSessionContext(SessionContext sessionContext) {
    this.sessionContext = sessionContext;
  }

  /**
   * Whatever value is stored here is written into each log record that insertLog builds after this
   * call.
   */
  public void setIp(String ip) {
    this.ip = ip;
  }

  /**
   * The primary profile provider decides the result. Only when it reports success is the same
   * VOUser passed to each provider in the profile list. An exception from any of them is caught
   * and logged, so a partly failed mirror still returns true. When the primary fails, no mirror
   * write is attempted and false comes back.
   */
  public boolean addUser(VOUser vo) {
    boolean lb_return = getProfile().addUser(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.addUser(vo);
        }
        catch (Exception e) {
          log.error("写ldap失败。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * Same primary-then-mirror order as addUser: the list is updated only after the primary update
   * succeeds, and mirror errors do not change the returned value.
   */
  public boolean modifyUser(VOUser vo) {
    boolean lb_return = getProfile().modifyUser(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.modifyUser(vo);
        }
        catch (Exception e) {
          log.error("修改用户ldap报错。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * Lookups and queries in this group go to the primary profile provider only; the profile list is
   * used just for writes.
   */
  public User getUserById(String userid) {
    return getProfile().getUserById(userid);
  }

  public User getUserByName(String username) {
    return getProfile().getUserByName(username);
  }

  public ArrayList queryUser(Map map) {
    return getProfile().queryUser(map);
  }

  public ArrayList queryUserQpp(Map map) {
    return getProfile().queryUserQpp(map);
  }

  public ArrayList queryUserTax(Map map) {
    return getProfile().queryUserTax(map);
  }

  public ArrayList queryUserDepart(Map map) {
    return getProfile().queryUserDepart(map);
  }

  /**
   * Deletes from the primary first, then repeats the delete on each listed provider, logging and
   * skipping any that throw; a failed primary delete leaves the list untouched.
   */
  public boolean deleteUserById(String userid) {
    boolean lb_return = getProfile().deleteUserById(userid);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.deleteUserById(userid);
        }
        catch (Exception e) {
          log.error("删除用户ldap报错。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * Unlike user, role and Swjg writes, data permission writes reach the primary profile provider
   * only and are not repeated on the profile list.
   */
  public boolean addDataPerm(VODataPerm vo) {
    return getProfile().addDataPerm(vo);
  }

  public boolean modifyDataPerm(VODataPerm vo) {
    return getProfile().modifyDataPerm(vo);
  }

  /**
   * Data permissions are keyed by the pair of data role id and privilege id, so both are needed
   * for a lookup or a delete.
   */
  public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
    return getProfile().getDataPermByDataRoleIdAndPrivilegeId(dataRoleId,
        privilegeId);
  }

  public ArrayList queryDataPerm(Map map) {
    return getProfile().queryDataPerm(map);
  }

  public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
    return getProfile().deleteDataPermByDataRoleIdAndPrivilegeId(dataRoleId,
        privilegeId);
  }

  /**
   * Group writes reach the primary profile provider only; no mirror loop runs for groups.
   */
  public boolean addGroup(VOGroup vo) {
    return getProfile().addGroup(vo);
  }

  public boolean modifyGroup(VOGroup vo) {
    return getProfile().modifyGroup(vo);

  }

  public Group getGroupById(String groupid) {
    return getProfile().getGroupById(groupid);
  }

  public Group getGroupByName(String groupname) {
    return getProfile().getGroupByName(groupname);
  }

  public ArrayList queryGroup(Map map) {
    return getProfile().queryGroup(map);
  }

  public boolean deleteGroupById(String groupid) {
    return getProfile().deleteGroupById(groupid);
  }

  /**
   * Role writes follow the user pattern: primary result first, then the same VORole goes to each
   * listed provider, and mirror errors are logged and ignored.
   */
  public boolean addRole(VORole vo) {
    boolean lb_return = getProfile().addRole(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.addRole(vo);
        }
        catch (Exception e) {
          log.error("写ldap失败。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * Update is mirrored only after the primary reports success; the return value is always the
   * primary's.
   */
  public boolean modifyRole(VORole vo) {
    boolean lb_return = getProfile().modifyRole(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.modifyRole(vo);
        }
        catch (Exception e) {
          log.error("写ldap失败。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  public Role getRoleById(String roleid) {
    return getProfile().getRoleById(roleid);
  }

  public Role getRoleByName(String rolename) {
    return getProfile().getRoleByName(rolename);
  }

  public ArrayList queryRole(Map map) {
    return getProfile().queryRole(map);
  }

  /**
   * The role id is removed from the primary and then from each listed provider; a provider that
   * throws is skipped after logging.
   */
  public boolean deleteRoleById(String roleid) {
    boolean lb_return = getProfile().deleteRoleById(roleid);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.deleteRoleById(roleid);
        }
        catch (Exception e) {
          log.error("写ldap失败。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * The selection of log records to remove is defined by the map passed through to the provider.
   */
  public boolean delLogByDate(Map map) {
    return getProfile().delLogByDate(map);
  }

  /**
   * Privilege writes, like system and department writes below, reach only the primary profile
   * provider.
   */
  public boolean addPrivilege(VOPrivilege vo) {
    return getProfile().addPrivilege(vo);
  }

  public boolean modifyPrivilege(VOPrivilege vo) {
    return getProfile().modifyPrivilege(vo);

  }

  public Privilege getPrivilegeById(String privilegeid) {
    return getProfile().getPrivilegeById(privilegeid);
  }

  /**
   * Returns the value-object form, as opposed to the core Privilege returned by getPrivilegeById.
   */
  public VOPrivilege getVOPrivilegeById(String privilegeid) {
    return getProfile().getVOPrivilegeById(privilegeid);
  }

  public ArrayList queryPrivilege(Map map) {
    return getProfile().queryPrivilege(map);
  }

  public boolean deletePrivilegeById(String privilegeid) {
    return getProfile().deletePrivilegeById(privilegeid);
  }

  public boolean addSystem(VOSystem vo) {
    return getProfile().addSystem(vo);
  }

  public boolean modifySystem(VOSystem vo) {
    return getProfile().modifySystem(vo);

  }

  public VOSystem getSystemById(String systemid) {
    return getProfile().getSystemById(systemid);
  }

  /**
   * Delegates to getNsryhById on the provider, which is a different provider call from the
   * getNsryhByID2 used by getNsryhByID further down.
   */
  public VONsryh getNsryhById(String userid) {
    return getProfile().getNsryhById(userid);
  }

  public ArrayList querySystem(Map map) {
    return getProfile().querySystem(map);
  }

  public boolean deleteSystemById(String systemid) {
    return getProfile().deleteSystemById(systemid);
  }

  public boolean addDepart(VODepart vo) {
    return getProfile().addDepart(vo);
  }

  public boolean modifyDepart(VODepart vo) {
    return getProfile().modifyDepart(vo);
  }

  public boolean modifyDepartId(VODepart vo) {
    return getProfile().modifyDepart(vo);

  }

  public boolean deleteDepartById(String departid) {
    return getProfile().deleteDepartById(departid);
  }

  public Department getDepartById(String departid) {
    return getProfile().getDepartById(departid);
  }

  public ArrayList queryDepart(Map map) {
    return getProfile().queryDepart(map);
  }

  /**
   * Both department tree reads come from the primary profile provider; layer is passed through
   * without checking.
   */
  public Departments getSubDeparts(String departid) {
    return getProfile().getSubDeparts(departid);

  }

  public Departments getDeparts(int layer) {
    return getProfile().getDeparts(layer);

  }

  public boolean addLog(VOLog vo) {
    return getProfile().addLog(vo);
  }

  /**
   * Builds a log record stamped with DateUtil's current time, the id of the user field and the ip
   * field, then stores it through addLog. The user field is set only by the login, authorization
   * and getAvailableSystems paths, so calling this first dereferences a null user.
   */
  public boolean insertLog(String actiontype, String description) {
    VOLog volog = new VOLog();
    volog.setActiontime(DateUtil.getCurrentTime());
    volog.setActiontype(actiontype);
    volog.setDescription(description);
    volog.setUserid(user.getId());
    volog.setUserip(ip);
    return addLog(volog);
  }

  public ArrayList queryLog(Map map) {
    return getProfile().queryLog(map);
  }

  /**
   * Assignment reads from here on go to the primary access provider. Each N-prefixed variant is a
   * separate provider call with the same arguments as its counterpart, and nothing is filtered
   * here.
   */
  public ArrayList userRoles(String userid, String adminuserid,
      String adminusertype) {
    return getAccess().userRoles(userid, adminuserid, adminusertype);
  }
  
  public ArrayList userNRoles(String userid, String adminuserid,
      String adminusertype) {
    return getAccess().userNRoles(userid, adminuserid, adminusertype);
  }

  public ArrayList userGroups(String userid, String adminuserid,
      String adminusertype) {
    return getAccess().userGroups(userid, adminuserid, adminusertype);
  }
  
  public ArrayList userNGroups(String userid, String adminuserid,
      String adminusertype) {
    return getAccess().userNGroups(userid, adminuserid, adminusertype);
  }

  /**
   * Returns the provider's list unchanged; havePrivileges expects element 0 of this list to be a
   * Privileges object.
   */
  public ArrayList userPrivileges(String userid, String systemid) {
    return getAccess().userPrivileges(userid, systemid);
  }

  /**
   * User lists take a user type and department id as filters instead of the admin id and type used
   * by the role and group lists.
   */
  public ArrayList roleUsers(String roleid, String usertype, String departid) {
    return getAccess().roleUsers(roleid,usertype,departid);
  }
  
  public ArrayList roleNUsers(String roleid, String usertype, String departid) {
    return getAccess().roleNUsers(roleid,usertype, departid);
  }

  public ArrayList roleGroups(String roleid, String adminuserid,
      String adminusertype) {
    return getAccess().roleGroups(roleid, adminuserid, adminusertype);
  }
  
  public ArrayList roleNGroups(String roleid, String adminuserid,
      String adminusertype) {
    return getAccess().roleNGroups(roleid, adminuserid, adminusertype);
  }

  public ArrayList rolePrivileges(String roleid, String adminuserid,
      String adminusertype) {
    return getAccess().rolePrivileges(roleid, adminuserid, adminusertype);
  }
  
  public ArrayList roleNPrivileges(String roleid, String adminuserid,
      String adminusertype) {
    return getAccess().roleNPrivileges(roleid, adminuserid, adminusertype);
  }

  public ArrayList groupRoles(String groupid, String adminuserid,
      String adminusertype) {
    return getAccess().groupRoles(groupid, adminuserid, adminusertype);
  }

  public ArrayList groupNRoles(String groupid, String adminuserid,
      String adminusertype) {
    return getAccess().groupNRoles(groupid, adminuserid, adminusertype);
  }
  
  public ArrayList groupUsers(String groupid, String usertype, String departid) {
    return getAccess().groupUsers(groupid,usertype,departid);
  }
  
  public ArrayList groupNUsers(String groupid, String usertype, String departid) {
    return getAccess().groupNUsers(groupid,usertype, departid);
  }

  public ArrayList groupPrivileges(String groupid) {
    return getAccess().groupPrivileges(groupid);
  }

  /**
   * Data permission pairs for a role and privilege; the N variant is a separate provider query
   * with the same arguments.
   */
  public ArrayList rolepDataPerms(String roleid, String privilegeid) {
    return getAccess().rolepDataPerms(roleid, privilegeid);
  }

  public ArrayList rolepNDataPerms(String roleid, String privilegeid) {
    return getAccess().rolepNDataPerms(roleid, privilegeid);
  }

  /**
   * Adds a Swjg record through the primary provider and, on success, to each provider in the
   * profile list; mirror exceptions are logged and do not affect the result.
   */
  public boolean addSwjg(VOSwjg vo) {
    boolean lb_return = getProfile().addSwjg(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.addSwjg(vo);
        }
        catch (Exception e) {
          log.error("ldap新增加税务机关报错。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * Primary delete first; listed providers repeat the delete only when it succeeded, and their
   * errors are swallowed after logging.
   */
  public boolean deleteSwjgById(String Swjgid) {
    boolean lb_return = getProfile().deleteSwjgById(Swjgid);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.deleteSwjgById(Swjgid);
        }
        catch (Exception e) {
          log.error("ldap删除税务机关报错。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  public Swjg getSwjgById(String Swjgid) {
    return getProfile().getSwjgById(Swjgid);
  }

  /**
   * Mirrored update with the same success gate as addSwjg.
   */
  public boolean modifySwjg(VOSwjg vo) {
    boolean lb_return = getProfile().modifySwjg(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.modifySwjg(vo);
        }
        catch (Exception e) {
          log.error("ldap修改税务机关报错。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  /**
   * Mirrored like modifySwjg, but calls modifySwjgId on the primary and on each listed provider.
   */
  public boolean modifySwjgId(VOSwjg vo) {
    boolean lb_return = getProfile().modifySwjgId(vo);
    if (lb_return) {
      ArrayList list = getProfileList();
      for (int i = 0; i < list.size(); i++) {
        try {
          ProfileProvider provider = (ProfileProvider) list.get(i);
          provider.modifySwjgId(vo);
        }
        catch (Exception e) {
          log.error("ldap修改税务机关报错。");
        }
      }
      return lb_return;
    }
    else {
      return lb_return;
    }

  }

  public ArrayList querySwjg(Map map) {
    return getProfile().querySwjg(map);
  }

  public Swjgs getSwjgs(int layer) {
    return getProfile().getSwjgs(layer);
  }

  /**
   * Uses the departid of the user field as the Swjg id, so a login or authorization call must have
   * set that field first.
   */
  public Swjg getSwjg() {
    return getProfile().getSwjgById(user.getDepartid());

  }

  public ArrayList getSubSwjg(String swjg_dm) {
    return getProfile().getSubSwjg(swjg_dm);
  }

  /**
   * Forwards to the provider's getUpSwjg.
   */
  public Swjg getSupperSwjg(String swjg_dm) {
    return getProfile().getUpSwjg(swjg_dm);
  }

  /**
   * Attached privilege records are keyed by a main privilege id plus an attached privilege id.
   */
  public boolean addAttachPrivilege(VOAttachPrivilege vo) {
    return getProfile().addAttachPrivilege(vo);
  }

  public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
    return getProfile().modifyAttachPrivilege(vo);

  }

  public VOAttachPrivilege getAttachPrivilegeById(String privilegeid,
      String attachprivilegeid) {
    return getProfile().getAttachPrivilegeById(privilegeid, attachprivilegeid);
  }

  public ArrayList getAttachPrivileges(String privilegeid) {
    return getProfile().getAttachPrivileges(privilegeid);
  }

  public ArrayList queryAttachPrivilege(Map map) {
    return getProfile().queryAttachPrivilege(map);
  }

  public boolean deleteAttachPrivilegeById(String privilegeid,
      String attachprivilegeid) {
    return getProfile().deleteAttachPrivilegeById(privilegeid,
        attachprivilegeid);
  }

  /**
   * This overload deletes by the attached id alone, while the overload above needs both ids.
   */
  public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
    return getProfile().deleteAttachPrivilegeById(attachprivilegeid);
  }

  /**
   * Turns the user's current roles into exactly roleidList. First pass: each requested id not
   * already present is assigned on the primary access provider and then on each listed provider.
   * Second pass: each current role missing from the request is deassigned the same way. Example:
   * current A and B, requested B and C: C is assigned, A is removed, B is untouched. The first
   * primary failure returns false at once, leaving earlier changes in place; mirror failures are
   * only logged.
   */
  public boolean assignRolesToUser(String userid, ArrayList roleidList,
      String adminuserid,
      String adminusertype) {
    // The current list is read once, before any change, so both passes compare against the state
    // at entry; it must hold VORole elements for the casts below.
    ArrayList al = userRoles(userid, adminuserid, adminusertype);
    for (int i = 0; i < roleidList.size(); i++) {
      boolean needAdd = true;
      String roleid = (String) roleidList.get(i);
      for (int j = 0; j < al.size(); j++) {
        VORole role = (VORole) al.get(j);
        if (roleid.equals(role.getRoleid())) {
          needAdd = false;
          break;
        }
      }
      if (needAdd) {
        if (getAccess().assignRoleUser(userid, roleid) == false) {
          return false;
        }
      else {
        ArrayList list = getAccessList();
        for (int p = 0; p < list.size(); p++) {
          try {
            AccessProvider provider = (AccessProvider) list.get(p);
            provider.assignRoleUser(userid, roleid);
          }
          catch (Exception e) {
            log.error("给用户分配角色ldap报错。");
          }
        }

      }
    }
  }
  // Removal pass: a current role survives only if its id equals some entry of roleidList;
  // comparison is String.equals, so ids must match exactly, including whitespace.
  for(int i=0;i<al.size();i++) {
    boolean needDelete = true;
    VORole role=(VORole)al.get(i);
    for(int j=0;j<roleidList.size();j++) {
      String roleid=(String)roleidList.get(j);
      if(roleid.equals(role.getRoleid())) {
        needDelete=false;
        break;
      }
    }
    if(needDelete) {
      if(getAccess().deassignRoleUser(userid,role.getRoleid())==false) {
        return false;
      }else{
        ArrayList list=getAccessList();
        for (int p = 0; p < list.size(); p++) {
          try {
            AccessProvider provider = (AccessProvider) list.get(p);
            provider.deassignRoleUser(userid, role.getRoleid());
          }
          catch (Exception e) {
            log.error("ldap分配角色失败。");
          }
        }
      }
    }
  }
  return true;
}

/**
 * Same add-then-remove diff as assignRolesToUser, but only the primary access provider is written,
 * with no mirror loop. Stops and returns false at the first failed assign or deassign, so earlier
 * steps stay applied.
 */
public boolean assignGroupsToUser(String userid, ArrayList groupidList,
    String adminuserid,
    String adminusertype) {
  ArrayList al = userGroups(userid, adminuserid, adminusertype);
  for (int i = 0; i < groupidList.size(); i++) {
    boolean needAdd = true;
    String groupid = (String) groupidList.get(i);
    for (int j = 0; j < al.size(); j++) {
      VOGroup group = (VOGroup) al.get(j);
      if (groupid.equals(group.getGroupid())) {
        needAdd = false;
        break;
      }
    }
    if (needAdd) {
      if (getAccess().assignGroupUser(userid, groupid) == false) {
        return false;
      }
    }
  }
  for (int i = 0; i < al.size(); i++) {
    boolean needDelete = true;
    VOGroup group = (VOGroup) al.get(i);
    for (int j = 0; j < groupidList.size(); j++) {
      String groupid = (String) groupidList.get(j);
      if (groupid.equals(group.getGroupid())) {
        needDelete = false;
        break;
      }
    }
    if (needDelete) {
      if (getAccess().deassignGroupUser(userid, group.getGroupid()) == false) {
        return false;
      }
    }
  }
  return true;

}

/**
 * Diffs the group's current roles against roleidList on the primary access provider: missing roles
 * are assigned, extra ones deassigned. Returns false at the first provider failure, leaving
 * earlier changes applied.
 */
public boolean assignRolesToGroup(String groupid, ArrayList roleidList,
                                  String adminuserid,
                                  String adminusertype) {
  ArrayList al = groupRoles(groupid, adminuserid, adminusertype);
  for(int i = 0;i < roleidList.size();i++) {
    boolean needAdd = true;
    String roleid = (String)roleidList.get(i);
    for(int j = 0;j < al.size();j++) {
      VORole role = (VORole)al.get(j);
      if(roleid.equals(role.getRoleid())) {
        needAdd = false;
        break;
      }
    }
    if(needAdd) {
      if(getAccess().assignGroupRole(roleid, groupid) == false) {
        return false;
      }
    }
  }
  for(int i = 0;i < al.size();i++) {
    boolean needDelete = true;
    VORole role = (VORole)al.get(i);
    for(int j = 0;j < roleidList.size();j++) {
      String roleid = (String)roleidList.get(j);
      if(roleid.equals(role.getRoleid())) {
        needDelete = false;
        break;
      }
    }
    if(needDelete) {
      if(getAccess().deassignGroupRole(role.getRoleid(), groupid) == false) {
        return false;
      }
    }
  }
  return true;
}

/**
 * Membership diff for a group: the current member list is read with the same user type and
 * department filters, so users outside those filters are never removed by the second pass even if
 * absent from useridList.
 */
public boolean assignUsersToGroup(String groupid, ArrayList useridList,String usertype,String departid) {
  ArrayList al = groupUsers(groupid,usertype,departid);
  for (int i = 0; i < useridList.size(); i++) {
    boolean needAdd = true;
    String userid = (String) useridList.get(i);
    for (int j = 0; j < al.size(); j++) {
      VOUser user = (VOUser) al.get(j);
      if (userid.equals(user.getUserid())) {
        needAdd = false;
        break;
      }
    }
    if (needAdd) {
      if (getAccess().assignGroupUser(userid, groupid) == false) {
        return false;
      }
    }
  }
  for (int i = 0; i < al.size(); i++) {
    boolean needDelete = true;
    VOUser user = (VOUser) al.get(i);
    for (int j = 0; j < useridList.size(); j++) {
      String userid = (String) useridList.get(j);
      if (userid.equals(user.getUserid())) {
        needDelete = false;
        break;
      }
    }
    if (needDelete) {
      if (getAccess().deassignGroupUser(user.getUserid(), groupid) == false) {
        return false;
      }
    }
  }
  return true;
}

/**
 * Makes the role's privileges match privilegeidList: requested ids not found among current
 * VOPrivilege entries are assigned, current ones not requested are deassigned. Primary access
 * provider only; the first failure returns false.
 */
public boolean assignPrivilegesToRole(String roleid,
                                      ArrayList privilegeidList,
                                      String adminuserid,
                                      String adminusertype) {
  ArrayList al = rolePrivileges(roleid, adminuserid, adminusertype);
  for (int i = 0; i < privilegeidList.size(); i++) {
    boolean needAdd = true;
    String privilegeid = (String) privilegeidList.get(i);
    for (int j = 0; j < al.size(); j++) {
      VOPrivilege privilege = (VOPrivilege) al.get(j);
      if (privilegeid.equals(privilege.getPrivilegeid())) {
        needAdd = false;
        break;
      }
    }
    if (needAdd) {
      if (getAccess().assignPrivilegeRole(roleid, privilegeid) == false) {
        return false;
      }
    }
  }
  // Removal pass compares each current privilege id against every requested id; a request
  // containing a null entry throws NullPointerException here or in the add pass.
  for (int i = 0; i < al.size(); i++) {
    boolean needDelete = true;
    VOPrivilege privilege = (VOPrivilege) al.get(i);
    for (int j = 0; j < privilegeidList.size(); j++) {
      String userid = (String) privilegeidList.get(j);
      if (userid.equals(privilege.getPrivilegeid())) {
        needDelete = false;
        break;
      }
    }
    if (needDelete) {
      if (getAccess().deassignPrivilegeRole(roleid,
                                            privilege.getPrivilegeid()) ==
          false) {
        return false;
      }
    }
  }
  return true;

}

/**
 * Role membership diff that, like assignRolesToUser, mirrors each successful primary assign and
 * deassign to each provider in the access list, logging and skipping mirror errors. Users outside
 * the usertype and departid filters are not in the current list and so are never removed.
 */
public boolean assignUsersToRole(String roleid, ArrayList useridList,String usertype,String departid) {
  ArrayList al = roleUsers(roleid,usertype,departid);
  for (int i = 0; i < useridList.size(); i++) {
    boolean needAdd = true; //用needAdd控制是否需要增加用户，避免对同一用户反复赋权
    String userid = (String) useridList.get(i);
    for (int j = 0; j < al.size(); j++) {
      VOUser user = (VOUser) al.get(j);
      if (userid.equals(user.getUserid())) {
        needAdd = false;
        break;
      }
    }
    if (needAdd) {
      if (getAccess().assignRoleUser(userid, roleid) == false) {
        return false;
      }
      else {
        ArrayList list = getAccessList();
        for (int p = 0; p < list.size(); p++) {
          try {
            AccessProvider provider = (AccessProvider) list.get(p);
            provider.assignRoleUser(userid, roleid);
          }
          catch (Exception e) {
            log.error("给角色分配用户ldap错误。");
          }
        }
      }
    }
  }
  // Removal pass; a user is kept if its id appears anywhere in useridList, otherwise deassigned on
  // the primary and then mirrored.
  for (int i = 0; i < al.size(); i++) {
    boolean needDelete = true;
    VOUser user = (VOUser) al.get(i);
    for (int j = 0; j < useridList.size(); j++) {
      String userid = (String) useridList.get(j);
      if (userid.equals(user.getUserid())) {
        needDelete = false;
        break;
      }
    }
    if (needDelete) {
      if (getAccess().deassignRoleUser(user.getUserid(), roleid) == false) {
        return false;
      }
      else {
        ArrayList list = getAccessList();
        for (int p = 0; p < list.size(); p++) {
          try {
            AccessProvider provider = (AccessProvider) list.get(p);
            provider.deassignRoleUser(user.getUserid(), roleid);
          }
          catch (Exception e) {
            log.error("给角色分配用户ldap报错.");
          }
        }
      }
    }
  }
  return true;
}

/**
 * Group side of the role-group link: diffs the role's groups against groupidList with the same
 * add-then-remove order and early false on failure, writing only to the primary access provider.
 */
public boolean assignGroupsToRole(String roleid, ArrayList groupidList,
                                  String adminuserid,
                                  String adminusertype) {
  ArrayList al = roleGroups(roleid, adminuserid, adminusertype);
  for(int i = 0;i < groupidList.size();i++) {
    boolean needAdd = true;
    String groupid = (String)groupidList.get(i);
    for(int j = 0;j < al.size();j++) {
      VOGroup group = (VOGroup)al.get(j);
      if(groupid.equals(group.getGroupid())) {
        needAdd = false;
        break;
      }
    }
    if(needAdd) {
      if(getAccess().assignGroupRole(roleid, groupid) == false) {
        return false;
      }
    }
  }
  for(int i = 0;i < al.size();i++) {
    boolean needDelete = true;
    VOGroup group = (VOGroup)al.get(i);
    for(int j = 0;j < groupidList.size();j++) {
      String groupid = (String)groupidList.get(j);
      if(groupid.equals(group.getGroupid())) {
        needDelete = false;
        break;
      }
    }
    if(needDelete) {
      if(getAccess().deassignGroupRole(roleid, group.getGroupid()) == false) {
        return false;
      }
    }
  }
  return true;
}
/**
 * Row-level data permission assignment for a role and privilege pair; the condition string is
 * passed to the access provider without any change.
 */
public boolean assignDataPerms(String roleid, String privilegeid,
                               String condition) {
  return getAccess().assignDataPerms(roleid, privilegeid, condition);
}
public boolean deassignDataPerms(String roleid, String privilegeid) {
  return getAccess().deassignDataPerms(roleid, privilegeid);
}
public boolean updateAssignDataPerms(String roleid, String privilegeid,
                                     String condition) {
  return getAccess().updateAssignDataPerms(roleid, privilegeid, condition);
}
public ArrayList getAssignDataPerms(String roleid, String privilegeid) {
  return getAccess().getAssignDataPerms(roleid, privilegeid);
}

/**
 * Both membership checks ask the access provider directly and do not consult the cached session.
 */
public boolean userInRole(String userid, String roleid) {
  return getAccess().userInRole(userid, roleid);
}
public boolean groupInRole(String groupid, String roleid) {
  return getAccess().groupInRole(groupid, roleid);
}
public ArrayList getPrivilegesBySystemRole(String systemid, String roleid,
                                           String adminuserid,
                                           String adminusertype) {
  return getAccess().getPrivilegesBySystemRole(systemid, roleid, adminuserid,
                                               adminusertype);
}
public boolean rolehasPrivilege(String roleid, String privilegeid) {
  return getAccess().rolehasPrivilege(roleid, privilegeid);
}

/**
 * Builds a fresh USession, stores it in the session field and returns it with a state code: 4
 * system missing or unavailable, 2 unknown user or wrong password, 7 first use requiring a
 * password change, 8 planned change date passed, 3 locked, 5 no privileges found, 9
 * NumberFormatException or ActorNotFoundException, 1 success. Checks run in that order, so a
 * locked user with an expired change date gets 8, not 3.
 */
public USession login(String userid, String password, String systemid) {
  USession usession = new USession();
  _usession = usession;
  // The system is checked before the user, so an unknown system id yields state 4 even for a user
  // that does not exist.
  VOSystem vo = getProfile().getSystemById(systemid);
  String systemname = null;
  if (vo == null) {
    usession.setState(4);
    log.debug("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
    usession.setLogin_info("用户：[" + userid + "]登录的系统:[" + systemid + "]不存在，不可登录!");
    return usession;
  }
  systemname = vo.getSystemname();
  if (vo.isAvailable()) {
    usession.setVosystem(vo);
    try {
      // Replaces the user field; later calls to insertLog and getSwjg use this user even when the
      // login goes on to fail.
      user = usermanager.getUser(userid);
      if (user == null) {
        usession.setState(2);
        log.debug("用户：[" + userid + "]不存在，不可登录!");
        usession.setLogin_info("用户：[" + userid + "]不存在，不可登录!");
        return usession;
      }
      usession.setUser(user);
      // Both flags must be true to block the login; either alone lets it continue.
      if (user.isFirstchange() && user.isFirstused()) {
        usession.setState(7);
        log.debug("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
        usession.setLogin_info("用户：[" + userid + "]第一次使用系统，必须先修改密码!");
        return usession;
      }
      if (user.isMustchange()) {
        // Dashes are removed and the result is compared numerically with today's date in yyyyMMdd
        // form, so a plan date earlier than today blocks with state 8 while a plan date of today
        // still passes. A value that is not all digits after the dashes are removed throws
        // NumberFormatException, caught below as state 9.
        String strDate = user.getChangetime().replaceAll("-", ""); //计划修改日期
        String strNow = DateUtil.getCurrentDateString("yyyyMMdd"); //当前日期
        if (Integer.parseInt(strDate) < Integer.parseInt(strNow)) {
          usession.setState(8);
          log.debug("用户：[" + userid + "]已经过期，不可登录，请与管理员联系!");
          usession.setLogin_info("用户：[" + userid + "]已经过期，请与管理员联系!");
          return usession;
        }
      }
      if (user.isLocked()) {
        usession.setState(3);
        log.debug("用户：[" + userid + "]已经被锁定，不可登录！");
        usession.setLogin_info("用户：[" + userid + "]已无效，不可登录！");
        return usession;
      }
      else {
        if (user.authenticate(password)) {
          // Users whose yhlx is anything other than "2" get their session filled by the access
          // provider for this system; yhlx "2" skips role lookup and receives every privilege of
          // the system.
          if (user.getYhlx().equals("2") == false) {
            // On success the provider has populated the session; on failure the state and message
            // are whatever getUSessionData left in the session, and only the message is logged
            // here.
            boolean result = getAccess().getUSessionData(usession, user.getId(),
                vo.getSystemid());
            if (result) {
              usession.setState(1);
              usermanager.setLogined(true);
              return usession;
            }
            else {
              log.warn(usession.getLogin_info());
              return usession;
            }
          }
          else {
            // Every privilege of the system is loaded and converted to core Privilege objects,
            // then the attached privileges of those ids are added to the session.
            ArrayList al = getProfile().getPrivilegeBySystemid(systemid);
            if (al.size() > 0) {

              Privileges privileges = new Privileges();
              for (int i = 0; i < al.size(); i++) {
                privileges.add(((VOPrivilege) al.get(i)).toPrivilege());
              }
              if ( (privileges != null) && (privileges.size() > 0)) {
                usession.setPrivileges(privileges);
                ArrayList accthPrivileges = dealWithAttachPrivilege(privileges);
                usession.setAttachprivileges(accthPrivileges);
                usession.setState(1);
                usermanager.setLogined(true);
                return usession;
              }
              else {
                usession.setState(5);
                log.debug("用户：[" + userid + "]没有任何权限!");
                usession.setLogin_info("用户：[" + userid + "]没有任何权限，不可登录系统!");
                return usession;
              }
            }
            else {
              usession.setState(5);
              log.warn("获取用户权限时不正确,登录失败!");
              usession.setLogin_info("获取用户权限时不正确,登录失败!");
              return usession;
            }
          }

        }
        else {
          usession.setState(2);
          log.warn("用户名称或者密码不正确!");
          usession.setLogin_info("用户名称或者密码不正确,不可登录!");
          return usession;
        }
      }
    }
    catch (NumberFormatException ex1) {
      ex1.printStackTrace();
      log.error(ex1.getMessage());
      usession.setState(9);
      usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
      return usession;
    }
    catch (ActorNotFoundException ex1) {
      ex1.printStackTrace();
      log.error(ex1.getMessage());
      usession.setState(9);
      usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
      return usession;
    }
  }
  else {
    usession.setState(4);
    log.debug("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
    usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
    return usession;
  }
}

/**
 * Follows the same steps and state codes as the password login but never checks a password and
 * skips the planned-change-date check, so state 8 cannot come from here.
 */
public USession loginWithoutPasswd(String userid, String systemid) {
  USession usession = new USession();
  _usession = usession;
  VOSystem vo = getProfile().getSystemById(systemid);
  String systemname = null;
  if (vo == null) {
    usession.setState(4);
    log.debug("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
    usession.setLogin_info("用户：[" + userid + "]登录的系统:[" + systemid + "]不存在，不可登录!");
    return usession;
  }
  systemname = vo.getSystemname();
  if (vo.isAvailable()) {
    usession.setVosystem(vo);
    try {
      user = usermanager.getUser(userid);
      if (user == null) {
        usession.setState(2);
        log.debug("用户：[" + userid + "]不存在，不可登录!");
        usession.setLogin_info("用户：[" + userid + "]不存在，不可登录!");
        return usession;
      }
      usession.setUser(user);
      if (user.isFirstchange() && user.isFirstused()) {
        usession.setState(7);
        log.debug("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
        usession.setLogin_info("用户：[" + userid + "]第一次使用系统，必须先修改密码!");
        return usession;
      }
      if (user.isLocked()) {
        usession.setState(3);
        log.debug("用户：[" + userid + "]已经被锁定，不可登录！");
        usession.setLogin_info("用户：[" + userid + "]已无效，不可登录！");
        return usession;
      }
      else {
        // Same split on yhlx as login: "2" gets all system privileges via getPrivilegeBySystemid,
        // any other type is filled by getUSessionData.
        if (user.getYhlx().equals("2") == false) {
          boolean result = getAccess().getUSessionData(usession, user.getId(),
              vo.getSystemid());
          if (result) {
            usession.setState(1);
            usermanager.setLogined(true);
            return usession;
          }
          else {
            log.warn(usession.getLogin_info());
            return usession;
          }
        }
        else {
          ArrayList al = getProfile().getPrivilegeBySystemid(systemid);
          if (al.size() > 0) {

            Privileges privileges = new Privileges();
            for (int i = 0; i < al.size(); i++) {
              privileges.add(((VOPrivilege) al.get(i)).toPrivilege());
            }
            if ( (privileges != null) && (privileges.size() > 0)) {
              usession.setPrivileges(privileges);
              ArrayList accthPrivileges = dealWithAttachPrivilege(privileges);
              usession.setAttachprivileges(accthPrivileges);
              usession.setState(1);
              usermanager.setLogined(true);
              return usession;
            }
            else {
              usession.setState(5);
              log.debug("用户：[" + userid + "]没有任何权限!");
              usession.setLogin_info("用户：[" + userid + "]没有任何权限，不可登录系统!");
              return usession;
            }
          }
          else {
            usession.setState(5);
            log.warn("获取用户权限时不正确,登录失败!");
            usession.setLogin_info("获取用户权限时不正确,登录失败!");
            return usession;
          }
        }
      }
    }
    catch (NumberFormatException ex1) {
      ex1.printStackTrace();
      log.error(ex1.getMessage());
      usession.setState(9);
      usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
      return usession;
    }
    catch (ActorNotFoundException ex1) {
      ex1.printStackTrace();
      log.error(ex1.getMessage());
      usession.setState(9);
      usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
      return usession;
    }
  }
  else {
    usession.setState(4);
    log.debug("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
    usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
    return usession;
  }
}

/**
 * 获取用户可登录的有效系统
 *
 * @param userid String
 * @return Map
 */
public Map getAvailableSystems(String userid){
  // Returns a map whose "state" is "0" when the user is absent, "2" when the lookup throws
  // ActorNotFoundException, and "1" otherwise, with "result" holding the available systems that
  // pass havePrivileges for the user. No password is checked here.
  log.debug("用户[" + userid + "]开始登陆登录,准备获取有效登陆系统...");
  Map result=new HashMap();
  ArrayList systemList=new ArrayList();
  try {
    user = usermanager.getUser(userid);
    if (user == null) {
      log.debug("用户不存在，不能登录!");
      result.put("state", "0");
      return result;
    }
    log.debug("用户[" + userid + "]登录密码正确!");
    // A VOSystem with only available set to "1" is turned into a query map, so the provider
    // filters systems by availability.
    VOSystem vo=new VOSystem();
    vo.setAvailable("1");
    ArrayList alSystem = getProfile().querySystem(vo.toMap());
    result.put("state", "1");
    // The loop starts at index 1, so element 0 of the system query result is never treated as a
    // system.
    for(int i=1;i<alSystem.size();i++){
      if (havePrivileges(userid, ((VOSystem)alSystem.get(i)).getSystemid())) {
        log.debug("系统：[" + ((VOSystem)alSystem.get(i)).getSystemid() + "]为有效登陆系统");
        systemList.add(alSystem.get(i));
      }
    }
    log.debug("用户[" + userid + "]登陆成功,并获取有效登陆系统！");
    result.put("result",systemList);
    return result;
  }catch (ActorNotFoundException ex) {
    ex.printStackTrace();
    log.error(ex.getMessage());
    result.put("state", "2");
    return result;
  }

}

  //获取所有系统及其应用权限（一次到位）
  public Map loginAll(String userid,String password) {

    // Checks the password once and then runs authorization for each available system, putting each
    // session with state 1 into the map under its system id. The "state" key is "2" unknown user,
    // "0" wrong password, "1" at least one system authorized, "5" none authorized, "3" lookup
    // exception.
    String state=new String();
    HashMap result = new HashMap();

    try {
      user = usermanager.getUser(userid);
      if(user==null){
        state="2";
        log.debug("用户不存在，不能登录!");
        result.put("state", state);
        return result;
      }
      if(user.authenticate(password)==true){
        int j=0;
        VOSystem vo=new VOSystem();
        vo.setAvailable("1");
        ArrayList alSystem = getProfile().querySystem(vo.toMap());
        // Starts at index 1 like the other system loops. Each authorization call replaces the
        // session and user fields, so after the loop they belong to the last system tried, not the
        // last one that succeeded.
        for(int i=1;i<alSystem.size();i++){
          String systemid=((VOSystem)alSystem.get(i)).getSystemid();
          USession usession=authorization(userid,systemid);
          if (usession.getState() == 1) {
            result.put(systemid,usession);
            j++;
          }
        }
        if(j>0){
          state="1";
        }
        else{
          state="5";
        }
        result.put("state", state);
        usermanager.setLogined(true);
        return result;
      }
      else{
        state="0";
        log.debug("用户名或者密码不正确，不能登录!");
        result.put("state", state);
        return result;
      }
    }
    catch (ActorNotFoundException ex) {
      state="3";
      ex.printStackTrace();
      log.error(ex.getMessage());
      result.put("state", state);
      return result;
    }

  }

/**
* 检查用户编号及密码是否正确
*
* @param userid String
* @param password String
* @return ArrayList 首项为状态:0密码错误,1验证通过,2用户不存在,3查找用户出错;其后为有效登陆系统
*/
public ArrayList login(String userid,String password){
  // Element 0 of the returned list is always the state string; only state "1" is followed by
  // VOSystem entries. Example: a valid user with privileges in two available systems gets a list
  // of three elements.
  log.debug("用户[" + userid + "]开始登陆登录,准备获取有效登陆系统...");
  String state = new String();
  ArrayList result=new ArrayList();
  try {
    user = usermanager.getUser(userid);
    if (user == null) {
      state="2";
      log.debug("用户不存在，不能登录!");
      result.add(state);
      return result;
    }
    // The logged-in flag on UserManager is set only on this success path, even when no system
    // passes havePrivileges.
    if (user.authenticate(password) == true) {
      log.debug("用户" + userid + "登录密码正确!");
      state="1";
      VOSystem vo=new VOSystem();
      vo.setAvailable("1");
      ArrayList alSystem = getProfile().querySystem(vo.toMap());
       result.add(state);
      for(int i=1;i<alSystem.size();i++){
        if (havePrivileges(userid, ((VOSystem)alSystem.get(i)).getSystemid())) {
          log.debug("系统：[" + ((VOSystem)alSystem.get(i)).getSystemid() + "]为有效登陆系统");
          result.add(alSystem.get(i));
        }
      }
      usermanager.setLogined(true);
      log.debug("用户[" + userid + "]登陆成功,并获取有效登陆系统！");

      return result;
    }
    else {
      state="0";
      log.debug("用户名或者密码不正确，不能登录!");
      result.add(state);
      return result;
    }
  }
  catch (ActorNotFoundException ex) {
    state="3";
    ex.printStackTrace();
    log.error(ex.getMessage());
    result.add(state);
    return result;
  }
}

/**
 * Builds and stores a session for the user and system without a password, with the same state
 * codes as login, including the planned-change-date check that loginWithoutPasswd lacks. For yhlx
 * "2" it loads privileges through queryPrivilege filtered by systemid instead of
 * getPrivilegeBySystemid.
 */
public USession authorization(String userid, String systemid) {
  log.debug("权限管理系统开始对用户：[" + userid + "]进行对应系统[" + systemid + "]授权...");
  USession usession = new USession();
  _usession = usession;
  VOSystem vo = getProfile().getSystemById(systemid);
  String systemname = null;
  if (vo == null) {
    usession.setState(4);
    log.debug("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
    usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
    return usession;
  }
  systemname = vo.getSystemname();
  if (vo.isAvailable()) {
    usession.setVosystem(vo);
    try {
      user = usermanager.getUser(userid);
      if (user == null) {
        usession.setState(2);
        log.debug("用户：[" + userid + "]不存在，不可登录!");
        usession.setLogin_info("用户：[" + userid + "]不存在，不可登录!");
        return usession;
      }
      usession.setUser(user);
      if (user.isFirstchange() && user.isFirstused()) {
        usession.setState(7);
        log.debug("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
        usession.setLogin_info("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
        return usession;
      }
      if (user.isMustchange()) {
        String strDate = user.getChangetime().replaceAll("-", ""); //计划修改日期
        String strNow = DateUtil.getCurrentDateString("yyyyMMdd"); //当前日期
        if (Integer.parseInt(strDate) < Integer.parseInt(strNow)) {
          usession.setState(8);
          log.debug("用户：[" + userid + "]的已经过期，不可登录,请跟管理员联系!");
          usession.setLogin_info("用户：[" + userid + "]的已经过期，不可登录,请跟管理员联系!");
          return usession;
        }
      }
      if (user.isLocked()) {
        usession.setState(3);
        log.debug("用户：[" + userid + "]已经被锁定，不可登录！");
        usession.setLogin_info("用户：[" + userid + "]已经被锁定，不可登录！");
        return usession;
      }
      else {
        if (user.getYhlx().equals("2") == false) {
          boolean result = getAccess().getUSessionData(usession, user.getId(),
              vo.getSystemid());
          if (result) {
            usession.setState(1);
            usermanager.setLogined(true);
            return usession;
          }
          else {
            log.warn(usession.getLogin_info());
            return usession;
          }
        }
        else {
          // The filter map holds only systemid, so the provider returns the privileges of that
          // system.
          HashMap map = new HashMap();
          map.put("systemid", systemid);
          ArrayList al = getProfile().queryPrivilege( map);
          // Element 0 of the query result is skipped, so at least two elements are needed to have
          // any privilege; a result of size 1 gives state 5.
          if (al.size() > 1) {

            Privileges privileges = new Privileges();
            for (int i = 1; i < al.size(); i++) {
              privileges.add(((VOPrivilege) al.get(i)).toPrivilege());
            }
            if ( (privileges != null) && (privileges.size() > 0)) {
              usession.setPrivileges(privileges);
              ArrayList accthPrivileges = dealWithAttachPrivilege(privileges);
              usession.setAttachprivileges(accthPrivileges);
              usession.setState(1);
              usermanager.setLogined(true);
              return usession;
            }
            else {
              usession.setState(5);
              log.debug("用户：[" + userid + "]没有任何权限!");
              usession.setLogin_info("用户：[" + userid + "]没有任何权限，不可登录系统!");
              return usession;
            }
          }
          else {
            usession.setState(5);
            log.warn("获取用户权限时不正确,登录失败!");
            usession.setLogin_info("获取用户权限时不正确,登录失败!");
            return usession;
          }
        }

      }
    }
    catch (NumberFormatException ex1) {
      ex1.printStackTrace();
      log.error(ex1.getMessage());
      usession.setState(9);
      usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
      return usession;
    }
    catch (ActorNotFoundException ex1) {
      ex1.printStackTrace();
      log.error(ex1.getMessage());
      usession.setState(9);
      usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
      return usession;
    }
  }
  else {
    usession.setState(4);
    log.debug("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
    usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
    return usession;
  }

}

/**
 * Runs the three-argument login, keeps its session for the accessors below and returns only the
 * numeric state.
 */
public int authenticate(String userid, String password, String systemid) {
  _usession = this.login(userid, password, systemid);
  return _usession.getState();
}
/**
 * Same as authenticate but through authorization, so no password is checked.
 */
public int authorize(String userid, String systemid) {
  _usession = this.authorization(userid, systemid);
  return _usession.getState();
}

/**
 * These accessors read the cached session; calling them before any login or authorization method
 * leaves the session field null and throws NullPointerException.
 */
public Roles getRoles() {
  return _usession.getRoles();
}
public Groups getGroups() {
  return _usession.getGroups();
}

public Privileges getPrivileges() {
  return _usession.getPrivileges();
}

public VOSystem getCurrSystem() {
  return _usession.getCurrSystem();
}

/**
 * Checks against the cached session's data, unlike userInRole and groupInRole, which ask the
 * access provider.
 */
public boolean userInGroup(String groupid) {
  return _usession.userInGroup(groupid);
}

public boolean userHasPrivilege(String privilegeid) {
  return _usession.userHasPrivilege(privilegeid);
}

/**
 * 获取系统菜单
 * @return Privileges 菜单Privileges
 */
public Privileges getMenus() {
  return _usession.getMenus();
}
/**
 * The layer number is handed to the session as is; menu selection happens inside USession.
 */
public Privileges getMenus(int layer) {
  return _usession.getMenus(layer);
}
public Privileges getSubMenus(String menuid) {
  return _usession.getSubMenus(menuid);
}
public String getRelationDataPrivileges(String privilegeid) {
  return _usession.getRelationDataPrivileges(privilegeid);
}
public Privilege getPrivielege(String privilegeid) {
  return _usession.getPrivielege(privilegeid);
}

/**
 * Returns "1" when the primary credentials provider changes the password, "0" when it refuses, and
 * "2" when the user is missing, the lookup throws, or the old password does not authenticate. On
 * success the same new password is sent to each listed credentials provider, and their failures
 * are only logged.
 */
public String changePassword(String userid, String oldPassword,
                             String newPassword) {
  User user = null;
  try {
    user = usermanager.getUser(userid);
  }
  catch (ActorNotFoundException ex) {
    log.debug("用户[" + userid + "]没有找到，请核实是否存在");
    ex.printStackTrace();
  }

  // 匹配需要更改用户的原有密码与用户提供的密码
  if (user != null && user.authenticate(oldPassword)) {
    // The mirror loop runs only after the primary change succeeds; a mirror error still returns
    // "1".
    if (getCredentials().changePassword(userid, newPassword)) {
      ArrayList list = getCredentialsList();
      for (int p = 0; p < list.size(); p++) {
        try {
          CredentialsProvider provider = (CredentialsProvider) list.get(p);
          provider.changePassword(userid, newPassword);
        }
        catch (Exception e) {
          log.error("修改密码ldap报错。");
        }
      }

      return "1";
    }
    else {
      return "0";
    }
  }
  else {
    return "2";
  }
}

/**
 * Returns false instead of throwing when ejbCreate has not set the manager.
 */
public boolean isLogin() {
  if(usermanager!=null){
    return usermanager.isLogin();
  }else{
    return false;
  }
}

/**
 * Treats element 0 of the userPrivileges list as the user's Privileges for the system; a null or
 * empty object means no access. The list must have at least one element, or get(0) throws.
 */
private boolean havePrivileges(String userId,String systemId){
    ArrayList al=userPrivileges(userId,systemId);
    Privileges privileges = (Privileges)al.get(0);
    if((privileges!=null)&&(privileges.size()>0)){
      return true;
    }
    log.debug("用户：" + userId + "没有任何权限!");
    return false;
  }

/**
 * Returns the attached privileges whose main privilege id is a key of the given Privileges; null
 * or empty input gives an empty list without calling the provider.
 */
public ArrayList dealWithAttachPrivilege(Privileges privileges) {
  ArrayList result = new ArrayList();
  if ( (privileges != null) && (privileges.size() > 0)) {
    //取有权限的权限id
    Iterator iterator = privileges.getKeySets();

    // Each key is trimmed before joining, and the lookup below trims the attached record's main id
    // too, so surrounding spaces on either side do not prevent a match.
    StringBuffer mainPrivilege = new StringBuffer(";"); // ";id1;id2;"
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      mainPrivilege.append(key.trim() + ";");
    }
    VOAttachPrivilege vo = new VOAttachPrivilege();
    // A VOAttachPrivilege with no fields set is turned into a query map, which asks the provider
    // for every attached privilege record.
    ArrayList al_temp = getProfile().queryAttachPrivilege(vo.toMap());
    if ( (al_temp != null) && (al_temp.size() > 0)) {
      // Starts at index 1, skipping element 0 of the query result. Each id is wrapped in
      // semicolons before the search, so keys 12 and 3 give ";12;3;" and a record with main id 2
      // finds no ";2;", whereas a plain substring search for 2 would match inside 12.
      for (int i = 1; i < al_temp.size(); i++) {
        VOAttachPrivilege voTemp = (VOAttachPrivilege) al_temp.get(i);
        //如果附加权限所属的主权限在已有权限中可以找到则把附加权限存入list
        if (mainPrivilege.indexOf(";" + voTemp.getPrivilegeid().trim() + ";") >= 0) {
          result.add(voTemp);
        }
      }
      return result;
    }
    else {
      return result;
    }
  }
  else {
    return result;
  }
}

/**
 * Appends the attached privileges of one main privilege to the caller's list, so the argument
 * itself grows, and returns a shallow clone; the clone and the argument share the same elements.
 */
public ArrayList dealWithOneAttachPrivilege(String privilegeId,
                                            ArrayList result) {
  ArrayList al_temp = getProfile().getAttachPrivileges(privilegeId);
  if ( (al_temp != null) && (al_temp.size() > 0)) {
    for (int i = 0; i < al_temp.size(); i++) {
      VOAttachPrivilege vo = (VOAttachPrivilege) al_temp.get(i);
      result.add(vo);
    }
  }
  return (ArrayList) result.clone();
}

/**
 * Returns 2 when the record is missing, 1 when the stored digest matches the given password, 0
 * when it does not, and 3 when the lookup throws ActorNotFoundException. No session is built and
 * the logged-in flag is not set.
 */
public int virtualLogin(String userid, String password) {
  try {
    vonsryh = usermanager.getNsryh(userid);
    if (vonsryh == null) {
      log.debug("用户：[" + userid + "]不存在!");
      return 2;
    }
    String password_t = vonsryh.getPassword();
    // 比对密码摘要
    if (PasswordDigester.compareHash(password_t, password)) {
      log.debug("用户：[" + userid + "]密码正确!");
      return 1;
    }
    else {
      log.debug("用户：[" + userid + "]密码错误!");
      return 0;
    }
  }
  catch (ActorNotFoundException ex) {
    log.debug("用户：[" + userid + "]密码验证时发生不明错误!");
    return 3;
  }
}

/**
 * Returns 3 when the record is missing or the lookup throws, 2 when the old password does not
 * match the stored digest, 1 when the credentials provider accepts the new one and 0 when it
 * refuses. Nothing is mirrored to other credentials providers.
 */
public int virtualChangePassowrd(String userid, String oldPassword,
                                 String newPassword) {
  VONsryh vonsryh = null;
  try {
    vonsryh = usermanager.getNsryh(userid);
    if (vonsryh == null) {
      log.debug("用户[" + userid + "]不存在！");
      return 3;
    }
  }
  catch (ActorNotFoundException ex) {
    log.debug("用户[" + userid + "]没有找到，请核实是否存在");
    ex.printStackTrace();
    return 3;
  }
  String password_t = vonsryh.getPassword();
  // 比对密码摘要
  if (PasswordDigester.compareHash(password_t, oldPassword)) {
    if (getCredentials().virtualChangePassword(userid, newPassword)) {
      return 1;
    }
    else {
      return 0;
    }
  }
  else { // 用户输入的旧密码错误
    return 2;
  }
}

/**
 * Calls the provider's getNsryhByID2, a separate provider method from the getNsryhById used by
 * getNsryhById above.
 */
public VONsryh getNsryhByID(String userid) {
  return getProfile().getNsryhByID2(userid);
}

/**
 * Sets the password directly, with no old-password check, on the primary credentials provider
 * only.
 */
public boolean setNsryhPassword(String nsryhId, String password) {
  return getCredentials().virtualChangePassword(nsryhId, password);
}

/**
 * Direct reset on the primary credentials provider with no old-password check and, unlike
 * changePassword, no mirror loop.
 */
public boolean setUserPassword(String userId, String password) {
  return getCredentials().changePassword(userId, password);
}
/**
 * Sets which roles userid may administer and at which level: roleidList entries get canmodify "0"
 * and modifiableRoleidList entries get "1". Current grants absent from both lists are removed
 * first. Example: current R1 at 0 and R2 at 1, roleidList R2, modifiable R3: R1 is deassigned, R2
 * is deassigned and reassigned at "0", R3 is assigned at "1". Null arguments and an admin whose
 * yhlx is not "2", "0" or "3" throw IllegalArgumentException.
 */
public boolean assignRoleAdmin(String userid, ArrayList roleidList,
                               ArrayList modifiableRoleidList,
                               String adminuserid) {
  if (userid == null || adminuserid == null || roleidList == null ||
      modifiableRoleidList == null) {
    throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  }
  AccessProvider provider = getAccess();
  // The caller's type is read from the admin's own profile record and also passed to adminRoles,
  // so the set of current grants seen here depends on who is assigning.
  String yhlx = getProfile().getUserById(adminuserid).getYhlx();
  if (yhlx == null ||
      ("2".equals(yhlx) == false &&
       "0".equals(yhlx) == false &&
       "3".equals(yhlx) == false)
     ) {
    throw new IllegalArgumentException("该用户[" + adminuserid + "]不是管理员！请检查");
  }
  // Current grants are indexed by role id: a canmodify of "0" maps to 0 and any other value, null
  // included, maps to 1. The map is never updated later, so both loops decide from the levels at
  // entry.
  ArrayList assigned = provider.adminRoles(userid, adminuserid, yhlx);
  Map map = new HashMap();
  String id = null;
  boolean succ = true;
  Integer int0 = new Integer(0);
  Integer int1 = new Integer(1);
  for (int i = 0; i < assigned.size(); i++) {
    VORole vorole = (VORole) assigned.get(i);
    if ("0".equals(vorole.getCanmodify())) {
      map.put(vorole.getRoleid(), int0);
    }
    else {
      map.put(vorole.getRoleid(), int1);
    }
  }
  // The union of both requested lists decides what survives; an id in either list is kept in the
  // removal pass.
  Set newRolesAll = new HashSet();
  newRolesAll.addAll(roleidList);
  newRolesAll.addAll(modifiableRoleidList);
  Iterator iter = map.keySet().iterator();
  String item = null;
  while (iter.hasNext()) {
    item = (String) iter.next();
    if (newRolesAll.contains(item) == false) { //已经被取消赋权
      // Once succ is false the && skips every later provider call, so the first failure stops all
      // further changes while earlier ones stay applied.
      succ = succ && provider.deassignRoleAdmin(item, userid);
    }
  }
  // A role already granted at level 0 is left alone; one at 1 is deassigned and reassigned at "0",
  // because no level update call is used.
  for (int i = 0; i < roleidList.size() && succ; i++) { //不可修改的角色列表
    id = (String) roleidList.get(i);
    if (map.containsKey(id)) { //原来存在赋权记录
      if (0 != ( (Integer) map.get(id)).intValue()) { //原来权限不是仅查看，则先免去权限，重新赋权为仅查看
        succ = succ && provider.deassignRoleAdmin(id, userid);
        succ = succ && provider.assignRoleAdmin(id, userid, "0");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignRoleAdmin(id, userid, "0");
    }
  }
  if (!succ) {
    return succ;
  }
  // Runs only if every earlier step succeeded. An id present in both lists and previously at 1 was
  // just moved to 0, but the map still says 1, so this loop leaves it at 0.
  for (int i = 0; i < modifiableRoleidList.size() && succ; i++) { //可修改的角色列表
    id = (String) modifiableRoleidList.get(i);
    if (map.containsKey(id)) { //原来存在赋权记录
      if (1 != ( (Integer) map.get(id)).intValue()) { //原来权限是仅查看，则先免去权限，重新赋权为可修改
        succ = succ && provider.deassignRoleAdmin(id, userid);
        succ = succ && provider.assignRoleAdmin(id, userid, "1");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignRoleAdmin(id, userid, "1");
    }
  }
  if (!succ) {
    log.error("给用户组授权可分配角色没有成功！请稍后再试");
  }
  return succ;
}

/**
 * Group version of assignRoleAdmin with the same null and admin-type checks, removal of grants
 * outside both lists, then level 0 grants from groupidList and level 1 grants from
 * modifiableGroupidList, stopping at the first failure.
 */
public boolean assignGroupAdmin(String userid, ArrayList groupidList,
                                ArrayList modifiableGroupidList,
                                String adminuserid) {
  if (userid == null || adminuserid == null || groupidList == null ||
      modifiableGroupidList == null) {
    throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  }

  AccessProvider provider = getAccess();
  String yhlx = getProfile().getUserById(adminuserid).getYhlx();
  if (yhlx == null ||
      ("2".equals(yhlx) == false &&
       "0".equals(yhlx) == false &&
       "3".equals(yhlx) == false)
     ) {
    throw new IllegalArgumentException("该用户[" + adminuserid + "]不是管理员！请检查");
  }
  ArrayList assigned = provider.adminGroups(userid, adminuserid, yhlx);
  Map map = new HashMap();
  String id = null;
  boolean succ = true;
  Integer int0 = new Integer(0);
  Integer int1 = new Integer(1);
  for (int i = 0; i < assigned.size(); i++) {
    VOGroup vogroup = (VOGroup) assigned.get(i);
    // Here only "1" maps to level 1 and any other value, null included, maps to 0, the reverse
    // default of the role and data-condition versions.
    if ("1".equals(vogroup.getCanmodify())) {
      map.put(vogroup.getGroupid(), int1);
    }
    else {
      map.put(vogroup.getGroupid(), int0);
    }
  }

  Set newGroupsAll = new HashSet();
  newGroupsAll.addAll(groupidList);
  newGroupsAll.addAll(modifiableGroupidList);
  Iterator iter = map.keySet().iterator();
  String item = null;
  while (iter.hasNext()) {
    item = (String) iter.next();
    if (newGroupsAll.contains(item) == false) { //已经被取消赋权
      succ = succ && provider.deassignGroupAdmin(item, userid);
    }
  }

  for (int i = 0; i < groupidList.size() && succ; i++) { //不可修改的用户组列表
    id = (String) groupidList.get(i);
    if (map.containsKey(id)) { //原来存在赋权记录
      if (0 != ( (Integer) map.get(id)).intValue()) { //原来权限不是仅查看，则先免去权限，重新赋权为仅查看
        succ = succ && provider.deassignGroupAdmin(id, userid);
        succ = succ && provider.assignGroupAdmin(id, userid, "0");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignGroupAdmin(id, userid, "0");
    }
  }
  if (!succ) {
    return succ;
  }
  for (int i = 0; i < modifiableGroupidList.size() && succ; i++) { //可修改的用户组列表
    id = (String) modifiableGroupidList.get(i);
    if (map.containsKey(id)) { //原来存在赋权记录
      if (1 != ( (Integer) map.get(id)).intValue()) { //原来权限是仅查看，则先免去权限，重新赋权为可修改
        succ = succ && provider.deassignGroupAdmin(id, userid);
        succ = succ && provider.assignGroupAdmin(id, userid, "1");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignGroupAdmin(id, userid, "1");
    }
  }
  if (!succ) {
    log.error("给用户组授权可分配用户组没有成功！请稍后再试");
  }
  return succ;
}
/**
 * Privilege grants carry no level: current grants missing from privilegeList are removed, and
 * requested ids without a grant are added; ids already granted are not touched. Stops issuing
 * provider calls after the first failure.
 */
public boolean assignPrivilegeAdmin(String userid, ArrayList privilegeList,
                                    String adminuserid) {
  if (userid == null || adminuserid == null || privilegeList == null) {
    throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  }

  AccessProvider provider = getAccess();
  String yhlx = getProfile().getUserById(adminuserid).getYhlx();
  if (yhlx == null ||
      ("2".equals(yhlx) == false &&
       "0".equals(yhlx) == false &&
       "3".equals(yhlx) == false)) {
    throw new IllegalArgumentException("该用户[" + adminuserid + "]不是管理员！请检查");
  }
  ArrayList assigned = provider.adminPrivileges(userid, adminuserid, yhlx);
  Map map = new HashMap();
  String id = null;
  boolean succ = true;
  for (int i = 0; i < assigned.size(); i++) {
    VOPrivilege voPrivilege = (VOPrivilege) assigned.get(i);
    // The stored value is never read; the map is used only as a set of current privilege ids.
    map.put(voPrivilege.getPrivilegeid(), "0");
  }

  Set set = new HashSet();
  set.addAll(privilegeList);
  Iterator iter = map.keySet().iterator();
  String item = null;
  while (iter.hasNext()) {
    item = (String) iter.next();
    if (set.contains(item) == false) { //已经被取消赋权
      succ = succ && provider.deassignPrivilegeAdmin(item, userid);
    }
  }
  for (int i = 0; i < privilegeList.size() && succ; i++) {
    id = (String) privilegeList.get(i);
    if (map.containsKey(id) == false) { //原来不存在赋权记录
      succ = succ && provider.assignPrivilegeAdmin(id, userid);
    }
  }
  if (!succ) {
    log.error("给用户组授权可分配权限没有成功！请稍后再试");
  }
  return succ;
}

/**
 * Only a null id is rejected; an unknown id goes to the provider as is.
 */
public Privileges getSubPrivileges(String privilegeID) {
  if (privilegeID == null) {
    throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  }
  return getProfile().getSubPrivileges(privilegeID);
}

/**
 * Each admin listing validates its three arguments with checkParams and throws
 * IllegalArgumentException carrying that message before calling the access provider.
 */
public ArrayList adminRoles(String userid, String adminuserid,
                            String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().adminRoles(userid, adminuserid, adminusertype);
}

public ArrayList adminNRoles(String userid, String adminuserid,
                             String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().adminNRoles(userid, adminuserid, adminusertype);
}

public ArrayList adminGroups(String userid, String adminuserid,String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().adminGroups(userid, adminuserid, adminusertype);
}
public ArrayList adminNGroups(String userid, String adminuserid,String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().adminNGroups(userid, adminuserid, adminusertype);
}
public ArrayList adminPrivileges(String userid, String adminuserid,String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().adminPrivileges(userid, adminuserid, adminusertype);
}
public ArrayList adminNPrivileges(String userid, String adminuserid,String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().adminNPrivileges(userid, adminuserid, adminusertype);
}

/**
 * Returns null when all three values are present, otherwise a message naming each null one.
 * Example: userid and adminusertype null give the prefix, the userid phrase, the userType phrase
 * and the closing phrase, with adminuserid left out.
 */
private String checkParams(String userid, String adminuserid,
                           String adminusertype) {
  if (userid == null || adminuserid == null || adminusertype == null) {
    String errors = "非法参数错误,传入参数：";
    if (userid == null) {
      errors += "待分配管理员编号userid ";
    }
    if (adminuserid == null) {
      errors += "分配者管理员编号adminuserid ";
    }
    if (adminusertype == null) {
      errors += "分配者管理员用户类型userType ";
    }
    errors += "不能为空！";
    return errors;
  }
  return null;
}

/**
 * Data field and data condition records are read and written through the primary profile provider
 * only.
 */
public ArrayList queryDataField(VODataField vo) {
  return getProfile().queryDataField(vo);
}

public boolean addDataField(VODataField vo) {
  return getProfile().addDataField(vo);
}

public boolean modifyDataField(VODataField vo) {
  return getProfile().modifyDataField(vo);
}

public boolean deleteDataFieldById(String dataFieldid) {
  return getProfile().deleteDataFieldById(dataFieldid);
}

public ArrayList queryDataCondition(VODataCondition vo) {
  return getProfile().queryDataCondition(vo);
}

public boolean addDataCondition(VODataCondition vo) {
  return getProfile().addDataCondition(vo);
}

public boolean modifyDataCondition(VODataCondition vo) {
  return getProfile().modifyDataCondition(vo);
}

public boolean deleteDataConditionById(String conditionid) {
  return getProfile().deleteDataConditionById(conditionid);
}

/**
 * Same three-phase pattern as assignRoleAdmin for data conditions, with canmodify "0" mapped to 0
 * and anything else to 1. Unlike the role, group and privilege versions, there is no check that
 * the admin's yhlx is "2", "0" or "3"; the value is only passed on.
 */
public boolean assignDataConditionAdmin(String userid,
                                        ArrayList dataConditionIDList,
                                        ArrayList modifiableDataConditionIDList,
                                        String adminuserid) {
  //首先判断参数合法性
  if (userid == null || adminuserid == null || dataConditionIDList == null ||
      modifiableDataConditionIDList == null) {
    throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  }

  AccessProvider provider = getAccess();
  // The provider query takes the admin id before the target user id, the reverse of this method's
  // own parameter order.
  String yhlx = getProfile().getUserById(adminuserid).getYhlx();
  // 查询待分配用户已有的条件集授权
  ArrayList assigned = provider.userAuthDataConditions(
      adminuserid,
      userid, yhlx);
  Map map = new HashMap();
  String id = null;
  boolean succ = true;
  Integer int0 = new Integer(0);
  Integer int1 = new Integer(1);
  for (int i = 0; i < assigned.size(); i++) {
    VODataCondition voDataCondition = (VODataCondition) assigned.get(i);
    if ("0".equals(voDataCondition.getCanmodify())) {
      map.put(voDataCondition.getConditionID(), int0);
    }
    else {
      map.put(voDataCondition.getConditionID(), int1);
    }
  }
  Set newConditionsAll = new HashSet();
  newConditionsAll.addAll(dataConditionIDList);
  newConditionsAll.addAll(modifiableDataConditionIDList);
  Iterator iter = map.keySet().iterator();
  String item = null;
  while (iter.hasNext()) {
    item = (String) iter.next();
    if (newConditionsAll.contains(item) == false) { //已经被取消赋权
      succ = succ && provider.deassignDataConditionAdmin(item, userid);
    }
  }
  // Level 0 grants come first; the loop stops as soon as a provider call fails, and the level 1
  // loop then does not run.
  for (int i = 0; i < dataConditionIDList.size() && succ; i++) { //不可修改的条件集列表
    id = (String) dataConditionIDList.get(i);
    if (map.containsKey(id)) { //原来存在赋权记录
      if (0 != ( (Integer) map.get(id)).intValue()) { //原来权限不是仅查看，则先免去权限，重新赋权为仅查看
        succ = succ && provider.deassignDataConditionAdmin(id, userid);
        succ = succ && provider.assignDataConditionAdmin(id, userid,
                                                  "0");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignDataConditionAdmin(id, userid,
                                                "0");
    }
  }
  if (!succ) {
    return succ;
  }
  for (int i = 0; i < modifiableDataConditionIDList.size() && succ; i++) { //可修改的条件集列表
    id = (String) modifiableDataConditionIDList.get(i);
    if (map.containsKey(id)) { //原来存在赋权记录
      if (1 != ( (Integer) map.get(id)).intValue()) { //原来权限是仅查看，则先免去权限，重新赋权为可修改
        succ = succ && provider.deassignDataConditionAdmin(id, userid);
        succ = succ && provider.assignDataConditionAdmin(id, userid,
                                                  "1");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignDataConditionAdmin(id, userid,
                                                "1");
    }
  }
  if (!succ) {
    log.error("给用户授权条件元没有成功！请稍后再试");
  }
  return succ;

}

/**
 * Parameters are validated in caller order, then passed to the provider with adminuserid first and
 * userid second.
 */
public ArrayList adminDataConditions(String userid, String adminuserid,
                                     String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().userAuthDataConditions(adminuserid, userid, adminusertype);
}

/**
 * Same argument reordering as adminDataConditions, calling the N-prefixed provider query.
 */
public ArrayList adminNDataConditions(String userid, String adminuserid,
                                      String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().userAuthNDataConditions(adminuserid, userid,
                                             adminusertype);
}

public ArrayList getAuthorizedCondition(String userId, String userType) {
  return getProfile().getAuthorizedCondition(userId, userType);
}

/**
 * Data role records, like fields and conditions, are handled by the primary profile provider only.
 */
public ArrayList queryDataRole(VODataRole vo) {
  return getProfile().queryDataRole(vo);
}

public boolean addDataRole(VODataRole vo) {
  return getProfile().addDataRole(vo);
}

public boolean modifyDataRole(VODataRole vo) {
  return getProfile().modifyDataRole(vo);
}

public boolean deleteDataRoleById(String dataRoleId) {
  return getProfile().deleteDataRoleById(dataRoleId);
}

public DataField getDataFieldById(String field) {
  return getProfile().getDataFieldById(field);
}

public DataCondition getDataConditionById(String conditionid) {
  return getProfile().getDataConditionById(conditionid);
}
public DataRole getDataRoleById(String dataRoleId) {
  return getProfile().getDataRoleById(dataRoleId);
}

/**
 * Adds a whole list of detail records in one provider call; deletion goes by the data role and
 * privilege pair.
 */
public boolean addDataPermDetail(ArrayList voList) {
  return getProfile().addDataPermDetail(voList);
}

public boolean delDataPermDetail(String dataRoleId, String privilegeId) {
  return getProfile().delDataPermDetail(dataRoleId, privilegeId);
}

public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) {
  return getProfile().getDataPermDetailByDataRoleIdAndPrivilegeId(dataRoleId,
      privilegeId);
}
/**
 * Three-phase admin grant for data roles, matching assignDataConditionAdmin: no admin-type check,
 * canmodify "0" maps to 0 and anything else to 1, removals first, then level 0 and level 1 grants,
 * stopping at the first failure.
 */
public boolean assignDataRoleAdmin(String userid,
                                   ArrayList dataRoleIDList,
                                   ArrayList dataRoleIDListModifible,
                                   String adminuserid) {
  //首先判断参数合法性
  if (userid == null || adminuserid == null || dataRoleIDList == null) {
    throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  }

  AccessProvider provider = getAccess();
  String yhlx = getProfile().getUserById(adminuserid).getYhlx();
  // 查询待分配用户已有的数据角色授权
  ArrayList assigned = provider.userAuthDataRole(
      adminuserid,
      userid, yhlx);
  HashMap map = new HashMap();
  String id = null;
  boolean succ = true;
  Integer int0 = new Integer(0);
  Integer int1 = new Integer(1);
  for (int i = 0; i < assigned.size(); i++) {
    VODataRole vorole = (VODataRole) assigned.get(i);
    if ("0".equals(vorole.getCanmodify())) {
      map.put(vorole.getDataRoleId(), int0);
    }
    else {
      map.put(vorole.getDataRoleId(), int1);
    }
  }
  // The modifiable list is not part of the null check above; HashSet.addAll on a null collection
  // throws NullPointerException here.
  Set newRolesAll = new HashSet();
  newRolesAll.addAll(dataRoleIDList);
  newRolesAll.addAll(dataRoleIDListModifible);
  Iterator iter = map.keySet().iterator();
  String item = null;
  while (iter.hasNext()) {
    item = (String) iter.next();
    if (newRolesAll.contains(item) == false) {
      succ = succ && provider.deassignDataRoleAdmin(item, userid);
    }
  }
  // 不可修改的角色列表
  for (int i = 0; i < dataRoleIDList.size() && succ; i++) {
    id = (String) dataRoleIDList.get(i);
    if (map.containsKey(id)) {
      if (0 != ( (Integer) map.get(id)).intValue()) { //原来权限不是仅查看，则先免去权限，重新赋权为仅查看
        succ = succ && provider.deassignDataRoleAdmin(id, userid);
        succ = succ && provider.assignDataRoleAdmin(id, userid, "0");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignDataRoleAdmin(id, userid, "0");
    }
  }
  if (!succ) {
    return succ;
  }
  // 可修改的角色列表
  for (int i = 0; i < dataRoleIDListModifible.size() && succ; i++) {
    id = (String) dataRoleIDListModifible.get(i);
    if (map.containsKey(id)) {
      if (1 != ( (Integer) map.get(id)).intValue()) { //原来权限是仅查看，则先免去权限，重新赋权为可修改
        succ = succ && provider.deassignDataRoleAdmin(id, userid);
        succ = succ && provider.assignDataRoleAdmin(id, userid,
                                             "1");
      }
    }
    else { //原来不存在赋权记录
      succ = succ && provider.assignDataRoleAdmin(id, userid,
                                           "1");
    }
  }
  if (!succ) {
    log.error("给用户授权数据角色没有成功！");
  }
  return succ;
}

/**
 * Both data role admin listings validate arguments, then call the provider with adminuserid before
 * userid.
 */
public ArrayList adminDataRole(String userid, String adminuserid,
                               String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().userAuthDataRole(adminuserid, userid, adminusertype);
}

public ArrayList adminNDataRole(String userid, String adminuserid,
                                String adminusertype) {
  String illegalParams = checkParams(userid, adminuserid, adminusertype);
  if (illegalParams != null) {
    throw new IllegalArgumentException(illegalParams);
  }
  return getAccess().userAuthNDataRole(adminuserid, userid, adminusertype);
}

/**
 * The SQL fragments come from the cached session, so an authorize or login call must have built
 * it; the alias variants pass the table alias through.
 */
public String getRelationSql(String privilegeid, String strTableAlias){
  return _usession.getRelationSql(privilegeid,strTableAlias);
}

public String getRelationSql(String privilegeid){
  return _usession.getRelationSql(privilegeid);
}

public String getARelationSql(String privilegeid, String strTableAlias){
  return _usession.getARelationSql(privilegeid,strTableAlias);
}

public String getARelationSql(String privilegeid){
  return _usession.getARelationSql(privilegeid);
}

/**
 * Add-then-remove diff of the user's data roles against dataroleidList on the primary access
 * provider, returning false at the first failure with earlier steps left applied; nothing is
 * mirrored.
 */
public boolean assignDataRolesToUser(String userid, ArrayList dataroleidList,
                                      String adminuserid,String adminusertype){
  // The current list comes from userDataRoles, which already swaps the arguments into provider
  // order.
  ArrayList al = userDataRoles(userid, adminuserid, adminusertype);
  for (int i = 0; i < dataroleidList.size(); i++) {
    boolean needAdd = true;
    String dataroleid = (String) dataroleidList.get(i);
    for (int j = 0; j < al.size(); j++) {
      VODataRole dataRole = (VODataRole) al.get(j);
      if (dataroleid.equals(dataRole.getDataRoleId())) {
        needAdd = false;
        break;
      }
    }
    if (needAdd) {
      if (getAccess().assignDataRoleUser(userid, dataroleid) == false) {
        return false;
      }
    }
  }
  for(int i=0;i<al.size();i++) {
    boolean needDelete = true;
    VODataRole dataRole=(VODataRole)al.get(i);
    for(int j=0;j<dataroleidList.size();j++) {
      String dataroleid=(String)dataroleidList.get(j);
      if(dataroleid.equals(dataRole.getDataRoleId())) {
        needDelete=false;
        break;
      }
    }
    if(needDelete) {
      if(getAccess().deassignDataRoleUser(userid,dataRole.getDataRoleId())==false) {
        return false;
      }
    }
  }
  return true;
}
/**
 * The provider takes adminuserid first, then userid, the reverse of this method's parameters.
 */
public ArrayList userDataRoles(String userid, String adminuserid,
                            String adminusertype) {
  return getAccess().userDataRole(adminuserid,userid, adminusertype);
}

  public ArrayList userNDataRoles(String userid, String adminuserid,
      String adminusertype) {
    return getAccess().userNDataRole(adminuserid, userid, adminusertype);
  }

/**
 * Name lookups go to the primary profile provider and return whatever it finds.
 */
public DataField getDataFieldByName(String fieldName){
  return getProfile().getDataFieldByName(fieldName);
}

public DataCondition getDataConditionByName(String conditionName){
  return getProfile().getDataConditionByName(conditionName);
}

public DataRole getDataRoleByName(String dataRoleName){
  return getProfile().getDataRoleByName(dataRoleName);
}

public ArrayList getDataConditionByField(String fieldid,
    String adminuserid, String adminusertype){
  return getProfile().getDataConditionByField(fieldid,adminuserid,adminusertype);
}

public Department getDepartByCode(String code){
  return getProfile().getDepartByCode(code);
}

public ArrayList getUserByDepartid(String departid,String adminuserid,
                                   String adminusertype){
  return getProfile().getUserByDepartid(departid,adminuserid,adminusertype);
}

public Swjgs getSubSwjgs(String swjgId){
  return getProfile().getSubSwjgs(swjgId);
}

/**
 * The memo list is passed through whole; how entries replace existing ones is decided by the
 * provider.
 */
public boolean modifyUserMemo(String userid,ArrayList memoList){
  return getProfile().modifyUserMemo(userid,memoList);
}
/**
 * Both calls return markup built by the provider for the named table; this bean does not change
 * it.
 */
public String getHTMLForEdit(String tableName){
  return getProfile().getHTMLForEdit(tableName);
}
public String getHTMLForShow(String tableName){
  return getProfile().getHTMLForShow(tableName);
}
public Department getSsjg(String code, String sscc){
  return getProfile().getSsjg(code, sscc);
}
public Departments getSubJG(String code){
  return getProfile().getSubJG(code);
}
public ArrayList getDepartTypeForAdd(String fatherCode){
  return getProfile().getDepartTypeForAdd(fatherCode);
}
public ArrayList getDepartTypeForEdit(String code){
  return getProfile().getDepartTypeForEdit(code);
}

/**
 * Starts an InitThread and returns at once, so the caller is not told whether or when the
 * initialization finishes.
 */
public void infoInitLdap(){
  // 在后台线程中初始化ldap
  new InitThread().start();

}

/**
 * ID map entries link a user and system pair to an application user id; the pair is the key for
 * modify, delete and lookup.
 */
public boolean addIDMap(String userid, String systemid, String appuserid) {
  return getProfile().addIDMap(userid, systemid, appuserid);
}

public boolean modifyIDMapById(String userid, String systemid,
                               String appuserid) {
  return getProfile().modifyIDMapById(userid,systemid,appuserid);
}

public boolean deleteIDMapById(String userid, String systemid) {
  return getProfile().deleteIDMapById(userid, systemid);
}

public ArrayList queryIDMap(Map map) {
  return getProfile().queryIDMap( map);
}

/**
 * All ticket fields are passed to the provider as strings without any check here.
 */
public boolean addUserTicket(String ticketbm, String userid, String issuedt,
                             String availdt, String digitalsign,
                             String systemid) {
  return getProfile().addUserTicket( ticketbm,  userid,  issuedt,
                             availdt, digitalsign, systemid);
}

public ArrayList queryUserTicket(Map map) {
  return getProfile().queryUserTicket( map);
}

public Ticket getTicketById (String ticketid) {
  return getProfile().getTicketById( ticketid);
}

public IDMap getIDMapById (String userid, String systemid) {
  return getProfile().getIDMapById( userid,  systemid);
}

/**
 * Answered by the static UserSystemMapLoader, not by any provider or the cached session.
 */
public boolean isUserAuthSystem(String userid, String systemurl){
  return UserSystemMapLoader.userHasSystem(userid,systemurl);
}

  /**
   * Returns the password value stored on the profile record, or null when the user is not found.
   */
  public String getUserPassword(String userid) {
    User u = getProfile().getUserById(userid);
    if(u!=null){
      return u.getPassword();
    }
    else{
      return null;
    }
  }

  /**
   * Empty; the constructor's try block around it therefore never catches anything.
   */
  private void jbInit() throws Exception {
  }

}
