/*
 * Acts as a front over the user-management providers: each public call fetches the current
 * ProfileProvider, AccessProvider or CredentialsProvider from the UserManager singleton and
 * forwards to it. Writes to users, roles and Swjg records, role-user links and password changes go
 * first to that primary provider. Only when it reports success are they replayed to every provider
 * in the matching list, where failures are logged and ignored. The assign* methods compare current
 * links with a requested id list, add what is missing and remove what is extra, and stop at the
 * first primary failure. Login methods build a USession carrying a numeric state and a message,
 * and keep the looked-up user in a field that insertLog later reads, so a login call must come
 * before insertLog.
 */
package cn.com.dalderix.rbac.service.server.local;

import cn.com.dalderix.rbac.core.ActorNotFoundException;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances carry per-caller state: the user, vonsryh and _usession fields are overwritten by each
 * login-style call, so two callers sharing one instance overwrite each other's user between their
 * calls.
 */
public class LocalService {
  /**
   * Commons Logging logger; debug messages trace provider lookups and login decisions, and error
   * messages record replay failures against the provider lists.
   */
  private final static Log     log  =  LogFactory.getLog(  LocalService.class  );

  /**
   * Set by authenticate and authorize to the session they build; those methods return only its
   * state, so the full session stays reachable here until the next such call.
   */
  USession _usession;

  /**
   * Set through usermanager.getUser by every login variant, by getAvailableSystems, loginAll and
   * authorization; insertLog reads its id, so one of those must have run first or insertLog throws
   * NullPointerException.
   */
  User user;

  /**
   * Set by virtualLogin to the record found for its userid; virtualChangePassowrd uses a local
   * variable of the same name and leaves this field alone.
   */
  VONsryh vonsryh;

  /**
   * Read by insertLog as the logged client address; this class never assigns it, and its package
   * access lets code in the same package set it.
   */
  String ip;

  /**
   * Bound once in the constructor to UserManager.getInstance(); every provider lookup in this
   * class goes through it.
   */
  UserManager  usermanager;


  /**
   * Returns the provider list that successful profile writes (users, roles, Swjg records) are
   * replayed to after the primary provider succeeds.
   */
  private ArrayList getProfileList()  
  {
    return  usermanager.getProfileProviders();
  }

  /**
   * Returns the provider list that successful role-user assignments and removals are replayed to
   * in assignRolesToUser and assignUsersToRole.
   */
  private ArrayList getAccessList()  
  {
    return  usermanager.getAccessProviders();
  }

  /**
   * Only binds usermanager; no provider is fetched here, so a missing provider is noticed on first
   * use, when the lookup helpers log it.
   */
  public  LocalService()  
  {
    log.debug("开始创建UserManager实例");
    usermanager  =  UserManager.getInstance();
    log.debug("创建UserManager实例成功!");
  }

  /**
   * Looks the primary ProfileProvider up on every call instead of caching it, so each operation
   * uses whatever provider the manager holds at that moment; when there is none it logs at debug
   * level and returns null.
   */
  private  ProfileProvider  getProfile()  
  {
     ProfileProvider profile  =  usermanager.getProfileProvider();
     if(profile  ==  null  )
     {
    	 log.debug("From LocalService：获取ProfileProvider失败！");
    	 return  null;
     }
     else
    	 return  profile;  	 
  }
  
  /**
   * Same lookup pattern as getProfile, for the AccessProvider that answers every relationship
   * query and assignment in this class.
   */
  private AccessProvider  getAccess()  
  {   
     AccessProvider access  =  usermanager.getAccessProvider();
     if  ( access == null  )
     {
    	 log.debug("From LocalService：获取AccessProvider失败！");
    	 return  null;
     }
     else
    	 return  access;
  }
  
  /**
   * Same lookup pattern, for the CredentialsProvider used by changePassword, virtualChangePassowrd
   * and the two password setters.
   */
  private CredentialsProvider  getCredentials()  
  {    
     CredentialsProvider credentials  =  usermanager.getCredentialsProvider();
     if(credentials  ==  null  )
     {
    	 log.debug("From LocalService：获取CredentialsProvider失败！");
    	 return  null;
     }
     else
    	 return  credentials;
  }
  
  /**
   * Returns the provider list that changePassword replays a successful password change to; the
   * virtual and direct setters do not use it.
   */
  private ArrayList  getCredentialsList()  
  {
     return  usermanager.getCredentialsProviders();
  }
  

  
  /**
   * Writes the user to the primary ProfileProvider first; only when that returns true is the same
   * VO sent to each provider in getProfileList, each call in its own try so one failing provider
   * neither stops the rest nor changes the result. The value returned is always the primary
   * provider's answer.
   */
  public boolean addUser(  VOUser vo  ){
	  log.debug("LocalService addUser");
	  // The password is captured before the primary call because it is restored onto vo before
	  // each replay, so every provider gets the value the caller supplied even if an earlier
	  // addUser call changed that field on the shared VO.
	  String temppassword  =  vo.getPassword();
	  boolean lb_return = getProfile().addUser( vo );
	  if  (  lb_return  )  {
	    ArrayList list  =  getProfileList();
	    log.debug(  "权限系统添加用户 getProfile list:" + list.size() );
	    // Example: with three listed providers where the second throws, the first and third still
	    // receive the user, one error line is logged and the method still returns true.
	    for  (  int i = 0;  i < list.size();  i++  )  {
	      try  {
	      log.debug(  "权限系统添加用户 list.get(i):" + list.get(i) );
		    vo.setPassword(  temppassword  );
		    ( (ProfileProvider)list.get(i) ).addUser(vo);
	      }  catch  (  Exception e  )  {
	        log.error("写ldap失败。");
	      }
	    }
	    return  lb_return;
	  }  
	  else  {
	    return  lb_return;
	  }
  }
  
  /**
   * Same primary-then-replay pattern as addUser, with the caller's password put back on vo before
   * each listed provider's modifyUser call.
   */
  public boolean modifyUser(  VOUser vo  ){
	  
	  log.debug("LocalService modifyUser");
	  String temppassword  =  vo.getPassword();
	  // A false answer from the primary provider skips the replay entirely, so the listed
	  // providers are never told about a change the primary store refused.
	  boolean lb_return  =  getProfile().modifyUser(  vo  );
	  if  (  lb_return  )  {
	    ArrayList list  =  getProfileList();
	    log.debug(  "权限系统修改用户 getProfile list:" + list.size() );
	    for  (  int i = 0;  i < list.size();  i++  )  {
	      try  {
	      log.debug(  "权限系统修改用户 list.get(i):" + list.get(i) );
		    vo.setPassword(  temppassword  );
		    ( (ProfileProvider)list.get(i) ).modifyUser(vo);
	      }  catch  (  Exception e  )  {
	        log.error("写ldap失败。");
	      }
	    }
	    return  lb_return;
	  }  
	  else  {
	    return  lb_return;
	  }
	  
  }
  /**
   * Reads such as this go to the primary provider only; the replay lists are used solely for
   * writes.
   */
  public User getUserById(  String userid  )
  {
	 return getProfile().getUserById(  userid  );
  }
  
  public User  getUserByName(  String username  )
  {
	  return getProfile().getUserByName(  username  );
  }
    
  /**
   * The criteria map is passed through untouched; which keys filter the result is decided by the
   * provider, and the Qpp, Tax and Depart variants below do the same with their own provider
   * methods.
   */
  public  ArrayList  queryUser(  Map map  )
  {
	  return  getProfile().queryUser(  map  );
  }
  
  public  ArrayList  queryUserQpp(  Map map)
  {
	  return getProfile().queryUserQpp(map);
  }
  
  public  ArrayList  queryUserTax(  Map map  )
  {
	  return getProfile().queryUserTax(map);
  }
  
  public  ArrayList  queryUserDepart(  Map map  )
  {
	  return getProfile().queryUserDepart(map);
  }
  
  /**
   * Deletes from the primary provider, then replays the delete by id to each listed provider;
   * replay errors are logged, not returned, so true means only that the primary delete succeeded.
   */
  public boolean  deleteUserById(  String userid  )
  {
	    boolean lb_return  =  getProfile().deleteUserById(  userid  );
	    if  (  lb_return  )  {
	      ArrayList list  =  getProfileList();
	      for  (  int i  =  0;  i < list.size();  i++  )  {
	        try  {
	        ( (  ProfileProvider  )  list.get  (  i  )  ).deleteUserById(  userid  );
	        }  catch  (  Exception e  )  {
	         log.error("写ldap失败。");
	        }
	      }
	      return  lb_return;
	    }  
	    else  {
	      return  lb_return;
	    }
  }
  
  
  
  
  /**
   * Data-permission writes go to the primary provider alone; unlike users and roles they are not
   * replayed to any provider list.
   */
  public boolean addDataPerm  (VODataPerm vo){
    return getProfile().addDataPerm(vo);
}

  
  public boolean modifyDataPerm  (VODataPerm vo){
	return getProfile().modifyDataPerm(vo);  
  }
  
