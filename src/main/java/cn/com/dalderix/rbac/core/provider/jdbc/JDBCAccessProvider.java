/*
 * Manages a role-based access store: it reads and changes the links among users, groups, roles,
 * privileges, data permissions, data conditions and data roles, and fills a login session with a
 * user's permissions. Only create and handles use JDBC directly, through the data source and table
 * and column names inherited from the base class. Every other method puts its arguments into a map
 * and passes that map to a named statement. Lookups run through QueryFunction or
 * ExecuteSQLFunction, writes through ProviderUtil.dealWithExecute, and result rows become value
 * objects through RecordToVO.ToVOList with a type name. getUSessionData joins the pieces: it sets
 * groups, roles, privileges and attached privileges on a USession, then data permissions, which
 * getDataPermsByUserid builds with putInDataPerms.
 */
package cn.com.dalderix.rbac.core.provider.jdbc;

import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.DataPermDetail;
import cn.com.dalderix.rbac.core.DataPerms;
import cn.com.dalderix.rbac.core.Groups;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.Roles;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.record.vo.RecordToVO;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.queryFunction.ExecuteSQLFunction;
import cn.com.dalderix.rbac.queryFunction.QueryFunction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Apart from the logger and the type-name constants, this class declares no fields; create and
 * handles rely on ds, groupTable, groupId, userTable and userId from BaseJDBCProvider, and the
 * rest depend only on the named statements they call.
 */
public class JDBCAccessProvider extends BaseJDBCProvider implements AccessProvider {
	private static final Log log = LogFactory.getLog(JDBCAccessProvider.class);
	
	/**
	 * 权限
	 */
	public static final String TYPE_PRIVILEGE = "Privilege";
	
	
	/**
	 * 角色
	 */
	public static final String TYPE_ROLE = "Role";

	/**
	 * 用户组
	 */
	public static final String TYPE_GROUP = "Group";

	/**
	 * 数据权限
	 */
	public static final String TYPE_CONDITION = "DataCondition";

	/**
	 * 数据角色
	 */
	public static final String TYPE_DATAROLE = "DataRole";

	/**
	 * Inserts a row holding only the group id into the group table and returns true only when that
	 * insert succeeds; both a rejected insert and a failure to get the connection or prepare the
	 * statement give false, logged at different levels.
	 */
	public boolean create(VOGroup group) {
		boolean created = false;
	
		try {
			Connection conn = this.ds.getConnection();
			PreparedStatement ps = conn.prepareStatement("INSERT INTO " + 
				this.groupTable + " (" + this.groupId + ") VALUES (?)");
			ps.setString(1, group.getId());
	
			// The inner try keeps a rejected insert separate from setup errors, so the statement
			// and connection below are still closed after the insert fails.
			try {
				ps.executeUpdate();
				created = true;
			} catch (SQLException e) {
				log.warn("Group [" + group.getId() + "] must already exist", e);
			}
	
			ps.close();
			conn.close();
		} catch (SQLException e) {
			log.fatal("Could not insert [" + group.getId() + "] into groups", e);
		}
	
		return created;
	}

	/**
	 * Returns true when the id matches a user id in the user table or else a group id in the group
	 * table; the group table is searched only when the user search found nothing, and on an SQL
	 * error the value reached so far is returned.
	 */
	public boolean handles(String userid) {
		boolean handles = false;
	
		try {
			Connection conn = this.ds.getConnection();
			PreparedStatement ps = conn.prepareStatement("SELECT " + this.userId + " FROM " + 
							this.userTable + " WHERE " + this.userId + " = ?");
			ps.setString(1, userid);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				handles = true;
			}
		
			rs.close();
			ps.close();
		
			// The second lookup reuses the open connection and reassigns ps and rs after the first
			// pair is closed.
			if (!handles) {
				ps = conn.prepareStatement("SELECT " + this.groupId + " FROM " + 
						this.groupTable + " WHERE " + this.groupId + " = ?");
				ps.setString(1, userid);
				rs = ps.executeQuery();
				handles = rs.next();
				rs.close();
				ps.close();
			}
		
			conn.close();
		} catch (SQLException e) {
			log.fatal("Could not see if [" + userid + "] is handled", e);
		}
	
