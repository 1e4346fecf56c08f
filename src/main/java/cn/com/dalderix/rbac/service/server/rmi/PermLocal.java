/*
 * Declares the in-JVM local business view of a role-based permission bean, obtained through
 * PermLocalHome.create(). It covers create, modify, lookup, query and delete for users, groups,
 * roles, privileges, systems, departments, Swjg records, data fields, conditions, data roles, data
 * permissions, ID maps and tickets, plus assign methods that link them and login, ticket
 * authorization and membership checks. Several methods such as getRoles, getMenus, userInGroup and
 * isLogin take no user, so their answers come from context held by the bean instance rather than
 * from arguments. No method declares a checked exception, so failures can only surface as return
 * values or unchecked exceptions.
 */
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

import java.util.ArrayList;
import java.util.Map;

import javax.ejb.EJBLocalObject;

public interface PermLocal extends EJBLocalObject {
  /**
   * Returns nothing, so its effect is on bean-held context; login, loginWithoutPasswd and
   * authenticate still take an ip argument on each call.
   */
  public void setIp(String ip);


  /**
   * Writes take a whole VOUser and report success only as a boolean, so a false result carries no
   * reason.
   */
  public boolean addUser(VOUser vosUser);

  public boolean modifyUser(VOUser vosUser);

  /**
   * Lookups return the core User type, not the VOUser used for writes.
   */
  public User getUserById(String userid);

  public User getUserByName(String userName);

  /**
   * Criteria travel in a raw Map and results in a raw ArrayList, so the recognized keys and the
   * element type are fixed by the implementation, not the signature; the same holds for each query
   * method below that takes a Map.
   */
  public ArrayList queryUser(Map map);

  public ArrayList queryUserQpp(Map map);

  public ArrayList queryUserTax(Map map);

  public ArrayList queryUserDepart(Map map);

  public boolean deleteUserById(String userid);


  /**
   * Data permissions are addressed by the pair of data role id and privilege id, which the get and
   * delete methods below take in that order.
   */
  public boolean addDataPerm(VODataPerm vosDataPerm);

  public boolean modifyDataPerm(VODataPerm vosDataPerm);

