package cn.com.dalderix.rbac.core.provider.jdbc;

import cn.com.jdls.foundation.action.BaseVO;
import cn.com.dalderix.rbac.core.DataCondition;
import cn.com.dalderix.rbac.core.DataField;
import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.DataRole;
import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.Departments;
import cn.com.dalderix.rbac.core.FieldInfo;
import cn.com.dalderix.rbac.core.FieldValues;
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
import cn.com.dalderix.rbac.core.record.vo.RecordToVO;
import cn.com.dalderix.rbac.core.record.vo.VOAttachPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VODataCondition;
import cn.com.dalderix.rbac.core.record.vo.VODataField;
import cn.com.dalderix.rbac.core.record.vo.VODataPerm;
import cn.com.dalderix.rbac.core.record.vo.VODataPermDetail;
import cn.com.dalderix.rbac.core.record.vo.VODataRole;
import cn.com.dalderix.rbac.core.record.vo.VODepart;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOIDMap;
import cn.com.dalderix.rbac.core.record.vo.VOLog;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOTicket;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.queryFunction.QueryFunction;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Profile provider on the permission database: add, modify, get, query and delete of every record
 * type. Writes run named execute logics through ProviderUtil.dealWithExecute, reads run named query
 * logics through QueryFunction and turn the rows under "queryresult" into VOs by type name.
 * Logic names: AddXxx, ModifyXxx, DelXxxById for writes; queryXxx (paged), queryXxxById and
 * queryXxxByName for reads. A query whose logic gives no rows (not configured, or failed) gives
 * null; a write whose logic is not configured gives false.
 */
public class JDBCProfileProvider extends BaseJDBCProvider implements ProfileProvider {
	private static final Log log = LogFactory.getLog(JDBCProfileProvider.class);

	/**
	 * The stored record of that type: a VOUser, VOGroup, VORole, VOPrivilege, VOSystem or VODepart,
	 * null when there is none. Any other type gives a Record holding only the id.
	 */
	public Record getRecord(String id, int type) {
		if (ProviderUtil.isEmpty(id)) {
			return null;
		}
		HashMap hm = new HashMap();
		switch (type) {
		case TYPE_USER:
			hm.put("userid", id);
			return queryOne(hm, "queryUserById", "VOUser");
		case TYPE_GROUP:
			hm.put("groupid", id);
			return queryOne(hm, "queryGroupById", "VOGroup");
		case TYPE_ROLE:
			hm.put("roleid", id);
			return queryOne(hm, "queryRoleById", "VORole");
		case TYPE_PRIVILEGE:
			hm.put("privilegeid", id);
			return queryOne(hm, "queryPrivilegeById", "VOPrivilege");
		case TYPE_SYSTEM:
			hm.put("systemid", id);
			return queryOne(hm, "querySystemById", "VOSystem");
		case TYPE_DEPART:
			hm.put("departid", id);
			return queryOne(hm, "queryDepartById", "VODepart");
		default:
			return new Record(id);
		}
	}

	/**
	 * True if the id exists as a user; otherwise true if it exists as a group.
	 */
	public boolean handles(String userid) {
		if (getUserById(userid) != null) {
			return true;
		}
		return getGroupById(userid) != null;
	}

	//===== 用户 =====

	/**
	 * The password is stored as its hash, written back into the caller's vo (LocalService puts the
	 * plain one back for the other providers).
	 */
	public boolean addUser(VOUser vouser) {
		vouser.setPassword(PasswordDigester.createHash(vouser.getPassword()));
		return ProviderUtil.dealWithExecute(vouser.toMap(), "AddUser");
	}

	/**
	 * A null or empty password keeps the stored hash; any other is stored as its hash. Like
	 * addUser, the value stored is written back into the caller's vo. An unknown user gives false.
	 */
	public boolean modifyUser(VOUser vouser) {
		String pwd = vouser.getPassword();
		if (pwd == null || pwd.length() < 1) {
			User user = getUserById(vouser.getUserid());
			if (user == null) {
				return false;
			}
			pwd = user.getPassword();
		} else {
			pwd = PasswordDigester.createHash(pwd);
		}
		vouser.setPassword(pwd);
		return ProviderUtil.dealWithExecute(vouser.toMap(), "ModifyUser");
	}

	public User getUserById(String userid) {
		if (ProviderUtil.isEmpty(userid)) {
			return null;
		}
		VOUser vo = new VOUser();
		vo.setUserid(userid);
		VOUser vo1 = (VOUser)queryOne(vo.toMap(), "queryUserById", "VOUser");
		if (vo1 == null) {
			return null;
		}
		return vo1.toUser();
	}

