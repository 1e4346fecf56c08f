/*
 * Declares, on top of UserProvider, the create, read, update, delete and query operations for the
 * profile data behind access control: users, groups, roles, privileges, systems, departments, tax
 * offices, data fields, conditions, roles and permissions, logs, id maps and tickets. Writes take
 * VO records and return a boolean, single lookups mostly return domain types such as User or Role,
 * and queries take a Map of conditions or a VO probe and return an ArrayList. Generic Record
 * storage and retrieval by id and an int type sit beside these typed methods.
 */
package cn.com.dalderix.rbac.core.provider;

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

public interface ProfileProvider extends UserProvider {

		// Record存储
		public boolean store(Record record, Actor.Accessor accessor);

		// Record获取
		public Record getRecord(String id, int type);

		//增加用户
		public boolean addUser(VOUser vouser);

		// 修改用户
		public boolean modifyUser(VOUser vouser);

		// 获取用户
		public User getUserById(String userid);

		/**
		 * Lookup by name alongside getUserById; groups, roles, data fields, data conditions and
		 * data roles offer the same id and name pair.
		 */
		public User getUserByName(String username);

		// 查询用户
		public ArrayList queryUser(Map conditions);

		public ArrayList queryUserQpp(Map conditions); //获取机构用户完整信息

		public ArrayList queryUserTax(Map conditions); //获取税务用户完整信息

		public ArrayList queryUserDepart(Map conditions); //获取机构用户meumo

		// 删除用户
		public boolean deleteUserById(String userid);

		//增加数据角色相关权限
		public boolean addDataPerm(VODataPerm vodataperm);

		// 修改数据角色相关权限
		public boolean modifyDataPerm(VODataPerm vodataperm);