  public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataroleid,
      String privilegeid);

  public ArrayList queryDataPerm(Map map);

  public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataroleid,
      String privilegeid);

  /**
   * Group methods follow the user pattern: a VO in for writes, the core Group out for lookups by
   * id or by name.
   */
  public boolean addGroup(VOGroup vosGroup);

  public boolean modifyGroup(VOGroup vosGroup);

  public Group getGroupById(String groupid);

  public Group getGroupByName(String groupname);

  public ArrayList queryGroup(Map map);

  public boolean deleteGroupById(String groupid);

  /**
   * Takes its criteria in a raw Map like the query methods, but deletes and returns only a
   * boolean.
   */
  public boolean delLogByDate(Map map);

  public boolean addRole(VORole vosRole);

  public boolean modifyRole(VORole vosRole);

  public Role getRoleById(String roleid);

  public Role getRoleByName(String rolename);

  public ArrayList queryRole(Map map);

  public boolean deleteRoleById(String roleid);

  public boolean addPrivilege(VOPrivilege vosPrivilege);

  public boolean modifyPrivilege(VOPrivilege vosPrivilege);

  /**
   * Two lookups share this id: one returns the core Privilege, the other the VOPrivilege form that
   * modifyPrivilege accepts.
   */
  public Privilege getPrivilegeById(String js_privilegeid);

  public VOPrivilege getVOPrivilegeById(String js_privilegeid);

  public ArrayList queryPrivilege(Map map);

  public boolean deletePrivilegeById(String js_privilegeid);

  public boolean addSystem(VOSystem vosSystem);

  public boolean modifySystem(VOSystem vosSystem);

  /**
   * 得到系统信息
   * @param systemId String
   * @return VOSystem
   */

  public VOSystem getSystemById(String systemId);

  /**
   * 得到纳税人员信息
   * @param userId String
   * @return VONsryh
   */

  public VONsryh getNsryhById(String userId);

  public ArrayList querySystem(Map map);

  public boolean deleteSystemById(String systemid);

  public boolean addDepart(VODepart vosDepart);

  public boolean modifyDepart(VODepart vosDepart);

  /**
   * Takes the same VODepart as modifyDepart but is a separate entry point; modifySwjgId pairs with
   * modifySwjg the same way.
   */
  public boolean modifyDepartId(VODepart vosDepart) ;

  public boolean deleteDepartById(String departid);

  public Department getDepartById(String departid);

  public ArrayList queryDepart(Map map);

  /**
   * Returns the Departments collection type for a parent id, while queryDepart returns a raw
   * ArrayList.
   */
  public Departments getSubDeparts(String parentid);

 /**
  *获取部门
  * @param level 部门级别
  * @return 返回DEPARTMENTS对象集合
  *
  */
 public Departments getDeparts(int level);

  public boolean addLog(VOLog vosLog);

  /**
   * Takes only a module code and a description instead of a full VOLog as addLog does.
   */
  public boolean insertLog(String moduleCode, String description);

  public ArrayList queryLog(Map map);

  /**
   * Relationship lists come in pairs, such as userRoles and userNRoles, with identical parameters
   * scoping the result by owner, system and department ids.
   */
  public ArrayList userRoles(String userid, String systemid, String departid);

  public ArrayList userNRoles(String userid, String systemid, String departid);

  public ArrayList userGroups(String userid, String systemid, String departid);

  public ArrayList userNGroups(String userid, String systemid, String departid);

  /**
   * Unlike its neighbours it takes no department id and has no N counterpart.
   */
  public ArrayList userPrivileges(String userid, String systemid);

  public ArrayList roleUsers(String roleid, String systemid, String departid);

  public ArrayList roleNUsers(String roleid, String systemid, String departid);

  public ArrayList roleGroups(String roleid, String systemid, String departid);

  public ArrayList roleNGroups(String roleid, String systemid, String departid);

  public ArrayList rolePrivileges(String roleid, String systemid, String departid);

  public ArrayList roleNPrivileges(String roleid, String systemid, String departid);

  public ArrayList groupRoles(String groupid, String systemid, String departid);

  public ArrayList groupNRoles(String groupid, String systemid, String departid);

  public ArrayList groupUsers(String groupid, String systemid, String departid);

  public ArrayList groupNUsers(String groupid, String systemid, String departid);

  /**
   * Takes only a group id, with no system or department scope.
   */
  public ArrayList groupPrivileges(String groupid);

  /**
   * Scoped by role and privilege id rather than by system and department.
   */
  public ArrayList rolepDataPerms(String roleid, String privilegeId);

  public ArrayList rolepNDataPerms(String roleid, String privilegeId);

  /**
   * 增加税务机关
   *
   * @param vosSwjg
   *                VOSwjg
   * @return boolean true 成功 false 失败
   */
  public boolean addSwjg(VOSwjg vosSwjg);

  /**
   * 删除税务机关
   *
   * @param swjgDm
   *                String
   * @return boolean true 成功 false 失败
   */
  public boolean deleteSwjgById(String swjgDm);

  /**
   * 获得税务机关
   *
   * @param swjgDm
   *                String
   * @return SWJG
   */
  public Swjg getSwjgById(String swjgDm);

  /**
   * 修改税务机关
   *
   * @param vosSwjg
   *                VOSwjg
   * @return boolean
   */
  public boolean modifySwjg(VOSwjg vosSwjg);

  public boolean modifySwjgId(VOSwjg vosSwjg) ;

  /**
   * 查询税务机关,查询参数放在map里
   *
   * @param map
   *                Map
   * @return ArrayList
   */
  public ArrayList querySwjg(Map map);

  /**
   * 查询税务机关
   *
   * @param level
   *                int 级别
   * @return SWJGS 有顺序的税务机关
   */
  public Swjgs getSwjgs(int level);

  /**
   * 获取当前用户所处的税务机关
   *
   * @return SWJG 当前用户所处的税务机关
   */
  public Swjg getSwjg();

  /**
   * 获得下级机关
   *
   * @param parent
   *                String
   * @return ArrayList
   */
  public ArrayList getSubSwjg(String parent);

  /**
   * 根据税务代码获得上级机关
   * @param swjgDm
   * @return Swjg
   */
  public Swjg getSupperSwjg(String swjgDm);

  /**
   * 增加关联权限
   * @param vosAttachPrivilege
   * @return boolean
   */
  public boolean addAttachPrivilege(VOAttachPrivilege vosAttachPrivilege);
  public boolean modifyAttachPrivilege(VOAttachPrivilege vosAttachPrivilege);
 /**
  * 根据权限编码和关联权限编码得到关联权限
  * @param privilegeId String
  * @param attachId String
  * @return VOAttachPrivilege
  */
 public VOAttachPrivilege getAttachPrivilegeById(String privilegeId, String attachId);
  /**
   * 根据权限编码得到关联权限集合
   * @param privilegeId String
   * @return ArrayList
   */
  public ArrayList getAttachPrivileges(String privilegeId);
  public ArrayList queryAttachPrivilege(Map map);
  public boolean deleteAttachPrivilegeById(String privilegeId, String attachId);
  public boolean deleteAttachPrivilegeById(String privilegeId);


  /**
   * Each assign method takes one owner id, a raw list of ids to link, and systemid and org_code
   * scope; the list's element type is not declared and a boolean is the only outcome signal.
   */
  public boolean assignRolesToUser(String userid, ArrayList roleids,
                                   String systemid, String org_code);

  public boolean assignGroupsToUser(String userid, ArrayList groupids,
                                    String systemid, String org_code);

  public boolean assignRolesToGroup(String groupid, ArrayList roleids,
                                    String systemid, String org_code);

  public boolean assignUsersToGroup(String groupid, ArrayList userids,
                                    String systemid, String org_code);

  public boolean assignPrivilegesToRole(String roleid,
                                        ArrayList privilegeids,
                                        String systemid, String org_code);


  public boolean assignUsersToRole(String roleid, ArrayList userids,
                                   String systemid,
                                   String org_code);

  public boolean assignGroupsToRole(String roleid, ArrayList groupids,
                                    String systemid,
                                    String org_code);


  /**
   * The four DataPerms methods share the role and privilege id pair; only deassignDataPerms omits
   * org_code.
   */
  public boolean assignDataPerms(String roleid, String privilegeid,
                                 String org_code);

  public boolean deassignDataPerms(String roleid, String privilegeid);

  public boolean updateAssignDataPerms(String roleid, String privilegeid,
                                       String org_code);

  public ArrayList getAssignDataPerms(String roleid, String privilegeid);


  /**
   * Membership checks here take explicit ids, unlike userInGroup and userHasPrivilege further
   * down, which take no user.
   */
  public boolean userInRole(String userid, String roleid);

  public boolean groupInRole(String groupid,
                             String roleid);

  public boolean rolehasPrivilege(String roleid, String privilegeid);

  /**
   * Both login forms return a USession; loginWithoutPasswd differs only by dropping the password
   * argument.
   */
  public USession login(String UserId, String Passwd, String ip);

  public USession loginWithoutPasswd(String UserId,  String ip);

  public Map getAvailableSystems(String fbbm);

  /**
   * Returns a raw Map rather than a USession, so callers read its entries by key.
   */
  public Map loginAll(String UserId, String Passwd);

  /**
   * This two-argument overload is chosen by arity and returns a raw ArrayList, so a call with two
   * Strings never reaches the three-argument login.
   */
  public ArrayList login(String p_nsrsbh, String p_mm);

  /**
   * Works from a ticket id and system id instead of credentials; authorize takes the same pair but
   * returns an int.
   */
  public USession authorization(String ticketid,
                                String systemid);

  /**
   * Takes the same three arguments as the three-argument login but yields an int code, whose
   * values are not declared here.
   */
  public int authenticate(String userid, String passwd, String ip);

  public int authorize(String tid, String sysid);

  /**
   * These no-argument getters name no user or system, so what they return depends on context held
   * by the bean instance.
   */
  public Roles getRoles();

  public Groups getGroups();

  public Privileges getPrivileges();

  public VOSystem getCurrSystem();

  /**
   * Takes only a group id; the user being tested is not a parameter.
   */
  public boolean userInGroup(String groupid);

  public boolean userHasPrivilege(String privilegeid);

  /**
   * Overloaded with and without an int level; getSubMenus instead starts from a parent id.
   */
  public Privileges getMenus();

  /**
   * 按级别获取菜单
   *
   * @param level
   *                int 级别
   * @return Privileges
   */
  public Privileges getMenus(int level);

  public Privileges getSubMenus(String parentId);

  public String getRelationDataPrivileges(String p_privilegeId);

  /**
   * A separate method from getPrivilegeById with the same String-to-Privilege shape.
   */
  public Privilege getPrivielege(String p_privilegeid);

  /**
   * Reports its outcome as a String rather than a boolean, unlike setUserPassword.
   */
  public String changePassword(String userid, String oldpasswd, String newpasswd);

  public ArrayList getPrivilegesBySystemRole(String hth, String dlYhDm,
                                             String nsrsbh, String sysid);

  /**
   * Takes no arguments, so it reports on the bean's own context.
   */
  public boolean isLogin();


  /**
   * Both virtual methods return an int code rather than a USession or boolean.
   */
  public int virtualLogin(String nsrsbh, String nsryhDm);

  public int virtualChangePassowrd(String nsrsbh, String nsryhDm, String newPassword);

