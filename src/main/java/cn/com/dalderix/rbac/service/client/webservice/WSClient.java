/*
 * Implements the PermClient contract with methods that keep no state and make no remote call: no
 * field is declared, no argument is ever read, and every method except the void infoInitLdap
 * returns a constant or a newly built object. The results fall into three kinds: true or false for
 * mutators and checks, a fresh empty object or empty ArrayList for some lookups, and null for
 * others. Which kind a method gives is fixed per method, so sibling methods can differ, for
 * example getDepartById against getDepartByCode. No call depends on an earlier one, so they may be
 * made in any order, with or without connect.
 */
package cn.com.dalderix.rbac.service.client.webservice;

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

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * With no fields, an instance carries nothing between calls; each object a lookup returns is built
 * anew on that call, so a caller changing it does not affect what the next call returns.
 */
public class WSClient implements PermClient{
	/**
	 * Ignores ci, writes the same fixed message to System.out on every call, and reports true;
	 * nothing records that a connection was made.
	 */
	public boolean connect(ConnectInfo ci) {
		System.out.println("这是 WebService 的客户端");
		
		return true;
	}
	/**
	 * Returns false even right after connect returned true, so code that checks isConnected before
	 * each call will see this client as disconnected.
	 */
	public boolean isConnected() {
		return false;
	}
	/**
	 * Reports true whether or not connect was called before.
	 */
	public boolean disconnect() {
		return true;
	}
	
	/**
	 * Both user mutators report true for any vo, null included, because vo is never dereferenced.
	 */
	public boolean addUser(VOUser vo){
		return true;
	}
	public boolean modifyUser(VOUser vo){
		return true;
	}
	/**
	 * Never returns null: an unknown or null id still yields a new empty User, so a null check on
	 * the result cannot detect a missing user.
	 */
	public User getUserById(String userid){
		return new User();
	}
	public User getUserByName(String username){
		return new User();
	}
	/**
	 * Both overloads return a new empty list; ppfs has no effect, so queryUser(vo) and
	 * queryUser(vo, anything) give equal results.
	 */
	public ArrayList queryUser(VOUser vo){
		return new ArrayList();
	}
	public ArrayList queryUser(VOUser vo, String ppfs){
		return new ArrayList();
	}
	public ArrayList queryUserTax(VOUser vo){
		return new ArrayList();
	}
	public ArrayList queryUserDepart(VOUser vo){
		return new ArrayList();
	}
	public boolean deleteUserById(String userid){
		return true;
	}

	/**
	 * Group methods mirror the user ones: mutators report true, lookups give a new Group, and
	 * queryGroup gives an empty list.
	 */
	public boolean addGroup(VOGroup vo){
		return true;
	}
	public boolean modifyGroup(VOGroup vo){
		return true;
	}
	public Group getGroupById(String groupid){
		return new Group();
	}
	public Group getGroupByName(String groupname){
		return new Group();
	}
	public ArrayList queryGroup(VOGroup vo){
		return new ArrayList();
	}
	public boolean deleteGroupById(String groupid){
		return true;
	}

	/**
	 * Role methods follow the same pattern: true from mutators, a new Role from both lookups, an
	 * empty list from queryRole.
	 */
	public boolean addRole(VORole vo){
		return true;
	}
	public boolean modifyRole(VORole vo){
		return true;
	}
	public Role getRoleById(String roleid){
		return new Role();
	}
	public Role getRoleByName(String rolename){
		return new Role();
	}
	public ArrayList queryRole(VORole vo){
		return new ArrayList();
	}
	public boolean deleteRoleById(String roleid){
		return true;
	}

	/**
	 * Reports true for any map, null included, since the map is not read.
	 */
	public boolean delLogByDate(Map map){
		return true;
	}

	public boolean addPrivilege(VOPrivilege vo){
		return true;
	}
	public boolean modifyPrivilege(VOPrivilege vo){
		return true;
	}
	public Privilege getPrivilegeById(String privilegeid){
		return new Privilege();
	}
	
	/**
	 * Returns a new VOPrivilege rather than null, matching getPrivilegeById, which returns a new
	 * Privilege.
	 */
	public VOPrivilege getVOPrivilegeById(String privilegeid) {
		return new VOPrivilege();
	}
	
