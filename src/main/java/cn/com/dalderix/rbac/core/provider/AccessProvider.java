/*
 * Declares, on top of UserProvider, the access-control operations over users, roles, groups,
 * privileges and data roles: list queries that mostly take a subsystem id, an object id and a type
 * string, boolean assign and deassign pairs for each relation, membership tests, and session
 * loading. Most list queries come paired with a variant whose name adds N; the existing comments
 * describe these lists as owned or not owned, assignable or not, and the exact split between the
 * pair and the type argument is fixed by each implementation.
 */
package cn.com.dalderix.rbac.core.provider;

import cn.com.dalderix.rbac.core.DataPerms;
import cn.com.dalderix.rbac.core.USession;

import java.util.ArrayList;

public interface AccessProvider extends UserProvider {

	//获取用户拥有的或者不拥有的，或者有权分配的或者无权分配的角色列表
	public ArrayList userRoles(String sid, String uid, String type);

	/**
	 * Takes the same sid, uid and type arguments as userRoles, so callers can switch between the
	 * pair without reordering.
	 */
	public ArrayList userNRoles(String sid, String uid, String type);

	//获取用户拥有的或者不拥有的，或者有权分配的或者无权分配的组列表
	public ArrayList userGroups(String sid, String uid, String type);

	public ArrayList userNGroups(String sid, String uid, String type);

	//获取用户execute or read权限
	public ArrayList userPrivileges(String sid, String uid);

	//获取角色拥有的或者不拥有的用户列表
	public ArrayList roleUsers(String sid, String rid, String type);

	public ArrayList roleNUsers(String sid, String rid, String type);

	//获取角色拥有的或者不拥有的组列表
	public ArrayList roleGroups(String sid, String rid, String type);

	public ArrayList roleNGroups(String sid, String rid, String type);

	//获取角色拥有的或者不拥有的权限列表
	public ArrayList rolePrivileges(String sid, String rid, String type);

	public ArrayList roleNPrivileges(String sid, String rid, String type);

	//组拥有的或者不拥有的角色列表
	public ArrayList groupRoles(String sid, String rid, String type);

	public ArrayList groupNRoles(String sid, String rid, String type);

	//组拥有的用户列表
	public ArrayList groupUsers(String sid, String gid, String type);

	public ArrayList groupNUsers(String sid, String rid, String type);

	//组拥有的权限列表
	public ArrayList groupPrivileges(String gid);

	/**
	 * Keyed by role id and privilege id with no subsystem argument; its N counterpart takes sid
	 * and pid instead.
	 */
	public ArrayList rolepDataPerms(String rid, String pid);


	public ArrayList rolepNDataPerms(String sid, String pid);


	//assign
	public boolean assignRoleUser(String sid, String uid);

	//deassign
	public boolean deassignRoleUser(String sid, String uid);


	public boolean assignGroupUser(String gid, String uid);

	public boolean deassignGroupUser(String gid, String uid);


	public boolean assignPrivilegeRole(String pid, String rid);

	public boolean deassignPrivilegeRole(String pid, String rid);


	public boolean assignGroupRole(String gid, String rid);

	public boolean deassignGroupRole(String gid, String rid);


	/**
	 * A data permission ties a role and a privilege to a definition id; updateAssignDataPerms
	 * takes the same triple, while deassignDataPerms takes a data role id and privilege id.
	 */
	public boolean assignDataPerms(String rid, String pid, String defid);


	public boolean updateAssignDataPerms(String rid, String pid, String defid);

	public ArrayList getAssignDataPerms(String rid, String pid);

	public boolean deassignDataPerms(String dataroleid, String pid);


	//判断用户是否属于这个角色
	public boolean userInRole(String uid, String rid);

	//判断用户是否属于这个组
	public boolean userInGroup(String uid, String gid);

	//判断组拥有这个角色
	public boolean groupInRole(String sid, String rid);

	//判断角色是否拥有这个权限
	public boolean rolehasPrivilege(String rid, String pid);

	//通过系统id和角色id获取角色拥有的权限列表
	//type:D 包括该权限的后缀节点
	public ArrayList getPrivilegesBySystemRole(String sid, String rid, String get_type, String url);

	//判断是否该数据角色能够删除
	public ArrayList canDeleteDataPerm(String dpid);

	//权限用户列表
	public ArrayList adminPrivileges(String pid, String sid, String type);

	/**
	 * As in the other admin list queries, the object id comes first and the subsystem id second,
	 * the reverse of the user and role queries above.
	 */
	public ArrayList adminNPrivileges(String pid, String sid, String type);

	//角色用户列表
	public ArrayList adminRoles(String rid, String sid, String type);

	public ArrayList adminNRoles(String rid, String sid, String type);

	//组用户列表
	public ArrayList adminGroups(String gid, String sid, String type);

	public ArrayList adminNGroups(String gid, String sid, String type);

	//线程管理员分配
	//assign
	public boolean assignRoleAdmin(String rid, String uid, String memo);

	//deassign
	public boolean deassignRoleAdmin(String rid, String uid);


	public boolean assignGroupAdmin(String gid, String uid, String memo);

	public boolean deassignGroupAdmin(String gid, String uid);


	public boolean assignPrivilegeAdmin(String pid, String uid);

	public boolean deassignPrivilegeAdmin(String pid, String uid);

	//数据角色：用户分配
	//assign
	public boolean assignDataRoleUser(String dataroleid, String uid);

	//deassign
	public boolean deassignDataRoleUser(String dataroleid, String uid);

	//数据条件：线程管理员分配
	//assign
	public boolean assignDataConditionAdmin(String datacondition, String uid, String memo);

	//deassign
	public boolean deassignDataConditionAdmin(String datacondition, String uid);

	//数据角色：线程管理员分配
	//assign
	public boolean assignDataRoleAdmin(String dataroleid, String uid, String memo);

	//deassign
	public boolean deassignDataRoleAdmin(String dataroleid, String uid);

	//获得用户的数据权限
	public DataPerms getDataPermsByUserid(String uid);

	/**
	 * Argument order here is uid then sid, the reverse of userRoles and userGroups.
	 */
	public ArrayList userDataRole(String uid, String sid, String type);

	public ArrayList userNDataRole(String uid, String sid, String type);

	//线程管理员分配的数据角色(跟线程管理员的数据权限有关)
	public ArrayList userAuthDataRole(String uid, String sid, String type);

	public ArrayList userAuthNDataRole(String uid, String sid, String type);

	//线程管理员分配的数据条件(跟线程管理员的数据权限有关)
	public ArrayList userAuthDataConditions(String uid, String sessionInfo, String type);

	/**
	 * Takes a sessionInfo string in the place where the data role queries take sid.
	 */
	public ArrayList userAuthNDataConditions(String uid, String sessionInfo, String type);

	/**
	 * Receives the caller's USession together with sok and uid and reports success as a boolean;
	 * what it stores in the session is up to the implementation.
	 */
	public boolean getUSessionData(USession ussesion, String sok, String uid);

}
