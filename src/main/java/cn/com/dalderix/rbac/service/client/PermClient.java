/*
 * Declares the contract a permission client offers to the rest of the program, covering the
 * connection lifecycle, record management and authentication in one interface. Records go in as VO
 * value objects and mostly come back as core model types such as User, Group, Role and Department,
 * or as their collection types. Several groups of methods come in pairs, where an N-prefixed
 * method mirrors another method with the same parameters. Multi-row results are raw ArrayList or
 * Map with no declared element types, so callers must cast. Some methods declare
 * PermClientException and others report only through their return value.
 */
package cn.com.dalderix.rbac.service.client;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Because the interface extends Serializable, an implementation's instance fields must themselves
 * be serializable or marked transient for a client object to be serialized, for example when
 * stored in an HTTP session.
 */
public interface PermClient extends Serializable {


  /**
   * The signature lets a failed connection show up both as a false result and as
   * PermClientException, so callers should handle both outcomes.
   */
  public boolean connect(ConnectInfo arg) throws PermClientException ;

  /**
   * No exception is declared here, so an implementation can report connection state only through
   * the boolean.
   */
  public boolean isConnected();

  boolean disconnect() throws PermClientException ;

  /**
   * User, group, role and privilege management follow one pattern: add and modify take a VO record
   * and return a boolean, getters return the core type, and query takes a VO as a filter and
   * returns a raw list.
   */
  boolean addUser(VOUser vuser);

  boolean modifyUser(VOUser vuser);

  User getUserById(String id);

  User getUserByName(String id);

  /**
   * The element type of the returned list is not declared, so callers cast each entry. The
   * overload with an extra deptType string is chosen at compile time by argument count.
   */
  ArrayList queryUser(VOUser vuser);

  ArrayList queryUser(VOUser vuser, String deptType);

  ArrayList queryUserTax(VOUser vuser);

  ArrayList queryUserDepart(VOUser vuser);

  boolean deleteUserById(String id);

  boolean addGroup(VOGroup vgroup);

  boolean modifyGroup(VOGroup vgroup);

  Group getGroupById(String id);

  Group getGroupByName(String id);

  ArrayList queryGroup(VOGroup vgroup);

  boolean deleteGroupById(String id);

  boolean addRole(VORole vrole);

  boolean modifyRole(VORole vrole);

  Role getRoleById(String id);

  Role getRoleByName(String id);

  ArrayList queryRole(VORole vrole);

  boolean deleteRoleById(String id);

  boolean addPrivilege(VOPrivilege vprivilege);

  boolean modifyPrivilege(VOPrivilege vprivilege);

  Privilege getPrivilegeById(String id);

  /**
   * Unlike getPrivilegeById, this returns the VO record rather than the core Privilege type, for
   * callers that need the editable form.
   */
  VOPrivilege getVOPrivilegeById(String id);

  ArrayList queryPrivilege(VOPrivilege vprivilege);

  boolean deletePrivilegeById(String id);

  boolean addDataPerm(VODataPerm vdataPerm);

  boolean modifyDataPerm(VODataPerm vdataPerm);

