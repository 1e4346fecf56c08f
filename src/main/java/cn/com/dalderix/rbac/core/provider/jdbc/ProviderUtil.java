package cn.com.dalderix.rbac.core.provider.jdbc;

import cn.com.jdls.foundation.action.BaseVO;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.RelationPermsMap;
import cn.com.dalderix.rbac.core.record.vo.Pagemark;
import cn.com.dalderix.rbac.core.record.vo.RecordToVO;
import cn.com.dalderix.rbac.queryFunction.ExecuteSQLFunction;
import cn.com.dalderix.rbac.queryFunction.QueryFunction;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ProviderUtil {

  /**
   * @param HashMap hm
   * @param String mappingName
   * @return boolean
   * check the status of the function dealwith
   */
  public static boolean dealWithExecute(HashMap hm,String mappingName){
    boolean flag_return=true;

    // create an object of ExecuteSQLFunction
    ExecuteSQLFunction execute = new ExecuteSQLFunction();

    BaseVO vo=execute.QueryFunction(hm,mappingName);
    String temp_error=(String)vo.getResponseParameter("error");
    // An absent, empty or "0" error value counts as success. Any other value returns false.
    if(temp_error!=null&&temp_error.length()>0){
      if(temp_error.compareTo("0")==0){
      }else{
        flag_return=false;
      }
    }

    return flag_return;
  }

  /**
   * @param String value
   * @return boolean
   * check ifs a string is null or zero length
   */
  public static boolean isEmpty(String value){
    boolean flag_return=true;
    // Whitespace-only strings count as empty.
    String temp_value=value==null?null:value.trim();
    if(temp_value!=null&&temp_value.length()>0){
      flag_return=false;
    }
    return flag_return;
  }

  /**
   * @param String userid
   * @param String systemid
   * @return ArrayList
   * ArrayList al.get(0)=Privileges objects
   * ArrayList al.get(1)=RelationPermsMap
   */
  public static ArrayList userPrivileges(String userid,String systemid){
    String temp_userid=userid.trim();
    String temp_systemid=systemid.trim();

    HashMap hm = new HashMap();
    hm.put("userid",temp_userid);
    hm.put("systemid",temp_systemid);

    // 获得用户的所有的角色信息(用户自已的角色和组的)
    Hashtable ht_roles =new Hashtable();
    // A blank user id yields no roles and therefore no privileges, though the login query still
    // runs. A null userid or systemid fails earlier on trim().
    if(!isEmpty(temp_userid)){
      ht_roles = getUserAllRoles(hm);
    }
    // 获得用户的所有的权限点信息
    BaseVO vo=executeOneQueryFunction(hm, "queryInfoForLogin");

    ArrayList al_user_info= dealWithRolePrivilege(vo,ht_roles);

    return al_user_info;
  }


  /**
   * @param BaseVO vo
   * @param Hashtable ht_roles
   * @return ArrayList
   */
  public static ArrayList dealWithRolePrivilege(BaseVO vo,Hashtable ht_roles){
    ArrayList al_return=new ArrayList();

    Hashtable ht_r_p=new Hashtable();
    Hashtable ht_p_d=new Hashtable();


    ArrayList queryRolePrivilege=(ArrayList)vo.getResponseObject("queryRolePrivilege");
    // Column 0 is the role id and column 1 the privilege id.
    ht_r_p=getRolePriTable(queryRolePrivilege,0,1);

    // get the privileges info
     Hashtable ht_Privilege=getResultListInfo(vo, "queryPrivilege");

    // get the privileges of the user
    Hashtable ht_user_pri=dealWithPrivileges(ht_roles,ht_Privilege,ht_r_p);

    // set the privileges object to the element
    al_return.add(0,changeUserPriHashTableToPris(ht_user_pri));

    ArrayList queryRolePrivilegeData=(ArrayList)vo.getResponseObject("queryRolePrivilegeData");

    // set the data to the RelationPermsMap
    al_return.add(1,dealWithDataPerm(ht_user_pri,queryRolePrivilegeData));

    return al_return;
  }

  /**
   * @param Hashtable ht_user_pri
   * @param ArrayList queryRolePrivilegeData
   * @return RelationPermsMap
   */
  public static RelationPermsMap dealWithDataPerm(Hashtable ht_user_pri,ArrayList queryRolePrivilegeData){

    RelationPermsMap rpm=new RelationPermsMap();

    if(queryRolePrivilegeData!=null&&!queryRolePrivilegeData.isEmpty()){
      if(queryRolePrivilegeData.size()>0){
        if(ht_user_pri!=null&&!ht_user_pri.isEmpty()){
          if(ht_user_pri.size()>0){
            Enumeration le_get=null;
            le_get=ht_user_pri.keys();
            for(int i=0;i<ht_user_pri.size();i++){
              String key=String.valueOf(le_get.nextElement());
              ArrayList onePri_data=dealWithOnePriDataInfo(key,queryRolePrivilegeData);

              // Privileges with no data condition are left out of the map, so an empty
              // RelationPermsMap means no data restrictions were found.
              if(onePri_data!=null&&!onePri_data.isEmpty()){
                if(onePri_data.size()>0){
                  rpm.add(key,onePri_data);
                }
              }

            }
          }
        }
      }
    }
    return rpm;
  }

   /**
   * @param String priId
   * @param ArrayList queryRolePrivilegeData
   * @return ArrayList
   * get the info of one privileges;
   */
  public static ArrayList dealWithOnePriDataInfo(String priId,ArrayList queryRolePrivilegeData){
    ArrayList al_return=new ArrayList();
    Hashtable ht_by_roleid=new Hashtable();
    // queryRolePrivilegeData ArrayList(ArrayList(String)); ArrayList(0)=roleId, ArrayList(1)=PrivilegeId,ArrayList(2)=Condition
    for(int i=0;i<queryRolePrivilegeData.size();i++){
      ArrayList al_two=(ArrayList)queryRolePrivilegeData.get(i);
      // Rows with fewer than three columns (role, privilege, condition) are ignored. The privilege
      // column is trimmed before comparing, but priId is not.
      if(al_two.size()>2){
        String ls_pri=al_two.get(1).toString().trim();
        if(priId.compareTo(ls_pri)==0){
          // Only one condition is kept per role. A later row for the same role replaces an earlier
          // one, and the result order follows Hashtable enumeration, not row order.
          ht_by_roleid.put(al_two.get(0).toString(),al_two.get(2).toString());
        }else{
        }
      }
    }
    // Hashtable ht_by_roleid; key=roleId; value=Condition
    if(ht_by_roleid!=null&&!ht_by_roleid.isEmpty()){
      if(ht_by_roleid.size()>0){
        Enumeration le_get=null;
        le_get=ht_by_roleid.keys();
        for(int i=0;i<ht_by_roleid.size();i++){
          String key=String.valueOf(le_get.nextElement());
          String value=ht_by_roleid.get(key).toString();
          al_return.add(i,value);
        }

        return al_return;
      }else{
        return al_return;
      }
    }else{

      return al_return;
    }
  }

  /**
   * @param Hashtable ht_user_pri
   * @return Privileges
   * change hashtable of privileges to be privileges object
   */
   public static Privileges changeUserPriHashTableToPris(Hashtable ht_user_pri){

    ArrayList al=new ArrayList();

    if(ht_user_pri!=null&&!ht_user_pri.isEmpty()){
      if(ht_user_pri.size()>0){
        Enumeration le_get=null;
        le_get=ht_user_pri.keys();
        // Element order follows Hashtable enumeration, not any query order.
        for(int i=0;i<ht_user_pri.size();i++){
          String key=String.valueOf(le_get.nextElement());
          al.add(i,(ArrayList)ht_user_pri.get(key));
        }
      }
    }

    // change the Record to be the VO
    ArrayList al1=RecordToVO.ToVOList(al,"VOPrivilege");

    // change the VO to be the object of Privileges
    Privileges pris=(Privileges)RecordToVO.VOListToCollections(al1,"VOPrivilege");

    return pris;
  }

  /**
   * @param Hashtable ht_roles
   * @param Hashtable ht_Privilege
   * @param Hashtable ht_r_p
   * @return Hashtable
   * get the privileges List of one user
   */
  public static Hashtable dealWithPrivileges(Hashtable ht_roles,Hashtable ht_Privilege,Hashtable ht_r_p){

    Hashtable ht_user_privilege=new Hashtable();

    if(ht_roles!=null&&!ht_roles.isEmpty()){
      if(ht_roles.size()>0){
        Enumeration le_get=null;
        le_get=ht_roles.keys();
        for(int i=0;i<ht_roles.size();i++){
          String role_key=String.valueOf(le_get.nextElement());

          // the role has privileges assigned
          if(isInHashtableValueString(ht_r_p,role_key)){
            String ls_pris=ht_r_p.get(role_key).toString();
            StringTokenizer st=new StringTokenizer(ls_pris,";");
            while(st.hasMoreTokens()){
              String temp_pri=st.nextToken();
              // 判断权限点是否可用(必须在权限toplist)
              if(isInHashtableValueArray(ht_Privilege,temp_pri)){
                ht_user_privilege.put(temp_pri,ht_Privilege.get(temp_pri));
              }
            }
          }
        }
        return ht_user_privilege;
      }else{
        return ht_user_privilege;
      }
    }else{
      return ht_user_privilege;
    }
  }

  /**
   * @param HashMap  hm
   * @return Hashtable
   * get user role list
   */
  public static Hashtable getUserAllRoles(HashMap hm){
      Hashtable hm_roles=new Hashtable();
      ArrayList al_user_roles=userRolesForLogin(hm, "queryUserRoles", "VORole", "queryresult");
      ArrayList al_group_roles=userRolesForLogin(hm, "queryUserAllRightsForLogin", "VORole", "queryresult");

      // transfer the array to the Hashtable type
      //put the user roles to the Hashtable object
      if(al_user_roles!=null&&!al_user_roles.isEmpty()){
        for(int i=0;i<al_user_roles.size();i++){
          ArrayList temp_two=(ArrayList)al_user_roles.get(i);
          hm_roles.put(temp_two.get(0),temp_two);
        }
      }

      // put the group roles to the Hashtable object
      if(al_group_roles!=null&&!al_group_roles.isEmpty()){
        for(int i=0;i<al_group_roles.size();i++){
        ArrayList temp_two=(ArrayList)al_group_roles.get(i);
        // Group roles are added after the user's own roles, so a role id present in both keeps the
        // group row. Column 0 is the role id.
        hm_roles.put(temp_two.get(0),temp_two);
        }
        return hm_roles;
      }else{
       return hm_roles;
      }
  }

  /**
  * queryFunction part
  * @return ArrayList
  */
  public static ArrayList userRolesForLogin(HashMap hm,String mappingName,String toVoName,String alName){
    // Returns null, not an empty list, when there are no parameters. Callers check for null.
    if(hm!=null&&!hm.isEmpty()){
         QueryFunction qf = new QueryFunction();
         BaseVO vo1=qf.QueryFunction(hm,mappingName);
         ArrayList al=(ArrayList)vo1.getResponseObject(alName);
         return al;
    }else{
      return null;
    }
  }


  /**
   * queryFunction part
   * @return BaseVo
   */
  public static BaseVO executeOneQueryFunction(HashMap hm,String mappingName){
     QueryFunction qf = new QueryFunction();
     BaseVO vo1=qf.QueryFunction(hm,mappingName);
     return vo1;
  }

  /**
   * @param ArrayList al
   * @param int id_local
   * @param int value_local
   * @return Hashtable
   * transfer arraylist aray to the Hashtable
   */
  public static Hashtable getRolePriTable(ArrayList al,int id_local,int value_local){
    Hashtable ht=new Hashtable();
    // determine if the resource has the content
    if(al!=null&&!al.isEmpty()){
      for(int i=0;i<al.size();i++){
        ArrayList al_two=(ArrayList)al.get(i);

        // determine if the array size is bigger than id_local and value_local
        if(al_two.size()>id_local&&al_two.size()>value_local){
          String ls_id=(String)al_two.get(id_local);
          String ls_value=(String)al_two.get(value_local);

          // determine if the hashtable has the ID
          if(isInHashtableValueString(ht,ls_id)){
            String ls_input_value=ht.get(ls_id).toString();
            // add the value string
            ls_input_value=ls_input_value+ls_value+";";
            ht.put(ls_id,ls_input_value);
          }else{
           // Each role's privilege ids are kept as one string wrapped in semicolons. For example,
           // rows (r1,p1) and (r1,p2) give ";p1;p2;". StringTokenizer skips empty tokens, so the
           // leading semicolon yields no blank id.
           ht.put(ls_id,";"+ls_value+";");
          }
        }
      }
      return ht;
    }else{

      return ht;
    }
  }

  /**
   * @param Hashtable ht, String key
   * determine if the value of hashtable has the value
   * @return boolean
   */
  public static boolean isInHashtableValueString(Hashtable ht,String key){
    boolean bl=true;
    // if the hashtable is null or empty
    if(ht!=null&&!ht.isEmpty()){
      // A missing key, an empty string, or a non-String value all give false. A null key also ends
      // here, because Hashtable rejects it with NullPointerException.
      try{
        String temp=(String)ht.get(key);
        if(temp==null||temp.length()==0){
         bl=false;
        }
      }catch(Exception e){
        bl=false;
      }
    }else{
      bl=false;
    }

    return bl;
  }

  /**
   * @param Hashtable ht, String key
   * determine if the value of hashtable is ArrayList type has the value
   * @return boolean
   */
  public static boolean isInHashtableValueArray(Hashtable ht,String key){
    boolean bl=true;
    // if the hashtable is null or empty
    if(ht!=null&&!ht.isEmpty()){
      // Same rule as above, for ArrayList values: null, empty or another type gives false.
      try{
        ArrayList temp=(ArrayList)ht.get(key);
        if(temp==null||temp.isEmpty()){
         bl=false;
        }
      }catch(Exception e){
        bl=false;
      }
    }else{
      bl=false;
    }

    return bl;
  }

  /**
   * get the list info
   * @param BaseVO basevo
   * @param String property
   * @return Hashtable
   */
  public static Hashtable getResultListInfo(BaseVO basevo,String property){
      Hashtable ht=new Hashtable();
      ArrayList al=(ArrayList)basevo.getResponseObject(property);
      if(al!=null&&al.size()>0){
        for(int i=0;i<al.size();i++){
          ArrayList oneRight=(ArrayList)al.get(i);
          // Keyed by column 0. A later row with the same id replaces the earlier one.
          ht.put(oneRight.get(0),oneRight);
        }
        return ht;

      }else{
          return ht;
      }

  }

  /**
   * for the pagination setting the Pagemark value
   * @param  BaseVO vo
   * @return Pagemark
   */
  public static Pagemark setPageInfo(BaseVO vo){
    Pagemark pagemark = new Pagemark();
    // Each field is filled independently. A missing entry makes toString() throw, which leaves
    // only that field unset.
    try {
      String recordcount = vo.getResponseObject("recordcount").toString();
      pagemark.setRecordcount(recordcount);
    }
    catch (Exception ex) {
    }
    try {
      String pageURL = vo.getResponseObject("pageURL").toString();
      pagemark.setPageURL(pageURL);
    }
    catch (Exception ex) {
    }

    try {
      // pageId and pageLines are read from the request side. The other fields come from the
      // response.
      String pageId = vo.getRequestObject("pageId").toString();
      pagemark.setPageId(pageId);
    }
    catch (Exception ex) {
    }

    try {
      String pageLines = vo.getRequestObject("pageLines").toString();
      pagemark.setPageLines(pageLines);
    }
    catch (Exception ex) {
    }
    try {
      String requestURL = vo.getResponseObject("URL").toString();
      pagemark.setRequestURL(requestURL);
    }
    catch (Exception ex) {
    }

    return pagemark;
  }
}
