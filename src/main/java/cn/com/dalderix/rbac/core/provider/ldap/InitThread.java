/*
 * Creates roles, Swjg groups and users in the remote directory services in bulk, on its own
 * thread, from what the profile and access providers return. run sets the shared query map,
 * creates roles, then Swjg groups, then users. Last, it adds to each created user the roles the
 * access provider lists for it. Each remote call's exception is logged and swallowed, so the later
 * steps still run.
 */
package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.dalderix.portal.um.entity.UserDTO;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>@Description:LDAP部门用户和角色初始化</p>,用于大规模数据的初始化。
 *
 */
public class InitThread extends Thread{
    private final static Log logger = LogFactory.getLog(InitThread.class);
    /**
     * Query criteria shared by all three profile queries. run puts adminusertype here before any
     * init method reads it.
     */
    HashMap map = new HashMap();
    UserManager um = UserManager.getInstance();

    /**
     * 初始化门户用户
     * @return ArrayList
     */
    private ArrayList initUser() {
        logger.info("初始化门户用户开始..................");
        ArrayList al = um.getProfileProvider().queryUser(map);
        // Drops the first element of the query result before conversion, so an empty result makes
        // remove(0) throw IndexOutOfBoundsException. The list without that element is what run
        // later walks for role assignment.
        al.remove(0);
        UserDTO[] udto = new UserDTO[al.size()];
        for(int i = 0;i < al.size();i++) {
            VOUser vo = (VOUser)al.get(i);
            udto[i] = LDAPProviderUtil.changeVOUserUserDTO(vo);
        }
        try {
            // All users go to the remote service in one createUsers call. An exception is logged
            // and the list is still returned.
            LDAPProviderUtil.isRunSuc(LDAPConfigLoader.userService.createUsers(udto,null));
        }
        catch(Exception e){
            logger.error("初始化门户，增加用户异常："+e);
        }
        return al;
    }

    /**
     * 初始化门户角色
     * @return boolean
     */
    private boolean initRole() {
        logger.info("初始化门户角色开始..................");
        ArrayList al = um.getProfileProvider().queryRole(map);
        boolean lb_return = true;
        al.remove(0);
        for(int i = 0;i < al.size();i++) {
            VORole vo = (VORole)al.get(i);
            // isRunSuc runs before the && is tested, so every role is still sent after a failure.
            // lb_return turns false on the first failed call and stays false, and an exception
            // leaves it unchanged.
            try {lb_return = LDAPProviderUtil.isRunSuc(LDAPConfigLoader.roleService.createRole(LDAPProviderUtil.changeVORoleRoleDTO(vo))) && lb_return;
            }
            catch (Exception e){
                logger.error("初始化门户，增加角色异常,Roleid:"+vo.getRoleid()+e);
            }
        }
        return lb_return;
    }

    /**
     * 初始化门户税务机关
     * @return boolean
     */
    private boolean initSwjg() {
        logger.info("初始化门户税务机关开始..................");
        ArrayList al = um.getProfileProvider().querySwjg(map);
        boolean lb_return = true;
        al.remove(0);
        for(int i = 0;i < al.size();i++) {
            VOSwjg vo = (VOSwjg)al.get(i);
            try {  lb_return = LDAPProviderUtil.isRunSuc(LDAPConfigLoader.groupService.createGroup(LDAPProviderUtil.changeVOSwjgGroupDTO(vo),null)) && lb_return;
            }
            catch (Exception e){
                logger.error("初始化门户，增加税务机关异常,Swjgou_dm:"+vo.getSwjgou_dm()+e);
            }
        }
        return lb_return;
    }

    public void run() {
        System.out.println("....................初始化门户开始..................");
        map.put("adminusertype", "2");
        logger.info("初始化门户开始..................");
        // Roles and groups are created before users, and role assignment runs only after initUser
        // has sent the users. The booleans from the first two steps are not read.
        initRole();
        initSwjg();
        ArrayList al = initUser();

        for(int i =0; i < al.size(); i++) {
            VOUser vo = (VOUser)al.get(i);
            // Roles are read with admin id Administrator and type 0, then only their role ids are
            // sent to addRolesToUser.
            ArrayList al_roles = um.getAccessProvider().userRoles(vo.getUserid(), "Administrator", "0");
            String[] roles = new String[al_roles.size()];
            for(int j = 0; j < al_roles.size(); j++) {
                VORole role = (VORole)al_roles.get(j);
                roles[j] = role.getRoleid();
            }
            try {
                LDAPProviderUtil.isRunSuc(LDAPConfigLoader.userService.addRolesToUser(vo.getUserid(),roles,null));}
            catch (Exception e){logger.error("初始化门户，增加角色用户异常,"+e);}
            logger.info("初始化门户结束..................");
        }
    }
}