	/**
	 * null when no user, or more than one, has that name.
	 */
	public User getUserByName(String username) {
		if (ProviderUtil.isEmpty(username)) {
			return null;
		}
		VOUser vo = new VOUser();
		vo.setUsername(username);
		VOUser vo1 = (VOUser)queryOne(vo.toMap(), "queryUserByName", "VOUser");
		if (vo1 == null) {
			return null;
		}
		return vo1.toUser();
	}

	/**
	 * VOUser list, page information at index 0. Text fields match as '%value%'.
	 */
	public ArrayList queryUser(Map conditions) {
		return queryPage(conditions, "queryUser", "VOUser");
	}

	/**
	 * As queryUser, but every field matches exactly (全匹配).
	 */
	public ArrayList queryUserQpp(Map conditions) {
		return queryPage(conditions, "queryUserQpp", "VOUser");
	}

	/**
	 * Users of the tax offices, each with the name of its tax office in departname (VOUserDepart
	 * rows), page information at index 0.
	 */
	public ArrayList queryUserTax(Map conditions) {
		return queryPage(conditions, "queryUserTax", "VOUserDepart");
	}

	/**
	 * Users of the departments, each with the name of its department in departname (VOUserDepart
	 * rows), page information at index 0.
	 */
	public ArrayList queryUserDepart(Map conditions) {
		return queryPage(conditions, "queryUserDepart", "VOUserDepart");
	}