		return handles;
	}

	/**
	 * Returns the roles the "queryUserRoles" statement finds for the user, as VORole objects; a
	 * userid or adminusertype that is blank after trimming returns null, not an empty list.
	 */
	public ArrayList userRoles(String userid,String adminuserid, String adminusertype) {

		String temp=userid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VOUser vo =new VOUser();
		vo.setUserid(temp);
		// The admin id is added only for types "0" and "3"; this test uses the untrimmed type, so
		// callers must pass it without padding for the admin filter to apply.
		if (adminusertype.equals("0")||adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		
		BaseVO vo1 = qf.QueryFunction(vo.toMap(), "queryUserRoles");
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VORole");
		
		return al1;
	
	}

	
	/**
	 * Takes the same inputs and follows the same blank and admin-type rules as userRoles; only the
	 * statement differs ("queryUserNRoles"), and rows are converted to VORole.
	 */
	public ArrayList userNRoles(String userid,String adminuserid, String adminusertype) {

		String temp=userid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VOUser vo =new VOUser();
		vo.setUserid(temp);
		if (adminusertype.equals("0")||adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		
		BaseVO vo1 = qf.QueryFunction(vo.toMap(), "queryUserNRoles");
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VORole");
		
		return al1;
	}

	
	/**
	 * Same pattern as userRoles, but runs "queryUserGroups" and converts rows to VOGroup.
	 */
	public ArrayList userGroups(String userid,String adminuserid, String adminusertype) {

		String temp=userid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VOUser vo =new VOUser();
		vo.setUserid(temp);
		if (adminusertype.equals("0")||adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		
		BaseVO vo1 = qf.QueryFunction(vo.toMap(), "queryUserGroups");
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VOGroup");
		
		return al1;
	}

	
	/**
	 * Same pattern as userGroups, with the statement "queryUserNGroups"; the result is a list of
	 * VOGroup, or null for blank input.
	 */
	public ArrayList userNGroups(String userid,String adminuserid, String adminusertype) {

		String temp=userid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VOUser vo =new VOUser();
		vo.setUserid(temp);
		if (adminusertype.equals("0")||adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		
		BaseVO vo1 = qf.QueryFunction(vo.toMap(), "queryUserNGroups");
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VOGroup");
		
		return al1;
	}

	/**
	 * Passes both arguments unchanged to ProviderUtil.userPrivileges, with no trimming or blank
	 * check here.
	 */
	public ArrayList userPrivileges(String userid, String systemid) {
		return ProviderUtil.userPrivileges(userid, systemid);
	}
	

	
	/**
	 * Builds the filter from the trimmed role id plus flags chosen by the caller's usertype and
	 * departid, then converts the "queryRoleUsers" rows to VOUser; a blank role id returns null,
	 * and a usertype other than "0", "2" or "3" sends only roleid.
	 */
	public ArrayList roleUsers(String roleid,String usertype,String departid) {

		String temp=roleid.trim();
		
		if( temp==null || temp.length()<=0 ){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp);
		// For example, usertype "2" with departid "310" (length 3) adds gsyh=Y, while "31001" adds
		// swjyh=Y; departid must be non-null here because its length is read.
		if("2".equals(usertype)){//超级用户
			if(departid.length()==3){//当用户为超级用户,且部门为3位的时候,属于市局
				hm.put("gsyh", "Y");
			}else{//当用户为超级用户,且部门位数不是3位的时候,属于税务局
				hm.put("swjyh", "Y");
			}
		}else if("0".equals(usertype)){//管理员
			// Either of the two listed department codes leaves departid out of the map, so for
			// that admin only swjyh=Y narrows the query.
			if(!"000000000".equals(departid) && ! "00000000000".equals(departid)){//查询不是在000000000或00000000000这个部门下面的
				hm.put("departid", departid);
			}
			hm.put("swjyh", "Y");
		}else if("3".equals(usertype)){//本部门管理员
			// Type "3" always sends both the department and gsyh=Y, whatever the department code
			// is.
			hm.put("departid", departid);
			hm.put("gsyh", "Y");
		}
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, "queryRoleUsers");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOUser");
		return al1;
	}

	
	/**
	 * Builds exactly the same map as roleUsers and differs only in the statement
	 * "queryRoleNUsers"; when either method's branches change, the other must change with it to
	 * stay consistent.
	 */
	public ArrayList roleNUsers(String roleid,String usertype,String departid) {

		String temp=roleid.trim();
		
		if( temp==null || temp.length()<=0 ){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp);
		if("2".equals(usertype)){
			if(departid.length()==3){
				hm.put("gsyh", "Y");
			}else{
				hm.put("swjyh", "Y");
			}
		}else if("0".equals(usertype)){
			if(!"000000000".equals(departid) && ! "00000000000".equals(departid)){
				hm.put("departid", departid);
			}
			hm.put("swjyh", "Y");
		}else if("3".equals(usertype)){
			hm.put("departid", departid);
			hm.put("gsyh", "Y");
		}
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, "queryRoleNUsers");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOUser");
		return al1;
	}

	
	/**
	 * Trims and checks the role id and admin type like the user-based lookups, adds the admin id
	 * only for types "0" and "3", and converts the "queryRoleGroups" rows to VOGroup.
	 */
	public ArrayList roleGroups(String roleid,String adminuserid, String adminusertype) {

		String temp=roleid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VORole vo =new VORole();
		vo.setRoleid(temp);
		if (adminusertype.equals("0") || adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(vo.toMap(), "queryRoleGroups");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOGroup");
		return al1;
	}


	
	/**
	 * Same as roleGroups apart from the statement "queryRoleNGroups"; blank input gives null.
	 */
	public ArrayList roleNGroups(String roleid,String adminuserid, String adminusertype) {

		String temp=roleid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VORole vo =new VORole();
		vo.setRoleid(temp);
		if (adminusertype.equals("0") || adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(vo.toMap(), "queryRoleNGroups");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOGroup");
		return al1;
	}

	/**
	 * Same checks as roleGroups; the rows from "queryRolePrivileges" are converted to VOPrivilege.
	 */
	public ArrayList rolePrivileges(String roleid,String adminuserid, String adminusertype) {

		String temp=roleid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VORole vo =new VORole();
		vo.setRoleid(temp);
		if (adminusertype.equals("0") || adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(vo.toMap(), "queryRolePrivileges");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOPrivilege");
		return al1;
	}

	
	/**
	 * Same as rolePrivileges apart from the statement "queryRoleNPrivileges".
	 */
	public ArrayList roleNPrivileges(String roleid,String adminuserid, String adminusertype) {

		String temp=roleid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VORole vo =new VORole();
		vo.setRoleid(temp);
		if (adminusertype.equals("0") || adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(vo.toMap(), "queryRoleNPrivileges");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOPrivilege");
		return al1;
	}

	/**
	 * Looks up by group id: the VOGroup carries the trimmed id and, for admin types "0" and "3",
	 * the admin id, and the "queryGroupRoles" rows become VORole.
	 */
	public ArrayList groupRoles(String groupid,String adminuserid, String adminusertype) {

		String temp=groupid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VOGroup vo =new VOGroup();
		vo.setGroupid(temp);
		if (adminusertype.equals("0")||adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		
		BaseVO vo1 = qf.QueryFunction(vo.toMap(), "queryGroupRoles");
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VORole");
		
		return al1;
	}

	/**
	 * Same as groupRoles apart from the statement "queryGroupNRoles".
	 */
	public ArrayList groupNRoles(String groupid,String adminuserid, String adminusertype) {

		String temp=groupid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp==null || temp.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		VOGroup vo =new VOGroup();
		vo.setGroupid(temp);
		if (adminusertype.equals("0")||adminusertype.equals("3")) {
			vo.setAdminuserid(adminuserid);
		}
		
		QueryFunction qf = new QueryFunction();
		
		BaseVO vo1 = qf.QueryFunction(vo.toMap(), "queryGroupNRoles");
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VORole");
		
		return al1;
	}

	/**
	 * Applies the same usertype and departid scoping as roleUsers, keyed by group id instead of
	 * role id, and returns VOUser objects from "queryGroupUsers".
	 */
	public ArrayList groupUsers(String groupid,String usertype,String departid) {

		String temp=groupid.trim();
		
		if( temp==null || temp.length()<=0 ){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("groupid", temp);
		if("2".equals(usertype)){//当用户为超级用户的时候
			if(departid.length()==3){//当用户为超级用户,且部门为3位的时候,属于市局
				hm.put("gsyh", "Y");
			}else{//当用户为超级用户,且部门位数不是3位的时候,属于税务局
				hm.put("swjyh", "Y");
			}
		}else if("0".equals(usertype)){
			if(!"000000000".equals(departid) && ! "00000000000".equals(departid)){
				hm.put("departid", departid);
			}
			hm.put("swjyh", "Y");
		}else if("3".equals(usertype)){
			hm.put("departid", departid);
			hm.put("gsyh", "Y");
		}
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, "queryGroupUsers");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOUser");
		return al1;
	}

	/**
	 * Same map as groupUsers, sent to "queryGroupNUsers"; the two methods must keep identical
	 * scoping branches.
	 */
	public ArrayList groupNUsers(String groupid,String usertype,String departid) {

		String temp=groupid.trim();
		
		if( temp==null || temp.length()<=0 ){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("groupid", temp);
		if("2".equals(usertype)){
			if(departid.length()==3){
				hm.put("gsyh", "Y");
			}else{
				hm.put("swjyh", "Y");
			}
		}else if("0".equals(usertype)){
			if(!"000000000".equals(departid) && ! "00000000000".equals(departid)){
				hm.put("departid", departid);
			}
			hm.put("swjyh", "Y");
		}else if("3".equals(usertype)){
			hm.put("departid", departid);
			hm.put("gsyh", "Y");
		}
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, "queryGroupNUsers");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOUser");
		return al1;
	}

	/**
	 * Always returns a new empty list without reading the store, whatever group id is given.
	 */
	public ArrayList groupPrivileges(String groupid) {
		return new ArrayList();
	}

	/**
	 * Both role id and privilege id must be non-blank after trimming, otherwise null; the
	 * "queryRoleDataPerms" rows are converted to VODataPerm.
	 */
	public ArrayList rolepDataPerms(String roleid, String privilegeid) {

		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		
		if( temp_roleid==null || temp_roleid.length()<=0 || temp_privilegeid==null || temp_privilegeid.length()<=0){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryRoleDataPerms");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataPerm");
		return al1;

	}

	
	/**
	 * Same inputs and conversion as rolepDataPerms, with the statement "queryRoleNDataPerms".
	 */
	public ArrayList rolepNDataPerms(String roleid, String privilegeid) {

		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		
		if( temp_roleid==null || temp_roleid.length()<=0 || temp_privilegeid==null || temp_privilegeid.length()<=0){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);

		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryRoleNDataPerms");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataPerm");
		return al1;
	
	}

	
	/**
	 * Returns false without touching the store when ProviderUtil.isEmpty reports either trimmed id
	 * empty; otherwise the result is whatever dealWithExecute reports for "assignRoleUser".
	 */
	public boolean assignRoleUser(String userid, String roleid) {

		String temp_roleid=roleid.trim();
		String temp_userid=userid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_userid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("userid", temp_userid);

		return ProviderUtil.dealWithExecute(hm,"assignRoleUser");
	}

	
	/**
	 * Mirrors assignRoleUser with the same map keys and runs "deassignRoleUser".
	 */
	public boolean deassignRoleUser(String userid, String roleid) {

		String temp_roleid=roleid.trim();
		String temp_userid=userid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_userid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("userid", temp_userid);

		return ProviderUtil.dealWithExecute(hm,"deassignRoleUser");

	}

	
	/**
	 * Sends trimmed userid and groupid to "assignGroupUser"; a blank id returns false before any
	 * write.
	 */
	public boolean assignGroupUser(String userid, String groupid) {

		String temp_userid=userid.trim();
		String temp_groupid=groupid.trim();
		if (ProviderUtil.isEmpty(temp_userid)||ProviderUtil.isEmpty(temp_groupid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("userid", temp_userid);
		hm.put("groupid", temp_groupid);

		return ProviderUtil.dealWithExecute(hm,"assignGroupUser");
	}

	
	/**
	 * Mirrors assignGroupUser and runs "deassignGroupUser".
	 */
	public boolean deassignGroupUser(String userid, String groupid) {

		String temp_userid=userid.trim();
		String temp_groupid=groupid.trim();
		if (ProviderUtil.isEmpty(temp_userid)||ProviderUtil.isEmpty(temp_groupid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("userid", temp_userid);
		hm.put("groupid", temp_groupid);

		return ProviderUtil.dealWithExecute(hm,"deassignGroupUser");
	}

	
	/**
	 * Note the argument order: the role id comes first here, and both ids must be non-blank before
	 * "assignPrivilegeRole" runs.
	 */
	public boolean assignPrivilegeRole(String roleid, String privilegeid) {

		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_privilegeid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);

		return ProviderUtil.dealWithExecute(hm,"assignPrivilegeRole");
	}

	
	/**
	 * Same map as assignPrivilegeRole, sent to "deassignPrivilegeRole".
	 */
	public boolean deassignPrivilegeRole(String roleid, String privilegeid) {

		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_privilegeid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);

		return ProviderUtil.dealWithExecute(hm,"deassignPrivilegeRole");
	}

	
	/**
	 * The role id is the first argument and the group id the second, the opposite of the
	 * user-based assign methods, which take the user id first.
	 */
	public boolean assignGroupRole(String roleid, String groupid) {

		String temp_roleid=roleid.trim();
		String temp_groupid=groupid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_groupid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("groupid", temp_groupid);

		return ProviderUtil.dealWithExecute(hm,"assignGroupRole");
	}

	
	/**
	 * Same map and checks as assignGroupRole, sent to "deassignGroupRole".
	 */
	public boolean deassignGroupRole(String roleid, String groupid) {

		String temp_roleid=roleid.trim();
		String temp_groupid=groupid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_groupid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("groupid", temp_groupid);

		return ProviderUtil.dealWithExecute(hm,"deassignGroupRole");
	}

	
	/**
	 * All three values, including the condition text, are trimmed and must be non-blank; the
	 * trimmed condition is what gets stored.
	 */
	public boolean assignDataPerms(String roleid, String privilegeid,
			String condition) {

		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		String temp_condition=condition.trim();
		
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_privilegeid)
				||ProviderUtil.isEmpty(temp_condition)) {
			return false;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);
		hm.put("condition", temp_condition);

		return ProviderUtil.dealWithExecute(hm,"assignDataPerms");
	
	}

	
	/**
	 * Sends the same three keys as assignDataPerms, with the same checks, but to
	 * "ModifyConditionByRoleAndPrivilegeid".
	 */
	public boolean updateAssignDataPerms(String roleid, String privilegeid,
			String condition) {

		String roleid_temp=roleid.trim();
		String privilegeid_temp=privilegeid.trim();
		String condition_temp=condition.trim();
		
		if (ProviderUtil.isEmpty(roleid_temp)||ProviderUtil.isEmpty(privilegeid_temp)
				||ProviderUtil.isEmpty(condition_temp)) {
			return false;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", roleid_temp);
		hm.put("privilegeid", privilegeid_temp);
		hm.put("condition", condition_temp);

		return ProviderUtil.dealWithExecute(hm,"ModifyConditionByRoleAndPrivilegeid");
	
	}

	
	/**
	 * Unlike rolepDataPerms, this returns the raw result rows from
	 * "queryConditionByRoleAndPrivilegeid" without converting them to value objects.
	 */
	public ArrayList getAssignDataPerms(String roleid, String privilegeid) {

		String roleid_temp=roleid.trim();
		String privilegeid_temp=privilegeid.trim();
		
		if( roleid_temp==null || roleid_temp.length()<=0 || privilegeid_temp==null || privilegeid_temp.length()<=0){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", roleid_temp);
		hm.put("privilegeid", privilegeid_temp);

		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryConditionByRoleAndPrivilegeid");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		return al;	
	}

	
	/**
	 * Keyed only by role and privilege; no condition is needed to remove the assignment.
	 */
	public boolean deassignDataPerms(String roleid, String privilegeid) {

		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		if (ProviderUtil.isEmpty(temp_roleid)||ProviderUtil.isEmpty(temp_privilegeid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);

		return ProviderUtil.dealWithExecute(hm,"deassignDataPerms");
	}

	
	/**
	 * Returns true when either the direct check "queryUserInRole" or the group-based check
	 * "queryUserGroupInRole" yields at least one row; a null result counts as no rows.
	 */
	public boolean userInRole(String userid, String roleid) {
		
		String temp_userid=userid.trim();
		String temp_roleid=roleid.trim();
		
		if( temp_userid==null || temp_userid.length()<=0 || temp_roleid==null || temp_roleid.length()<=0){
			return false;
		}
		
		HashMap hm = new HashMap();
		hm.put("userid", temp_userid);
		hm.put("roleid", temp_roleid);
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryUserInRole");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		if( al !=null && al.size()>0){
			return true;
		}else{
			// The group-based statement runs only when the direct check found nothing, and it
			// reuses the same map and QueryFunction.
			vo1 = qf.QueryFunction(hm, "queryUserGroupInRole");
			al = (ArrayList)vo1.getResponseObject("queryresult");
			if( al !=null && al.size()>0){			
				return true;
			}else{
				return false;
			}
		}
	}

	
	/**
	 * One statement, "queryUserInGroup"; any returned row means membership, and a null or empty
	 * result gives false.
	 */
	public boolean userInGroup(String userid, String groupid) {

		String temp_userid=userid.trim();
		String temp_groupid=groupid.trim();
		
		if( temp_userid==null || temp_userid.length()<=0 || temp_groupid==null || temp_groupid.length()<=0){
			return false;
		}
		
		HashMap hm = new HashMap();
		hm.put("userid", temp_userid);
		hm.put("groupid", temp_groupid);
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryUserInGroup");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		if( al !=null && al.size()>0){
			return true;
		}else{
			return false;
		}
	}

	
	/**
	 * True when "queryGroupInRole" returns at least one row for the trimmed pair; a blank id gives
	 * false without querying.
	 */
	public boolean groupInRole(String groupid, String roleid) {
		
		String temp_groupid=groupid.trim();
		String temp_roleid=roleid.trim();
		
		if( temp_roleid==null || temp_roleid.length()<=0 || temp_groupid==null || temp_groupid.length()<=0){
			return false;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("groupid", temp_groupid);
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryGroupInRole");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		if( al !=null && al.size()>0){
			return true;
		}else{
			return false;
		}
		
	}

	
	/**
	 * True when "queryRolehasPrivilege" returns at least one row; a blank id gives false.
	 */
	public boolean rolehasPrivilege(String roleid, String privilegeid) {
		
		String temp_roleid=roleid.trim();
		String temp_privilegeid=privilegeid.trim();
		
		if( temp_roleid==null || temp_roleid.length()<=0 || temp_privilegeid==null || temp_privilegeid.length()<=0){
			return false;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("privilegeid", temp_privilegeid);
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryRolehasPrivilege");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		if( al !=null && al.size()>0){
			return true;
		}else{
			return false;
		}
		
	}

	
	
	/**
	 * Returns a two-element list: the flag at index 0 and the rows from "queryRolePrivilegeForDel"
	 * at index 1; a blank id returns an empty list, so callers must check the size before get(0).
	 */
	public ArrayList canDeleteDataPerm(String datapermid) {
		
		ArrayList al_return=new ArrayList();
		String canDelete="1";
		String temp=datapermid.trim();
	
		if( temp==null || temp.length()<=0){
			return al_return;
		}
		
		HashMap hm = new HashMap();
		hm.put("datapermid", temp);
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryRolePrivilegeForDel");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");

		// For example, two matching rows give ["0", rows], and no rows give ["1", rows], where the
		// rows may be null or empty.
		if( al !=null && !al.isEmpty() && al.size()>0){//存在
			canDelete="0";
		}
		
		al_return.add(0,canDelete);
		al_return.add(1,al);
		
		return al_return;
	}
	
	/*
	 * 由角色和系统获取当前关联操作列表的权限列表，不返回操作列表
	 * 
	 */	
	public ArrayList getPrivilegesBySystemRole(String systemid, String roleid, String adminuserid, String adminusertype){
		
		// Role, system and admin type must be non-blank after trimming, otherwise null; the admin
		// id is added only for types "0" and "3" and only when it is non-blank.
		String temp_roleid=roleid.trim();
		String temp_systemid=systemid.trim();
		String temp_adminusertype=adminusertype.trim();
		
		if( temp_roleid==null || temp_roleid.length()<=0 || temp_systemid==null || 
		    temp_systemid.length()<=0 || temp_adminusertype==null || temp_adminusertype.length()<=0){
			return null;
		}
		
		HashMap hm = new HashMap();
		hm.put("roleid", temp_roleid);
		hm.put("systemid", temp_systemid);
		
		if(adminusertype.equals("0") ||adminusertype.equals("3")){
			if(adminuserid!=null&&adminuserid.trim().length()>0){
				String temp_adminuserid=adminuserid.trim();
				hm.put("adminuserid", temp_adminuserid);
			}
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1= qf.QueryFunction(hm, "queryPrivilegeByRoleAndSystem");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VOPrivilege");
		
		//加页头信息
		al1.add(0,ProviderUtil.setPageInfo(vo1));
		
		// Element 0 is the page info from ProviderUtil.setPageInfo, so three privileges give a
		// list of size 4 with the privileges at indexes 1 to 3.
		return al1;
		
	
	}

	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#adminRoles(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList adminRoles(String userid, String adminuserid, String userType) {
		
		// With TYPE_ROLE and true, getAdminResource runs "queryAdminRole" and converts the rows to
		// VORole.
		return getAdminResource(userid, adminuserid, userType, TYPE_ROLE, true);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#adminNRoles(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList adminNRoles(String userid, String adminuserid, String userType) {
		
		// With false, the statement becomes "queryAdminNRole"; the conversion type is still
		// VORole.
		return getAdminResource(userid, adminuserid, userType, TYPE_ROLE, false);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#adminGroups(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList adminGroups(String userid, String adminuserid, String userType) {
		
		// Resolves to the statement "queryAdminGroup" and the type VOGroup.
		return getAdminResource(userid, adminuserid, userType, TYPE_GROUP, true);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#adminNGroups(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList adminNGroups(String userid, String adminuserid, String userType) {
		
		// Resolves to the statement "queryAdminNGroup" and the type VOGroup.
		return getAdminResource(userid, adminuserid, userType, TYPE_GROUP, false);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#adminNPrivileges(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList adminNPrivileges(String userid, String adminuserid, String userType) {
		
		// Resolves to the statement "queryAdminNPrivilege" and the type VOPrivilege.
		return getAdminResource(userid, adminuserid, userType, TYPE_PRIVILEGE, false);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#adminPrivileges(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList adminPrivileges(String userid, String adminuserid, String userType) {
		
		// Resolves to the statement "queryAdminPrivilege" and the type VOPrivilege.
		return getAdminResource(userid, adminuserid, userType, TYPE_PRIVILEGE, true);
		
	}

	/**
	 * 关联管理员
	 * @param userid 用户编号
	 * @param adminuserid 管理员编号
	 * @param userType 管理员类型
	 * @param logicType 逻辑类型
	 * @param hasOrNot 是否包含(true 包含;false 不包含)
	 * @return ArrayList
	 */
	private ArrayList getAdminResource(String userid, String adminuserid, String userType, String logicType, boolean hasOrNot) {
		
		// The admin id goes under "superadmin" when userType is "2" and under "systemadmin"
		// otherwise, so exactly one of the two keys is set; no argument is trimmed or checked
		// here.
		HashMap map = new HashMap();
		map.put("userid", userid);
		if ("2".equals(userType)) {
			map.put("superadmin", adminuserid);
		} else {
			map.put("systemadmin", adminuserid);
		}
		
		// Both the statement name and the value-object type come from logicType, so each constant
		// must match a statement suffix and a VO class suffix; the N form is the default and is
		// replaced when hasOrNot is true.
		String logic = "queryAdminN" + logicType;
		if (hasOrNot) {
			logic = "queryAdmin" + logicType;
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(map, logic);
		
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		
		ArrayList al1 = RecordToVO.ToVOList(al, "VO" + logicType);
		
		return al1;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignRoleAdmin(java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean assignRoleAdmin(String roleid, String userid,String modifiable) {
		
		// Unlike the user assignments, the admin links are not trimmed or checked: the values go
		// into the map as given, and modifiable is stored under "canmodify".
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("roleid", roleid);
		hm.put("canmodify", modifiable);
		
		return ProviderUtil.dealWithExecute(hm,"InsertRoleAdminByID");
	
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignRoleAdmin(java.lang.String, java.lang.String)
	 */
	public boolean deassignRoleAdmin(String roleid, String userid) {
		
		// Removes the link with "DelRoleAdminByID", keyed by user and role only.
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("roleid", roleid);
		
		return ProviderUtil.dealWithExecute(hm,"DelRoleAdminByID");
	}
	
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignGroupAdmin(java.lang.String, java.lang.String, java.lang.String)
	 */
	public boolean assignGroupAdmin(String groupid, String userid,String modifiable) {
		
		// Same shape as assignRoleAdmin, with "groupid" and the statement "InsertGroupAdminByID".
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("groupid", groupid);
		hm.put("canmodify", modifiable);
		
		return ProviderUtil.dealWithExecute(hm,"InsertGroupAdminByID");
	
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignGroupAdmin(java.lang.String, java.lang.String)
	 */
	public boolean deassignGroupAdmin(String groupid, String userid) {
		
		// Keyed by user and group, sent to "DelGroupAdminByID".
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("groupid", groupid);
		
		return ProviderUtil.dealWithExecute(hm,"DelGroupAdminByID");
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignPrivilegeAdmin(java.lang.String, java.lang.String)
	 */
	public boolean assignPrivilegeAdmin(String privilegeid, String userid) {
		
		// Privilege admin links carry no "canmodify" value, unlike the role and group links.
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("privilegeid", privilegeid);
		
		return ProviderUtil.dealWithExecute(hm,"InsertPrivilegeAdminByID");
	
	}
	
	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignPrivilegeAdmin(java.lang.String, java.lang.String)
	 */
	public boolean deassignPrivilegeAdmin(String privilegeid, String userid) {
		
		// Keyed by user and privilege, sent to "DelPrivilegeAdminByID".
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("privilegeid", privilegeid);
		
		return ProviderUtil.dealWithExecute(hm,"DelPrivilegeAdminByID");
	}

	/**
	 * 关联一个用户到数据角色
	 * @param userid 用户编号
	 * @param dataroleid 数据角色编号
	 * @return true/false 成功/失败
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#assignDataRoleUser(java.lang.String, java.lang.String)
	 */
	public boolean assignDataRoleUser(String userid, String dataroleid) {

		// Both ids are trimmed and must be non-blank; otherwise false is returned before
		// "assignDataRoleUser" runs.
		String temp_userid=userid.trim();
		String temp_dataroleid=dataroleid.trim();
		if (ProviderUtil.isEmpty(temp_userid)||ProviderUtil.isEmpty(temp_dataroleid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("userid", temp_userid);
		hm.put("dataroleid", temp_dataroleid);

		return ProviderUtil.dealWithExecute(hm,"assignDataRoleUser");
	}

	/**
	 * 解除用户数据角色关联
	 * @param userid 用户编号
	 * @param dataroleid 数据角色编号
	 * @return true/false 成功/失败
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#deassignDataRoleUser(java.lang.String, java.lang.String)
	 */
	public boolean deassignDataRoleUser(String userid, String dataroleid) {

		// Same checks and keys as assignDataRoleUser, sent to "deassignDataRoleUser".
		String temp_userid=userid.trim();
		String temp_dataroleid=dataroleid.trim();
		if (ProviderUtil.isEmpty(temp_userid)||ProviderUtil.isEmpty(temp_dataroleid)) {
			return false;
		}
		HashMap hm = new HashMap();
		hm.put("userid", temp_userid);
		hm.put("dataroleid", temp_dataroleid);

		return ProviderUtil.dealWithExecute(hm,"deassignDataRoleUser");

	}

	/**
	 * 通过用户编号得到其数据权限列表
	 * @param userid 用户编号
	 * @return DataPerms
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#getDataPermsByUserid(java.lang.String)
	 */
	public DataPerms getDataPermsByUserid(String userid) {
		// A blank userid is only logged; the query still runs with it. The result list is expected
		// to be present, and an empty list gives an empty DataPerms.
		DataPerms dps = new DataPerms();
		if (StringUtil.isNullString(userid)) {
			log.error("userid 不能为空！");
		}
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		BaseVO vo1 = new QueryFunction().QueryFunction(hm, "queryDataPermsByUserid");
		ArrayList al = (ArrayList) vo1.getResponseObject("queryresult");
		Iterator it = al.iterator();
		while(it.hasNext()) {
			List list = (List) it.next();
			DataPermDetail dpd =new DataPermDetail();
			// Each row is read by column position: 0 privilege id, 1 field, 2 data role id, 6
			// conditions, 7 operator, 8 description. Columns 3 to 5 are read in putInDataPerms.
			// Changing the select list of queryDataPermsByUserid shifts all of these.
			dpd.setConditions((String)list.get(6));
			dpd.setDataRoleId((String)list.get(2));
			dpd.setDescription((String)list.get(8));
			dpd.setField((String)list.get(1));
			dpd.setOperator((String)list.get(7));
			dpd.setPrivilegeId((String)list.get(0));
			putInDataPerms(dps,dpd,list);
		}
		return dps;
	}
	
	/**
	 * 用于getDataPermsByUserid方法
	 * @param dps
	 * @param dpd
	 * @param list
	 */
	private void putInDataPerms(DataPerms dps,DataPermDetail dpd,List list) {
		// Rows are grouped by privilege id. The first row for an id creates the DataPerm, with its
		// name from column 3, operator from column 4 and description from column 5. Later rows with
		// the same id only add their detail, so their columns 3 to 5 are not read. For example, rows
		// for P1, P1 and P2 give two DataPerm objects, and P1 holds two details.
		String key = dpd.getPrivilegeId();
		if (!dps.contains(key)) {//如果还没有权限编号为key的数据权限对象
			DataPerm dp = new DataPerm();
			// The DataPerm takes its data role id from the first detail of its privilege; later
			// details with another data role id do not change it.
			dp.setDataRoleId(dpd.getDataRoleId());
			dp.setOperator((String) list.get(4));
			dp.setPrivilegeId(dpd.getPrivilegeId());
			dp.setDescription((String) list.get(5));
			dp.setName((String)list.get(3));
			dp.addDataPermDetail(dpd);
			dps.addDataPerm(dp);
		} else {
			dps.getDataPerm(key).addDataPermDetail(dpd);
		}
	}

	/**
	 * 关联管理员到数据权限
	 * @param conditionID 条件编号
	 * @param userid 用户编号
	 * @param modifiable 是否可修改(Y N)
	 * @return true/false 成功/失败
	 */
	public boolean assignDataConditionAdmin(String conditionID, String userid, String modifiable) {
		// The condition id is stored under "conditionid"; as with the other admin links, nothing
		// is trimmed or checked.
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("conditionid", conditionID);
		hm.put("canmodify",modifiable);
		
		return ProviderUtil.dealWithExecute(hm,"InsertConditionAdminByID");
	}

	/**
	 * 解除管理员与数据权限关联
	 * @param conditionID 条件编号
	 * @param userid 用户编号
	 * @return true/false 成功/失败
	 */
	public boolean deassignDataConditionAdmin(String conditionID, String userid) {
		// Removes the admin's link to a condition with "DelConditionAdminByID".
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("conditionid", conditionID);
		
		return ProviderUtil.dealWithExecute(hm,"DelConditionAdminByID");
	}

	/**
	 * 关联管理员到数据角色
	 * @param dataRoleID 数据角色编号
	 * @param userid 用户编号(管理员编号)
	 * @param canModify 是否可修改(Y N)
	 * @return true/false 成功/失败
	 */
	public boolean assignDataRoleAdmin(String dataRoleID, String userid, String canModify) {
		// Data role admin links store canModify under "canmodify", like role and group admin
		// links.
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("dataroleid", dataRoleID);
		hm.put("canmodify",canModify);
		
		return ProviderUtil.dealWithExecute(hm,"InsertDataRoleAdminByID");
	}

	/**
	 * 解除管理员与数据角色关联
	 * @param dataRoleID 数据角色编号
	 * @param userid	用户编号(管理员编号)
	 * @return true/false 成功/失败
	 */
	public boolean deassignDataRoleAdmin(String dataRoleID, String userid) {
		// Keyed by user and data role, sent to "DelDataRoleAdminByID".
		HashMap hm = new HashMap();
		hm.put("userid", userid);
		hm.put("dataroleid", dataRoleID);
		
		return ProviderUtil.dealWithExecute(hm,"DelDataRoleAdminByID");
	}

	/**
	 * 获取某用户分配给某管理员的数据角色
	 * @param userid 用户编号
	 * @param authUserid 用户编号(管理员编号)
	 * @return ArrayList
	 */
	public ArrayList userDataRole(String userid, String authUserid,String userType) {
		// authUserid is always sent and userid only when userType is not "2"; the statement is the
		// same either way, unlike userNDataRole, which switches statements.
		HashMap hm = new HashMap();
		hm.put("authUserid", authUserid);
		if(!"2".equals(userType)){
			hm.put("userid", userid);
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, "QueryDataRoleByUserid");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataRole");
		return al1;
	}

	/**
	 * 获取某用户未分配给某管理员的数据角色
	 * @param userid 用户编号
	 * @param authUserid 用户编号(管理员编号)
	 * @return ArrayList
	 */
	public ArrayList userNDataRole(String userid, String authUserid,String userType) {
		// For example, userType "2" runs "QueryNDataRoleBySuper" with only authUserid, while "0"
		// adds userid and runs "QueryNDataRoleByUserid".
		HashMap hm = new HashMap();
		hm.put("authUserid", authUserid);
		String logic = "QueryNDataRoleBySuper" ;
		if(!"2".equals(userType)){
			hm.put("userid", userid);
			logic = "QueryNDataRoleByUserid";
		}
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, logic);
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataRole");
		
		return al1;
	}

	/**
	 * 得到某用户关联的数据权限列表
	 * @param userid 用户编号
	 * @param authUserid 管理员编号
	 * @return ArrayList
	 */
	public ArrayList userAuthDataRole(String userid, String authUserid,String userType) {
		// Same pattern as userDataRole: userid is left out for type "2", and the statement
		// "queryUserDataRole" runs in both cases.
		HashMap hm = new HashMap();
		hm.put("authUserid", authUserid);
		/** 查询条件 */
		QueryFunction qf = new QueryFunction();
		
		if(!"2".equals(userType)){
			hm.put("userid", userid);
		}
		/** 查询结果 */
		BaseVO vo1 = qf.QueryFunction(hm, "queryUserDataRole");
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataRole");
		return al1;
	}

	/**
	 * 得到某用户未分配的数据权限列表
	 * @param userid 用户编号
	 * @param authUserid 管理员编号
	 * @return ArrayList
	 */
	public ArrayList userAuthNDataRole(String userid, String authUserid,String userType) {
		// Both ids are always sent; only the statement depends on the type, switching to
		// "queryUserNDataRoleSuperUser" for "2".
		HashMap hm = new HashMap();
		String logic = "queryUserNDataRole";
		if("2".equals(userType)){
			logic = "queryUserNDataRoleSuperUser";
		}
		hm.put("userid",userid);
		hm.put("authUserid", authUserid);
		
		QueryFunction qf = new QueryFunction();
		BaseVO vo1 = qf.QueryFunction(hm, logic);
		ArrayList al = (ArrayList)vo1.getResponseObject("queryresult");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataRole");
		
		return al1;
	
	}

	/**
	 * 得到某用户关联的数据权限条件列表
	 * 
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userAuthDataConditions(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList userAuthDataConditions(String userid, String authUserid,
			String userType) {
		// ExecuteSQLFunction reports through an "error" parameter and a "result" object instead of
		// "queryresult"; a null error counts as success, and any value other than "0" returns
		// null.
		HashMap hm = new HashMap();
		String logic = "QueryConditionsByUseridSuper";
		hm.put("authUserid", authUserid);
		// For types other than "2" the statement switches to "QueryConditionsByUserid" and the
		// userid is added.
		if(!"2".equals(userType)){
			logic = "QueryConditionsByUserid";
			hm.put("userid", userid);
		}
		BaseVO vo1= ExecuteSQLFunction.QueryFunction(hm, logic);
		String error = vo1.getResponseParameter("error");
		if (error != null && !"0".equals(error)) {
			// 查询用户权限表时有错误
			log.error("获取用户数据条件错误！");
			return null;
		}
		ArrayList al = (ArrayList)vo1.getResponseObject("result");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataCondition");
		return al1;
	}

	/**
	 * 得到某用户未分配的权限条件列表
	 * 
	 * @see cn.com.dalderix.rbac.core.provider.AccessProvider#userAuthNDataConditions(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList userAuthNDataConditions(String userid, String authUserid,
			String userType) {
		// Unlike userAuthDataConditions, userid is sent for every type; only the statement name
		// depends on whether the type is "2".
		HashMap hm = new HashMap();
		String logic = "QueryNConditionsByUseridCommon";
		if("2".equals(userType)){
			logic = "QueryNConditionsByUseridSuperUser";			
		}
		hm.put("userid",userid);
		hm.put("authUserid", authUserid);
		
		BaseVO vo1= ExecuteSQLFunction.QueryFunction(hm, logic);
		String error = vo1.getResponseParameter("error");
		if (error != null && !"0".equals(error)) {
			// 查询用户权限表时有错误
			log.error("获取用户数据条件错误！");
			return null;
		}
		ArrayList al = (ArrayList)vo1.getResponseObject("result");
		ArrayList al1 = RecordToVO.ToVOList(al, "VODataCondition");
		return al1;
		
	}

	/**
	 * 设置USession的数据及权限
	 * @param session Session对象
	 * @param userid 用户编号
	 * @param systemId 系统编号
	 * @return true/false 成功/失败
	 */
	public boolean getUSessionData(USession session, String userid, String systemId) {
		// The single "queryUSessionData" result must hold at least four sub-lists in this order:
		// groups, roles, privileges and attached privileges.
		HashMap hm = new HashMap();
		String logic= "queryUSessionData";
		hm.put("userid", userid);
		hm.put("systemid", systemId);
		BaseVO vo1= ExecuteSQLFunction.QueryFunction(hm, logic);
		String error = vo1.getResponseParameter("error");
		ArrayList al = (ArrayList)vo1.getResponseObject("result");

		// An error code other than "0", or no result, sets state 5 and a login message on the
		// session and returns false before anything else is set.
		if ((error!=null&&!"0".equals(error))||(al==null||al.size()<1)) {
			session.setState(5);
			session.setLogin_info("获取用户权限时不正确,登录失败!");
			log.error("设置Usession组、角色和用户组信息错误！");
			return false;
		}
		
		// Each sub-list is first turned into value objects, then wrapped in the session's
		// collection type.
		ArrayList alGroups = (ArrayList)al.get(0);
		alGroups = RecordToVO.ToVOList(alGroups, "VOGroup");
		Groups groups = (Groups) RecordToVO.VOListToCollections(alGroups, "VOGroup");
		session.setGroups(groups);
		
		ArrayList alRoles = (ArrayList)al.get(1);
		alRoles = RecordToVO.ToVOList(alRoles, "VORole");
		Roles roles = (Roles) RecordToVO.VOListToCollections(alRoles, "VORole");
		session.setRoles(roles);
		
		ArrayList alPrivileges = (ArrayList)al.get(2);
		alPrivileges = RecordToVO.ToVOList(alPrivileges, "VOPrivilege");
		Privileges privileges = (Privileges) RecordToVO.VOListToCollections(alPrivileges, "VOPrivilege");
		// Groups and roles are already on the session at this point, so a user refused for having
		// no privileges still leaves them set.
		if (privileges==null||privileges.size()<1) {
			session.setState(5);
			session.setLogin_info("用户：["+userid+"]没有任何权限，不可登录系统!");
			return false;
		}
		session.setPrivileges(privileges);
		
		// Attached privileges are stored as a plain list of VOAttachPrivilege, not wrapped in a
		// collection type.
		ArrayList alAttachprivilege = (ArrayList)al.get(3);
		alAttachprivilege = RecordToVO.ToVOList(alAttachprivilege, "VOAttachPrivilege");	
		session.setAttachprivileges(alAttachprivilege);
		
		// Data permissions come from a separate query in getDataPermsByUserid, run only once the
		// privilege check has passed.
		session.setDataPerms(getDataPermsByUserid(userid));
		
		return true;
	}
}