  /**
   * A data permission is looked up by a pair of ids rather than a single key, so both arguments
   * are needed to find one.
   */
  DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId);

  ArrayList queryDataPerm(VODataPerm vdataPerm);

  /**
   * Unlike addDataPerm and modifyDataPerm, this delete declares PermClientException, so callers
   * must catch it or pass it on.
   */
  boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String roleId) throws PermClientException;

  boolean addSystem(VOSystem vsystem);

  boolean modifySystem(VOSystem vsystem);

  /**
   * Systems have no core model type here, so lookups return the VOSystem value object directly.
   */
  VOSystem getSystemById(String id);

  ArrayList querySystem(VOSystem vsystem);

  boolean deleteSystemById(String id);

  boolean addDepart(VODepart vdepart);

  boolean modifyDepart(VODepart vdepart);

  boolean modifyDepartId(VODepart vdepart);

  boolean deleteDepartById(String id);

  /**
   * Log deletion takes an untyped Map, and the interface declares none of its keys, so the caller
   * and the implementation must agree on their names and value types.
   */
  boolean delLogByDate(Map params);

  Department getDepartById(String id);

  ArrayList queryDepart(VODepart vdepart);

  /**
   * Returns the Departments collection type for a csdm code, while queryDepart returns a raw
   * ArrayList filtered by a VO.
   */
  Departments getSubDeparts(String csdm);

  /**
   * The interface does not constrain which int values of type are valid. The same holds for
   * getSwjgs and getMenus.
   */
  Departments getDeparts(int type);
  
  
  public boolean addLog(VOLog vlog);
  public ArrayList queryLog(VOLog vlog);

  /**
   * @param user, system, flag
   *
   * @return users'assigned or unassigned roles
   */
  ArrayList userRoles(String user, String system, String flag);

  /**
   * Takes the same parameters as userRoles. The same N-prefixed pairing repeats for groups, users
   * and privileges below.
   */
  ArrayList userNRoles(String user, String system, String flag);

  /**
   * @param user, system, flag
   *
   * @return user'assigned or unassigned groups
   */
  ArrayList userGroups(String user, String system, String flag);

  ArrayList userNGroups(String user, String system, String flag);

  /**
   * @param user, system
   *
   * @return user'assigned privileges
   */
  ArrayList userPrivileges(String user, String system);

  /**
   * @param role, system, flag
   *
   * @return roles'assigned or unassigned users
   */
  ArrayList roleUsers(String role, String system, String flag);

  ArrayList roleNUsers(String role, String system, String flag);

  /**
   * @param role, system, flag
   *
   * @return roles'assigned or unassigned groups
   */
  ArrayList roleGroups(String role, String system, String flag);

  ArrayList roleNGroups(String role, String system, String flag);

  ArrayList rolePrivileges(String role, String system, String flag);

  ArrayList roleNPrivileges(String role, String system, String flag);

  ArrayList groupRoles(String group, String system, String flag);

  ArrayList groupNRoles(String group, String system, String flag);

  ArrayList groupUsers(String group, String system, String flag);

  ArrayList groupNUsers(String group, String system, String flag);

  /**
   * Takes only a group id, without the system and flag arguments its sibling relationship queries
   * use.
   */
  ArrayList groupPrivileges(String group);

  /**
   * Data permission lists for a role and privilege pair, with an N-prefixed counterpart that takes
   * the same two ids.
   */
  ArrayList rolepDataPerms(String role, String pri);

  ArrayList rolepNDataPerms(String role, String pri);

  /**
   * Every Swjg operation declares PermClientException, unlike the department operations, which
   * mostly do not.
   */
  boolean addSwjg(VOSwjg vswjg) throws PermClientException;

  boolean deleteSwjgById(String id) throws PermClientException;

  Swjg getSwjgById(String id) throws PermClientException;

  boolean modifySwjg(VOSwjg vswjg) throws PermClientException;

  boolean modifySwjgId(VOSwjg vswjg) throws PermClientException;

  ArrayList querySwjg(VOSwjg vswjg) throws PermClientException;

  Swjgs getSwjgs(int type) throws PermClientException;

  /**
   * Takes no argument, so the record it returns depends on state held by the implementation
   * itself.
   */
  Swjg getSwjg() throws PermClientException;

  ArrayList getSubSwjg(String swjcode) throws PermClientException;

  Swjg getSupperSwjg(String code) throws PermClientException;

  boolean addAttachPrivilege(VOAttachPrivilege attach)
      throws PermClientException;

  boolean modifyAttachPrivilege(VOAttachPrivilege attach)
      throws PermClientException;

  /**
   * An attach privilege is identified by an attachid and priid pair. A deletion overload below
   * that takes only priid addresses by privilege alone.
   */
  VOAttachPrivilege getAttachPrivilegeById(String attachid, String priid)
      throws PermClientException;

  ArrayList getAttachPrivileges(String priid) throws PermClientException;

  ArrayList queryAttachPrivilege(Map params) throws PermClientException;

  boolean deleteAttachPrivilegeById(String attachid, String priid)
      throws PermClientException;

  boolean deleteAttachPrivilegeById(String priid) throws PermClientException;

  /**
   * assign roles to user
   *
   * @param user
   * @param roles
   * @param system
   */
  boolean assignRolesToUser(String user, ArrayList roles, String system,
      String without);

  /**
   * assign groups to user
   *
   * @param user
   * @param groups
   * @param system
   */
  boolean assignGroupsToUser(String user, ArrayList groups, String system,
      String without);

  /**
   * assign roles to group
   *
   * @param group
   * @param role
   * @param system
   */
  boolean assignRolesToGroup(String group, ArrayList role, String system,
      String without);

  /**
   * assign users to group
   *
   * @param group
   * @param user
   * @param system
   */
  boolean assignUsersToGroup(String group, ArrayList user, String system,
      String without);

  /**
   * assign privilege to role
   *
   * @param role
   * @param pri
   * @param system
   */
  boolean assignPrivilegesToRole(String role, ArrayList pri, String system,
      String whole);

  /**
   * assign users to role
   *
   * @param role
   * @param user
   * @param system
   */
  boolean assignUsersToRole(String role, ArrayList user, String system,
      String without);

  /**
   * assign groups to role
   *
   * @param role
   * @param group
   * @param system
   */
  boolean assignGroupsToRole(String role, ArrayList group, String system,
      String without);

  /**
   * assign dataperm to rolepirvilege
   *
   * @param role
   * @param pri
   * @param dataperms
   */
  boolean assignDataPerms(String role, String pri, String dataperms);

  /**
   * Pairs with assignDataPerms and updateAssignDataPerms. Those carry data permissions as a single
   * String whose format the interface does not declare, while this one needs only the role and
   * privilege pair.
   */
  boolean deassignDataPerms(String role, String pri);

  boolean updateAssignDataPerms(String role, String pri, String dataperms);

  /**
   * Reads back what the assign and update methods stored for the same role and privilege pair, as
   * a raw list.
   */
  ArrayList getAssignDataPerms(String role, String pri);

  /**
   * judge whether user in role
   *
   * @param user
   * @param role
   */
  boolean userInRole(String user, String role);

  /**
   * judge whether group in role
   *
   * @param group
   * @param role
   */
  boolean groupInRole(String group, String role);

  /**
   * judge whether role has privilege
   *
   * @param role
   * @param pri
   */
  boolean rolehasPrivilege(String role, String pri);

  /**
   * get the system's  privileges if the controltype is 1 or get the system's privileges
   * which as the root's subprivileges
   *
   * @param sys
   * @param extra
   */
  ArrayList getPrivilegesBySystemRole(String sys, String rlt, String whole,
      String extra);

  /**
   * Login overloads are told apart by their parameter lists. Three strings return a USession, two
   * strings return a list, and the request-based form returns an int code.
   */
  USession login(String theUser, String password, String SystemId)
      throws PermClientException;

  /**
   * Same shape as the three-string login without the password argument.
   */
  USession loginWithoutPasswd(String theUser, String SystemId)
      throws PermClientException;

  /**
   * Keys and values of the returned Map are not typed by the interface, and the same is true of
   * loginAll.
   */
  Map getAvailableSystems(String theUser)
      throws PermClientException;

  Map loginAll(String theUser, String password) throws PermClientException;

  /**
   * Taking HttpServletRequest ties this overload to the servlet API. The warning flag is an extra
   * input whose effect the interface leaves to the implementation.
   */
  int login(HttpServletRequest req, String theUser, String password,
      String SystemId, boolean warning) throws PermClientException;

  /**
   * @param theUser
   * @param password
   * @return array 0: error code 1: error message
   */
  ArrayList login(String theUser, String password) throws PermClientException;

  /**
   * The string form returns a USession object, while the request-based overload below returns an
   * int code instead.
   */
  USession authorization(String theUser, String SystemId)
      throws PermClientException;

  int authorization(HttpServletRequest req, String theUser, String SystemId)
      throws PermClientException;

  /**
   * Returns an int code rather than a session. The interface declares neither the meaning of the
   * codes nor their range.
   */
  int authenticate(String theUser, String password, String SystemId)
      throws PermClientException;

  int authenticate(HttpServletRequest req, String theUser, String password)
      throws PermClientException;

  int authorize(String theUser, String SystemId) throws PermClientException;

  /**
   * These getters take no user or system argument, so what they return depends on context the
   * implementation already holds.
   */
  Roles getRoles() throws PermClientException;

  Groups getGroups() throws PermClientException;

  Privileges getPrivileges() throws PermClientException;

  VOSystem getCurrSystem() throws PermClientException;

  boolean userInGroup(String user, String group) throws PermClientException;

  boolean userHasPrivilege(String user, String pri) throws PermClientException;

  /**
   * Overloaded with an int type filter. getSubMenus narrows by a string typecode instead.
   */
  Privileges getMenus() throws PermClientException;

  Privileges getMenus(int type) throws PermClientException;

  Privileges getSubMenus(String typecode) throws PermClientException;

  String getRelationDataPrivileges(String attachid) throws PermClientException;

  Privilege getPrivielege(String priId) throws PermClientException;

  /**
   * Returns a String rather than a boolean, so a result of this call is read as text.
   */
  String changePassword(String user, String oldpass, String newpass)
      throws PermClientException;

  /**
   * The virtual family mirrors login, authorization and password change. virtualAuthenticate
   * combines the password of virtualLogin with the roleName and depCode of virtualAuthorization.
   */
  int virtualLogin(String userid, String password) throws PermClientException;

  USession virtualAuthorization(String userid, String roleName, String depCode)
      throws PermClientException;

  int virtualChangePassowrd(String userid, String oldpass, String newpass)
      throws PermClientException;

  USession virtualAuthenticate(String userid, String password, String roleName,
      String depCode) throws PermClientException;

  VONsryh getNsryhByID(String nsryhid) throws PermClientException;

  /**
   * Unlike changePassword, neither this nor setUserPassword takes the old password, only the id
   * and the new value.
   */
  boolean setNsryhPassword(String nsryhid, String password)
      throws PermClientException;
  boolean setUserPassword(String userid, String password)
      throws PermClientException;

  /**
   * Admin assignment takes two lists, the items and the users, and ties them to one admin within a
   * system.
   */
  boolean assignRoleAdmin(String admin, ArrayList roles, ArrayList users,
      String system);

  boolean assignGroupAdmin(String admin, ArrayList groups, ArrayList users,
      String system);

  boolean assignPrivilegeAdmin(String admin, ArrayList privileges,
      String system);

  /**
   * Admin queries take a manager argument in the position where relationship queries take a flag,
   * with an N-prefixed counterpart of the same shape.
   */
  ArrayList adminPrivileges(String user, String system, String manager);

  ArrayList adminNPrivileges(String user, String system, String manager);

  ArrayList adminGroups(String user, String system, String manager);

  ArrayList adminNGroups(String user, String system, String manager);

  ArrayList adminRoles(String user, String system, String manager);

  ArrayList adminNRoles(String user, String system, String manager);

  
  /**
   * Declares no exception, unlike the data field and condition methods that follow it.
   */
  Privileges getSubPrivileges(String pri);

  ArrayList queryDataField(VODataField vips) throws PermClientException;

  boolean addDataField(VODataField vips) throws PermClientException;

  boolean modifyDataField(VODataField vips) throws PermClientException;

  boolean deleteDataFieldById(String id) throws PermClientException;

  ArrayList queryDataCondition(VODataCondition vips) throws PermClientException;

  boolean addDataCondition(VODataCondition vips) throws PermClientException;

  boolean modifyDataCondition(VODataCondition vips) throws PermClientException;

  boolean deleteDataConditionById(String id) throws PermClientException;

  /**
   * Unlike the role and group admin assignments, this variant declares PermClientException.
   */
  boolean assignDataConditionAdmin(String admin, ArrayList adminsIds,
      ArrayList conditionIds, String system) throws PermClientException;

  ArrayList adminDataConditions(String user, String system, String manager)
      throws PermClientException;

  ArrayList adminNDataConditions(String user, String system, String manager)
      throws PermClientException;

  /**
   * Lists conditions for one user within one system.
   */
  ArrayList getAuthorizedCondition(String userId, String system)
      throws PermClientException;

  ArrayList queryDataRole(VODataRole vds) throws PermClientException;

  boolean addDataRole(VODataRole vds) throws PermClientException;

  boolean modifyDataRole(VODataRole vds) throws PermClientException;

  boolean deleteDataRoleById(String id) throws PermClientException;

  DataField getDataFieldById(String id) throws PermClientException;

  DataCondition getDataConditionById(String id) throws PermClientException;

  DataRole getDataRoleById(String id) throws PermClientException;

  /**
   * Adds detail rows from a list in a single call, while deletion and lookup address them by the
   * dataRoleId and privilegeId pair.
   */
  boolean addDataPermDetail(ArrayList dataRoles) throws PermClientException;

  boolean delDataPermDetail(String dataRoleId, String privilegeId)
      throws PermClientException;

  ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) throws PermClientException;

  /**
   * Data-role admin assignment follows the same two-list shape as assignRoleAdmin but declares
   * PermClientException.
   */
  boolean assignDataRoleAdmin(String admin, ArrayList datarole,
      ArrayList users, String system) throws PermClientException;

  ArrayList adminDataRole(String user, String system, String manager)
      throws PermClientException;

  ArrayList adminNDataRole(String user, String system, String manager)
      throws PermClientException;

  /**
   * Data roles are assigned to a user with a whole argument, and read back through userDataRoles
   * and userNDataRoles using a manager argument.
   */
  boolean assignDataRolesToUser(String user, ArrayList roles, String system,
      String whole) throws PermClientException;

  ArrayList userDataRoles(String user, String system, String manager)
      throws PermClientException;

  ArrayList userNDataRoles(String user, String system, String manager)
      throws PermClientException;

  /**
   * create the sql 
   */
  String getRelationSql(String DataRole, String privilege)
      throws PermClientException;

  /**
   * create the sql 
   */
  String getRelationSql(String DataRole) throws PermClientException;

  /**
   * create the sql 
   */
  String getARelationSql(String DataRole, String privilege)
      throws PermClientException;

  /**
   * create the sql 
   */
  String getARelationSql(String DataRole) throws PermClientException;

  /**
   * Name-based lookups for data fields, conditions and roles complement the id-based getters
   * declared above.
   */
  DataField getDataFieldByName(String fieldName) throws PermClientException;

  DataCondition getDataConditionByName(String conditionName)
      throws PermClientException;

  DataRole getDataRoleByName(String name) throws PermClientException;

  /**
   * Filters conditions by a field id, a role id and a flag, returning a raw list.
   */
  ArrayList getDataConditionByField(String fieldId, String roleId, String flag)
      throws PermClientException;

  /**
   * Declares no exception, while the lookups that follow it do.
   */
  Department getDepartByCode(String departCode);

  ArrayList getUserByDepartid(String departcode, String roleId, String flag)
      throws PermClientException;

  Groups getGroupByDepartid(String departId, String roleID, String flag)
      throws PermClientException;

  ArrayList getUserByGroupId(String userCode, String roleID, String flag)
      throws PermClientException;

  Swjgs getSubSwjgs(String swjcode) throws PermClientException;

  /**
   * Takes a raw list of user records to update along with the user id.
   */
  boolean modifyUserMemo(String user, ArrayList vouservs)
      throws PermClientException;

  /**
   * Returns markup as a String built for a parentID. The Show variant takes the same argument.
   */
  String getHTMLForEdit(String parentID) throws PermClientException;

  String getHTMLForShow(String parentID) throws PermClientException;
  
  /**
   * Overloaded with an extra user argument before the id.
   */
  Department getSsjg(String id) throws PermClientException; 
  Department getSsjg(String user,String id) throws PermClientException;
  Departments getSubJG(String jgid) throws PermClientException;
  
  /**
   * The Add variant is keyed by jgid, while the Edit variant is keyed by the id of the record
   * being edited.
   */
  ArrayList getDepartTypeForAdd(String jgid)throws PermClientException;
  ArrayList getDepartTypeForEdit(String id)throws PermClientException;
  
  /**
   * Returns nothing, so any failure can surface only as PermClientException.
   */
  void infoInitLdap()throws  PermClientException;
  
  /**
   * ID map add, modify and delete are keyed by id and idType, while getIDMapById below is keyed by
   * id and systemId.
   */
  boolean addIDMap(String id,String idType,String mapid)throws PermClientException;
  boolean modifyIDMapById(String id,String idType,String mapid)throws PermClientException;
  boolean deleteIDMapById(String id,String idType)throws PermClientException;
  ArrayList queryIDMap(Map param)throws PermClientException;
  

  /**
   * Every ticket field, validTime included, is passed as a String, so the implementation decides
   * how to parse them.
   */
  boolean addUserTicket(String userId, String ticketId, String ticketType,
      String validTime, String ticketStr, String memo)
      throws PermClientException;

  ArrayList queryUserTicket(Map params) throws PermClientException;
  Ticket getTicketById(String id)throws PermClientException;
  IDMap getIDMapById(String id,String systemId)throws PermClientException;
  /**
   * Returns a boolean for one user and system pair.
   */
  boolean isUserAuthSystem(String theUser, String SystemId)
      throws PermClientException;

  /**
   * Returns the stored password as a String for the given user.
   */
  String getUserPassword(String theUser) throws PermClientException;

}
