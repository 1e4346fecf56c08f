package cn.com.dalderix.rbac.core.provider.ejb;

import cn.com.dalderix.rbac.core.Actor;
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

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every method here ignores its arguments and answers with a fixed value, so results never depend
 * on what is passed, null included. Lookups return either a new empty object or null, and list
 * queries either a new empty list or null. The notes below say which, since callers need a null
 * check only for the latter.
 */
public class EJBProfileProvider
    implements ProfileProvider {

  private static final Log log = LogFactory.getLog(EJBProfileProvider.class);

  public EJBProfileProvider() {
  }

  /**
   * 创建指定id的记录
   * @param id String
   * @return Record
   */
  public Record getReocrd(String id) {
    // Each call builds a new Record, so two calls with the same id give distinct objects; the id
    // is passed through unchecked.
    return new Record(id);
  }

  /**
   * 获取指定id的记录对象
   * @param id String
   * @param recordType int
   * @return Record
   */
  public Record getRecord(String id, int recordType) {
    // recordType is not consulted, so the result matches getReocrd(id) for every type.
    return new Record(id);
  }

  /**
   * 插入Record对象到系统中
   * @param record Record
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean create(Record record) {
    // Reports success for any record, null included; nothing is retained between calls.
    return true;
  }

//---------------------Cache Interface----------------------

  /**
   * 清空缓存
   */
  public void flushCaches() {}

  /**
   * 指定对象是否是管理对象
   * @param userid String
   * @return boolean
   */
  public boolean handles(String userid) {
    // No user id is ever reported as handled by this provider.
    return false;
  }

  /**
   * init
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean init(Properties properties) {
    // Reports failure for any properties, null included, and repeated calls change nothing.
    return false;
  }

  /**
   * 载入指定的记录，返回是否成功载入了指定的记录
   * @param name String
   * @param accessor Actor.Accessor
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean load(String name, Actor.Accessor accessor) {
    // Reports success without touching accessor, so the accessor keeps whatever it held before the
    // call.
    return true;
  }

  /**
   * 删除指定记录
   * @param userid String
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean remove(String userid) {
    // Gives false for every id, while the delete methods below give true.
    return false;
  }

  /**
   * 存储指定记录
   * @param record Record
   * @param accessor Actor.Accessor
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean store(Record record, Actor.Accessor accessor) {
    // Reports success without reading record or accessor.
    return true;
  }

//============VO_Interface==================

  /**
   * 增加一个VOUser类型的对象
   * @param vo VOUser
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean addUser(VOUser vo) {
    // Reports success for any vo, null included; the user is not kept, so getUserById still
    // returns an empty User afterwards.
    return true;
  }

  /**
   * 修改一个VOUser类型的对象
   * @param vo VOUser
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean modifyUser(VOUser vo) {
    return true;
  }

  /**
   * 返回指定id的用户
   * @param userid String
   * @return User
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public User getUserById(String userid) {
    // A new empty User on every call, never null, so a lookup miss cannot be detected by a null
    // check.
    return new User();
  }

  /**
   * 返回指定名称的用户
   * @param username String
   * @return User
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public User getUserByName(String username) {
    // Same rule as getUserById: a fresh empty User, never null, for any name.
    return new User();
  }

  /**
   * 返回指定Map查询条件的用户list
   * @param map Map
   * @return ArrayList
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public ArrayList queryUser(Map map) {
    // A new empty list per call, never null; callers may add to it without affecting later calls.
    return new ArrayList();
  }

  /**
   * 删除指定Id的用户
   * @param userid String
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean deleteUserById(String userid) {
    // Reports true even for ids that were never added.
    return true;
  }

  /**
   * 增加一个VOGroup类型的对象
   * @param vo VOGroup
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean addGroup(VOGroup vo) {
    return true;
  }

  /**
   * 修改一个VOGroup类型的对象
   * @param vo VOGroup
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean modifyGroup(VOGroup vo) {
    return true;
  }

  /**
   * 返回指定id的用户组
   * @param groupid String
   * @return Group
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public Group getGroupById(String groupid) {
    // A fresh empty Group per call, never null.
    return new Group();
  }

  /**
   * 返回指定名称的用户组
   * @param groupname String
   * @return Group
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public Group getGroupByName(String groupname) {
    return new Group();
  }

  /**
   * 返回指定Map查询条件的用户组list
   * @param map Map
   * @return ArrayList
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public ArrayList queryGroup(Map map) {
    return new ArrayList();
  }

  /**
   * 删除指定Id的用户组
   * @param groupid String
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean deleteGroupById(String groupid) {
    return true;
  }

  /**
   * 增加一个VORole类型的对象
   * @param vo VORole
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean addRole(VORole vo) {
    return true;
  }

  /**
   * 修改一个VORole类型的对象
   * @param vo VORole
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean modifyRole(VORole vo) {
    return true;
  }

  /**
   * 返回指定Id的角色
   * @param roleid String
   * @return Role
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public Role getRoleById(String roleid) {
    // A fresh empty Role per call, never null.
    return new Role();
  }

  /**
   * 返回指定名称的角色
   * @param rolename String
   * @return Role
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public Role getRoleByName(String rolename) {
    return new Role();
  }

  /**
   * 返回指定Map查询条件的角色list
   * @param map Map
   * @return ArrayList
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public ArrayList queryRole(Map map) {
    return new ArrayList();
  }

  /**
   * 删除指定Id的角色
   * @param roleid String
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean deleteRoleById(String roleid) {
    return true;
  }

  /**
   * 增加一个VOPrivilege类型的对象
   * @param vo VOPrivilege
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean addPrivilege(VOPrivilege vo) {
    return true;
  }

  /**
   * 修改一个VOPrivilege类型的对象
   * @param vo VOPrivilege
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean modifyPrivilege(VOPrivilege vo) {
    return true;
  }

  /**
   * 返回指定id的权限
   * @param privilegeid String
   * @return Privilege
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public Privilege getPrivilegeById(String privilegeid) {
    // A fresh empty Privilege per call, never null.
    return new Privilege();
  }

  /**
   * 返回指定id的权限的VO
   * @param privilegeid String
   * @return VOPrivilege
   */
  public VOPrivilege getVOPrivilegeById(String privilegeid) {
    // A separate empty VOPrivilege, unrelated to the Privilege that getPrivilegeById returns for
    // the same id.
    return new VOPrivilege();
  }

  /**
   * 返回指定Map查询条件的权限list
   * @param map Map
   * @return ArrayList
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public ArrayList queryPrivilege(Map map) {
    return new ArrayList();
  }

  /**
   * 删除指定Id的权限
   * @param privilegeid String
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean deletePrivilegeById(String privilegeid) {
    return true;
  }

  /**
   * 增加一个VOSystem类型的对象
   * @param vo VOSystem
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean addSystem(VOSystem vo) {
    return true;
  }

  /**
   * 修改一个VOSystem类型的对象
   * @param vo VOSystem
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean modifySystem(VOSystem vo) {
    return true;
  }

  /**
   * 删除日志
   * @param map Map
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean delLogByDate(Map map) {
    // The map is not read; the result is true even for a null or empty map.
    return true;
  }

  /**
   * 返回指定id的系统
   * @param systemid String
   * @return VOSystem
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public VOSystem getSystemById(String systemid) {
    // A fresh empty VOSystem per call, never null.
    return new VOSystem();
  }

  /**
   * 返回指定Map查询条件的系统list
   * @param map Map
   * @return ArrayList
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public ArrayList querySystem(Map map) {
    return new ArrayList();
  }

  /**
   * 删除指定Id的系统
   * @param systemid String
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean deleteSystemById(String systemid) {
    return true;
  }

  /**
   * 增加一个VODepart类型的对象
   * @param vo VODepart
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean addDepart(VODepart vo) {
    return true;
  }

  /**
   * 修改一个VODepart类型的对象
   * @param vo VODepart
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean modifyDepart(VODepart vo) {
    return true;
  }

  /**
   * 修改一个VODepart类型对象的机构id
   * @param vo VODepart
   * @return boolean
   */
  public boolean modifyDepartId(VODepart vo) {
    // Reports success whatever id the vo carries.
    return true;
  }

  /**
   * 删除指定Id的机构
   * @param departid String
   * @return boolean
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public boolean deleteDepartById(String departid) {
    return true;
  }

  /**
   * 返回指定id的机构
   * @param departid String
   * @return Department
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public Department getDepartById(String departid) {
    return new Department();
  }

  /**
   * 返回指定Map查询条件的机构list
   * @param map Map
   * @return ArrayList
   * @todo Implement this
   *   cn.com.dalderix.rbac.core.provider.ProfileProvider method
   */
  public ArrayList queryDepart(Map map) {
    return new ArrayList();
  }

  /**
   * 得到指定部门下的子机构
   * @param departid String
   * @return Departments
   */
  public Departments getSubDeparts(String departid) {
    // A new empty Departments, never null, for any departid.
    return new Departments();
  }

  /**
   * 得到指定层级的机构
   * @param layer int
   * @return Departments
   */
  public Departments getDeparts(int layer) {
    // Any layer value, zero or negative included, gives a new empty Departments.
    return new Departments();
  }

  /**
   *
   * @param vo VOLog
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean addLog(VOLog vo) {
    return true;

  }

  /**
   *
   * @param map Map
   * @return ArrayList
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public ArrayList queryLog(Map map) {
    return new ArrayList();
  }

  /**
   *
   * @param vo VODataPerm
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean addDataPerm(VODataPerm vo) {
    return true;
  }

  /**
   *
   * @param vo VODataPerm
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean modifyDataPerm(VODataPerm vo) {
    return true;
  }

  /**
   * 根据数据角色代码和功能代码删除数据范围
   * @param dataRoleId String
   * @param privilegeId String
   * @return boolean
   */
  public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
    return true;
  }

  /**
   * 根据数据角色代码和功能代码查找数据范围
   * @param dataRoleId String
   * @param privilegeId String
   * @return DataPerm
   */
  public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
      String privilegeId) {
    // A fresh empty DataPerm, never null, for any pair of ids.
    return new DataPerm();
  }

  /**
   * 查询数据范围
   * @param map Map
   * @return ArrayList
   */
  public ArrayList queryDataPerm(Map map) {
    return new ArrayList();
  }

  /**
   *
   * @param vo VOSwjg
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean addSwjg(VOSwjg vo) {
    return true;
  }

  /**
   *
   * @param Swjgid String
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean deleteSwjgById(String Swjgid) {
    return true;
  }

  /**
   *
   * @param Swjgid String
   * @return Swjg
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public Swjg getSwjgById(String Swjgid) {
    return new Swjg();
  }

  /**
   *
   * @param layer int
   * @return Swjgs
   */
  public Swjgs getSwjgs(int layer) {
    // Any layer value gives a new empty Swjgs, never null.
    return new Swjgs();
  }

  /**
   *
   * @param vo VOSwjg
   * @return boolean
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public boolean modifySwjg(VOSwjg vo) {
    return true;
  }

  /**
   *
   * @param vo VOSwjg
   * @return boolean
   */
  public boolean modifySwjgId(VOSwjg vo) {
    return true;
  }

  /**
   *
   * @param map Map
   * @return ArrayList
   * @todo Implement this cn.com.dalderix.rbac.core.provider.ProfileProvider
   *   method
   */
  public ArrayList querySwjg(Map map) {
    return new ArrayList();
  }

  /**
   * 返回指定的下级税务机关
   * @param swjg_dm String
   * @return ArrayList
   */
  public ArrayList getSubSwjg(String swjg_dm) {
    return new ArrayList();
  }

  /**
   * 得到指定税务机关的上级税务机关
   * @param swjg_dm String
   * @return Swjg
   */
  public Swjg getUpSwjg(String swjg_dm) {
    // A new Swjg is returned for any code, so there is no null to signal a code with no parent.
    return new Swjg();
  }

  /**
   * 增加VOAttachPrivilege对象
   * @param vo VOAttachPrivilege
   * @return boolean
   */
  public boolean addAttachPrivilege(VOAttachPrivilege vo) {
    // Every add, modify and delete for attach privileges reports false, while most writes above
    // report true.
    return false;
  }

  /**
   * 修改VOAttachPrivilege对象
   * @param vo VOAttachPrivilege
   * @return boolean
   */
  public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
    return false;
  }

  /**
   * 通过权限代码和附属权限代码查找VOAttachPrivilege对象
   * @param privilegeid String
   * @param attachprivilegeid String
   * @return VOAttachPrivilege
   */
  public VOAttachPrivilege getAttachPrivilegeById(String privilegeid,
                                                  String attachprivilegeid) {
    // Returns null, so callers must check before dereferencing.
    return null;
  }

  /**
   * 通过权限代码查询VOAttachPrivilege
   * @param privilegeid String
   * @return ArrayList
   */
  public ArrayList getAttachPrivileges(String privilegeid) {
    // Returns null rather than an empty list, unlike queryPrivilege; iterating the result directly
    // throws NullPointerException.
    return null;
  }

  /**
   * 按查询条件查询VOAttachPrivilege对象
   * @param map Map
   * @return ArrayList
   */
  public ArrayList queryAttachPrivilege(Map map) {
    return null;
  }

  /**
   * 通过权限代码和附属权限代码删除VOAttachPrivilege对象
   * @param privilegeid String
   * @param attachprivilegeid String
   * @return boolean
   */
  public boolean deleteAttachPrivilegeById(String privilegeid, String attachprivilegeid) {
    // Both overloads of deleteAttachPrivilegeById report false.
    return false;
  }

  /**
   * 通过附属权限代码删除VOAttachPrivilege对象
   * @param attachprivilegeid String
   * @return boolean
   */
  public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
    return false;
  }

  /**
   * 通过ID查询VONsryh对象
   * @param userid String
   * @return VONsryh
   */
  public VONsryh getNsryhById(String userid) {
    // A fresh empty VONsryh per call, never null.
    return new VONsryh();
  }

  /**
   * 查询n_nsryh表
   * @param userid String
   * @return VONsryh
   */
  public VONsryh getNsryhByID2(String userid) {
    // Same result as getNsryhById: a fresh empty VONsryh.
    return new VONsryh();
  }

  /**
   * 根据权限代码查询所有子权限
   * @param privilegeid String
   * @return Privileges
   */
  public Privileges getSubPrivileges(String privilegeid) {
    // Returns null, not an empty Privileges.
    return null;
  }

  /**
   * @param vo VODataField
   * @return ArrayList
   */
  public ArrayList queryDataField(VODataField vo) {
    // For data fields, conditions and data roles, queries return null and writes return false.
    return null;
  }

  /**
   * @param vo VODataField
   * @return boolean
   */
  public boolean addDataField(VODataField vo) {
    return false;
  }

  /**
   * @param vo VODataField
   * @return boolean
   */
  public boolean modifyDataField(VODataField vo) {
    return false;
  }

  /**
   * @param field String
   * @return boolean
   */
  public boolean deleteDataFieldById(String field) {
    return false;
  }

  /**
   * @param vo VODataCondition
   * @return ArrayList
   */
  public ArrayList queryDataCondition(VODataCondition vo) {
    return null;
  }

  /**
   * @param vo VODataCondition
   * @return boolean
   */
  public boolean addDataCondition(VODataCondition vo) {
    return false;
  }

  /**
   * @param vo VODataCondition
   * @return boolean
   */
  public boolean modifyDataCondition(VODataCondition vo) {
    return false;
  }

  /**
   * @param conditionid String
   * @return boolean
   */
  public boolean deleteDataConditionById(String conditionid) {
    return false;
  }

  /**
   * @param userId String
   * @param userType String
   * @return ArrayList
   */
  public ArrayList getAuthorizedCondition(String userId, String userType) {
    return null;
  }

  /**
   * @param vo VODataRole
   * @return ArrayList
   */
  public ArrayList queryDataRole(VODataRole vo) {
    return null;
  }

  /**
   * @param vo VODataRole
   * @return boolean
   */
  public boolean addDataRole(VODataRole vo) {
    return false;
  }

  /**
   * @param vo VODataRole
   * @return boolean
   */
  public boolean modifyDataRole(VODataRole vo) {
    return false;
  }

  /**
   * @param dataRoleId String
   * @return boolean
   */
  public boolean deleteDataRoleById(String dataRoleId) {
    return false;
  }
  //-------------------------
  /**
   * 根据代码查找datafield
   * @param field String
   * @return DataField
   */
  public DataField getDataFieldById(String field) {
    // Returns null, unlike getPrivilegeById, which never does.
    return null;
  }

  /**
   * 根据代码查找datacondition
   * @param conditionid String
   * @return DataCondition
   */
  public DataCondition getDataConditionById(String conditionid) {
    return null;
  }

  /**
   * 根据代码查找dataRole
   * @param dataRoleId String
   * @return DataRole
   */
  public DataRole getDataRoleById(String dataRoleId) {
    return null;
  }

  /**
   * @param voList ArrayList
   * @return boolean
   */
  public boolean addDataPermDetail(ArrayList voList) {
    // voList is not inspected; null, empty or populated lists all give false.
    return false;
  }

  /**
   * @param dataRoleId String
   * @param privilegeId String
   * @return boolean
   */
  public boolean delDataPermDetail(String dataRoleId, String privilegeId) {
    return false;
  }

  /**
   *
   * @param dataRoleId String
   * @param privilegeId String
   * @return ArrayList
   */
  public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataRoleId, String privilegeId) {
    // Returns null rather than an empty list.
    return null;
  }

  /**
   * get dataField by name
   * @param fieldName String
   * @return DataField
   */
  public DataField getDataFieldByName(String fieldName) {
    return null;
  }

  /**
   * get conditionByName
   * @param conditionName String
   * @return DataCondition
   */
  public DataCondition getDataConditionByName(String conditionName) {
    return null;
  }

  /**
   * get dataRoleByName
   * @param dataRoleName String
   * @return DataRole
   */
  public DataRole getDataRoleByName(String dataRoleName) {
    return null;
  }

  /**
   * @param fieldid String
   * @param adminuserid String
   * @param adminusertype String
   * @return ArrayList
   */
  public ArrayList getDataConditionByField(String fieldid, String adminuserid, String adminusertype) {
    return null;
  }

  /**
   * @param code String
   * @return Department
   */
  public Department getDepartByCode(String code) {
    // Returns null, while getDepartById returns a new Department, so the two lookups signal a miss
    // differently.
    return null;
  }

  /**
   *
   * @param departid String
   * @param adminuserid String
   * @param adminusertype String
   * @return ArrayList
   */
  public ArrayList getUserByDepartid(String departid, String adminuserid,
                                     String adminusertype) {
    return null;
  }

  /**
   * @param swjgId String
   * @return Swjgs
   */
  public Swjgs getSubSwjgs(String swjgId) {
    return null;
  }

  /**
   * @param userid String
   * @param memoList ArrayList
   * @return boolean
   */
  public boolean modifyUserMemo(String userid, ArrayList memoList) {
    return false;
  }

  /**
   * @param tableName String
   * @return String
   */
  public String getHTMLForEdit(String tableName) {
    // Returns null; concatenating it into markup yields the text "null".
    return null;
  }

  /**
   * @param tableName String
   * @return String
   */
  public String getHTMLForShow(String tableName) {
    return null;
  }

  /**
   *
   * @param code String
   * @param sscc String
   * @return Department
   */
  public Department getSsjg(String code,String sscc) {
	  
    // Returns null for any code and sscc.
    return null;
  }

  /**
   *
   * @param code String
   * @return Departments
   */
  public Departments getSubJG(String code){
    return null;
  }

  /**
   *
   * @param systemid String
   * @return ArrayList
   */
  public ArrayList  getPrivilegeBySystemid(String systemid) {
    return null;
  }

  /**
   * @param fatherCode String
   * @return ArrayList
   */
   public ArrayList getDepartTypeForAdd(String fatherCode){
     return null;
   };

   /**
    * @param code String
    * @return ArrayList
    */
  public ArrayList getDepartTypeForEdit(String code){
    return null;
  }

 /**
  * 增加用户账号映射
  * @param userid String
  * @param systemid String
  * @param appuserid String
  * @return boolean
  */
 public boolean addIDMap(String userid, String systemid, String appuserid) {
   // Reports success, yet getIDMapById and queryIDMap still return null afterwards.
   return true;
 }

 /**
  * 修改用户账号映射
  * @param userid String
  * @param systemid String
  * @param appuserid String
  * @return boolean
  */
 public boolean modifyIDMapById(String userid, String systemid,
                                String appuserid) {
   return true;
 }

 /**
  * 删除用户账号映射
  * @param userid String
  * @param systemid String
  * @return boolean
  */
 public boolean deleteIDMapById(String userid, String systemid) {
   return true;
 }

 /**
  * 查询 用户账号映射
  * @param map Map
  * @return ArrayList
  */
 public ArrayList queryIDMap(Map map) {
   // Returns null rather than an empty list.
   return null;
 }

 /**
  * 增加 用户票据
  * @param ticketbm String
  * @param userid String
  * @param issuedt String
  * @param availdt String
  * @param digitalsign String
  * @param systemid String
  * @return boolean
  */
 public boolean addUserTicket(String ticketbm, String userid, String issuedt,
                              String availdt, String digitalsign,
                              String systemid) {
   // The date and signature strings are not parsed; any value, empty included, gives true.
   return true;
 }

 /**
  * 查询 用户票据
  * @param map Map
  * @return ArrayList
  */
 public ArrayList queryUserTicket(Map map) {
   return null;
 }

 /**
  * 返回指定id的用户票据
  * @param ticketid String
  * @return Ticket
  */
 public Ticket getTicketById(String ticketid) {
   // Returns null for every ticket id.
   return null;
 }

 /**
  * 按查询条件查询用户
  * @param map Map
  * @return ArrayList
  */
 public ArrayList queryUserQpp(Map map) {
   // A new empty list, never null, unlike queryIDMap and queryUserTicket.
   return new ArrayList();
 }

 /**
  * 按查询条件查询用户
  * @param map Map
  * @return ArrayList
  */
 public ArrayList queryUserTax(Map map) {
   return new ArrayList();
 }

 /**
  * 按查询条件查询用户
  * @param map Map
  * @return ArrayList
  */
 public ArrayList queryUserDepart(Map map) {
   return new ArrayList();
 }


 /**获取ID映射
  * @param userid String
  * @param systemid String
  * @return IDMap
  */
 public IDMap getIDMapById(String userid, String systemid){
	 // Returns null even after addIDMap reported success for the same pair.
	 return null;
 }
}