		// 获取数据角色相关权限
		public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataroleid, String privilegeid);

		/**
		 * Takes a Map of conditions, whereas data fields, conditions and roles are queried with a
		 * VO instance.
		 */
		public ArrayList queryDataPerm(Map conditions);

		// 删除数据角色相关权限
		public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataroleid, String privilegeid);

		//增加组
		public boolean addGroup(VOGroup vogroup);

		// 修改组
		public boolean modifyGroup(VOGroup vogroup);

		// 获取组
		public Group getGroupById(String groupid);

		public Group getGroupByName(String groupname);

		// 查询组
		public ArrayList queryGroup(Map conditions);

		// 删除组
		public boolean deleteGroupById(String groupid);

		//增加角色
		public boolean addRole(VORole vorole);

		// 修改角色
		public boolean modifyRole(VORole vorole);

		// 获取角色
		public Role getRoleById(String roleid);

		public Role getRoleByName(String rolename);

		// 查询角色
		public ArrayList queryRole(Map conditions);

		// 删除角色
		public boolean deleteRoleById(String roleid);

		//增加权限
		public boolean addPrivilege(VOPrivilege voprivilege);

		// 修改权限
		public boolean modifyPrivilege(VOPrivilege voprivilege);

		// 获取权限
		public Privilege getPrivilegeById(String privilegeid);

		/**
		 * Returns the VO record for a privilege, where getPrivilegeById returns the Privilege
		 * domain type.
		 */
		public VOPrivilege getVOPrivilegeById(String privilegeid);

		// 查询权限
		public ArrayList queryPrivilege(Map conditions);

		// 删除权限
		public boolean deletePrivilegeById(String privilegeid);

		//删除日志
		public boolean delLogByDate(Map conditions);

		//增加系统
		public boolean addSystem(VOSystem vosystem);

		// 修改系统
		public boolean modifySystem(VOSystem vosystem);

		// 查询系统
		public VOSystem getSystemById(String systemid);

		// 查询系统
		public ArrayList querySystem(Map conditions);

		// 删除系统
		public boolean deleteSystemById(String systemid);

		//增加组织机构
		public boolean addDepart(VODepart vodepart);

		// 修改组织机构
		public boolean modifyDepart(VODepart vodepart);

		/**
		 * Takes the same VODepart as modifyDepart but is a separate call; modifySwjgId follows the
		 * same pattern for tax offices.
		 */
		public boolean modifyDepartId(VODepart vodepart);

		// 删除组织机构 //非叶节点一并删除
		public boolean deleteDepartById(String departid);

		// 获取组织机构
		public Department getDepartById(String departid);

		// 查询组织机构
		public ArrayList queryDepart(Map conditions);

		//当前组织机构的子组织机构
		public Departments getSubDeparts(String departid);

		//获取组织机构目录树 0: show, 1://manage 所有叶节点一律为机构
		public Departments getDeparts(int forShow);

		//日志增加
		public boolean addLog(VOLog vovslog);

		// 查询垂直日志
		public ArrayList queryLog(Map conditions);

		//税务部门
		public boolean addSwjg(VOSwjg voswjg);

		// 删除税务部门
		public boolean deleteSwjgById(String departid);

		// 获取税务部门
		public Swjg getSwjgById(String departid);

		//税务部门目录树
		public Swjgs getSwjgs(int forShow);

		// 修改税务部门
		public boolean modifySwjg(VOSwjg voswjg);

		// 修改部门id税务部门
		public boolean modifySwjgId(VOSwjg voswjg);

		// 查询税务部门
		public ArrayList querySwjg(Map conditions);

		//当前税务部门门的子机构门
		public ArrayList getSubSwjg(String departid);

		//当前税务部门的一级子机构门
		public Swjg getUpSwjg(String departid);

		//增加权限附加信息
		public boolean addAttachPrivilege(VOAttachPrivilege voattachPrivilege);

		// 修改权限附加信息
		public boolean modifyAttachPrivilege(VOAttachPrivilege voattachPrivilege);

		// 权限附加信息
		public VOAttachPrivilege getAttachPrivilegeById(String userid, String privilegeid);

		//获取当前id的附加信息
		public ArrayList getAttachPrivileges(String departid);

		/**
		 * Queries attach-privilege records by a Map of conditions; deletion comes in two
		 * overloads, one keyed by user and privilege and one by privilege alone.
		 */
		public ArrayList queryAttachPrivilege(Map conditions);

		// 删除权限附加信息
		public boolean deleteAttachPrivilegeById(String userid, String privilegeid);

		//删除节点权限
		public boolean deleteAttachPrivilegeById(String privilegeid);

		//获取纳税人用户信息，已注册的
		public VONsryh getNsryhById(String nsrid);

		//获取纳税人用户信息，未注册的
		public VONsryh getNsryhByID2(String nsrid);

		//获取权限目录树
		public Privileges getSubPrivileges(String tag);

		//获取数据字段
		public ArrayList queryDataField(VODataField vodatafield);

		/**
		 * Fields are queried with a VODataField probe and written with the same VO type; deletion
		 * is by id string.
		 */
		public boolean addDataField(VODataField vodatafield);

		public boolean modifyDataField(VODataField vodatafield);

		// 删除数据字段信息
		public boolean deleteDataFieldById(String id);

		//获取数据条件
		public ArrayList queryDataCondition(VODataCondition vodatacondition);

		/**
		 * Data conditions follow the same add, modify and delete-by-id pattern as data fields and
		 * data roles, each taking its own VO.
		 */
		public boolean addDataCondition(VODataCondition vodatacondition);

		public boolean modifyDataCondition(VODataCondition vodatacondition);

		// 删除数据条件信息
		public boolean deleteDataConditionById(String id);

		//用户有权限的数据条件 //for user
		// type: user or admin ,两者的条件获取范围是不一样的
		public ArrayList getAuthorizedCondition(String userid, String type);

		//获取数据角色
		public ArrayList queryDataRole(VODataRole vodatarole);

		/**
		 * Data roles are queried with a VODataRole probe and added or modified with the same VO
		 * type.
		 */
		public boolean addDataRole(VODataRole vodatarole);

		public boolean modifyDataRole(VODataRole vodatarole);

		// 删除数据角色信息
		public boolean deleteDataRoleById(String id);

		/**
		 * Returns the DataField domain type for one id, unlike queryDataField, which returns a
		 * list.
		 */
		public DataField getDataFieldById(String id);

		public DataCondition getDataConditionById(String id);

		public DataRole getDataRoleById(String id);

		//数据角色条件详细信息
		public boolean addDataPermDetail(ArrayList pArrayList);

		/**
		 * Details are added as one ArrayList and removed by data role id and privilege id, the
		 * same pair getDataPermDetailByDataRoleIdAndPrivilegeId reads by.
		 */
		public boolean delDataPermDetail(String dataroleid, String privilegeid);

		public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataroleid, String privilegeid);

		//根据数据字段名称获取数据字段
		public DataField getDataFieldByName(String name);

		//根据数据条件名称获取数据条件
		public DataCondition getDataConditionByName(String name);

		//根据数据角色名称获取数据角色
		public DataRole getDataRoleByName(String name);

		//根据数据字段获取数据条件
		public ArrayList getDataConditionByField(String fieldid, //数据字段id
			String compareunit, //比较符号
			String defaultvalue); //默认值

		//根据机构代码获取税务义务
		public Department getDepartByCode(String departcode);

		/**
		 * Returns an ArrayList by department id plus type and mark strings whose accepted values
		 * are set by the implementation.
		 */
		public ArrayList getUserByDepartid(String departid, String type, String mark); //根据机构id获取用户必须显示的字段

		/**
		 * Tax office subtree by tag string, whereas getSwjgs takes the int forShow flag.
		 */
		public Swjgs getSubSwjgs(String tag);

		/**
		 * Takes the memo as an ArrayList rather than a VOUser.
		 */
		public boolean modifyUserMemo(String userid, ArrayList memo);

		//员工地址簿
		public String getHTMLForEdit(String type);

		/**
		 * Returns HTML text for the given type, as getHTMLForEdit does for editing.
		 */
		public String getHTMLForShow(String type);

		/**
		 * Takes a source id and a destination id and returns one Department.
		 */
		public Department getSsjg(String sourceid, String destid);

		public Departments getSubJG(String tag);

		/**
		 * Lists privileges for one system id.
		 */
		public ArrayList getPrivilegeBySystemid(String systemid);

		/**
		 * The add and edit variants each return an ArrayList for a department id.
		 */
		public ArrayList getDepartTypeForAdd(String departid);

		public ArrayList getDepartTypeForEdit(String departid);

		//===== idmap表操作 =====
		//增加idmap
		public boolean addIDMap(String tagid, String systemid, String userid);

		// 修改idmap
		public boolean modifyIDMapById(String tagid, String systemid, String userid);

		// 获取本系统idmap
		public IDMap getIDMapById(String tagid, String systemid);

		// 删除idmap
		public boolean deleteIDMapById(String tagid, String systemid);

		//查询idmap
		public ArrayList queryIDMap(Map conditions);

		//=====用户TICKET表操作=====
		public boolean addUserTicket(String user, String userquestion, String ticket,
			String tickettime, String returnurl, String tag);

		/**
		 * Tickets are written field by field through addUserTicket, queried by a Map of conditions
		 * and read back singly by ticket value.
		 */
		public ArrayList queryUserTicket(Map conditions);

		/**
		 * Returns the Ticket domain type for a ticket string.
		 */
		public Ticket getTicketById(String ticket);

}