	/**
	 * Removes the user and its role and group assignments together.
	 */
	public boolean deleteUserById(String userid) {
		VOUser vo = new VOUser();
		vo.setUserid(userid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelUserById");
	}

	/**
	 * memo holds the values of memo1, memo2 ... in order; the memos it does not reach are cleared.
	 */
	public boolean modifyUserMemo(String userid, ArrayList memo) {
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		for (int i = 0; i < memo.size(); i++) {
			hm.put("memo" + (i + 1), memo.get(i));
		}
		return ProviderUtil.dealWithExecute(hm, "ModifyUserMemo");
	}

	/**
	 * Users of the department (VOUser list, no page information).
	 */
	public ArrayList getUserByDepartid(String departid, String adminuserid, String adminusertype) {
		HashMap hm = new HashMap();
		hm.put("departid", departid);
		hm.put("adminuserid", adminuserid);
		hm.put("adminusertype", adminusertype);
		return queryList(hm, "queryUserByDepartid", "VOUser");
	}

	//===== 组 =====

	public boolean addGroup(VOGroup vogroup) {
		return ProviderUtil.dealWithExecute(vogroup.toMap(), "AddGroup");
	}

	public boolean modifyGroup(VOGroup vogroup) {
		return ProviderUtil.dealWithExecute(vogroup.toMap(), "ModifyGroup");
	}

	public Group getGroupById(String groupid) {
		if (ProviderUtil.isEmpty(groupid)) {
			return null;
		}
		VOGroup vo = new VOGroup();
		vo.setGroupid(groupid);
		VOGroup vo1 = (VOGroup)queryOne(vo.toMap(), "queryGroupById", "VOGroup");
		if (vo1 == null) {
			return null;
		}
		return vo1.toGroup();
	}

	public Group getGroupByName(String groupname) {
		if (ProviderUtil.isEmpty(groupname)) {
			return null;
		}
		VOGroup vo = new VOGroup();
		vo.setGroupname(groupname);
		VOGroup vo1 = (VOGroup)queryOne(vo.toMap(), "queryGroupByName", "VOGroup");
		if (vo1 == null) {
			return null;
		}
		return vo1.toGroup();
	}

	public ArrayList queryGroup(Map conditions) {
		return queryPage(conditions, "queryGroup", "VOGroup");
	}

	/**
	 * Removes the group with its user, role and admin assignments.
	 */
	public boolean deleteGroupById(String groupid) {
		VOGroup vo = new VOGroup();
		vo.setGroupid(groupid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelGroupById");
	}

	//===== 角色 =====

	public boolean addRole(VORole vorole) {
		return ProviderUtil.dealWithExecute(vorole.toMap(), "AddRole");
	}

	public boolean modifyRole(VORole vorole) {
		return ProviderUtil.dealWithExecute(vorole.toMap(), "ModifyRole");
	}

	public Role getRoleById(String roleid) {
		if (ProviderUtil.isEmpty(roleid)) {
			return null;
		}
		VORole vo = new VORole();
		vo.setRoleid(roleid);
		VORole vo1 = (VORole)queryOne(vo.toMap(), "queryRoleById", "VORole");
		if (vo1 == null) {
			return null;
		}
		return vo1.toRole();
	}

	public Role getRoleByName(String rolename) {
		if (ProviderUtil.isEmpty(rolename)) {
			return null;
		}
		VORole vo = new VORole();
		vo.setRolename(rolename);
		VORole vo1 = (VORole)queryOne(vo.toMap(), "queryRoleByName", "VORole");
		if (vo1 == null) {
			return null;
		}
		return vo1.toRole();
	}

	public ArrayList queryRole(Map conditions) {
		return queryPage(conditions, "queryRole", "VORole");
	}

	/**
	 * Removes the role with its user, group, privilege and admin assignments.
	 */
	public boolean deleteRoleById(String roleid) {
		VORole vo = new VORole();
		vo.setRoleid(roleid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelRoleById");
	}

	//===== 权限 =====

	public boolean addPrivilege(VOPrivilege voprivilege) {
		return ProviderUtil.dealWithExecute(voprivilege.toMap(), "AddPrivilege");
	}

	public boolean modifyPrivilege(VOPrivilege voprivilege) {
		return ProviderUtil.dealWithExecute(voprivilege.toMap(), "ModifyPrivilege");
	}

	public Privilege getPrivilegeById(String privilegeid) {
		VOPrivilege vo = getVOPrivilegeById(privilegeid);
		if (vo == null) {
			return null;
		}
		return vo.toPrivilege();
	}

	public VOPrivilege getVOPrivilegeById(String privilegeid) {
		if (ProviderUtil.isEmpty(privilegeid)) {
			return null;
		}
		VOPrivilege vo = new VOPrivilege();
		vo.setPrivilegeid(privilegeid);
		return (VOPrivilege)queryOne(vo.toMap(), "queryPrivilegeById", "VOPrivilege");
	}

	public ArrayList queryPrivilege(Map conditions) {
		return queryPage(conditions, "queryPrivilege", "VOPrivilege");
	}

	/**
	 * Removes the privilege with its role assignments.
	 */
	public boolean deletePrivilegeById(String privilegeid) {
		VOPrivilege vo = new VOPrivilege();
		vo.setPrivilegeid(privilegeid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelPrivilegeById");
	}

	/**
	 * The privilege tag and every privilege of its system whose code starts with its code (menu
	 * codes grow by two characters a level); null when there is none.
	 */
	public Privileges getSubPrivileges(String tag) {
		if (ProviderUtil.isEmpty(tag)) {
			return null;
		}
		VOPrivilege vo = new VOPrivilege();
		vo.setPrivilegeid(tag);
		ArrayList al = queryList(vo.toMap(), "querySubPrivileges", "VOPrivilege");
		return (Privileges)RecordToVO.VOListToCollections(al, "VOPrivilege");
	}

	/**
	 * Every privilege of the system (VOPrivilege list from index 0, no page information).
	 */
	public ArrayList getPrivilegeBySystemid(String systemid) {
		VOPrivilege vo = new VOPrivilege();
		vo.setSystemid(systemid);
		return queryList(vo.toMap(), "queryPrivilegeBySystemid", "VOPrivilege");
	}

	//===== 系统 =====

	public boolean addSystem(VOSystem vosystem) {
		return ProviderUtil.dealWithExecute(vosystem.toMap(), "AddSystem");
	}

	public boolean modifySystem(VOSystem vosystem) {
		return ProviderUtil.dealWithExecute(vosystem.toMap(), "ModifySystem");
	}

	public VOSystem getSystemById(String systemid) {
		if (ProviderUtil.isEmpty(systemid)) {
			return null;
		}
		VOSystem vo = new VOSystem();
		vo.setSystemid(systemid);
		return (VOSystem)queryOne(vo.toMap(), "querySystemById", "VOSystem");
	}

	public ArrayList querySystem(Map conditions) {
		return queryPage(conditions, "querySystem", "VOSystem");
	}

	/**
	 * Removes the system with its privileges and their role assignments.
	 */
	public boolean deleteSystemById(String systemid) {
		VOSystem vo = new VOSystem();
		vo.setSystemid(systemid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelSystemById");
	}

	//===== 组织机构 =====

	public boolean addDepart(VODepart vodepart) {
		return ProviderUtil.dealWithExecute(vodepart.toMap(), "AddDepart");
	}

	public boolean modifyDepart(VODepart vodepart) {
		return ProviderUtil.dealWithExecute(vodepart.toMap(), "ModifyDepart");
	}

	public boolean modifyDepartId(VODepart vodepart) {
		return ProviderUtil.dealWithExecute(vodepart.toMap(), "ModifyDepartId");
	}

	/**
	 * The department and the ones below it.
	 */
	public boolean deleteDepartById(String departid) {
		VODepart vo = new VODepart();
		vo.setDepartid(departid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelDepartById");
	}

	public Department getDepartById(String departid) {
		if (ProviderUtil.isEmpty(departid)) {
			return null;
		}
		VODepart vo = new VODepart();
		vo.setDepartid(departid);
		VODepart vo1 = (VODepart)queryOne(vo.toMap(), "queryDepartById", "VODepart");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDepartment();
	}

	public ArrayList queryDepart(Map conditions) {
		return queryPage(conditions, "queryDepart", "VODepart");
	}

	public Departments getSubDeparts(String departid) {
		VODepart vo = new VODepart();
		vo.setDepartid(departid);
		ArrayList al = queryList(vo.toMap(), "querySubDeparts", "VODepart");
		return (Departments)RecordToVO.VOListToCollections(al, "VODepart");
	}

	/**
	 * forShow 0: for showing, 1: for managing.
	 */
	public Departments getDeparts(int forShow) {
		HashMap hm = new HashMap();
		hm.put("forshow", String.valueOf(forShow));
		ArrayList al = queryList(hm, "queryDeparts", "VODepart");
		return (Departments)RecordToVO.VOListToCollections(al, "VODepart");
	}

	public Department getDepartByCode(String departcode) {
		if (ProviderUtil.isEmpty(departcode)) {
			return null;
		}
		VODepart vo = new VODepart();
		vo.setCode(departcode);
		VODepart vo1 = (VODepart)queryOne(vo.toMap(), "queryDepartByCode", "VODepart");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDepartment();
	}

	/**
	 * The department the one of that code belongs to on level sscc: the top one of those above it
	 * (itself included) on that level. An empty sscc stands for the department's own level.
	 */
	public Department getSsjg(String code, String sscc) {
		if (ProviderUtil.isEmpty(sscc)) {
			Department depart = getDepartByCode(code);
			if (depart == null) {
				return null;
			}
			sscc = depart.getSscc();
		}
		HashMap hm = new HashMap();
		hm.put("code", code);
		hm.put("sscc", sscc);
		VODepart vo1 = (VODepart)queryOne(hm, "querySsjg", "VODepart");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDepartment();
	}

	public Departments getSubJG(String tag) {
		VODepart vo = new VODepart();
		vo.setCode(tag);
		ArrayList al = queryList(vo.toMap(), "querySubJG", "VODepart");
		return (Departments)RecordToVO.VOListToCollections(al, "VODepart");
	}

	/**
	 * The department types a new department under this one may have, as the query rows.
	 */
	public ArrayList getDepartTypeForAdd(String departid) {
		HashMap hm = new HashMap();
		hm.put("code", departid);
		BaseVO vo1 = new QueryFunction().QueryFunction(hm, "queryDepartTypeForAdd");
		return (ArrayList)vo1.getResponseObject("queryresult");
	}

	/**
	 * The department types this department may take, as the query rows.
	 */
	public ArrayList getDepartTypeForEdit(String departid) {
		HashMap hm = new HashMap();
		hm.put("code", departid);
		BaseVO vo1 = new QueryFunction().QueryFunction(hm, "queryDepartTypeForEdit");
		return (ArrayList)vo1.getResponseObject("queryresult");
	}

	//===== 日志 =====

	public boolean addLog(VOLog vovslog) {
		return ProviderUtil.dealWithExecute(vovslog.toMap(), "AddLog");
	}

	public ArrayList queryLog(Map conditions) {
		return queryPage(conditions, "queryLog", "VOLog");
	}

	public boolean delLogByDate(Map conditions) {
		return ProviderUtil.dealWithExecute(new HashMap(conditions), "DelLogByDate");
	}

	//===== 税务部门 =====

	public boolean addSwjg(VOSwjg voswjg) {
		return ProviderUtil.dealWithExecute(voswjg.toMap(), "AddSwjg");
	}

	public boolean deleteSwjgById(String departid) {
		VOSwjg vo = new VOSwjg();
		vo.setSwjgou_dm(departid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelSwjgById");
	}

	public Swjg getSwjgById(String departid) {
		if (ProviderUtil.isEmpty(departid)) {
			return null;
		}
		VOSwjg vo = new VOSwjg();
		vo.setSwjgou_dm(departid);
		VOSwjg vo1 = (VOSwjg)queryOne(vo.toMap(), "querySwjgById", "VOSwjg");
		if (vo1 == null) {
			return null;
		}
		return vo1.toSwjg();
	}

	/**
	 * forShow 0: for showing, 1: for managing.
	 */
	public Swjgs getSwjgs(int forShow) {
		HashMap hm = new HashMap();
		hm.put("forshow", String.valueOf(forShow));
		ArrayList al = queryList(hm, "querySwjgs", "VOSwjg");
		return (Swjgs)RecordToVO.VOListToCollections(al, "VOSwjg");
	}

	public boolean modifySwjg(VOSwjg voswjg) {
		return ProviderUtil.dealWithExecute(voswjg.toMap(), "ModifySwjg");
	}

	public boolean modifySwjgId(VOSwjg voswjg) {
		return ProviderUtil.dealWithExecute(voswjg.toMap(), "ModifySwjgId");
	}

	public ArrayList querySwjg(Map conditions) {
		return queryPage(conditions, "querySwjg", "VOSwjg");
	}

	/**
	 * The tax offices under this one (VOSwjg list, no page information).
	 */
	public ArrayList getSubSwjg(String departid) {
		VOSwjg vo = new VOSwjg();
		vo.setSwjgou_dm(departid);
		return queryList(vo.toMap(), "querySubSwjg", "VOSwjg");
	}

	public Swjg getUpSwjg(String departid) {
		if (ProviderUtil.isEmpty(departid)) {
			return null;
		}
		VOSwjg vo = new VOSwjg();
		vo.setSwjgou_dm(departid);
		VOSwjg vo1 = (VOSwjg)queryOne(vo.toMap(), "queryUpSwjg", "VOSwjg");
		if (vo1 == null) {
			return null;
		}
		return vo1.toSwjg();
	}

	public Swjgs getSubSwjgs(String tag) {
		VOSwjg vo = new VOSwjg();
		vo.setSwjgou_dm(tag);
		ArrayList al = queryList(vo.toMap(), "querySubSwjgs", "VOSwjg");
		return (Swjgs)RecordToVO.VOListToCollections(al, "VOSwjg");
	}

	//===== 权限附加信息 =====

	public boolean addAttachPrivilege(VOAttachPrivilege voattachPrivilege) {
		return ProviderUtil.dealWithExecute(voattachPrivilege.toMap(), "AddAttachPrivilege");
	}

	public boolean modifyAttachPrivilege(VOAttachPrivilege voattachPrivilege) {
		return ProviderUtil.dealWithExecute(voattachPrivilege.toMap(), "ModifyAttachPrivilege");
	}

	public VOAttachPrivilege getAttachPrivilegeById(String privilegeid, String attachprivilegeid) {
		VOAttachPrivilege vo = new VOAttachPrivilege();
		vo.setPrivilegeid(privilegeid);
		vo.setAttachprivilegeid(attachprivilegeid);
		return (VOAttachPrivilege)queryOne(vo.toMap(), "queryAttachPrivilegeById", "VOAttachPrivilege");
	}

	/**
	 * The attach privileges of a privilege (VOAttachPrivilege list, no page information).
	 */
	public ArrayList getAttachPrivileges(String privilegeid) {
		VOAttachPrivilege vo = new VOAttachPrivilege();
		vo.setPrivilegeid(privilegeid);
		return queryList(vo.toMap(), "queryAttachPrivileges", "VOAttachPrivilege");
	}

	public ArrayList queryAttachPrivilege(Map conditions) {
		return queryPage(conditions, "queryAttachPrivilege", "VOAttachPrivilege");
	}

	public boolean deleteAttachPrivilegeById(String privilegeid, String attachprivilegeid) {
		VOAttachPrivilege vo = new VOAttachPrivilege();
		vo.setPrivilegeid(privilegeid);
		vo.setAttachprivilegeid(attachprivilegeid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelAttachPrivilegeById");
	}

	/**
	 * Every row of that attach privilege, whatever privilege it hangs on.
	 */
	public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
		VOAttachPrivilege vo = new VOAttachPrivilege();
		vo.setAttachprivilegeid(attachprivilegeid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelAttachPrivilegeByAttachId");
	}

	//===== 纳税人用户 =====

	public VONsryh getNsryhById(String nsrid) {
		return getNsryh(nsrid, "queryNsryhById");
	}

	public VONsryh getNsryhByID2(String nsrid) {
		return getNsryh(nsrid, "queryNsryhByID2");
	}

	//===== 数据权限 =====

	public boolean addDataPerm(VODataPerm vodataperm) {
		return ProviderUtil.dealWithExecute(vodataperm.toMap(), "AddDataPerm");
	}

	public boolean modifyDataPerm(VODataPerm vodataperm) {
		return ProviderUtil.dealWithExecute(vodataperm.toMap(), "ModifyDataPerm");
	}

	public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataroleid, String privilegeid) {
		VODataPerm vo = new VODataPerm();
		vo.setDataRoleId(dataroleid);
		vo.setPrivilegeId(privilegeid);
		VODataPerm vo1 = (VODataPerm)queryOne(vo.toMap(), "queryDataPermById", "VODataPerm");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataPerm();
	}

	public ArrayList queryDataPerm(Map conditions) {
		return queryPage(conditions, "queryDataPerm", "VODataPerm");
	}

	public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataroleid, String privilegeid) {
		VODataPerm vo = new VODataPerm();
		vo.setDataRoleId(dataroleid);
		vo.setPrivilegeId(privilegeid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelDataPermById");
	}

	/**
	 * pArrayList holds VODataPermDetail; all of them are written in one go (each key carries one
	 * value per detail).
	 */
	public boolean addDataPermDetail(ArrayList pArrayList) {
		int size = pArrayList.size();
		String[] privilegeId = new String[size];
		String[] dataRoleId = new String[size];
		String[] field = new String[size];
		String[] conditions = new String[size];
		String[] operator = new String[size];
		String[] description = new String[size];
		for (int i = 0; i < size; i++) {
			VODataPermDetail vo = (VODataPermDetail)pArrayList.get(i);
			privilegeId[i] = vo.getPrivilegeId();
			dataRoleId[i] = vo.getDataRoleId();
			field[i] = vo.getField();
			conditions[i] = vo.getConditions();
			operator[i] = vo.getOperator();
			description[i] = vo.getDescription();
		}
		HashMap hm = new HashMap();
		hm.put("privilegeId", privilegeId);
		hm.put("dataRoleId", dataRoleId);
		hm.put("field", field);
		hm.put("conditions", conditions);
		hm.put("operator", operator);
		hm.put("description", description);
		return ProviderUtil.dealWithExecute(hm, "AddDataPermDetail");
	}

	public boolean delDataPermDetail(String dataroleid, String privilegeid) {
		VODataPermDetail vo = new VODataPermDetail();
		vo.setDataRoleId(dataroleid);
		vo.setPrivilegeId(privilegeid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelDataPermDetail");
	}

	/**
	 * VODataPermDetail list.
	 */
	public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataroleid, String privilegeid) {
		VODataPermDetail vo = new VODataPermDetail();
		vo.setDataRoleId(dataroleid);
		vo.setPrivilegeId(privilegeid);
		return queryList(vo.toMap(), "queryDataPermDetail", "VODataPermDetail");
	}

	//===== 数据字段 =====

	/**
	 * VODataField list matching the example vo.
	 */
	public ArrayList queryDataField(VODataField vodatafield) {
		return queryList(vodatafield.toMap(), "queryDataField", "VODataField");
	}

	public boolean addDataField(VODataField vodatafield) {
		return ProviderUtil.dealWithExecute(vodatafield.toMap(), "AddDataField");
	}

	public boolean modifyDataField(VODataField vodatafield) {
		return ProviderUtil.dealWithExecute(vodatafield.toMap(), "ModifyDataField");
	}

	public boolean deleteDataFieldById(String id) {
		VODataField vo = new VODataField();
		vo.setFieldid(id);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelDataFieldById");
	}

	public DataField getDataFieldById(String id) {
		if (ProviderUtil.isEmpty(id)) {
			return null;
		}
		VODataField vo = new VODataField();
		vo.setFieldid(id);
		VODataField vo1 = (VODataField)queryOne(vo.toMap(), "queryDataFieldById", "VODataField");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataField();
	}

	public DataField getDataFieldByName(String name) {
		if (ProviderUtil.isEmpty(name)) {
			return null;
		}
		VODataField vo = new VODataField();
		vo.setFieldName(name);
		VODataField vo1 = (VODataField)queryOne(vo.toMap(), "queryDataFieldByName", "VODataField");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataField();
	}

	//===== 数据条件 =====

	/**
	 * VODataCondition list matching the example vo. An operator (adminuserid) sees the conditions
	 * he administers; a super user (adminusertype "2") sees them all.
	 */
	public ArrayList queryDataCondition(VODataCondition vodatacondition) {
		HashMap hm = vodatacondition.toMap();
		if ("2".equals(vodatacondition.getAdminusertype())) {
			hm.remove("adminuserid");
		}
		return queryList(hm, "queryDataCondition", "VODataCondition");
	}

	public boolean addDataCondition(VODataCondition vodatacondition) {
		return ProviderUtil.dealWithExecute(vodatacondition.toMap(), "AddDataCondition");
	}

	public boolean modifyDataCondition(VODataCondition vodatacondition) {
		return ProviderUtil.dealWithExecute(vodatacondition.toMap(), "ModifyDataCondition");
	}

	public boolean deleteDataConditionById(String id) {
		VODataCondition vo = new VODataCondition();
		vo.setConditionID(id);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelDataConditionById");
	}

	public DataCondition getDataConditionById(String id) {
		if (ProviderUtil.isEmpty(id)) {
			return null;
		}
		VODataCondition vo = new VODataCondition();
		vo.setConditionID(id);
		VODataCondition vo1 = (VODataCondition)queryOne(vo.toMap(), "queryDataConditionById", "VODataCondition");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataCondition();
	}

	public DataCondition getDataConditionByName(String name) {
		if (ProviderUtil.isEmpty(name)) {
			return null;
		}
		VODataCondition vo = new VODataCondition();
		vo.setConditionName(name);
		VODataCondition vo1 = (VODataCondition)queryOne(vo.toMap(), "queryDataConditionByName", "VODataCondition");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataCondition();
	}

	/**
	 * The data conditions the user may use (type "user") or administer (type "admin"), as a
	 * VODataCondition list.
	 */
	public ArrayList getAuthorizedCondition(String userid, String type) {
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("type", type);
		return queryList(hm, "queryAuthorizedCondition", "VODataCondition");
	}

	/**
	 * The data conditions on that field the administrator may see, as a VODataCondition list: those
	 * he administers, or all of them for a super user (type "2").
	 */
	public ArrayList getDataConditionByField(String fieldid, String adminuserid, String adminusertype) {
		HashMap hm = new HashMap();
		hm.put("fieldid", fieldid);
		if (!"2".equals(adminusertype)) {
			hm.put("adminuserid", adminuserid);
		}
		return queryList(hm, "queryDataConditionByField", "VODataCondition");
	}

	//===== 数据角色 =====

	/**
	 * VODataRole list matching the example vo.
	 */
	public ArrayList queryDataRole(VODataRole vodatarole) {
		return queryList(vodatarole.toMap(), "queryDataRole", "VODataRole");
	}

	public boolean addDataRole(VODataRole vodatarole) {
		return ProviderUtil.dealWithExecute(vodatarole.toMap(), "AddDataRole");
	}

	public boolean modifyDataRole(VODataRole vodatarole) {
		return ProviderUtil.dealWithExecute(vodatarole.toMap(), "ModifyDataRole");
	}

	public boolean deleteDataRoleById(String id) {
		VODataRole vo = new VODataRole();
		vo.setDataRoleId(id);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelDataRoleById");
	}

	public DataRole getDataRoleById(String id) {
		if (ProviderUtil.isEmpty(id)) {
			return null;
		}
		VODataRole vo = new VODataRole();
		vo.setDataRoleId(id);
		VODataRole vo1 = (VODataRole)queryOne(vo.toMap(), "queryDataRoleById", "VODataRole");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataRole();
	}

	public DataRole getDataRoleByName(String name) {
		if (ProviderUtil.isEmpty(name)) {
			return null;
		}
		VODataRole vo = new VODataRole();
		vo.setDataRoleName(name);
		VODataRole vo1 = (VODataRole)queryOne(vo.toMap(), "queryDataRoleByName", "VODataRole");
		if (vo1 == null) {
			return null;
		}
		return vo1.toDataRole();
	}

	//===== 员工地址簿 =====

	public String getHTMLForEdit(String type) {
		return getHTML(type, true);
	}

	public String getHTMLForShow(String type) {
		return getHTML(type, false);
	}

	//===== idmap =====

	public boolean addIDMap(String userid, String systemid, String appuserid) {
		VOIDMap vo = new VOIDMap();
		vo.setUserid(userid);
		vo.setSystemid(systemid);
		vo.setAppuserid(appuserid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "AddIDMap");
	}

	public boolean modifyIDMapById(String userid, String systemid, String appuserid) {
		VOIDMap vo = new VOIDMap();
		vo.setUserid(userid);
		vo.setSystemid(systemid);
		vo.setAppuserid(appuserid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "ModifyIDMapById");
	}

	public IDMap getIDMapById(String userid, String systemid) {
		VOIDMap vo = new VOIDMap();
		vo.setUserid(userid);
		vo.setSystemid(systemid);
		VOIDMap vo1 = (VOIDMap)queryOne(vo.toMap(), "queryIDMapById", "VOIDMap");
		if (vo1 == null) {
			return null;
		}
		return vo1.toIDMap();
	}

	public boolean deleteIDMapById(String userid, String systemid) {
		VOIDMap vo = new VOIDMap();
		vo.setUserid(userid);
		vo.setSystemid(systemid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "DelIDMapById");
	}

	public ArrayList queryIDMap(Map conditions) {
		return queryPage(conditions, "queryIDMap", "VOIDMap");
	}

	//===== 用户ticket =====

	public boolean addUserTicket(String ticketdm, String userid, String issuedt,
			String availdt, String digitalsign, String systemid) {
		VOTicket vo = new VOTicket();
		vo.setTicketdm(ticketdm);
		vo.setUserid(userid);
		vo.setIssuedt(issuedt);
		vo.setAvaildt(availdt);
		vo.setDigitalsign(digitalsign);
		vo.setSystemid(systemid);
		return ProviderUtil.dealWithExecute(vo.toMap(), "AddUserTicket");
	}

	public ArrayList queryUserTicket(Map conditions) {
		return queryPage(conditions, "queryUserTicket", "VOTicket");
	}

	public Ticket getTicketById(String ticket) {
		if (ProviderUtil.isEmpty(ticket)) {
			return null;
		}
		VOTicket vo = new VOTicket();
		vo.setTicketdm(ticket);
		VOTicket vo1 = (VOTicket)queryOne(vo.toMap(), "queryTicketById", "VOTicket");
		if (vo1 == null) {
			return null;
		}
		return vo1.toTicket();
	}

	//===== 内部 =====

	/**
	 * Runs the query logic and turns its rows into VOs; null when the logic gave no rows.
	 */
	private ArrayList queryList(Map map, String logic, String voName) {
		BaseVO vo1 = new QueryFunction().QueryFunction(map, logic);
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		return RecordToVO.ToVOList(al, voName);
	}

	/**
	 * As queryList for a paged logic: the page information (Pagemark) goes in at index 0.
	 */
	private ArrayList queryPage(Map map, String logic, String voName) {
		BaseVO vo1 = new QueryFunction().QueryFunction(map, logic);
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, voName);
		if (al1 == null) {
			log.debug("查询[" + logic + "]没有结果");
			return null;
		}
		//加页头信息
		al1.add(0, ProviderUtil.setPageInfo(vo1));
		return al1;
	}

	/**
	 * The one row of the query logic as a VO; null for no row or more than one.
	 */
	private Record queryOne(Map map, String logic, String voName) {
		BaseVO vo1 = new QueryFunction().QueryFunction(map, logic);
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		return RecordToVO.ToVO(al, voName);
	}

	private VONsryh getNsryh(String nsrid, String logic) {
		if (ProviderUtil.isEmpty(nsrid)) {
			return null;
		}
		VONsryh vo = new VONsryh();
		vo.setNsrsbh(nsrid);
		VONsryh vo1 = (VONsryh)queryOne(vo.toMap(), logic, "VONsryh");
		if (vo1 != null) {
			// UserManager.getNsryh records this id
			vo1.setId(vo1.getNsrsbh());
		}
		return vo1;
	}

	/**
	 * The address-book form of a table, one row per field as FieldInfo renders it. The logic
	 * queryFieldInfo gives the fields under "queryresult" (tablename, fieldname, type, text, css,
	 * fieldsize, event, isavailable) and the choices of the select, checkbox and radio fields under
	 * "valueresult" (fieldname, value, label). null for no table name or when it gives no fields.
	 */
	private String getHTML(String tableName, boolean forEdit) {
		if (ProviderUtil.isEmpty(tableName)) {
			return null;
		}
		HashMap hm = new HashMap();
		hm.put("tablename", tableName);
		BaseVO vo1 = new QueryFunction().QueryFunction(hm, "queryFieldInfo");
		ArrayList fields = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList values = (ArrayList)vo1.getResponseObject("valueresult");
		if (fields == null || fields.isEmpty()) {
			return null;
		}
		StringBuffer html = new StringBuffer();
		for (int i = 0; i < fields.size(); i++) {
			ArrayList row = (ArrayList)fields.get(i);
			FieldInfo field = new FieldInfo();
			field.setTableName((String)row.get(0));
			field.setFieldName((String)row.get(1));
			field.setType((String)row.get(2));
			field.setText((String)row.get(3));
			field.setCss((String)row.get(4));
			field.setFieldSize((String)row.get(5));
			field.setEvent((String)row.get(6));
			field.setIsAvailable((String)row.get(7));
			FieldValues fieldValues = new FieldValues();
			if (values != null) {
				for (int j = 0; j < values.size(); j++) {
					ArrayList value = (ArrayList)values.get(j);
					if (field.getFieldName().equals(value.get(0))) {
						ArrayList pair = new ArrayList();
						pair.add(value.get(1));
						pair.add(value.get(2));
						fieldValues.getValues().add(pair);
					}
				}
			}
			field.setValues(fieldValues);
			if (forEdit) {
				html.append(field.getFieldForEdit());
			} else {
				html.append(field.getFieldForShow());
			}
		}
		return html.toString();
	}
}