  /**
   * Looks up one data permission by the pair of data-role id and privilege id, both forwarded as
   * given.
   */
  public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
                                                      String privilegeId){
   return getProfile().getDataPermByDataRoleIdAndPrivilegeId(dataRoleId,privilegeId);
  }
  
  
  
 public  ArrayList  queryDataPerm  (  Map map  ){
 	 return   getProfile().queryDataPerm(  map  );
 }

  
  /**
   * Removes the data permission for the given pair through the primary provider only.
   */
  public boolean deleteDataPermByDataRoleIdAndPrivilegeId  (
                                              String dataRoleId,
                                              String privilegeId){
	return   getProfile().deleteDataPermByDataRoleIdAndPrivilegeId(  dataRoleId,privilegeId  );
  }
  
  
 
  /**
   * Group records are written only to the primary provider; group membership is changed through
   * the assign methods further down.
   */
  public boolean addGroup  (  VOGroup vo  ){
  	return   getProfile().addGroup(  vo  );
  }
  
  public boolean modifyGroup(  VOGroup vo  ){
  	return getProfile().modifyGroup(  vo  );
  }
  
  public Group  getGroupById(  String groupid  ){
  	return  getProfile().getGroupById(  groupid  );
  }
  
  public Group getGroupByName(  String groupname  ){
  	return getProfile().getGroupByName(  groupname  );
  }
  
  public  ArrayList  queryGroup(  Map map  ){
  	return getProfile().queryGroup(  map  );
  }
  
  public boolean deleteGroupById(  String groupid  ){
    return getProfile().deleteGroupById(  groupid  );
  }
  

  
                  /**
                   * Same primary-then-replay pattern as addUser, but with no password to restore,
                   * so the VO is passed to each listed provider as it is.
                   */
                  public boolean addRole(VORole vo){
  	boolean lb_return  =  getProfile().addRole(  vo  );
  	if  (  lb_return  )  {
      ArrayList list  =  getProfileList();
      for  (  int i  =  0;  i < list.size();  i++  )  {
        try  {
          ( (  ProfileProvider  )  list.get  (  i  )  ).addRole(  vo  );
        }  catch  (  Exception e  )  {
          log.error("写ldap失败。");
        }
      }
      return  lb_return;
    }  
    else  {
      return  lb_return;
    }

  }
  
  /**
   * Replays a successful role modification to each listed provider, logging and swallowing their
   * exceptions; the result reflects the primary provider alone.
   */
  public boolean modifyRole(  VORole vo  ){
  	  
    boolean lb_return  =  getProfile().modifyRole(  vo  );
    if  (  lb_return  )  {
      ArrayList list  =  getProfileList();
      for  (  int i  =  0;  i < list.size();  i++  )  {
        try  {
        ( (  ProfileProvider  )  list.get  (  i  )  ).modifyRole(  vo  );
        }  catch  (  Exception e  )  {
          log.error("写ldap失败。");
        }
      }
      return  lb_return;
    }  
    else  {
      return  lb_return;
    }

  }

  
  public Role  getRoleById(  String roleid  ){
  	return getProfile().getRoleById(  roleid  );
  }
  
  public Role getRoleByName(  String rolename  ){
  	return getProfile().getRoleByName(  rolename  );
  }
  
  public  ArrayList  queryRole(  Map map  ){
  	return   getProfile().queryRole(  map  );
  }
  
  /**
   * Replays a successful role delete by id to each listed provider; the result is the primary
   * outcome whatever the replays do.
   */
  public boolean deleteRoleById(  String  roleid  ){
    boolean lb_return = getProfile().deleteRoleById( roleid );
    if  (  lb_return  )  {
      ArrayList list  =  getProfileList();
      for  (  int i  =  0;  i < list.size();  i++  )  {
        try  {
        ( (  ProfileProvider  )  list.get  (  i  )  ).deleteRoleById( roleid );
        }  catch  (  Exception e  )  {
          log.error("写ldap失败。");
        }
      }
      return  lb_return;
    }  
    else  {
      return  lb_return;
    }
  }
  

  
  
  
  /**
   * Forwards the criteria map for removing log entries; which keys give the date range is decided
   * by the provider.
   */
  public boolean delLogByDate(Map map){
  	return   getProfile().delLogByDate(map);
  }
  

  

  /**
   * Privilege records are written only to the primary provider and are not replayed.
   */
  public boolean addPrivilege(VOPrivilege vo){
    return getProfile().addPrivilege(vo);
  }
  
  public boolean modifyPrivilege(VOPrivilege  vo){
  	return getProfile().modifyPrivilege (  vo  );
  }
  
  public Privilege getPrivilegeById(  String privilegeid  ){
  	return getProfile().getPrivilegeById(  privilegeid  );
  }
  
  /**
   * Returns the VO form of the privilege rather than the Privilege object that getPrivilegeById
   * gives.
   */
  public VOPrivilege getVOPrivilegeById(  String privilegeid  ){
  	return getProfile().getVOPrivilegeById(  privilegeid  );
  }
  
  public ArrayList queryPrivilege(Map map){
	return getProfile().queryPrivilege(map);
  }
  
  public boolean deletePrivilegeById(String privilegeId){
	return getProfile().deletePrivilegeById(privilegeId);  	
  }
  
  
  /**
   * System records are written only to the primary provider; the login and authorization methods
   * later read them back through getSystemById to check existence and availability.
   */
  public boolean addSystem(VOSystem vo){
  	return getProfile().addSystem(vo);  	
  }
  
  public boolean modifySystem(VOSystem vo){
  	return getProfile().modifySystem(vo);  	  	
  }
  
  
  public  VOSystem  getSystemById(String systemid){
  	return getProfile().getSystemById  (systemid);  	 	
  }
  
  /**
   * Looks a VONsryh up through the provider's getNsryhById; getNsryhByID further down calls a
   * different provider method, getNsryhByID2.
   */
  public  VONsryh  getNsryhById  (String userid){
  	return getProfile().getNsryhById(userid);  	 	
  }
  
  public  ArrayList querySystem(Map map){
  	return getProfile().querySystem  (map);  	   	
  }
  
  public boolean deleteSystemById(String systemid){
  	return getProfile().deleteSystemById(systemid);  	
  }
  
  /**
   * Department records are written only to the primary provider.
   */
  public boolean  addDepart(VODepart vo){
  	return getProfile().addDepart(vo);  	
  }
  
  public boolean modifyDepart(VODepart vo){
  	return getProfile().modifyDepart(vo);  	  	
  }
  
  //与modifyDepart相同，直接调用modifyDepart
  public boolean modifyDepartId(VODepart vo){
  	return getProfile().modifyDepart(vo);  	  	
  }
  
  
  public boolean deleteDepartById(String departid){
  	return getProfile().deleteDepartById(departid);  
  }
  
  /**
   * Single-department lookup by id; getDepartByCode further down looks one up by code instead.
   */
  public  Department getDepartById(String departid){
  	return   getProfile().getDepartById(departid);  	 	
  }
  
  public	ArrayList queryDepart(Map map){
  	return  getProfile().queryDepart(map);  	   	
  }
  
  /**
   * Forwards the department code; which departments count as sub-departments is decided by the
   * provider.
   */
  public  Departments	getSubDeparts(String departCode) 
  {
  	return  getProfile().getSubDeparts(departCode);   
  } 

  
  /**
   * partSize is forwarded unchanged to the provider, which decides how it shapes the returned
   * Departments.
   */
  public  Departments	getDeparts  (int partSize) 
  {
  	return  getProfile().getDeparts(partSize);   
  } 

  
  /**
   * Stores a caller-built log record through the primary provider; insertLog builds one from this
   * instance's state and comes through here.
   */
  public boolean  addLog(VOLog vo){
  	return  getProfile().addLog(vo);  	
  }
  
  /**
   * Builds a log record stamped with the current time from DateUtil, the logged-in user's id and
   * the ip field, then stores it through addLog and returns its result.
   */
  public  boolean insertLog  (  String actionType,  String description  ){
	    VOLog  volog  =  new VOLog();
	    volog.setActiontime(DateUtil.getCurrentTime());
	    volog.setActiontype(actionType);
	    volog.setDescription(description);
	    // user is the field set by a login-style call; if none has run on this instance, user is
	    // null and this line throws NullPointerException.
	    volog.setUserid(user.getId());
	    volog.setUserip(ip);
	    return  addLog(volog);
  }
  
  public  ArrayList  queryLog(  Map map  ){
    return  getProfile().queryLog(  map  );
  }
    
  
  /**
   * Like the other relationship queries below, this forwards the administrator id and type
   * unchanged to the AccessProvider; this class applies no filtering of its own. assignRolesToUser
   * uses this result as the user's current roles.
   */
  public  ArrayList  userRoles(  String  userid,  String  adminUserId,  String  adminUserType  ){
  	return  getAccess().userRoles(  userid,  adminUserId,  adminUserType  );
  }
  
  public  ArrayList  userNRoles(  String  userid,  String  adminUserId,  String  adminUserType  ){
  	return getAccess().userNRoles(  userid,  adminUserId,  adminUserType  );
  }
  
  public  ArrayList  userGroups(  String  userid,  String  adminUserId,  String  adminUserType  ){
  	return   getAccess().userGroups(  userid,  adminUserId,  adminUserType  );
  }
  
  public  ArrayList  userNGroups(  String  userid,  String  adminUserId,  String  adminUserType  ){
  	return getAccess().userNGroups(  userid,  adminUserId,  adminUserType  );
  }
  
  /**
   * havePrivileges reads element 0 of this list as a Privileges object, so it relies on the
   * provider placing one there.
   */
  public  ArrayList  userPrivileges(  String  userid,  String  systemid  ){
  	return  getAccess().userPrivileges  (  userid,  systemid  );
  }
  
  /**
   * usertype and departid are forwarded as filters; assignUsersToRole takes this result as the
   * role's current members.
   */
  public  ArrayList  roleUsers(  String  roleid,  String  usertype,  String  departid  ){
  	return   getAccess().roleUsers(  roleid,  usertype,  departid  );
  }
  
  public  ArrayList  roleNUsers(  String  roleid,  String  usertype,  String  departid  ){
  	return   getAccess().roleNUsers(  roleid,  usertype,  departid  );
  }
  
  /**
   * assignGroupsToRole uses this result as the role's current groups.
   */
  public  ArrayList  roleGroups(  String  roleid,  String  adminUserId,  String  adminUserType  ){
  	return  getAccess().roleGroups(  roleid,  adminUserId,  adminUserType  );
  }
  
  public  ArrayList  roleNGroups(  String  roleid,  String  adminUserId,  String  adminUserType  ){
  	return  getAccess().roleNGroups(  roleid,  adminUserId,  adminUserType  );
  }
  
  
  /**
   * assignPrivilegesToRole uses this result as the role's current privileges.
   */
  public  ArrayList  rolePrivileges(  String  roleid,  String  adminUserId,  String  adminUserType  ){
  	return  getAccess().rolePrivileges(  roleid,  adminUserId,  adminUserType  );
  }
  
  public  ArrayList  roleNPrivileges(  String  roleid,  String  adminUserId,  String  adminUserType  ){
  	return getAccess().roleNPrivileges(  roleid,  adminUserId,  adminUserType  );
  }
  
  /**
   * assignRolesToGroup uses this result as the group's current roles.
   */
  public ArrayList groupRoles(String  groupid,  String  adminUserId,  String  adminUserType  ){
  	return getAccess().groupRoles(  groupid,  adminUserId,  adminUserType  );
  }
  
  public  ArrayList  groupNRoles(  String  groupid,  String  adminUserId,  String  adminUserType  ){
  	return  getAccess().groupNRoles(  groupid,  adminUserId,  adminUserType  );
  }
  
  
  /**
   * assignUsersToGroup uses this result, filtered by usertype and departid, as the group's current
   * members.
   */
  public  ArrayList  groupUsers(  String  groupid,  String  usertype,  String  departid  ){
  	return   getAccess().groupUsers(  groupid,  usertype,  departid  );
  }
  
  public  ArrayList  groupNUsers(  String  groupid,  String  usertype,  String  departid  ){
  	return  getAccess().groupNUsers(  groupid,  usertype,  departid  );
  }
  
  /**
   * Unlike the other group queries this takes only the group id, with no administrator scope.
   */
  public ArrayList groupPrivileges(String groupId){
  	return getAccess().groupPrivileges(groupId);
  }
  
  /**
   * Both data-permission queries take a role id and a privilege id and return whatever list the
   * provider builds for that pair.
   */
  public ArrayList  rolepDataPerms(String  roleid,  String  privilegeId){
  	return getAccess().rolepDataPerms(  roleid,  privilegeId  );
  }
  
  public  ArrayList  rolepNDataPerms(String  roleid,  String  privilegeId){
  	return getAccess().rolepNDataPerms(  roleid,  privilegeId  );
  }
  
  /**
   * Same primary-then-replay pattern as addRole for Swjg records; replay exceptions are logged and
   * the primary result is returned.
   */
  public boolean addSwjg(VOSwjg vo){
	  boolean lb_return  =  getProfile().addSwjg(  vo  );
	  if  (  lb_return  )  {
	    ArrayList list  =  getProfileList();
	    for  (  int i  = 0;  i < list.size();  i++  )  {
	      try  {
	    	  ( (  ProfileProvider  )  list.get  (  i  )  ).addSwjg(  vo  );
	      } catch  (  Exception e  )  {
           log.error("写ldap失败。");
	      }
	    }
	    return  lb_return;
	  } else {
	    return  lb_return;
	  }
  }

  /**
   * Deletes the Swjg record from the primary provider and, on success, from each listed provider.
   */
  public boolean deleteSwjgById(String Swjgid){
	  boolean lb_return  =  getProfile().deleteSwjgById(  Swjgid  );
	  if  (  lb_return  )  
	  {
	    ArrayList list  =  getProfileList();
	    for  (  int i  =  0;  i < list.size();  i++  )  {
	      try  {
	    	  ( (  ProfileProvider  )  list.get  (  i  )  ).deleteSwjgById(  Swjgid  );
	      } catch  (  Exception e  )  {
           log.error("写ldap失败。");
	      }
	    }
	    return  lb_return;
	  } else {
		    return  lb_return;
		  }
  }
  
  public	Swjg getSwjgById(String Swjgid){
	return  getProfile().getSwjgById(Swjgid);  
  }
  
  /**
   * Replays a successful Swjg modification to each listed provider.
   */
  public boolean modifySwjg  (  VOSwjg vo  ){
	  boolean lb_return  =  getProfile().modifySwjg(  vo  );
	  if  ( lb_return  )  {
	    ArrayList list  =  getProfileList();
	    for  (  int i  =  0;  i < list.size();  i++  )  {
	      try  {
	    	  ( (  ProfileProvider  )  list.get  (  i  )  ).modifySwjg(  vo  );
	      } catch  (  Exception e  )  {
           log.error("写ldap失败。");
	      }
	    }
	    return  lb_return;
	  } else {
	    return  lb_return;
	  }	  
  }
  
  /**
   * Calls modifySwjgId on the primary provider and on each listed provider, unlike modifyDepartId,
   * which falls back to modifyDepart.
   */
  public boolean modifySwjgId  (  VOSwjg vo  )	{
	  boolean lb_return  =  getProfile().modifySwjgId(  vo  );
	  if ( lb_return )
	  {
		  ArrayList list = getProfileList();
		  for ( int i = 0; i < list.size(); i++ )
		  {
			  try
			  {
				  ( (ProfileProvider)list.get(i) ).modifySwjgId(vo);
			  } catch ( Exception e )
			  {
				  log.error("写ldap失败。");
			  }
		  }
		  return lb_return;
	  } else {
		  return lb_return;
	  }
  }

  public	ArrayList querySwjg(Map map)	{
  	return  getProfile().querySwjg(map);   	
  }
  
  /**
   * partSize is forwarded unchanged, as in getDeparts.
   */
  public	Swjgs getSwjgs(int partSize){
  	return  getProfile().getSwjgs(partSize);    	
  }

  public	ArrayList getSubSwjg(String swjg_dm){
  	return  getProfile().getSubSwjg(swjg_dm);    	
  }

  /**
   * Delegates to the provider's getUpSwjg; only the method name here differs.
   */
  public	Swjg  getSupperSwjg(String swjg_dm){
  	return  getProfile().getUpSwjg(swjg_dm);    	
  }
  
  /**
   * Attach-privilege records are written only to the primary provider; dealWithAttachPrivilege
   * reads them back when building a session.
   */
  public  boolean  addAttachPrivilege(  VOAttachPrivilege vo  ){
    return  getProfile().addAttachPrivilege(  vo  );
  }

  public  boolean  modifyAttachPrivilege(  VOAttachPrivilege vo  ){
  	return  getProfile().modifyAttachPrivilege(  vo  );    	
  }

  public  VOAttachPrivilege  getAttachPrivilegeById(  String privilegeid,  String attachprivilegeid  ){
    return  getProfile().getAttachPrivilegeById(  privilegeid,  attachprivilegeid  );
  }

  public  ArrayList  getAttachPrivileges(  String privilegeid  ){
    return  getProfile().getAttachPrivileges(  privilegeid  );
  }

  public  ArrayList  queryAttachPrivilege(  Map map  ){
  	return  getProfile().queryAttachPrivilege(  map  );    	
  }

  /**
   * One overload identifies the attach privilege by its parent privilege id and its own id; the
   * next by its own id alone.
   */
  public  boolean  deleteAttachPrivilegeById(  String privilegeid,  String attachprivilegeid  ){
  	return  getProfile().deleteAttachPrivilegeById(  privilegeid,  attachprivilegeid  );
  }

  public  boolean  deleteAttachPrivilegeById(  String attachprivilegeid  ){
    return  getProfile().deleteAttachPrivilegeById(  attachprivilegeid  );
  }
  
  
  /**
   * Reconciles the user's roles with roleidList: it reads the current roles, assigns each
   * requested id not already present, then removes each current role whose id was not requested.
   * Example: current roles R1 and R2 with request [R2, R3] assigns R3, removes R1 and leaves R2.
   * Returns false at the first primary assign or remove that fails, keeping changes already made;
   * an empty request removes every current role.
   */
  public  boolean  assignRolesToUser(  String userid,  ArrayList roleidList,  String adminuserid,  String adminusertype  ){
  	
  	// Current roles come from userRoles with the administrator's id and type, so roles outside
  	// what that query returns are neither compared nor removed.
  	ArrayList al  =  userRoles(  userid,  adminuserid,  adminusertype  );  //根据adminuserid和adminusertype找出来
  	
  	for  (int i  =  0;  i  < roleidList.size();  i++){
  		boolean needAdd  =  true;
      String roleid  =  (  String) roleidList.get(  i  );
  		// al is not updated as roles are assigned, so an id repeated in roleidList and absent from
  		// al is passed to assignRoleUser once per occurrence.
  		for  (  int j  =  0;  j < al.size();  j++  ){
  			VORole role  =  (  VORole  )  al.get(  j  );
  			if  (  roleid.equals(  role.getRoleid()  )  ){
  				needAdd  =  false;
  				break;
  			}
  		}
  		if  (  needAdd  ){
  			// Only the primary AccessProvider decides success; after it succeeds, the same
  			// assignment is replayed to each provider from getAccessList and their exceptions are
  			// only logged.
  			if  (  !getAccess().assignRoleUser(  userid,  roleid  )  ){
  				return  false;
  			}
        else{
          ArrayList list  =  getAccessList();
          for  (  int p  =  0;  p < list.size();  p++  ){
            try{
              ( (  AccessProvider  )  list.get(  p  )  ).assignRoleUser(  userid,  roleid  );
            }
            catch(  Exception e  ){
              log.error("给用户分配角色ldap报错。");
            }
          }
        }
  		}
  	}
  	
  	// The removal pass walks the list read before any additions, so roles assigned in the loop
  	// above are never candidates for removal.
  	for  (  int i  =  0;  i < al.size();  i++  ){
  		boolean needDelete  =  true;
  		VORole role  =  (  VORole  )  al.get(  i  );
  		for  (  int j  =  0;  j < roleidList.size();  j++  ){
  			String roleid  =  (  String  )  roleidList.get(  j  );
  			if  (  roleid.equals(  role.getRoleid()  )  ){
  				needDelete  =  false;
  				break;
  			}
  		}
  		if  (  needDelete  ){
  			// A failed primary removal returns false at once; the replay to the access list runs
  			// only after a successful primary removal.
  			if  (  !getAccess().deassignRoleUser(  userid,  role.getRoleid()  )  ){
  				return  false;
  			}
        else{
          ArrayList list  =  getAccessList();
          for  (  int p  =  0;  p < list.size();  p++  ){
            try{
              ( (  AccessProvider  )  list.get(  p  )  ).deassignRoleUser(  userid,  role.getRoleid()  );
            }
            catch(  Exception e  ){
              log.error("ldap分配角色失败。");
            }
          }
        }
  		}
  	}
  	
  	return  true;  	
  }
  
  
  /**
   * Same add-then-remove reconciliation for the user's groups, but changes go only to the primary
   * AccessProvider; nothing is replayed to the access provider list.
   */
  public  boolean  assignGroupsToUser(  String userid,  ArrayList groupidList,  String adminuserid,  String adminusertype  ){
  	
  	ArrayList al  =  userGroups(  userid,  adminuserid,  adminusertype  );
    
  	for  (  int i  =  0;  i < groupidList.size();  i++  ){
  		boolean needAdd  =  true;
  		String groupid  =  (String)groupidList.get(i);
  		for  (  int j  =  0;  j < al.size();  j++  ){
  			VOGroup group  =  (  VOGroup  )  al.get(j);
  			if  (  groupid.equals(  group.getGroupid()  )  ){
  				needAdd  =  false;
  				break;
  			}
  		}
  		if  (  needAdd  ){
  			// assignGroupUser takes the user id first and the group id second, the same order
  			// assignUsersToGroup uses.
  			if  (  !getAccess().assignGroupUser(  userid,  groupid  )  ){
  				return  false;
  			}
  		}
  	}
  	
  	for  (  int i  =  0;  i < al.size();  i++  ){
  		boolean needDelete  =  true;
  		VOGroup group  =  (  VOGroup  )  al.get(  i  );
  		for  (  int j  =  0;  j < groupidList.size();  j++  ){
  			String groupid  =  (  String  )  groupidList.get(  j  );
  			if  (  groupid.equals(  group.getGroupid()  )  ){
  				needDelete  =  false;
  				break;
  			}
  		}
  		if  (  needDelete  ){
  			if  (  !getAccess().deassignGroupUser(  userid,  group.getGroupid()  )  )  {
  				return  false;
  			}
  		}
  	}
  
  	return  true;  	
  }
  
  
 //给组分配多个角色，先取出原来的所有角色，核对一下，去掉不再需要的，分配原来没有的
  public  boolean  assignRolesToGroup(  String groupid,  ArrayList roleidList,  String adminuserid,  String adminusertype  ){
  	
  	// Current roles come from groupRoles scoped by the administrator; as in the other
  	// reconciliations, a failure leaves earlier changes in place.
  	ArrayList al  =  groupRoles(  groupid,  adminuserid,  adminusertype  );
    
  	for  (  int i  =  0;  i < roleidList.size();  i++  ){
  		boolean needAdd  =  true;
  		String roleid  =  (  String  )  roleidList.get(  i  );
  		for  (  int j  =  0;  j < al.size();  j++  ){
  			VORole role  =  (  VORole  )  al.get(  j  );
  			if  (  roleid.equals(  role.getRoleid()  )  ){
  				needAdd  =  false;
  				break;
  			}
  		}
  		if  (  needAdd  ){
  			// assignGroupRole takes the role id first and the group id second, the order
  			// assignGroupsToRole also uses.
  			if  (  !getAccess().assignGroupRole(  roleid,  groupid  )  )  {
  				return  false;
  			}
  		}
  	}
  	
  	for  (  int i  =  0;  i < al.size();  i++  ){
  		boolean needDelete  =  true;
  		VORole  role  =  (  VORole  )  al.get(  i  );
  		for  (  int j  =  0;  j < roleidList.size();  j++  ){
  			String roleid  =  (  String  )  roleidList.get(  j  );
  			if  (  roleid.equals(  role.getRoleid()  )  ){
  				needDelete  =  false;
  				break;
  			}
  		}
  		if  (  needDelete  ){
  			if  (  !getAccess().deassignGroupRole(  role.getRoleid(),  groupid  )  ){
  				return  false;
  			}
  		}
  	}
  	
  	return  true;
  	
  }
  
 //给组分配多个用户，先取出对应组的所有用户，核对一下，去掉原来不需要的，分配原来没有的 
  public  boolean  assignUsersToGroup(  String groupid,  ArrayList useridList,  String usertype,  String departid  )  {
  	
  	// Current members come from groupUsers filtered by usertype and departid, so members outside
  	// that filter stay in the group even when missing from useridList.
  	ArrayList al  =  groupUsers(  groupid,  usertype,  departid  );
    
  	for  (  int i  =  0;  i < useridList.size();  i++  ){
  		boolean needAdd  =  true;
  		String userid  =  (  String  )  useridList.get(  i  );
  		for  (  int j  =  0;  j < al.size();  j++  ){
  			VOUser user  =  (  VOUser  )  al.get(j);
  			if  (  userid.equals(  user.getUserid()  )  ){
  				needAdd  =  false;
          break;
  			}
      }
      if  (  needAdd  ){
        // Changes to group membership go only to the primary AccessProvider, without the replay
        // that role membership gets.
        if  (  !getAccess().assignGroupUser(  userid,  groupid  )  ){
          return  false;
        }
      }
  	}
  	
    for  (  int i  =  0;  i < al.size();  i++  ){
      boolean needDelete  =  true;
      VOUser user  =  (  VOUser  )  al.get(  i  );
      for  (  int j  =  0;  j < useridList.size();  j++  ){
        String userid  =  (  String  )  useridList.get(  j  );
        if  (  userid.equals(  user.getUserid()  )  ){
          needDelete  =  false;
          break;
        }
      }
      if  (  needDelete  ){
        if  (  !getAccess().deassignGroupUser(  user.getUserid(),  groupid  )  ){
          return  false;
        }
      }
  	}
    
    return  true;
  }
  
 //给角色分配多个权限，先取出对应角色的所有权限，核对一下，去掉原来不需要的，分配原来没有的
  public  boolean  assignPrivilegesToRole(  String roleid,  ArrayList privilegeidList,  String adminuserid,  String adminusertype  )  {
  	
  	// Current privileges come from rolePrivileges scoped by the administrator; additions and
  	// removals go only to the primary AccessProvider.
  	ArrayList al  =  rolePrivileges(  roleid,  adminuserid,  adminusertype  );
    
    for  (  int i  =  0;  i < privilegeidList.size();  i++  ){
      boolean needAdd  =  true;
      String privilegeid  =  (  String  )  privilegeidList.get(  i  );
      for  (  int j  =  0;  j < al.size();  j++  ){
        VOPrivilege privilege  =  (  VOPrivilege  )  al.get(  j  );
        if  (  privilegeid.equals(  privilege.getPrivilegeid()  )  ){
          needAdd  =  false;
          break;
        }
      }
      if  (  needAdd  ){
        if  (  !getAccess().assignPrivilegeRole(  roleid,  privilegeid  )  ){
          return  false;
        }
      }
    }
  	
    for  (  int i  =  0;  i < al.size();  i++  ){
      boolean needDelete  =  true;
      VOPrivilege privilege  =  (  VOPrivilege  )  al.get(  i  );
      for  (  int j  =  0;  j < privilegeidList.size();  j++  ){
        // The local named userid holds a privilege id taken from privilegeidList.
        String userid  =  (  String  )  privilegeidList.get(  j  );
        if  (  userid.equals(  privilege.getPrivilegeid()  )  ){
          needDelete  =  false;
          break;
        }
      }
      if  (  needDelete  ){
        if  (  !getAccess().deassignPrivilegeRole(  roleid,  privilege.getPrivilegeid()  )  )  {
          return  false;
        }
      }
    }
  	
    return  true;
  }
  
  
  
 //给角色分配多个用户，先取出对应角色的所有用户，核对一下，去掉原来不需要的，分配原来没有的
  public  boolean  assignUsersToRole(  String roleid,  ArrayList useridList,  String usertype,  String departid  )  {
  	
  	// Current members come from roleUsers filtered by usertype and departid; additions and
  	// removals are replayed to the access provider list, as in assignRolesToUser.
  	ArrayList al  =  roleUsers(  roleid,  usertype,  departid  ); 
  	for  (  int i  =  0;  i < useridList.size();  i++  ){
  		boolean needAdd  =  true;
  		String userid  =  (  String  )  useridList.get(  i  );
  		for  (  int j  =  0;  j < al.size();  j++  ){
  			VOUser user  =  (  VOUser  )  al.get(  j  );
  			if  (  userid.equals(  user.getUserid()  )  ){
  				needAdd  =  false;
  				break;
  			}
  		}
  		if  (  needAdd  ){
  			// Uses the same assignRoleUser(userid, roleid) call as assignRolesToUser, so editing a
  			// role's users and editing a user's roles write the same link.
  			if  (  !getAccess().assignRoleUser(  userid,  roleid  )  ){
  				return  false;
  			}
        else{
          ArrayList list  =  getAccessList();
          for  (  int p  =  0;  p < list.size();  p++  ){
            try{
              ( (  AccessProvider  )  list.get(  p  )  ).assignRoleUser(  userid,  roleid  );
            }
            catch(  Exception e  ){
              log.error("给角色分配用户ldap错误。");
            }
          }
        }
  		}
  	}
  	
  	for  (  int i  =  0;  i < al.size();  i++  )  {
  		boolean needDelete  =  true;
  		VOUser user  =  (  VOUser  )  al.get(  i  );
  		for  (  int j  =  0;  j < useridList.size();  j++  ){
  			String userid  =  (  String  )  useridList.get(  j  );
  			if  (  userid.equals(  user.getUserid()  )  ){
  				needDelete  =  false;
  				break;
  			}
  		}
  		if  (  needDelete  ){
  			// Example: current members U1 and U2 with request [U2] removes U1 from the role on the
  			// primary provider and then on each listed provider.
  			if  (  !getAccess().deassignRoleUser(  user.getUserid(),  roleid  )  )  {
  				return  false;
  			}
        else{
          ArrayList list  =  getAccessList();
          for  (  int p  =  0;  p < list.size();  p++  ){
            try{
              ( (  AccessProvider  )  list.get(  p  )  ).deassignRoleUser(  user.getUserid(),  roleid  );
            }
            catch(  Exception e  ){
              log.error("给角色分配用户ldap报错.");
            }
          }
        }
  		}
  	}
  	return  true;  	
  }
  
  
 //给角色分配多个组，先取出对应角色的所有组，对比一下，去掉原来不需要的，分配原来没有的  
  public  boolean  assignGroupsToRole(  String roleid,  ArrayList groupidList,  String adminuserid,  String adminusertype  ){
  	
  	// Current groups come from roleGroups scoped by the administrator; changes go only to the
  	// primary AccessProvider.
  	ArrayList al  =  roleGroups(  roleid,  adminuserid,  adminusertype  );
    
  	for  (  int i  =  0;  i < groupidList.size();  i++  ){
  		boolean needAdd  =  true;
  		String groupid  =  (String)groupidList.get(i);
  		for  (  int j  =  0;  j < al.size();  j++  ){
  			VOGroup group  =  (  VOGroup  )  al.get(  j  );
  			if  (  groupid.equals(  group.getGroupid()  )  ){
  				needAdd  =  false;
  				break;
  			}
  		}
  		if  (  needAdd  ){
  			// Role id first, group id second, matching the call in assignRolesToGroup.
  			if  (  !getAccess().assignGroupRole(  roleid,  groupid  )  ){
  				return  false;
  			}
  		}
  	}
  	
  	for  (  int i  =  0;  i < al.size();  i++  ){
  		boolean needDelete  =  true;
  		VOGroup group  =  (  VOGroup  )  al.get(  i  );
  		for  (  int j  =  0;  j < groupidList.size();  j++  ){
  			String groupid  =  (  String  )  groupidList.get(  j  );
  			if  (  groupid.equals(  group.getGroupid()  )  ){
  				needDelete  =  false;
  				break;
  			}
  		}
  		if  (  needDelete  ){
  			if  (  !getAccess().deassignGroupRole(  roleid,  group.getGroupid()  )  ){
  				return  false;
  			}
  		}
  	}
  
  	return  true;
  }  
  
  //给角色和权限组合分配数据条件
  public  boolean  assignDataPerms(  String roleid,  String privilegeid,  String condition  )
  {
    // condition is forwarded as an opaque string; its format is handled by the AccessProvider, and
    // the update and lookup methods below use the same role and privilege pair as key.
    return  getAccess().assignDataPerms(  roleid,  privilegeid,  condition );
  }
  
  //取消给角色和权限组合分配的数据条件
  public  boolean  deassignDataPerms(  String roleid,  String privilegeid  )  {
    return  getAccess().deassignDataPerms(  roleid,  privilegeid  );
  }
  
  //更改给角色和权限组合分配的数据条件
  public  boolean  updateAssignDataPerms(  String roleid,  String privilegeid,  String condition  )  {
    return  getAccess().updateAssignDataPerms(  roleid,  privilegeid,  condition  );
  }
  
  //获得给角色和权限组合分配的数据条件的值
  public  ArrayList  getAssignDataPerms(  String roleid,  String privilegeid  )  {  	
  	return  getAccess().getAssignDataPerms(  roleid,  privilegeid  );  	
  }
 
  
  
  
  /**
   * Both membership checks are answered entirely by the AccessProvider.
   */
  public  boolean  userInRole(  String  userid,  String  roleid  )  {
    return  getAccess().userInRole(  userid,  roleid  );  	
  }  
  
  public	boolean  groupInRole(  String  groupid,  String  roleid  )  {
    return  getAccess().groupInRole(  groupid,  roleid  );  	
  }  
  
  
  
  /**
   * Forwards the system, role and administrator scope unchanged.
   */
  public	ArrayList  getPrivilegesBySystemRole(  String  systemid,  String  roleid,  String  adminuserid,  String  adminusertype  )  {
    return  getAccess().getPrivilegesBySystemRole(  systemid,  roleid,  adminuserid,  adminusertype  );  	
  }  
  
  public	boolean  rolehasPrivilege(  String  roleid,  String  privilegeid  )  {
    return  getAccess().rolehasPrivilege(  roleid,  privilegeid  );  	
  }  
  
    
  /**
   * Logs a user into one system without checking a password or expiry. States set here: 4 for a
   * missing or unavailable system, 2 for an unknown user, 7 on first use, 3 when locked, 5 when a
   * type "2" user finds no privileges, 9 on a caught exception, and 1 on success. A failed
   * getUSessionData leaves the state as that call or the USession constructor left it.
   */
  public USession loginWithoutPasswd(String userid,
                                     String systemid) {
    USession usession = new USession();
    // A null system returns at once with state 4, so an unknown system id never reaches the user
    // lookup.
    VOSystem vo = getProfile().getSystemById(systemid);
    String systemname = null;
    if  (vo  ==  null  )  {
      usession.setState(4);
      log.debug("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
      usession.setLogin_info("用户：[" + userid + "]登录的系统:[" + systemid + "]不存在，不可登录!");
      return  usession;
    }
    else{
      // systemname is kept only for the message given when the system exists but is unavailable.
      systemname  =  vo.getSystemname();
    }

    if  (  vo.isAvailable()  )  {
      usession.setVosystem(vo);

      try  {
        // Stores the user in the field as well, so insertLog can use it after this call.
        user  =  usermanager.getUser(  userid  );
        if  (  user  ==  null  )  {
          	usession.setState(2);
          	log.debug("用户：[" + userid + "]不存在，不可登录!");
            usession.setLogin_info("用户：[" + userid + "]不存在，不可登录!");
          	return usession;
        } else {
          usession.setUser(  user  );

          //判断用户是否是第一次使用系统，若是，则返回登录失败的信息
          if(user.isFirstchange() && user.isFirstused()) {
            // The first-use check comes before the lock check, so a locked user who also has both
            // first-use flags set gets state 7, not 3.
            usession.setState(7);
            log.debug("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
            usession.setLogin_info("用户：[" + userid + "]第一次使用系统，必须先修改密码!");
            return usession;
          }

          if  (  !user.isLocked()  )  {
            // For any user type other than "2", the AccessProvider fills the session for this user
            // and system; on failure its login_info is logged and the session is returned with
            // whatever state that call left.
            if  (  !user.getYhlx().equals("2")  )  {
              boolean result  =  getAccess().getUSessionData(usession,  user.getId(),vo.getSystemid());
              if(  result  )  {
                usession.setState(  1  );
                usermanager.setLogined(  true  );
              }
              else  {
                log.warn(  usession.getLogin_info()  );
              }
              return usession;
            }
            else  {
              // Type "2" users get every privilege that getPrivilegeBySystemid returns for the
              // system, converted with toPrivilege, plus the matching attach privileges, instead
              // of a per-user lookup.
              ArrayList al  =  getProfile().getPrivilegeBySystemid(  systemid  );
              if(  al.size()  >  0  )  {
                Privileges privileges  =  new  Privileges();
                for  (  int i  =  0;  i < al.size();  i++  )  {
                  Privilege privilege  =  ((  VOPrivilege  )  al.get(  i  )  ).toPrivilege();
                  privileges.add(  privilege  );
                }
                // privileges was just created, so only the size test can fail here, for example
                // when the adds left it empty.
                if  (  privileges  !=  null  &&  privileges.size()  >  0  )  {
                  usession.setPrivileges(  privileges  );
                  //对权限进行处理
                  ArrayList acctPrivileges = dealWithAttachPrivilege(privileges);
                  usession.setAttachprivileges(acctPrivileges);
                  usession.setState(  1  );
                  usermanager.setLogined(  true  );
                } else  {
                  usession.setState(  5  );
                  log.debug("用户：[" + userid + "]没有任何权限!");
                  usession.setLogin_info("用户：[" + userid + "]没有任何权限，不可登录系统!");
                  return usession;
                }
              } else  {
                usession.setState(  5  );
                log.warn("获取用户权限时不正确,登录失败!");
                usession.setLogin_info("获取用户权限时不正确,登录失败!");
                return usession;
              }
              return usession;
            }
          }
          else  {
            usession.setState(  3  );
            log.debug("用户：[" + userid + "]已经被锁定，不可登录！");
            usession.setLogin_info("用户：[" + userid + "]已无效，不可登录！");
            return usession;
          }
        }
      }
      catch  (NumberFormatException ex1)  {
        // Both caught exceptions end in state 9 with the same message, so callers cannot tell them
        // apart by the returned state.
        ex1.printStackTrace();
        log.error(ex1.getMessage());
        usession.setState(  9  );
        usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
        return usession;
      }
      catch  (ActorNotFoundException ex1)  {
        ex1.printStackTrace();
        log.error(ex1.getMessage());
        usession.setState(  9  );
        usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
        return usession;
      }
    }
    else  {
      // An existing but unavailable system also yields state 4; only the message, which names the
      // system, differs from the missing-system case.
      usession.setState(  4  );
      log.debug("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
      usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
      return usession;
    }
  }

  /**
   * Full password login for one system. Checks run in this order: system exists and is available
   * (4), user exists (2), first use (7), forced-change expiry (8), lock (3), password (2), then
   * session building (1 or 5). An unknown user and a wrong password share state 2, so the state
   * alone does not reveal which failed.
   */
  public  USession login(String  userid,  String  password,  String  systemid)  {

    USession usession  =  new  USession();
    VOSystem vo  =  getProfile().getSystemById(systemid);
    String systemname  =  null;
    if  (vo  ==  null  )  {
      usession.setState(4);
      log.debug("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
      usession.setLogin_info("用户：[" + userid + "]登录的系统:[" + systemid + "]不存在，不可登录!");
      return  usession;
    }
    else{
      systemname  =  vo.getSystemname();
    }

    if  (  vo.isAvailable()  )  {
      usession.setVosystem(vo);

      try  {
        user  =  usermanager.getUser(  userid  );
        if  (  user  ==  null  )  {
          	usession.setState(2);
          	log.debug("用户：[" + userid + "]不存在，不可登录!");
            usession.setLogin_info("用户：[" + userid + "]不存在，不可登录!");
          	return usession;
        } else {
          usession.setUser(  user  );
          /**判断用户是否是第一次登录系统
           */
          if(user.isFirstchange() && user.isFirstused()) {
            usession.setState(7);
            log.debug("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
            usession.setLogin_info("用户：[" + userid + "]第一次使用系统，必须先修改密码!");
            return usession;
          }

          //判断用户的密码是否是必须修改的
          if(user.isMustchange()) {
            // Example: a changetime with its dashes removed becomes an eight-digit number that is
            // compared, as an integer, with today in yyyyMMdd form; any earlier day is smaller, so
            // the user is refused with state 8, while the same day still passes. A value that is
            // not all digits after dash removal throws NumberFormatException, caught below as
            // state 9.
            String strDate = user.getChangetime().replaceAll("-", "");
            String strNow = DateUtil.getCurrentDateString("yyyyMMdd");
            if(Integer.parseInt(strDate) < Integer.parseInt(strNow)) {
              usession.setState(8);
              log.debug("用户：[" + userid + "]已经过期，不可登录，请与管理员联系!");
              usession.setLogin_info("用户：[" + userid + "]已经过期，请与管理员联系!");
              return usession;
            }
          }

          if  (  !user.isLocked()  )  {
            // The password is checked only after the expiry and lock checks, so a locked or
            // expired account reports 3 or 8 whatever password is given.
            if  (user.authenticate(password))  {
              if  (  !user.getYhlx().equals("2")  )  {
                // Non-type-"2" users get their session data from the AccessProvider, exactly as in
                // loginWithoutPasswd.
                boolean result  =  getAccess().getUSessionData(usession,  user.getId(),vo.getSystemid());
                if(  result  )  {
                  usession.setState(  1  );
                  usermanager.setLogined(  true  );
                }
                else  {
                  log.warn(  usession.getLogin_info()  );
                }
                return usession;
              }
              else  {
                // Type "2" users receive every privilege of the system and its attach privileges;
                // an empty privilege list gives state 5.
                ArrayList al  =  getProfile().getPrivilegeBySystemid(  systemid  );
                if(  al.size()  >  0  )  {
                  Privileges privileges  =  new  Privileges();
                  for  (  int i  =  0;  i < al.size();  i++  )  {
                    Privilege privilege  =  ((  VOPrivilege  )  al.get(  i  )  ).toPrivilege();
                    privileges.add(  privilege  );
                  }
                  if  (  privileges  !=  null  &&  privileges.size()  >  0  )  {
                    usession.setPrivileges(  privileges  );
                //对权限进行处理，取权限下的挂接权限
                ArrayList accthPrivileges = dealWithAttachPrivilege(privileges);
             	usession.setAttachprivileges(accthPrivileges);
                    usession.setState(  1  );
                    usermanager.setLogined(  true  );
                  } else  {
                    usession.setState(  5  );
                    log.debug("用户：[" + userid + "]没有任何权限!");
                    usession.setLogin_info("用户：[" + userid + "]没有任何权限，不可登录系统!");
                    return usession;
                  }
                } else  {
                  usession.setState(  5  );
                  log.warn("获取用户权限时不正确,登录失败!");
                  usession.setLogin_info("获取用户权限时不正确,登录失败!");
                  return usession;
                }
                return usession;
              }
            }
            else            {
              usession.setState(2);
              log.warn("用户名称或者密码不正确!");
              usession.setLogin_info("用户名称或者密码不正确,不可登录!");
              return usession;
            }
          }
          else  {
            usession.setState(  3  );
            log.debug("用户：[" + userid + "]已经被锁定，不可登录！");
            usession.setLogin_info("用户：[" + userid + "]已无效，不可登录！");
            return usession;
          }
        }
      }
      catch  (NumberFormatException ex1)  {
        ex1.printStackTrace();
        log.error(ex1.getMessage());
        usession.setState(  9  );
        usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
        return usession;
      }
      catch  (ActorNotFoundException ex1)  {
        ex1.printStackTrace();
        log.error(ex1.getMessage());
        usession.setState(  9  );
        usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
        return usession;
      }
    }
    else  {
      usession.setState(  4  );
      log.debug("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
      usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
      return usession;
    }
  }
  
  
  
  /**
   * Lists the available systems on which the user holds privileges. The map's "state" is "0" for
   * an unknown user and "2" on a lookup exception; otherwise it is "1" and "result" holds the
   * VOSystem list, possibly empty. No password is checked and setLogined is not called here.
   */
  public  Map  getAvailableSystems  (String  userid)
  {
    log.debug("用户["+userid+"]"+"开始登录,准备获取有效登陆系统...");
    //登录成功标志
    String state  =  new  String();
    Map  result  =  new  HashMap();
    //所允许登录的系统集合:ArrayList[VOSystem]
    ArrayList systemList  =  new  ArrayList();
    try  {
      //获取用户信息
      user  =  usermanager.getUser(  userid  );
      //用户不存在，返回登录失败
      if  (  user  ==  null  )  
      {
      	log.debug("用户不存在，不能登录!");
      	result.put("state",  "0");
      	return  result;
      }else{
      	log.debug("用户["+userid+"]"+"登录密码正确!");
        //赋值系统的标志位
        state  =  "1";
        //找出系统所有有效的系统
        VOSystem vo  =  new  VOSystem();
        // A VOSystem with only available set to "1" is turned into a criteria map, so querySystem
        // is asked for available systems only.
        vo.setAvailable("1");
        ArrayList alSystem  =  getProfile().querySystem(vo.toMap());
     
	    result.put("state",state);
	    
	    //判断和确定用户真正可以登录系统
        for(int  i=1;i<alSystem.size();i++)  {
          // Iteration starts at index 1, so element 0 of the query result is never offered as a
          // system; each remaining system is kept only when havePrivileges finds privileges for
          // the user on it.
          if( havePrivileges(  userid,  ((VOSystem)alSystem.get(i)).getSystemid()))  {  
        	  log.debug("系统：["+((VOSystem)alSystem.get(i)).getSystemid()+"]为有效登陆系统");
        	  systemList.add(alSystem.get(i));
          }
        }
        log.debug("用户["+userid+"]"+"登陆成功,并获取有效登陆系统！");
        result.put("result",systemList);
        return  result;
      }
    }
    catch  (ActorNotFoundException ex)  {
      ex.printStackTrace();
      log.error(ex.getMessage());
      result.put("state",  "2");
      return  result;
    } 	
  }

  
  /**
   * Checks the password once, then authorizes the user on each available system. The map holds
   * system id to USession for each system where authorization gave state 1, plus "state": "2" for
   * an unknown user, "0" for a wrong password, "1" when at least one system was authorized, "5"
   * when none was, "3" on a lookup exception.
   */
  public  Map  loginAll  (  String  userid,  String  password  )  {

    //登录成功标志
    String state  =  new  String();
    //所允许登录的系统集合，结构为用户登录系统标志(String)/USession(用户凭证)
    HashMap result  =  new  HashMap();
    try  {
      //获取用户信息
      user  =  usermanager.getUser(  userid  );

      //用户不存在，返回登录失败
      if  (  user  ==  null  )  {
        state  =  "2";
        log.debug("用户不存在，不能登录!");
        result.put("state",state);
        return  result;
      }else{

        //判断用户登录密码是否正确
        if(user.authenticate(password))  {
        	int  j  =  0;
        	//找出所有有效的系统
        	VOSystem  vo  =  new  VOSystem();
        	vo.setAvailable("1");
        	ArrayList alSystem  =  getProfile().querySystem(vo.toMap());
        	// As in getAvailableSystems, element 0 of the system list is skipped; each call to
        	// authorization also reassigns the user field and may call setLogined.
        	for(int  i=1;i<alSystem.size();i++)  {
        		String  systemid  =  ((VOSystem)alSystem.get(i)).getSystemid();

        		//调用授权方法
        		USession usession  =  authorization(  userid,  systemid  );
        		// Sessions with any state other than 1 are dropped, so a missing key means the
        		// user could not enter that system, for whatever reason.
        		if(  usession.getState()  ==  1  )  {
        			//保存到map中，键为系统标识，值为用户凭证USession
        			result.put(  systemid,  usession  );
        			j++;
        		}
        	}
        	if(  j  >  0  )  {
        		state  =  "1";
        	}
        	else{
        		state  =  "5";
        	}
        	//保存到map中，键为state
        	result.put("state",  state);
        	// setLogined(true) runs after any correct password, including when the state is "5".
        	usermanager.setLogined(  true  );
        	return  result;
        } else  {
          state  =  "0";
          log.debug("用户名或者密码不正确，不能登录!");
          result.put(  "state",  state  );

          return  result;
        }
      }
    }
    catch  (ActorNotFoundException ex)  {
      state  =  "3";

      ex.printStackTrace();
      log.error(ex.getMessage());
      result.put(  "state",state  );
      return  result;
    }
  }



  /**
   * Password login across systems returning a list: element 0 is the state string ("2" unknown
   * user, "0" wrong password, "3" lookup exception, "1" success), and on success the VOSystem
   * entries the user holds privileges on follow it.
   */
  public  ArrayList  login(  String  userid,  String  password  )  {
    log.debug("用户["+userid+"]"+"开始登陆登录,准备获取有效登陆系统...");
    //登录成功标志
    String state  =  new  String();
    ArrayList result  =  new  ArrayList();
    try  {
      //获取用户信息
      user  =  usermanager.getUser(  userid  );
      //用户不存在，返回登录失败
      if  (  user  ==  null  )  {
      	state  =  "2";
      	log.debug("用户不存在，不能登录!");
      	result.add(state);
        return  result;
      }else{
        //判断用户登录密码是否正确
        if(user.authenticate(password))  {
           log.debug("用户"+userid+"登录密码正确!");
           //登录成功，赋值系统的标志位
	      state  =  "1";
	      //找出所有有效的系统
	      VOSystem  vo  =  new  VOSystem();
	      vo.setAvailable("1");
	      ArrayList alSystem  =  getProfile().querySystem(vo.toMap());
	      result.add(state);
	      //判断并找出用户可以登录的系统
	      for(int  i=1;i<alSystem.size();i++)  {
	          // Same system filter as getAvailableSystems: index 0 of the query is skipped and
	          // each system must pass havePrivileges.
	          if(  havePrivileges(  userid,  ((VOSystem)alSystem.get(i)).getSystemid()))  {  
	        	  log.debug("系统：["+((VOSystem)alSystem.get(i)).getSystemid()+"]为有效登陆系统");
	        	  result.add(alSystem.get(i));
	          }
	      }
	      // setLogined(true) runs once the password matches, even when no system follows the state
	      // entry.
	      usermanager.setLogined(  true  );
	      log.debug("用户["+userid+"]"+"登陆成功,并获取有效登陆系统！");
	      return  result;
        }else{
        	state  =  "0";
            log.debug("用户名或者密码不正确，不能登录!");
            result.add(state);
            return  result;
        }
      }
    }
    catch  (ActorNotFoundException ex)  {
      state  =  "3";

      ex.printStackTrace();
      log.error(ex.getMessage());
      result.add(state);
      return  result;
    }
  }

   /**
    * Authorizes a user on one system without a password, with the same checks and state codes as
    * login apart from the password step, including the expiry check that loginWithoutPasswd omits.
    * Type "2" users get their privileges from queryPrivilege, not getPrivilegeBySystemid.
    */
   public  USession  authorization  (  String  userid,  String  systemid  )  {
 	  log.debug("权限管理系统开始对用户：["+userid+"]进行对应系统["+systemid+"]授权...");
    USession usession  =  new  USession();
    VOSystem vo  =  getProfile().getSystemById(systemid);
    String systemname  =  null;
    if  (vo  ==  null  )  {
      usession.setState(4);
      log.debug("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
      usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemid + "]不存在，不可登录!");
      return  usession;
    }
    else{
      systemname  =  vo.getSystemname();
    }
    if  (  vo.isAvailable()  )  {
      usession.setVosystem(vo);

      try  {
        // Reassigns the user field, which loginAll relies on being the same user it looked up.
        user  =  usermanager.getUser(  userid  );
        if  (  user  ==  null  )  {
          	usession.setState(2);
          	log.debug("用户：[" + userid + "]不存在，不可登录!");
            usession.setLogin_info("用户：[" + userid + "]不存在，不可登录!");
          	return usession;
        } else {
          usession.setUser(  user  );

          /* 判断用户是否是第一次登录系统 */
          if(user.isFirstchange() && user.isFirstused()) {
            usession.setState(7);
            log.debug("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
            usession.setLogin_info("用户：[" + userid + "]第一次使用系统，必须先修改密码，不可登录!");
            return usession;
          }

          //判断用户的密码是否是必须修改的
          if(user.isMustchange()) {
            // Same expiry rule as in login: dash-stripped changetime compared numerically with
            // today as yyyyMMdd, with state 8 when it is earlier.
            String strDate = user.getChangetime().replaceAll("-", "");
            String strNow = DateUtil.getCurrentDateString("yyyyMMdd");
            if(Integer.parseInt(strDate) < Integer.parseInt(strNow)) {
              usession.setState(8);
              log.debug("用户：[" + userid + "]的已经过期，不可登录,请跟管理员联系!");
              usession.setLogin_info("用户：[" + userid + "]的已经过期，不可登录,请跟管理员联系!");
              return usession;
            }
          }
          if  (  !user.isLocked()  )  {
            if  (  !user.getYhlx().equals("2")  )  {
              boolean result  =  getAccess().getUSessionData(usession,  user.getId(),vo.getSystemid());
              if(  result  )  {
                usession.setState(  1  );
                usermanager.setLogined(  true  );
              }
              else  {
                log.warn(  usession.getLogin_info()  );
              }
              return usession;
            }
            else  {
            // Only systemid is put in the criteria map, so the query returns privileges for the
            // whole system, not just this user's.
            HashMap map = new HashMap();
            map.put("systemid",systemid);
            ArrayList al  =  getProfile().queryPrivilege(map);
            if(  al.size()  >  0  )  {
              Privileges privileges  =  new  Privileges();
              // The loop starts at index 1; if queryPrivilege returns a single element, the size
              // test above passes but privileges stays empty and the session ends with state 5.
              for  (  int i  =  1;  i < al.size();  i++  )  {
                Privilege privilege  =  ( (  VOPrivilege  )  al.get(  i  )  ).toPrivilege();
                privileges.add(  privilege  );
              }
              if  (  privileges  !=  null  &&  privileges.size()  >  0  )  {
                usession.setPrivileges(  privileges  );
                //对权限进行处理，取权限下的挂接权限
                ArrayList acctPrivileges = dealWithAttachPrivilege(privileges);
             	usession.setAttachprivileges(acctPrivileges);
                usession.setState(  1  );
                usermanager.setLogined(true);
              } else  {
                usession.setState(  5  );
                log.debug("用户：[" + userid + "]没有任何权限!");
                usession.setLogin_info("用户：[" + userid + "]没有任何权限，不可登录系统!");
                return usession;
              }
            } else  {
              usession.setState(  5  );
              log.warn("获取用户权限时不正确,登录失败!");
              usession.setLogin_info("获取用户权限时不正确,登录失败!");
              return usession;
            }
            return usession;
          }
          }
          else  {
            usession.setState(  3  );
            log.debug("用户：[" + userid + "]已经被锁定，不可登录！");
            usession.setLogin_info("用户：[" + userid + "]已经被锁定，不可登录！");
            return usession;
          }
        }
      }
      catch  (NumberFormatException ex1)  {
        ex1.printStackTrace();
        log.error(ex1.getMessage());
        usession.setState(  9  );
        usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
        return usession;
      }
      catch  (ActorNotFoundException ex1)  {
        ex1.printStackTrace();
        log.error(ex1.getMessage());
        usession.setState(  9  );
        usession.setLogin_info("用户：[" + userid + "]登录时出现不明错误！");
        return usession;
      }
    }
    else  {
      usession.setState(  4  );
      log.debug("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
      usession.setLogin_info("用户：[" + userid + "]登录的系统[" + systemname + "]目前为无效状态，不可登录!");
      return usession;
    }
  }

  /**
   * Runs the three-argument login, keeps the full session in _usession and returns only its state
   * code, for example 1 on success or 8 for an expired password.
   */
  public int  authenticate(  String  userid,  String  password,  String  systemid  )  {

    _usession  =  login(userid,password,systemid);

    return  _usession.getState();
  }
  
  /**
   * Runs authorization, keeps the session in _usession and returns its state; no password is
   * involved.
   */
  public int  authorize  (  String  userid,  String  systemid  )  {
    _usession  =  authorization(  userid,  systemid  );
    return  _usession.getState();
  }
  
  
  /**
   * Returns "1" when the primary CredentialsProvider accepts the change, "0" when it refuses, and
   * "2" when the user is missing, the lookup throws, or the old password does not match.
   */
  public  String  changePassword(  String  userid,  String  oldPassword,  String  newPassword  )  {

    // This local shadows the user field, so a password change never alters the session user held
    // by this instance.
    User  user  =  null;
    
    try  {
      user  =  usermanager.getUser(  userid  );
    }
    catch  (ActorNotFoundException ex)  {
      // A lookup failure is only logged; user stays null and the method falls through to the "2"
      // result.
      log.debug("用户["+userid+"]没有找到，请核实是否存在");
      ex.printStackTrace();
    }

    if  ( user != null && user.authenticate(  oldPassword  )  )  {
      // Only the primary CredentialsProvider's answer decides the result; the listed providers
      // receive the new password afterwards and their failures are only logged.
      if  (  getCredentials().changePassword(  userid,  newPassword  )  )  {
        ArrayList list  =  getCredentialsList();
        for  (  int p  =  0;  p < list.size();  p++  )  {
          try  {
            ( (CredentialsProvider)list.get(  p  )  ).changePassword(  userid,  newPassword  );
          }  catch  (  Exception e  )  {
            log.error("修改密码ldap报错。");
          }
        }
        return  "1";
      }
      else{
      	return  "0";
      }
    }
    else  {
      return  "2";
    }
    }
  
  /**
   * Delegates to usermanager.isLogin(); the login methods above set that flag through
   * setLogined(true).
   */
  public boolean isLogin() {
    if(usermanager != null)
      return usermanager.isLogin();
    return false;
  }

  /**
   * Reads element 0 of userPrivileges as a Privileges object and returns true only when it is
   * non-null and non-empty; the list must have at least one element or get(0) throws
   * IndexOutOfBoundsException.
   */
  private boolean havePrivileges(  String  userId,  String  systemId  )  {
    ArrayList al  =  userPrivileges(  userId,  systemId  );
    Privileges privileges  =  (  Privileges  )  al.get(  0  );
    if  (  privileges  !=  null  &&  privileges.size()  >  0  )  {
      return  true;
    } else  {
      log.debug("用户：" + userId + "没有任何权限!");
      return  false;
    }
  }

  
  /**
   * Keeps the attach privileges whose parent privilege id is among the given privileges' keys. An
   * empty or null input returns an empty list without querying the provider.
   */
  public ArrayList dealWithAttachPrivilege(Privileges privileges) {
	  ArrayList result = new ArrayList(); //挂接权限集合
	  if (privileges == null || privileges.size() <= 0) return result;
	  Iterator iterator = privileges.getKeySets();
	  // Example: keys "P1" and " P2 " build ";P1;P2;"; an attach record with privilegeid "P2"
	  // matches ";P2;", while one with "P" is not found because ";P;" does not occur, avoiding the
	  // prefix matches a bare contains would make.
	  StringBuffer mainPrivilege = new StringBuffer(";"); //主权限集合，用来快速索引: ";id1;id2;"
	  while (iterator.hasNext()) {
		  String key = (String )iterator.next();
		  mainPrivilege.append(key.trim()+";");
	  }
	  VOAttachPrivilege vo = new VOAttachPrivilege();
	  // An empty VOAttachPrivilege yields a criteria map that asks for all attach privileges; the
	  // filtering is done here, in memory.
	  ArrayList al_temp = getProfile().queryAttachPrivilege(vo.toMap()); //拿全部挂接权限
	  if (al_temp == null || al_temp.size() <= 0) return result;
	  // Element 0 of the attach-privilege query is skipped, as in the other index-1 loops of this
	  // class.
	  for (int i = 1; i < al_temp.size();  i++) {
		  VOAttachPrivilege voTemp = (VOAttachPrivilege) al_temp.get(i);
		  if(mainPrivilege.indexOf(";" + voTemp.getPrivilegeid().trim() + ";") >= 0) {
			  result.add(voTemp);
		  } 
	  } 
	  return result;  
  }

  
  /**
   * Appends the attach privileges of one privilege to the caller's list and returns a shallow copy
   * of it; the caller's list is changed as well, and with no attach privileges the copy equals the
   * unchanged input.
   */
  public ArrayList dealWithOneAttachPrivilege(String privilegeId, ArrayList result) {
	  ArrayList al_temp = getProfile().getAttachPrivileges(privilegeId); //拿一个权限的的挂接权限
	  if (al_temp == null || al_temp.size() <= 0) return (ArrayList)result.clone();
	  for (int i = 0; i < al_temp.size();  i++) {
		  VOAttachPrivilege vo = (VOAttachPrivilege) al_temp.get(i);
		  result.add(vo);
	  } 
	  return (ArrayList)result.clone();	  
  }

  
  /**
   * Checks a VONsryh login: returns 1 when PasswordDigester.compareHash accepts the password
   * against the stored hash, 0 when it does not, 2 for an unknown id and 3 on a lookup exception.
   * It stores the record in vonsryh but leaves the user field and the logged-in flag alone.
   */
  public int  virtualLogin  (String userid,String password)  {
    //如果当前用户不存在
    try  {
      vonsryh  =  usermanager.getNsryh(userid);
      if(  vonsryh  ==  null  )  {
    	 log.debug("用户："+"["+userid+"]"+"不存在!");
         return  2;
      }
    String password_t  =  vonsryh.getPassword();
    if  ( PasswordDigester.compareHash(password_t, password) )
    {
       log.debug("用户："+"["+userid+"]"+"密码正确!");
	   return  1;
    }
    else
    {
       log.debug("用户："+"["+userid+"]"+"密码错误!");
       return  0;
    }
    }catch  (ActorNotFoundException ex)  {
       log.debug("用户："+"["+userid+"]"+"密码验证时发生不明错误!");
       return  3;
    } 	    
  }
  

  
  /**
   * Returns 3 for an unknown id or a lookup exception, 2 when the old password does not match the
   * stored hash, 1 when the CredentialsProvider accepts the new one and 0 when it refuses; unlike
   * changePassword, nothing is replayed to the credentials list.
   */
  public  int  virtualChangePassowrd(String  userid,String  oldPassword,String  newPassword)  {

     VONsryh  vonsryh  =  null;

     try  {
       vonsryh  =  usermanager.getNsryh(userid);
       if(  vonsryh  ==  null  )  {
    	  log.debug("用户["+userid+"]"+"不存在！");
          return  3;
       }
    }catch  (ActorNotFoundException ex)  {
       log.debug("用户["+userid+"]没有找到，请核实是否存在");
       ex.printStackTrace();
       return  3;
    }	  
    String password_t=  vonsryh.getPassword();
    if  ( PasswordDigester.compareHash(password_t, oldPassword) )  {
      if  (getCredentials().virtualChangePassword(userid,newPassword))
      {
          return  1;
      }else{
    	  return  0;
      }
    }
    else  {
      return  2;
    }
 }

  /**
   * Uses the provider's getNsryhByID2, a different method from the one behind getNsryhById above.
   */
  public VONsryh  getNsryhByID  (String userid)  {
          return getProfile().getNsryhByID2(userid);
   }
  
  /**
   * Sets a VONsryh password directly, without checking the old one.
   */
  public boolean setNsryhPassword  (String nsryhId,String password)  {
           return getCredentials().virtualChangePassword(nsryhId,password);
  }
  
  //设置用户的密码！！
  public boolean setUserPassword  (String userId,String password)  {
           // Sets the password through the primary CredentialsProvider alone, with no old-password
           // check and no replay to the credentials list.
           return getCredentials().changePassword(userId,password);
  }  

  /**
   * 分配角色的管理权限
   * @param userid:被分配角色管理权限的用户ID
   * @param roleidList: 输入框，不能进行管理或修改，只能查看的角色管理列表
   * @param modifiableRoleidList : 复选框，可以进行管理或修改，修改分配角色使用
   * @param adminuserid: 添加角色管理权限的操作用户
   * @return boolean
   */
  public boolean assignRoleAdmin(String userid, ArrayList roleidList,
                                 ArrayList modifiableRoleidList,
                                 String adminuserid) {
      //检查参数
      if(userid == null || adminuserid == null || roleidList == null ||
         modifiableRoleidList == null) {
        throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
      }
      // The provider is fetched once and reused for every grant and removal below.
      AccessProvider provider = getAccess();
  
      //判断该用户是否是管理员
      String yhlx = this.getProfile().getUserById(adminuserid).getYhlx();
      // Only administrator types "2", "0" and "3" may grant; a null or any other type throws. An
      // unknown adminuserid makes getUserById return whatever the provider gives, and a null there
      // fails before this test.
      if(yhlx == null || !("2".equals(yhlx) || "0".equals(yhlx) || "3".equals(yhlx))) {
        throw new IllegalArgumentException("该用户["+adminuserid+"]不是管理员！请检查");
      }
  
      //获得已经分配该用户的角色管理权限
      ArrayList assigned = provider.adminRoles(userid, adminuserid, yhlx);
      Map map = new HashMap();
      //保存当前所有被分配管理权限的角色及角色的被授权可否管理的属性(0：表示只读 ；1 ：表示可修改)
      String id = null;
      boolean succ = true;
      Integer int0 = new Integer(0); //只读
      Integer int1 = new Integer(1); //可修改
  
      // Records current grants: canmodify "0" maps to 0 (read-only) and any other value, including
      // null, maps to 1 (modifiable).
      for(int i=0; i<assigned.size(); i++) {
        VORole vorole = (VORole)assigned.get(i);
        if("0".equals(vorole.getCanmodify()))
          map.put(vorole.getRoleid(), int0);
        else map.put(vorole.getRoleid(), int1);
      }
  
      // The union of both request lists decides which current grants survive; a role in either
      // list is kept.
      Set newRolesAll = new HashSet(); //界面上输入的所有被分配了可管理权限的新角色（包括可读和可修改）
      newRolesAll.addAll(roleidList);
      newRolesAll.addAll(modifiableRoleidList);
  
      Iterator iter = map.keySet().iterator();
      String item = null;
      //判断当前已经分配的权限的角色哪些是在现在新的角色中没有的，即被去掉管理权限了
      while(iter.hasNext()) {
        // Grants absent from the union are removed; because succ && ... short-circuits, no further
        // removal is attempted after the first failure.
        item = (String)iter.next();
        if(!newRolesAll.contains(item))
          succ = succ && provider.deassignRoleAdmin(item,userid);
      }
  
      //给新分配了可管理权限的角色授权，并授予其只读属性
      for(int i=0; i<roleidList.size() && succ; i++) {
        // Example: grants A=1 and B=0 with roleidList [A, B, C] remove and re-grant A as "0",
        // leave B, and grant C as "0".
        id = (String)roleidList.get(i);
        if(map.containsKey(id)) {
          //已分配但不是只读属性时，先取消再按只读重新分配
          if(((Integer)map.get(id)).intValue() != 0){
            succ = succ && provider.deassignRoleAdmin(id, userid);
            succ = succ && provider.assignRoleAdmin(id, userid, "0");
          }
        }
        else {
          succ = succ && provider.assignRoleAdmin(id, userid, "0");
        }
      }
      
      // A failure in the removal or read-only pass returns false before the modifiable list is
      // tried; changes already made stay.
      if(!succ) return false; 
      
      //给新分配了可修改权限的角色授权，并授予其可修改属性
      for(int i=0; i<modifiableRoleidList.size() && succ; i++) {
        // Mirror of the read-only pass with "1"; map still holds the grants read at the start, so
        // decisions here compare against that state, not against changes made above.
        id = (String)modifiableRoleidList.get(i);
        if(map.containsKey(id)) {
          //已分配但不是可修改属性时，先取消再按可修改重新分配
          if(((Integer)map.get(id)).intValue() != 1){
            succ = succ && provider.deassignRoleAdmin(id, userid);
            succ = succ && provider.assignRoleAdmin(id, userid, "1");
          }
        }
        else {
          succ = succ && provider.assignRoleAdmin(id, userid, "1");
        }
      }
  
      if(!succ) log.error("给用户组授权可分配角色没有成功！请稍后再试");
      return succ;
    }
  
    /**
     * 分配用户组的管理权限
     * @param userid:被分配用户管理权限的用户ID	
     * @param groupidList: 输入框，不能进行管理或修改，只能查看的用户组管理列表
     * @param modifiableGroupidList : 复选框，可以进行管理或修改，修改分配用户组使用
     * @param adminuserid: 添加用户组管理权限的操作用户
     * @return boolean
     */
    public boolean assignGroupAdmin(String userid, ArrayList groupidList,
                                    ArrayList modifiableGroupidList,
                                    String adminuserid) {
  
      //检查参数
      if(userid == null || adminuserid == null || groupidList == null ||
         modifiableGroupidList == null) {
        throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
      }
  
      AccessProvider provider = getAccess();
      //判断该用户是否是管理员
      String yhlx = this.getProfile().getUserById(adminuserid).getYhlx();
        // Same administrator-type rule as assignRoleAdmin: only "2", "0" and "3" may grant.
        if(yhlx == null || !("2".equals(yhlx) || "0".equals(yhlx) || "3".equals(yhlx))) {
        throw new IllegalArgumentException("该用户["+adminuserid+"]不是管理员！请检查");
      }
  
      // 获得已经分配该用户的管理权限的用户组
      ArrayList assigned = provider.adminGroups(userid, adminuserid, yhlx);
      Map map = new HashMap(); //保存当前所有被分配管理权限的用户组
      String id = null;
      boolean succ = true;
      Integer int0 = new Integer(0);
      Integer int1 = new Integer(1);
  
      // Unlike assignRoleAdmin, canmodify "1" maps to 1 and any other value, including null, maps
      // to 0.
      for(int i=0; i<assigned.size(); i++) {
        VOGroup vogroup = (VOGroup)assigned.get(i);
        if("1".equals(vogroup.getCanmodify()))
          map.put(vogroup.getGroupid(), int1);
        else map.put(vogroup.getGroupid(),int0);
      }
      Set newGroupsAll = new HashSet(); //界面上输入的所有被分配了管理权限的新用户组（包括可读和可修改）
      newGroupsAll.addAll(groupidList);
      newGroupsAll.addAll(modifiableGroupidList);
  
      Iterator iter = map.keySet().iterator();
      String item = null;
      //判断当前已经分配的权限的用户组哪些是在现在新的用户组中没有，即是被去掉管理权限的组
      while(iter.hasNext()) {
        item = (String)iter.next();
        // Groups in neither request list lose their grant; the loop stops calling the provider
        // after the first failure.
        if(!newGroupsAll.contains(item))
          succ = succ && provider.deassignGroupAdmin(item,userid);
      }
  
      //给新分配了可管理权限的用户组授权，并授予其只读属性
      for(int i=0; i<groupidList.size() && succ; i++) {
        // Read-only pass: new groups are granted "0", groups held as modifiable are removed and
        // re-granted "0", and read-only ones are left alone.
        id = (String)groupidList.get(i);
        if(map.containsKey(id)) {
          //已分配但不是只读属性时，先取消再按只读重新分配
          if(((Integer)map.get(id)).intValue() != 0){
            succ = succ && provider.deassignGroupAdmin(id, userid);
            succ = succ && provider.assignGroupAdmin(id, userid,"0");
          }
        }
        else {
          succ = succ && provider.assignGroupAdmin(id, userid,"0");
        }
      }
  
      if(!succ) return false;
  
      //给新分配了可修改权限的用户组授权，并授予其可修改属性
      for(int i=0; i<modifiableGroupidList.size() && succ; i++) {
        // Modifiable pass, reached only when the earlier passes all succeeded.
        id = (String)modifiableGroupidList.get(i);
        if(map.containsKey(id)) {
          //已分配但不是可修改属性时，先取消再按可修改重新分配
          if(((Integer)map.get(id)).intValue() != 1){
            succ = succ && provider.deassignGroupAdmin(id, userid);
            succ = succ && provider.assignGroupAdmin(id, userid,"1");
          }
        }
        else {
          succ = succ && provider.assignGroupAdmin(id, userid,"1");
        }
      }
  
  
      if(!succ) log.error("给用户组授权可分配用户组没有成功！请稍后再试");
      return succ;
  
    }
  
    /**
     * 分配权限的管理权限
     * @param userid:被分配权限管理权限的用户ID	
     * @param privilegeList: 输入框，不能进行管理或修改，只能查看的权限管理列表
     * @param adminuserid: 添加权限管理权限的操作用户
     * @return boolean
     */
    public boolean assignPrivilegeAdmin(String userid, ArrayList privilegeList,
                                        String adminuserid) {
      //检查参数
      if(userid == null || adminuserid == null || privilegeList == null) {
        throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
      }
  
      // Privilege grants have no read-only or modifiable flag, so a single request list suffices.
      AccessProvider provider = getAccess();
      //判断该用户是否是管理员
      String yhlx = this.getProfile().getUserById(adminuserid).getYhlx();
       if(yhlx == null || !("2".equals(yhlx) || "0".equals(yhlx) || "3".equals(yhlx))) {
        throw new IllegalArgumentException("该用户["+adminuserid+"]不是管理员！请检查");
      }
  
      // 获得已经分配该用户的管理权限的权限
      ArrayList assigned = provider.adminPrivileges(userid, adminuserid, yhlx);
      Map map = new HashMap();
      String id = null;
      boolean succ = true;
      //保存当前所有被分配管理权限的权限
       for(int i=0; i<assigned.size(); i++) {
        VOPrivilege voPrivilege = (VOPrivilege)assigned.get(i);
        // Only the key set matters here; the "0" values are never read.
        map.put(voPrivilege.getPrivilegeid(),"0");
      }
      Set set = new HashSet(); //界面上输入的所有被分配了管理权限的新权限
      set.addAll(privilegeList);
  
      Iterator iter = map.keySet().iterator();
      String item = null;
      //判断当前已经分配的权限哪些是在现在新的权限中没有，即是被去掉管理权限的权限
      while(iter.hasNext()) {
        item = (String)iter.next();
        // Privileges missing from privilegeList lose their grant; those already granted and still
        // requested are left untouched.
        if(!set.contains(item))
          succ = succ && provider.deassignPrivilegeAdmin(item,userid);
      }
  
      //给新分配了管理权限的权限授权
      for(int i=0; i<privilegeList.size() && succ; i++) {
        id = (String)privilegeList.get(i);
        // Only ids not already granted are assigned, so re-sending the current list makes no
        // provider calls.
        if(!map.containsKey(id)) 
          succ = succ && provider.assignPrivilegeAdmin(id, userid);
       
      }
  
      if(!succ) log.error("给用户组授权可分配权限没有成功！请稍后再试");
      return succ;
  
    }
  
    /**
     * 查询子树权限
     * @param privilegeID: 要查询的根节点的ID
     * @return 包含查询根节点和所有子孙节点的 Privileges
     */
    public Privileges getSubPrivileges(String privilegeID){
  
      //检查参数
      if(privilegeID == null) {
        // A null id is rejected here before any provider call; the subtree itself is built by the
        // provider.
        throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
      }
  
      return getProfile().getSubPrivileges(privilegeID);
    }
  
  
  
  
  
  
  
    /**
     * 查询用户对该分支结构下当前管理员所拥有的所有节点的访问（应用）权限
     * @param userid,查询的用户号码
     * @return ArrayList(VORole)列表
     */
    public  ArrayList  adminRoles  (  String  userid,  String  adminuserid,  String  adminusertype  )  {
      // checkParams names every null argument in one message, which is thrown before the provider
      // is called; the other admin* queries below validate the same way.
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams != null)
        throw new IllegalArgumentException(illegalParams);
      // Arguments reach the provider in the order received, unlike the data-condition and
      // data-role queries, which pass adminuserid first.
      return getAccess().adminRoles(userid,adminuserid,adminusertype);
    }
    
    /**
     * 查询用户拥有管理员所拥有的可分配的所有节点的访问（应用）权限
     * @param userid,查询的用户号码
     * @return ArrayList(VORole)列表
     */
    public  ArrayList  adminNRoles(  String  userid,  String  adminuserid,  String  adminusertype  )  {
      //检查参数
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams != null)
        throw new IllegalArgumentException(illegalParams);
   
      return getAccess().adminNRoles(userid,adminuserid,adminusertype);
    }
  
  
    /**
     * 查询用户从当前管理员所拥有的所有可访问分支结构中查询用户对分支结构下所有节点的访问（应用）权限
     * @param userid,查询的用户号码
     * @return ArrayList(VOGroup)列表
     */
    public  ArrayList  adminGroups(  String  userid,  String  adminuserid,  String  adminusertype  )  {
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      return getAccess().adminGroups(userid,adminuserid,adminusertype);
    }
  
  
    /**
     * 查询用户对当前管理员允许访问的分支结构下不具有访问权限（或隶属权限）的用户组的集合
     * @param userid,查询的用户号码
     * @return ArrayList(VOGroup)列表
     */
    public  ArrayList  adminNGroups(  String  userid,  String  adminuserid,  String  adminusertype  )  {
  
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      return getAccess().adminNGroups(userid,adminuserid,adminusertype);
    }
  
    /**
     * 查询用户对当前管理员所拥有用户信息访问权限下的模块权限的集合
     * @param userid,查询的用户号码
     * @return ArrayList(VOPrivilege)列表
     */
    public  ArrayList  adminPrivileges  (  String  userid,  String  adminuserid,  String  adminusertype  )  {
      //检查参数
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      return getAccess().adminPrivileges(userid,adminuserid,adminusertype);
    }
  
  
    /**
     * 查询用户对当前管理员所拥有的用户信息访问权限下的没有获得访问权限的模块权限的集合
     * @param userid,查询的用户号码
     * @return ArrayList(VOPrivilege)列表
     */
    public  ArrayList  adminNPrivileges(  String  userid,  String  adminuserid,  String  adminusertype  )  {
      //检查参数
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      return getAccess().adminNPrivileges(userid,adminuserid,adminusertype);
    }
  
  
    /**
     * Returns null when all three arguments are present. Example: userid and adminusertype null
     * give the base text, the userid label, the adminusertype label and the closing phrase, in
     * that order.
     */
    private String checkParams(String userid,String adminuserid,String adminusertype) {
  
      if(!(userid == null || adminuserid == null || adminusertype == null))
        return null;
      else {
        String errors = "非法参数错误,传入参数：";
        if(userid == null) errors +="待分配管理员编号userid ";
        if(adminuserid == null) errors +="分配者管理员编号adminuserid ";
        if(adminusertype == null) errors +="分配者管理员用户类型userType ";
        errors += "不能为空！";
        return errors;
      }
    }
  
  
  
  /*****************   权限管理系统数据条件  ******************/
    public  ArrayList  queryDataField  (VODataField vo)  {
      // Data-field and data-condition records are read and written through the primary provider
      // only.
      return getProfile().queryDataField(vo);
    }
  
    public boolean addDataField  (VODataField vo)  {
       return getProfile().addDataField(vo);
    }
      
    public boolean modifyDataField  (VODataField vo)  {
       return getProfile().modifyDataField(vo);	
    }
  
    public boolean deleteDataFieldById  (String dataFieldid)  {
      return getProfile().deleteDataFieldById(dataFieldid);
    }
  
  //数据条件----------------------------------------------------------------
  
    public  ArrayList  queryDataCondition(VODataCondition vo)  {
      return getProfile().queryDataCondition(vo);
    }
  
    public boolean addDataCondition  (VODataCondition vo)  {
       return getProfile().addDataCondition(vo);
    }
  
  public boolean modifyDataCondition  (VODataCondition vo)  {
      return getProfile().modifyDataCondition(vo);	
   }
    
    public boolean deleteDataConditionById  (String    conditionid)  {
      return getProfile().deleteDataConditionById(conditionid);
    }
  
   /**
    * 分配条件元的管理权限
    * @param userid:被分配条件元管理权限的用户ID
    * @param dataConditionIDList:输入框，不能进行管理或修改，只能查看的条件元管理列表
    * @param modifiableDataConditionIDList: 复选框，可以进行管理或修改，修改分配条件元使用
    * @param adminuserid: 添加条件元管理权限的操作用户
    */
    public boolean assignDataConditionAdmin(String userid,
                                            ArrayList dataConditionIDList,
                                            ArrayList modifiableDataConditionIDList,
                                            String adminuserid) {
      //检查参数
      if(userid == null || adminuserid == null || dataConditionIDList == null ||
         modifiableDataConditionIDList == null) {
        throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
      }
  
      // Unlike assignRoleAdmin, no administrator-type check is made; the type is looked up and
      // passed straight to the provider.
      AccessProvider provider = getAccess();
      String yhlx = this.getProfile().getUserById(adminuserid).getYhlx();
      //获得所有的分配给该用户的条件元管理权限
      ArrayList assigned = provider.userAuthDataConditions(adminuserid,userid, yhlx);
  
      Map map = new HashMap();
      //保存当前所有被分配管理权限的条件元及其被授权可否管理的属性(0：表示只读 ；1 ：表示可修改)
      String id = null;
      boolean succ = true;
      Integer int0 = new Integer(0); //只读
      Integer int1 = new Integer(1); //可修改
      //设置以上保存的条件元可否管理的属性值
      for(int i=0; i<assigned.size(); i++) {
        VODataCondition voDataCondition = (VODataCondition)assigned.get(i);
        // canmodify "0" maps to 0 (read-only) and any other value maps to 1, as for roles.
        if("0".equals(voDataCondition.getCanmodify()))
         map.put(voDataCondition.getConditionID(), int0);
        else map.put(voDataCondition.getConditionID(), int1);
      }
  
      //先删除 给该用户分配条件元管理权限的记录
      Set newConditionsAll = new HashSet(); //界面上输入的所有被分配了可管理权限的新条件元（包括可读和可修改）
      newConditionsAll.addAll(dataConditionIDList);
      newConditionsAll.addAll(modifiableDataConditionIDList);
  
      Iterator iter = map.keySet().iterator();
      String item = null;
      //判断当前已经分配的条件元哪些是在现在新的条件元中没有的，即被去掉管理权限了
      while(iter.hasNext()) {
        item = (String)iter.next();
        // Conditions in neither request list lose their grant; the loop stops calling the provider
        // after the first failure.
        if(!newConditionsAll.contains(item))
          succ = succ && provider.deassignDataConditionAdmin(item,userid);
      }
  
      //给新分配了可管理权限的条件元授权，并授予其只读属性
      for(int i=0; i<dataConditionIDList.size() && succ; i++) {
        // Read-only pass: new conditions get "0", conditions held as modifiable are removed and
        // re-granted "0".
        id = (String)dataConditionIDList.get(i);
        if(map.containsKey(id)) {
          //已分配但不是只读属性时，先取消再按只读重新分配
          if(((Integer)map.get(id)).intValue() != 0){
            succ = succ && provider.deassignDataConditionAdmin(id, userid);
            succ = succ && provider.assignDataConditionAdmin(id, userid, "0");
          }
        }
        else {
          succ = succ && provider.assignDataConditionAdmin(id, userid, "0");
        }
      }
  
      if(!succ) return false;
      //给新分配了可修改权限的条件元授权，并授予其可修改属性
      for(int i=0; i<modifiableDataConditionIDList.size() && succ; i++) {
        // Modifiable pass, reached only when the earlier passes all succeeded; it compares against
        // the grants read at the start.
        id = (String)modifiableDataConditionIDList.get(i);
        if(map.containsKey(id)) {
          //已分配但不是可修改属性时，先取消再按可修改重新分配
          if(((Integer)map.get(id)).intValue() != 1){
            succ = succ && provider.deassignDataConditionAdmin(id, userid);
            succ = succ && provider.assignDataConditionAdmin(id, userid, "1");
          }
        }
        else {
          succ = succ && provider.assignDataConditionAdmin(id, userid, "1");
        }
      }
  
      if(!succ) log.error("给用户授权条件元没有成功！请稍后再试");
      return succ;
    }
  
   /**
    * 查看分配条件元的管理权限
    * @param userid:被分配条件元管理权限的用户ID
    * @param adminuserid: 查看条件元管理权限的操作用户
    * @return ArrayList (VODataCondition)
    */
    public ArrayList adminDataConditions(String userid, String adminuserid,
                                        String adminusertype) {
  
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
       // The provider receives adminuserid before userid; adminNDataConditions below does the same
       // with the N variant.
       return getAccess().userAuthDataConditions(adminuserid,userid,adminusertype);
    }
  
   /**
    * 查看非管理的条件元
    * @param userid:被分配条件元管理权限的用户ID
    * @param adminuserid: 查看条件元管理权限的操作用户
    * @return ArrayList (VODataCondition)
    */
    public ArrayList adminNDataConditions(String userid, String adminuserid,
                                          String adminusertype) {
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      return getAccess().userAuthNDataConditions(adminuserid,userid,adminusertype);
  
    }
  
    /**
     * 取得用户的授权条件
     * @param userId 用户ID
     * @param userType 用户类型
     */
    public ArrayList getAuthorizedCondition(String userId,String userType) {
      // Forwards the user id and type to the provider unchanged.
      return getProfile().getAuthorizedCondition(userId,userType);
    }
  /*******************   权限系统数据角色   **********/
    public  ArrayList  queryDataRole  (VODataRole vo)  {
      // Data-role records are read and written through the primary provider only.
      return getProfile().queryDataRole(vo);
    }
  
    public boolean addDataRole  (  VODataRole vo  )  {
       return  getProfile().addDataRole(  vo  );
    }
      
    public boolean modifyDataRole  (  VODataRole vo  )  {
       return  getProfile().modifyDataRole(  vo  );	
    }
  
    public boolean deleteDataRoleById  (  String  dataRoleId  )  {
      return  getProfile().deleteDataRoleById(  dataRoleId  );
    }
  
    public  DataField  getDataFieldById  (  String  field  )  {
      return  getProfile().getDataFieldById(  field  );	
    }
      
    public  DataCondition  getDataConditionById  (  String  conditionid  )  {
      return  getProfile().getDataConditionById(  conditionid  );
    }
  
    public  DataRole  getDataRoleById  (  String  dataRoleId  )  {
      return  getProfile().getDataRoleById(  dataRoleId  );	
    }
    
    /**
     * The detail list is forwarded whole; delDataPermDetail and the lookup below key details by
     * data-role id and privilege id.
     */
    public boolean addDataPermDetail  (  ArrayList voList  )  {
       return  getProfile().addDataPermDetail(  voList  );
    }
  
    public boolean delDataPermDetail  (  String  dataRoleId,String  privilegeId  )  {
      return  getProfile().delDataPermDetail(  dataRoleId,privilegeId  );
    }
  
    public  ArrayList  getDataPermDetailByDataRoleIdAndPrivilegeId  (  String  dataRoleId,String  privilegeId  )  {
      return  getProfile().getDataPermDetailByDataRoleIdAndPrivilegeId(  dataRoleId,privilegeId  );	
    }
  
  
     /**
      * 给用户分配数据角色管理权限
      * @param userid: 被分配角色管理权限的用户id
      * @param dataRoleIDList: 可以给予可读权限的数据角色id的集合
      * @param dataRoleIDListModifible： 可以给予可修改权限的数据角色id的集合
      * @param adminuserid:分配权限的用户
      */
    public boolean assignDataRoleAdmin(String userid, ArrayList dataRoleIDList,
                                       ArrayList dataRoleIDListModifible,
                                       String adminuserid) {
     //检查参数
     if(userid == null || adminuserid == null || dataRoleIDList == null
       )
       throw new IllegalArgumentException("非法参数错误，传入值不能为null！");
  
     // No administrator-type check is made here, as in assignDataConditionAdmin.
     AccessProvider provider = getAccess();
     String yhlx = this.getProfile().getUserById(adminuserid).getYhlx();
  
     //获得已经分配该用户的角色管理权限
     ArrayList assigned = provider.userAuthDataRole(adminuserid, userid, yhlx);
     //保存当前所有被分配管理权限的角色及角色的被授权可否管理的属性(0：表示只读 ；1 ：表示可修改)
     Map map = new HashMap();
     String id = null;
     boolean succ = true;
     Integer int0 = new Integer(0); //只读
     Integer int1 = new Integer(1); //可修改
  
     for(int i=0; i<assigned.size(); i++) {
       // canmodify "0" maps to 0 (read-only) and any other value maps to 1.
       VODataRole vorole = (VODataRole)assigned.get(i);
       if("0".equals(vorole.getCanmodify()))
         map.put(vorole.getDataRoleId(), int0);
       else map.put(vorole.getDataRoleId(), int1);
     }
  
     Set newRolesAll = new HashSet(); //界面上输入的所有被分配了可管理权限的新角色（包括可读和可修改）
     newRolesAll.addAll(dataRoleIDList);
     // dataRoleIDListModifible is not in the null check above, so it must be non-null:
     // addAll(null) throws NullPointerException.
     newRolesAll.addAll(dataRoleIDListModifible);
  
     Iterator iter = map.keySet().iterator();
     String item = null;
     //判断当前已经分配的权限的角色哪些是在现在新的角色中没有的，即被去掉管理权限了
     while(iter.hasNext()) {
       item = (String)iter.next();
       // Data roles in neither list lose their grant; removals stop after the first failure.
       if(!newRolesAll.contains(item))
         succ = succ && provider.deassignDataRoleAdmin(item,userid);
     }
  
     //给新分配了可管理权限的角色授权，并授予其只读属性
     for(int i=0; i<dataRoleIDList.size() && succ; i++) {
       // Read-only pass with the same re-grant rule as the other admin assignments.
       id = (String)dataRoleIDList.get(i);
       if(map.containsKey(id)) {
         //已分配但不是只读属性时，先取消再按只读重新分配
         if(((Integer)map.get(id)).intValue() != 0){
           succ = succ && provider.deassignDataRoleAdmin(id, userid);
           succ = succ && provider.assignDataRoleAdmin(id, userid, "0");
         }
       }
       else {
         succ = succ && provider.assignDataRoleAdmin(id, userid, "0");
       }
     }
  
     if(!succ) return false; //分配可读没有成功，则返回
  
     //给新分配了可修改权限的角色授权，并授予其可修改属性
     for(int i=0; i<dataRoleIDListModifible.size() && succ; i++) {
       // Modifiable pass; map still reflects the grants read at the start of the call.
       id = (String)dataRoleIDListModifible.get(i);
       if(map.containsKey(id)) {
         //已分配但不是可修改属性时，先取消再按可修改重新分配
         if(((Integer)map.get(id)).intValue() != 1){
           succ = succ && provider.deassignDataRoleAdmin(id, userid);
           succ = succ && provider.assignDataRoleAdmin(id, userid, "1");
         }
       }
       else {
         succ = succ && provider.assignDataRoleAdmin(id, userid, "1");
       }
     }
  
      if(!succ) log.error("给用户授权数据角色没有成功！");
      return succ;
  
    }
  
  
    /**
     * 查看某用户对当前管理员下的数据角色的管理权限
     * @param userid,用户id
     * @param adminuserid,管理员id
     * @return ArrayList(VODataRole)
     */
    public ArrayList adminDataRole(String userid, String adminuserid, String adminusertype) {
  
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      // Both data-role admin queries hand the provider adminuserid before userid.
      return getAccess().userAuthDataRole(adminuserid,userid,adminusertype);
  
    }
  
  /**
    * 查看某用户对当前管理员下的非管理的数据角色集合
    * @param userid,用户id
    * @param adminuserid,管理员id
    * @return ArrayList(VODataRole)
    */
    public ArrayList adminNDataRole(String userid, String adminuserid, String adminusertype) {
      String illegalParams = checkParams(userid,adminuserid,adminusertype);
      if(illegalParams  !=  null)
        throw new IllegalArgumentException(illegalParams);
      return getAccess().userAuthNDataRole(adminuserid,userid,adminusertype);
  
    }
  
    /**
     * Add-then-remove reconciliation of the user's data roles against dataroleidList, using only
     * the primary AccessProvider and returning false at the first failed call.
     */
    public boolean assignDataRolesToUser(String userid,  ArrayList dataroleidList,  String adminuserid,  String adminusertype  ){
  
      ArrayList al  =  userDataRoles(  userid,  adminuserid,  adminusertype  );  //根据adminuserid和adminusertype找出来
  
      for  (int i  =  0;  i  < dataroleidList.size();  i++){
        boolean needAdd  =  true;
        String dataroleid  =  (  String) dataroleidList.get(  i  );
        for  (  int j  =  0;  j < al.size();  j++  ){
          VODataRole dataRole  =  (  VODataRole  )  al.get(  j  );
          if  (  dataroleid.equals(  dataRole.getDataRoleId()  )  ){
            needAdd  =  false;
            break;
          }
        }
        if  (  needAdd  ){
          // assignDataRoleUser takes the user id first; removals below use the same order.
          if  (  !getAccess().assignDataRoleUser(  userid,  dataroleid  )  ){
            return  false;
          }
        }
      }
  
      for  (  int i  =  0;  i < al.size();  i++  ){
        boolean needDelete  =  true;
        VODataRole dataRole  =  (  VODataRole  )  al.get(  i  );
        for  (  int j  =  0;  j < dataroleidList.size();  j++  ){
          String dataroleid  =  (  String  )  dataroleidList.get(  j  );
          if  (  dataroleid.equals(  dataRole.getDataRoleId()  )  ){
            needDelete  =  false;
            break;
          }
        }
        if  (  needDelete  ){
          if  (  !getAccess().deassignDataRoleUser(  userid,  dataRole.getDataRoleId()  )  ){
            return  false;
          }
        }
      }
  
      return  true;
    }
  
    public  ArrayList  userDataRoles(  String  userid,String adminuserid,String adminusertype  ){
      // The provider method receives adminuserid first and userid second, the reverse of this
      // method's parameters.
      return getAccess().userDataRole(adminuserid,userid,adminusertype);
    }
     
    public  ArrayList  userNDataRoles(  String  userid,String adminuserid,String adminusertype  ){
      return getAccess().userNDataRole(adminuserid,userid,adminusertype);
    }
  /*************** 针对数据权限分配界面的方便调用名字操作接口  **************/
    public DataField getDataFieldByName(String fieldName) {
      // Name-based lookups, forwarded unchanged to the primary provider.
      return getProfile().getDataFieldByName(fieldName);
    }
  
    public DataCondition getDataConditionByName(String conditionName) {
      return getProfile().getDataConditionByName(conditionName);
    }
  
    public DataRole getDataRoleByName(String dataRoleName) {
      return getProfile().getDataRoleByName(dataRoleName);
    }
  
    public ArrayList getDataConditionByField(String fieldid,String adminuserid,String adminusertype){
      // Forwards the administrator scope so the provider can limit the conditions returned for the
      // field.
      return getProfile().getDataConditionByField(fieldid, adminuserid, adminusertype);
    }
  
    public Department getDepartByCode(String code) {
      return getProfile().getDepartByCode(code);
    }
  
    public ArrayList getUserByDepartid(String departid,String adminuserid,String adminusertype) {
      return getProfile().getUserByDepartid(departid, adminuserid, adminusertype);
    }
    public  Swjgs  getSubSwjgs  (  String  swjgId  )  {
      // Returns the Swjgs form of the children, where getSubSwjg above returns a plain list.
      return getProfile().getSubSwjgs(  swjgId  );
    }
  
    public boolean modifyUserMemo(String userid, ArrayList memoList){
      // The memo list is forwarded whole to the provider.
      return  getProfile().modifyUserMemo(  userid,  memoList  );
    }
  
    public String getHTMLForEdit(String tableName){
      // Both HTML methods return whatever markup the provider builds for the table name.
      return getProfile().getHTMLForEdit(  tableName  );
    }
  
    public String getHTMLForShow(String tableName){
      return getProfile().getHTMLForShow(  tableName  );
    }
  
    public Department getSsjg(String code, String sscc) {
      return getProfile().getSsjg(code,sscc);
    }
  
    public Departments getSubJG(String code) {
      return getProfile().getSubJG(code);
    }
    public  ArrayList  getDepartTypeForAdd  (  String  fatherCode  )  {
      return getProfile().getDepartTypeForAdd(  fatherCode  );
    }
  
    public  ArrayList  getDepartTypeForEdit  (  String  code  )  {
      return getProfile().getDepartTypeForEdit(  code  );
    }
  
    public void infoInitLdap()
    {
      // Starts a new InitThread and returns at once; the caller gets no result and is not told
      // when or whether the thread finishes.
      new InitThread().start();
    }
  
   public  boolean  addIDMap  (  String  userid,  String  systemid,  String  appuserid  )  {
     // IDMap records are keyed by the pair of user id and system id, as the modify, delete and
     // lookup methods below show.
     return getProfile().addIDMap(userid,systemid,appuserid);
   }
    
   public boolean modifyIDMapById(String userid, String systemid, String appuserid) {
     return getProfile().modifyIDMapById(userid,systemid,appuserid);
   }
  
   public boolean deleteIDMapById(String userid,String systemid) {
     return getProfile().deleteIDMapById(userid,systemid);
   }
   
   public ArrayList queryIDMap(Map map) {
     return getProfile().queryIDMap(map);
   }
    
   public boolean addUserTicket(String ticketbm,String userid,String issuedt,String availdt,
                                           String digitalsign,String systemid) {
     // All ticket fields are forwarded as strings; no format is checked here.
     return getProfile().addUserTicket(ticketbm,userid,issuedt,availdt,digitalsign,systemid);				
   }
    
   public ArrayList queryUserTicket(Map map) {
     return getProfile().queryUserTicket(map);
   }
   
   public Ticket getTicketById(String ticketid){
     return getProfile().getTicketById(ticketid);
   }
   
   public IDMap getIDMapById(String userid,String systemid) {
     return getProfile().getIDMapById(userid,systemid);
   }
  
   public boolean isUserAuthSystem(String userid,String systemurl){
     // Answered by the static UserSystemMapLoader instead of a provider, so it does not go through
     // usermanager.
     return UserSystemMapLoader.userHasSystem(userid,systemurl);
   }  
   
   public String getUserPassword(String userid){
	 // Returns the stored password value of the profile user; an unknown userid makes
	 // getUserById's result null and this line throws NullPointerException.
	 return getProfile().getUserById(userid).getPassword();
   }
}