/**
 * 得到纳税人员信息
 *
 * @param id
 *               String
 * @return VONsryh
 */
public  VONsryh getNsryhByID(String id);
 /**
  * 为纳税人员设置密码
  * @param nsryhId String
  * @param nsryhMM String
  * @return boolean
  */
 public  boolean setNsryhPassword(String nsryhId, String nsryhMM);
 /**
  * 为用户设置密码
  * @param userId String
  * @param nsryhMM String
  * @return boolean
  */
 public  boolean setUserPassword(String userId, String nsryhMM);

 /**
  * Admin assign methods take an hth id, raw lists and a systemid; the matching readers below take
  * user_group, systemid and a sort string.
  */
 public boolean assignRoleAdmin(String hth,ArrayList user,ArrayList role_groups,String systemid);

 public boolean assignGroupAdmin(String hth,ArrayList group,ArrayList role_groups,String systemid);

 public boolean assignPrivilegeAdmin(String hth,ArrayList privileges,String systemid);


 /**
  * Each adminX reader has an adminNX counterpart with identical parameters.
  */
 public ArrayList adminPrivileges(String user_group,String systemid,String sort);

 public ArrayList adminNPrivileges(String user_group,String systemid,String sort);

 public ArrayList adminGroups(String user_group,String systemid,String sort);

 public ArrayList adminNGroups(String user_group,String systemid,String sort);

 public ArrayList adminRoles(String user_group,String systemid,String sort);

 public ArrayList adminNRoles(String user_group,String systemid,String sort);

 public Privileges getSubPrivileges(String parent);


 /**
  * Data field, condition and role queries take a VO as the filter instead of a Map.
  */
 public ArrayList queryDataField(VODataField vo);

 public boolean addDataField(VODataField vo);

 public boolean modifyDataField(VODataField vo);

 public boolean deleteDataFieldById(String id);


 public ArrayList queryDataCondition(VODataCondition vo);

 public boolean addDataCondition(VODataCondition vo);

 public boolean modifyDataCondition(VODataCondition vo);

 public boolean deleteDataConditionById(String id);


 /**
  * Takes two raw lists, conditions and role or group ids, scoped by hth and systemid.
  */
 public boolean assignDataConditionAdmin(String hth,ArrayList condition,ArrayList role_group, String systemid);

 public ArrayList adminDataConditions(String user_group,String systemid,String sort);

 public ArrayList adminNDataConditions(String user_group,String systemid,String sort);


 /**
  * Keyed by account rather than by user id, together with a privilege id.
  */
 public ArrayList getAuthorizedCondition(String account,String privilegeid);


 public ArrayList queryDataRole(VODataRole vo);

 public boolean addDataRole(VODataRole vo);

 public boolean modifyDataRole(VODataRole vo);

 public boolean deleteDataRoleById(String id);


 /**
  * Lookups by id for the data field, condition and role types; by-name lookups follow further
  * down.
  */
 public DataField getDataFieldById(String id);

 public DataCondition getDataConditionById(String id);

 public DataRole getDataRoleById(String id);

 /**
  * Takes a whole raw list of detail rows; the delete and get detail methods address the same data
  * role and privilege pair as DataPerm itself.
  */
 public boolean addDataPermDetail(ArrayList daterole_details);

 public boolean delDataPermDetail(String dataroleid,String privilegeid);

 public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataroleid,String privilegeid);


  /*数据角色表*/
 public boolean assignDataRoleAdmin(String hth,ArrayList daterole,ArrayList role_group,String systemid);

 /**
  * Reads data roles per user_group and systemid, in the same pair shape as the other admin
  * readers.
  */
 public ArrayList adminDataRole(String user_group,String systemid,String sort);

 public ArrayList adminNDataRole(String user_group,String systemid,String sort);

 //使用system_sql获得得到数据权限SQL
 public String getRelationSql(String privilegeid, String systemid);
 //使用systemID获得得到数据权限SQL
 public String getRelationSql(String privilegeid);

 //使用system_sql获得得到数据权限限制条件
 public String getARelationSql(String privilegeid, String systemid);
 //使用systemID获得得到数据权限限制条件
 public String getARelationSql(String privilegeid);





 //将数据角色赋予用户
 public boolean assignDataRolesToUser(String userid,ArrayList daterole,String systemid,String deptid);

 //得到用户数据角色列表
 public ArrayList userDataRoles(String userid,String systemid,String sort);

 /**
  * Shares userDataRoles' parameters; sort is a String here too.
  */
 public ArrayList userNDataRoles(String userid,String systemid,String sort);

 /*按名称查询*/
 public DataField getDataFieldByName(String name);

 /**
  * Name lookups return the same core types as the id lookups.
  */
 public DataCondition getDataConditionByName(String name);

 public DataRole getDataRoleByName(String name);


  /*数据条件表*/

  //按字段编号查询数据条件
  public ArrayList getDataConditionByField(String field_id,String user_group,String systemid);


  //Department
  /**
   * 根据部门代码获取部门信息
   * @param code 部门代码
   */
  public Department getDepartByCode(String code);

  /**
   * Filters a department's users by name and description strings as well as the department id.
   */
  public ArrayList getUserByDepartid(String departid,String name,String description);

  /**
   * Returns the Swjgs collection, whereas getSubSwjg returns a raw ArrayList.
   */
  public Swjgs getSubSwjgs(String swjgdm);

  /**
   * Takes the description as a raw list rather than a single String.
   */
  public boolean modifyUserMemo(String userid,ArrayList description);

  /**
   * Both HTML methods return a String built for one department id, one for editing and one for
   * display.
   */
  public String getHTMLForEdit(String deptid);

 public String getHTMLForShow(String deptid);