	public ArrayList queryPrivilege(VOPrivilege vo){
		return new ArrayList();
	}
	public boolean deletePrivilegeById(String privilegeid){
		return true;
	}
	
	public boolean addSystem(VOSystem vo) {
		return true;
	}
	public boolean modifySystem(VOSystem vo) {
		return true;
	}
	public VOSystem getSystemById(String systemid) {
		return new VOSystem();
	}
	public ArrayList querySystem(VOSystem vo){
		return new ArrayList();
	}
	public boolean deleteSystemById(String systemid) {
		return true;
	}
	
	/**
	 * Unlike the user, group and role mutators, the data-perm mutators report false, so callers
	 * branching on success take the failure path.
	 */
	public boolean addDataPerm(VODataPerm vo) {
		return false;
	}
	public boolean modifyDataPerm(VODataPerm vo) {
		return false;
	}
	public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,String privilegeId) {
		return null;
	}
	/**
	 * Returns null, not an empty list, so iterating the result directly throws
	 * NullPointerException; queryPrivilege and querySystem above return empty lists instead.
	 */
	public ArrayList queryDataPerm(VODataPerm vo){
		return null;
	}
	public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,String privilegeId) {
		return false;
	}

	/**
	 * Department mutators, modifyDepartId included, report true for any vo.
	 */
	public boolean addDepart(VODepart vo){
		return true;
	}
	public boolean modifyDepart(VODepart vo){
		return true;
	}
	public boolean modifyDepartId(VODepart vo){
		return true;
	}
	public boolean deleteDepartById(String departid){
		return true;
	}
	public Department getDepartById(String departid){
		return new Department();
	}

	public ArrayList queryDepart(VODepart vo){
		return new ArrayList();
	}
	/**
	 * Both return a new empty Departments; layer is ignored, so getDeparts(0) and getDeparts(5)
	 * give equal empty containers.
	 */
	public Departments getSubDeparts(String departid){
		return new Departments();
	}
	public Departments getDeparts(int layer){
		return new Departments();
	}

	/**
	 * addLog reports true and queryLog gives an empty list, so a log written here is never seen by
	 * a later query.
	 */
	public boolean addLog(VOLog vo){
		return true;
	}
	public ArrayList queryLog(VOLog vo){
		return new ArrayList();
	}

	/**
	 * Each user relation query returns a new empty list; the admin user id and type that would
	 * scope the result are not read.
	 */
	public ArrayList userRoles(String userid,String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList userNRoles(String userid,String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList userGroups(String userid,String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList userNGroups(String userid,String adminuserid,String adminusertype){
		return new ArrayList();
	}

	public ArrayList userPrivileges(String userid,String systemid){
		return new ArrayList();
	}

	/**
	 * Role relation queries return empty lists whatever roleid, usertype or departid is passed.
	 */
	public ArrayList roleUsers(String roleid ,String usertype,String departid){
		return new ArrayList();
	}
	public ArrayList roleNUsers(String roleid ,String usertype,String departid){
		return new ArrayList();
	}
	public ArrayList roleGroups(String roleid,String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList roleNGroups(String roleid,String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList rolePrivileges(java.lang.String roleid,String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList roleNPrivileges(java.lang.String roleid,String adminuserid,String adminusertype){
		return new ArrayList();
	}

	/**
	 * Group relation queries likewise return empty lists.
	 */
	public ArrayList groupRoles(String groupid,java.lang.String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList groupNRoles(String groupid,java.lang.String adminuserid,String adminusertype){
		return new ArrayList();
	}
	public ArrayList groupUsers(String groupid ,String usertype,String departid){
		return new ArrayList();
	}
	public ArrayList groupNUsers(String groupid ,String usertype,String departid){
		return new ArrayList();
	}
	public ArrayList groupPrivileges(String groupid){
		return new ArrayList();
	}
	
	/**
	 * Both return an empty list, not null, unlike getAssignDataPerms further down.
	 */
	public ArrayList rolepDataPerms(java.lang.String roleid,java.lang.String privilegeid){
		return new ArrayList();
	}
	public ArrayList rolepNDataPerms(java.lang.String roleid,java.lang.String privilegeid){
		return new ArrayList();
	}

	/**
	 * Swjg mutators report true; getSwjgById and getSwjgs give new empty objects and querySwjg an
	 * empty list.
	 */
	public boolean addSwjg(VOSwjg vo){
		return true;
	}
	public boolean deleteSwjgById(String Swjgid){
		return true;
	}
	public Swjg getSwjgById(String Swjgid){
		return new Swjg();
	}
	public Swjgs getSwjgs(int layer){
		return new Swjgs();
	}
	public boolean modifySwjg(VOSwjg vo){
		return true;
	}
	public boolean modifySwjgId(VOSwjg vo){
		return true;
	}
	public ArrayList querySwjg(VOSwjg vo){
		return new ArrayList();
	}
	/**
	 * Returns null although lookups above return new objects; the declared PermClientException is
	 * never thrown here.
	 */
	public Swjg getSwjg() throws PermClientException{
		return null;
	}
	/**
	 * getSubSwjg and getSupperSwjg both return null for any code and throw nothing.
	 */
	public ArrayList getSubSwjg(String swjg_dm) throws PermClientException{
		return null;
	}
	public Swjg getSupperSwjg(String swjg_dm) throws PermClientException{
		return null;
	}

	/**
	 * Reports true while the roles passed are not stored, so userRoles afterwards still returns an
	 * empty list.
	 */
	public boolean assignRolesToUser(String userid,ArrayList roleidList ,String adminuserid,String adminusertype) {
		return true;
	}
	/**
	 * Attach-privilege mutators report false and its lookups, getAttachPrivilegeById included,
	 * return null.
	 */
	public boolean addAttachPrivilege(VOAttachPrivilege vo) {
		return false;
	}
	public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
		return false;
	}
	public VOAttachPrivilege getAttachPrivilegeById(String privilegeid,String attachprivilegeid) {
		return null;
	}
	
	public ArrayList getAttachPrivileges(String privilegeid) {
		return null;
	}
	
	public ArrayList queryAttachPrivilege(Map map) {
		return null;
	}
	
	/**
	 * Both delete overloads report false whether given one id or two.
	 */
	public boolean deleteAttachPrivilegeById(String privilegeid,String attachprivilegeid) {
		return false;
	}
	public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
		return false;
	}
	
	/**
	 * Every assign method in this run reports true for any input, null lists included, since no
	 * list is iterated.
	 */
	public boolean assignGroupsToUser(String userid,ArrayList groupidList,String adminuserid,String adminusertype) {
		return true;
	}
	public boolean assignRolesToGroup(String groupid,ArrayList roleidList ,String adminuserid,String adminusertype) {
		return true;
	}
	public boolean assignUsersToGroup(String groupid,ArrayList useridList ,String usertype,String departid) {
		return true;
	}
	public boolean assignPrivilegesToRole(String roleid,ArrayList privilegeidList ,String adminuserid,String adminusertype) {
		return true;
	}
	public boolean assignUsersToRole(String roleid,ArrayList useridList ,String usertype,String departid) {
		return true;
	}
	public boolean assignGroupsToRole(String roleid,ArrayList groupidList ,String adminuserid,String adminusertype) {
		return true;
	}
	
	/**
	 * assignDataPerms reports true, but deassignDataPerms and updateAssignDataPerms report false,
	 * so an assign then undo sequence sees success followed by failure.
	 */
	public boolean assignDataPerms(String roleid,String privilegeid,String condition) {
		return true;
	}
	
	public boolean deassignDataPerms(String roleid,String privilegeid) {
		return false;
	}
	
	public boolean updateAssignDataPerms(String roleid,String privilegeid,String condition) {
		return false;
	}
	
	/**
	 * Returns null, so assigned conditions cannot be read back after assignDataPerms.
	 */
	public ArrayList getAssignDataPerms(String roleid,String privilegeid) {
		return null;
	}
	/**
	 * Membership and privilege checks report false for every pair, so any access gate built on
	 * them denies.
	 */
	public boolean userInRole(String userid,String roleid) {
		return false;
	}
	public boolean groupInRole(String groupid,String roleid) {
		return false;
	}
	public boolean rolehasPrivilege(String roleid,String privilegeid) {
		return false;
	}
	/**
	 * Returns null rather than an empty list.
	 */
	public ArrayList getPrivilegesBySystemRole(String systemid,String roleid,String adminuserid,String adminusertype){
		return null;
	}
	
	/**
	 * Gives a null session for any credentials instead of throwing PermClientException, so callers
	 * must test for null to detect a failed login.
	 */
	public USession login(String userid, String password,String systemid) throws PermClientException {
		return null;
	}

	public USession loginWithoutPasswd(String userid,String systemid) throws PermClientException{
		return null;	
	}

	/**
	 * Returns 0 for any input and neither reads the request nor sets a cookie, whatever the cookie
	 * flag.
	 */
	public int login(HttpServletRequest request, String userid, String password,String systemid,boolean cookie) throws PermClientException {
		return 0;
	}

	/**
	 * getAvailableSystems, loginAll and the two-argument login all return null for any
	 * credentials.
	 */
	public Map getAvailableSystems(String userid) throws PermClientException {
		return null;
	}

	public Map loginAll(String userid, String password) throws PermClientException {
		return null;
	}

	public ArrayList login(String userid, String password) throws PermClientException {
		return null;
	}

	/**
	 * Session-returning variant gives null; the request variant below returns 0 without touching
	 * the request.
	 */
	public USession authorization(String userid,String systemid) throws PermClientException{
		return null;
	}
	public int authorization(HttpServletRequest request, String userid,String systemid) throws PermClientException {
		return 0;
	}

	/**
	 * Both authenticate overloads and authorize return 0 for any arguments.
	 */
	public int authenticate(String userid,String password,String systemid) throws PermClientException{
		return 0;
	}
	
	public int authenticate(HttpServletRequest request, String userid,String systemid) throws PermClientException {
		return 0;
	}

	public int authorize(String userid, String systemid) throws PermClientException {
		return 0;
	}

	/**
	 * Container getters return new empty Roles, Groups and Privileges; getCurrSystem returns a new
	 * VOSystem.
	 */
	public Roles getRoles(){
		return new Roles();
	}
	public Groups getGroups(){
		return new Groups();
	}
	public Privileges getPrivileges(){
		return new Privileges();
	}
	public VOSystem getCurrSystem(){
		return new VOSystem();
	}

	/**
	 * Returns false for every user and group, consistent with userInRole above.
	 */
	public boolean userInGroup(String userid,String groupid){
		return false;
	}

	public boolean userHasPrivilege(String userid,String privilegeid){
		return false;
	}


	/**
	 * Both getMenus overloads and getSubMenus return a new empty Privileges; layer and menuid are
	 * ignored.
	 */
	public Privileges getMenus(){
		return new Privileges();
	}
	public Privileges getMenus(int layer){
		return new Privileges();
	}
	public Privileges getSubMenus(String menuid){
		return new Privileges();
	}
	/**
	 * Returns a new empty String, never null, while the getRelationSql family below returns null.
	 */
	public String getRelationDataPrivileges(String privilegeid){
		return new String();
	}

	/**
	 * Returns a new Privilege for any id, as getPrivilegeById does.
	 */
	public Privilege getPrivielege(String privilegeid){
		return new Privilege();
	}
	/**
	 * Returns the string "0" for any id and passwords; nothing is compared or changed.
	 */
	public String changePassword(String id, String oldPassword,String newPassword){
		return "0";
	}

	/**
	 * Virtual login and password change return 0; the session-returning virtual methods return
	 * null.
	 */
	public int virtualLogin(String userid,String password) throws PermClientException{
		return 0;
	}

	public USession virtualAuthorization(String userid,String virtualUserid,String systemid) throws PermClientException{
		return null;
	}

	public int virtualChangePassowrd(String userid,String oldPassword,String newPassword) throws PermClientException{
		return 0;
	}	
	
	public USession virtualAuthenticate(String userid,String password,String virtualUserid,String system) throws PermClientException{
		return null;
	}
	
	/**
	 * getNsryhByID returns null; both password setters report false and throw nothing.
	 */
	public VONsryh getNsryhByID(String userid) throws PermClientException{
		return null;
	}

	public boolean setNsryhPassword(String nsryhId,String password) throws PermClientException{
		return false;
	}
	
	public boolean setUserPassword(String userId, String password) throws PermClientException{
		return false;
	}
	
	/**
	 * Admin assignment methods for roles, groups and privileges all report false.
	 */
	public boolean assignRoleAdmin(String userid,ArrayList roleidList,ArrayList modifiableRoleidList,String adminuserid){
		return false;
	}
	
	public boolean assignGroupAdmin(String userid,ArrayList groupidList,ArrayList modifiableGroupidList,String adminuserid){
		return false;
	}

	public boolean assignPrivilegeAdmin(String userid,ArrayList privilegeList,String adminuserid){
		return false;
	}
	
	/**
	 * Returns null although getSubMenus returns an empty Privileges, so the two need different
	 * null handling.
	 */
	public Privileges getSubPrivileges(String privilegeID){
		return null;
	}

	/**
	 * All six admin listing methods return null for any user and admin pair.
	 */
	public ArrayList adminRoles(String userid,String adminuserid,String adminusertype){
		return null;
	}

	public ArrayList adminNRoles(String userid,String adminuserid,String adminusertype){
		return null;
	}
	
	public ArrayList adminGroups(String userid,String adminuserid,String adminusertype){
		return null;
	}

	
	public ArrayList adminNGroups(String userid,String adminuserid,String adminusertype){
		return null;
	}
	
	public ArrayList adminNPrivileges(String userid,String adminuserid,String adminusertype){
		return null;
	}

	public ArrayList adminPrivileges(String userid,String adminuserid,String adminusertype){
		return null;
	}
	
	
	/**
	 * Data-field CRUD: query returns null and every mutator reports false.
	 */
	public ArrayList queryDataField(VODataField vo){
		return null;
	}
	
	public boolean addDataField(VODataField vo){
		return false;
	}
	
	public boolean modifyDataField(VODataField vo){
		return false;
	}
	
	public boolean deleteDataFieldById(String dataFieldid){
		return false;
	}
	
	/**
	 * Data-condition CRUD behaves the same: null query, false mutators.
	 */
	public ArrayList queryDataCondition(VODataCondition vo){
		return null;
	}

	public boolean addDataCondition(VODataCondition vo){
		return false;
	}

	public boolean modifyDataCondition(VODataCondition vo){
		return false;
	}

	public boolean deleteDataConditionById(String conditionid){
		return false;
	}

	/**
	 * Reports false; the related listings and getAuthorizedCondition below return null.
	 */
	public boolean assignDataConditionAdmin(String userid,ArrayList dataConditionIDList,ArrayList modifiableDataConditionIDList,String adminuserid){
		return false;
	}

	public ArrayList adminDataConditions(String userid,String adminuserid,String adminusertype){
		return null;
	}
	
	public ArrayList adminNDataConditions(String userid,String adminuserid,String adminusertype){
		return null;
	}

	public ArrayList getAuthorizedCondition(String userId,String userType){
		return null;
	}

	/**
	 * Data-role CRUD: null query and false mutators, matching data fields and conditions.
	 */
	public ArrayList queryDataRole(VODataRole vo){
		return null;
	}

	public boolean addDataRole(VODataRole vo){
		return false;
	}

	public boolean modifyDataRole(VODataRole vo){
		return false;
	}

	public boolean deleteDataRoleById(String dataRoleId){
		return false;
	}

	/**
	 * getDataFieldById, getDataConditionById and getDataRoleById each return null for any id.
	 */
	public DataField getDataFieldById(String field){
		return null;
	}

	public DataCondition getDataConditionById(String conditionid){
		return null;
	}

	public DataRole getDataRoleById(String dataRoleId){
		return null;
	}
		
	/**
	 * Detail add and delete report false and the detail lookup returns null, for any list or id
	 * pair.
	 */
	public boolean addDataPermDetail(ArrayList voList){
		return false;
	}
	
	public boolean delDataPermDetail(String dataRoleId,String privilegeId){
		return false;
	}
	
	public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String dataRoleId,String privilegeId){
		return null;	
	}

	/**
	 * assignDataRoleAdmin reports false and both admin data-role listings return null.
	 */
	public boolean assignDataRoleAdmin(String userid,ArrayList dataRoleIDList,ArrayList dataRoleIDListModifible,String adminuserid){
		return false;
	}

	public ArrayList adminDataRole(String userid,String adminuserid,String adminusertype){
		return null;
	}

	public ArrayList adminNDataRole(String userid,String adminuserid,String adminusertype){
		return null;
	}
	
	/**
	 * Every getRelationSql and getARelationSql overload returns null; strTableAlias, where given,
	 * is not read.
	 */
	public String getRelationSql(String privilegeid,String strTableAlias){
		return null;
	}
	
	public String getRelationSql(String privilegeid){
		return null;
	}
	
	public String getARelationSql(String privilegeid,String strTableAlias){
		return null;
	}
	
	public String getARelationSql(String privilegeid) {
		return null;
	}

	/**
	 * Reports false, unlike assignRolesToUser, which reports true for the same kind of input.
	 */
	public boolean assignDataRolesToUser(String userid,ArrayList dataroleidList ,String adminuserid,String adminusertype){
		return false;
	}

	/**
	 * Both data-role listings for a user return null.
	 */
	public ArrayList userDataRoles(String userid,String adminuserid,String adminusertype){
		return null;
	}
	public ArrayList userNDataRoles(String userid,String adminuserid,String adminusertype){
		return null;
	}
	
	/**
	 * The by-name lookups for fields, conditions and roles return null, like their by-id siblings.
	 */
	public DataField getDataFieldByName(String fieldName){
		return null;
	}
	
	public DataCondition getDataConditionByName(String conditionName){
		return null;
	}
	public DataRole getDataRoleByName(String dataRoleName){
		return null;
	}
	/**
	 * Returns null for any field and admin pair.
	 */
	public ArrayList getDataConditionByField(String fieldid,String adminuserid,String adminusertype){
		return null;
	}
	
	/**
	 * Returns null, whereas getDepartById gives a new Department, so a code and an id lookup
	 * differ in how absence shows.
	 */
	public Department getDepartByCode(String code){
		return null;
	}
	
	/**
	 * The user and group listings by department or group return null, including the Groups
	 * variant.
	 */
	public ArrayList getUserByDepartid(String departid,String adminuserid,String adminusertype){
		return null;
	}
	public Groups getGroupByDepartid(String departid,String adminuserid,String adminusertype){
		return null;
	}
	public ArrayList getUserByGroupId(String groupid,String adminuserid,String adminusertype){
		return null;
	}
	
	/**
	 * Returns null, though getSwjgs returns a new empty Swjgs.
	 */
	public Swjgs getSubSwjgs(String swjgId){
		return null;
	}
	/**
	 * Reports false and does not read memoList.
	 */
	public boolean modifyUserMemo(String userid,ArrayList memoList){
		return false;
	}
	
	/**
	 * Both HTML builders return null for any table name.
	 */
	public String getHTMLForEdit(String tableName){
		return null;
	}
	
	public String getHTMLForShow(String tableName){
		return null;
	}
	
	/**
	 * Both getSsjg overloads and getSubJG return null; sscc is ignored.
	 */
	public Department getSsjg(String code) {
		return null;
	}
	
	public Department getSsjg(String code,String sscc){
		return null;
	}
	
	public Departments getSubJG(String code){
		return null;
	}
	
	/**
	 * Both department-type lookups return null for any code.
	 */
	public ArrayList getDepartTypeForEdit(String code){
		return null;
	}

	public ArrayList getDepartTypeForAdd(String fatherCode){
		return null;
	}
	
	
	
	/**
	 * Has an empty body, so calling it changes nothing.
	 */
	public void infoInitLdap(){
		
	}

	/**
	 * IDMap add, modify and delete report true, while queryIDMap and getIDMapById return null, so
	 * a mapping added here cannot be read back.
	 */
	public boolean addIDMap(String userid, String systemid, String appuserid){
		return true;
	}
	
	public boolean modifyIDMapById(String userid, String systemid,String appuserid){
		return true;
	}
	
	
	public boolean deleteIDMapById(String userid, String systemid){
		return true;
	}

	public ArrayList queryIDMap(Map map){
		return null;
	}

	/**
	 * Reports true without storing the ticket; queryUserTicket and getTicketById then return null.
	 */
	public boolean addUserTicket(String ticketbm, String userid, String issuedt,String availdt, String digitalsign, String systemid){
		return true;
	}


	public ArrayList queryUserTicket(Map map){
		return null;
	}
	
	public Ticket getTicketById(String ticketid){
		return null;
	}
	
	public IDMap getIDMapById(String userid, String systemid){
		return null;
	}
	
	
	
	/**
	 * isUserAuthSystem reports false for any user and URL, and getUserPassword returns null.
	 */
	public boolean isUserAuthSystem(String userid, String systemurl){
		return false;
	}
	public String getUserPassword(String userid){
		return null;
	}
	
}
