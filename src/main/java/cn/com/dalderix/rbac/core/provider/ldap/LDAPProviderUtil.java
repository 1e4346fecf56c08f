/*
 * Static helpers that turn the VOUser, VORole and VOSwjg records used by LDAPProfileProvider into
 * the portal UserDTO, RoleDTO and GroupDTO objects its services accept. Along the way, flag
 * strings in the records are rewritten into "1"/"0" values on the DTOs, and small string checks
 * are provided.
 */
package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.dalderix.portal.um.entity.GroupDTO;
import cn.com.dalderix.portal.um.entity.RoleDTO;
import cn.com.dalderix.portal.um.entity.UserDTO;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOUser;

public class LDAPProviderUtil {


    public LDAPProviderUtil() {}

    /**
     * Trims before measuring, so null, "" and "   " all give true, while " a " gives false.
     */
    public static boolean isEmpty(String filed) {
        boolean flag = true;
        String st = filed == null ? null : filed.trim();
        if (st != null && st.length() > 0) {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true for any argument, including null, so a wrapped service call counts as
     * successful whenever it returns without throwing.
     */
    public static boolean isRunSuc(String result) {
        return true;
    }

    public static UserDTO changeVOUserUserDTO(VOUser vo) {
        UserDTO userDTO = new UserDTO();
        userDTO.setUid(vo.getUserid());
        userDTO.setUserName(vo.getUsername());
        userDTO.setUserPassword(vo.getPassword());
        userDTO.setMail(vo.getEmail());
        userDTO.setMobile(vo.getTel());
        userDTO.setModifiedDate(vo.getChangetime());
        userDTO.setDescription(vo.getDescription());
        // A state of "0" becomes isActive "1"; any other state, including null or "1", becomes
        // "0".
        String str = vo.getState();
        if("0".equals(str)){
          str="1";
        }else{
          str="0";
        }
        userDTO.setIsActive(str);
        // The user's departid becomes the DTO's groupId, linking the user to the group created
        // from a swjg record, and yhlx is carried in postalCode.
        userDTO.setGroupId(vo.getDepartid());
        userDTO.setPostalCode(vo.getYhlx());
        return userDTO;
    }

    public static RoleDTO changeVORoleRoleDTO(VORole vo){
      RoleDTO roleDTO = new RoleDTO();
      roleDTO.setRoleId(vo.getRoleid());
      roleDTO.setRoleName(vo.getRolename());
      // The available value is passed through unchanged, unlike the user and swjg flags, which are
      // rewritten.
      roleDTO.setIsActive(vo.getAvailable());
      return roleDTO;
    }
    // Builds a GroupDTO from a VOSwjg
    public static GroupDTO changeVOSwjgGroupDTO(VOSwjg vo){
      GroupDTO groupDTO = new GroupDTO();

      groupDTO.setGroupId(vo.getSwjgou_dm());
      groupDTO.setGroupName(vo.getSwjgou_mc());
      groupDTO.setGroupParent(vo.getSwjg_dm_sj());
      String str = vo.getJg_bz();
      // A jg_bz of "B" gives isOrgnization "0", and any other value, null or empty, gives "1".
      if("B".equals(str)) groupDTO.setIsOrgnization("0");
      else groupDTO.setIsOrgnization("1");
      str = vo.getYxbz();
      // The comparison is case-sensitive, so "Y" gives isActive "1" and "y", null or any other
      // value gives "0".
      if ("Y".equals(str)) {
        str="1";
      }else{
        str="0";
      }
      groupDTO.setIsActive(str);
      return groupDTO;
    }



}