//取得实际税务机关和国税务局的机关代码
  public Department getSsjg(String dqdm, String ssjg_dm);

  /**
   * Returns the Departments collection for a dqdm code, matching getSsjg's first argument.
   */
  public Departments getSubJG(String dqdm);

  /**
   * The add and edit variants take the same dqdm argument and both return raw lists.
   */
  public ArrayList getDepartTypeForAdd(String dqdm);
  public ArrayList getDepartTypeForEdit(String dqdm);

  /**
   * Takes nothing and returns nothing, so callers get no success signal.
   */
  public  void infoInitLdap();

 /**
  * ID maps are keyed by system_id and local_id with remote_id as the value; add and modify take
  * all three in that order.
  */
 public boolean addIDMap(String system_id, String local_id, String remote_id);

 public boolean modifyIDMapById(String system_id, String local_id, String remote_id);

 public boolean deleteIDMapById(String system_id, String local_id);

 public ArrayList queryIDMap(Map map);

 /**
  * expires travels as a String, so its format is fixed by the implementation.
  */
 public boolean addUserTicket(String userid, String ticket, String system_id,
                              String expires, String ip, String memo);

 public ArrayList queryUserTicket(Map map);

 /**
  * Looks up a ticket by the same string that addUserTicket stores as ticket.
  */
 public Ticket getTicketById(String ticket);

 /**
  * Argument order is local_id then system_id, the reverse of addIDMap and deleteIDMapById;
  * swapping them queries the wrong key.
  */
 public IDMap getIDMapById(String local_id, String system_id);

 //判断用户是否授权给这个系统
 public boolean isUserAuthSystem(String userid, String system_id);

 //得到用户密码
 public String getUserPassword(String account);

}
