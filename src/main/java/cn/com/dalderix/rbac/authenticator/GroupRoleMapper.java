package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.config.SecurityConfig;

import java.security.Principal;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * RoleMapper sử dụng các nhóm lấy từ {@link GroupCache} theo request.
 * Người dùng có một vai trò nếu các nhóm của họ chứa roleid đó.
 */

public class GroupRoleMapper implements RoleMapper
{
	/**
	 * @see cn.com.dalderix.rbac.Initable#init(Map, SecurityConfig)
	 */
	public void init(Map params,SecurityConfig config)
	{
	    
	}

	/**
	 * Lấy các nhóm từ {@link GroupCache} và kiểm tra roleid.
	 * @param user người dùng
	 * @param request request hiện tại
	 * @param roleid role cần kiểm tra.
	 * @return true nếu các nhóm chứa roleid
	 * @see cn.com.dalderix.rbac.authenticator.RoleMapper#hasRole(java.security.Principal, javax.servlet.http.HttpServletRequest, java.lang.String)
	 */

	public boolean hasRole(Principal user, HttpServletRequest request, String roleid)
	{
        Collection groups =  GroupCache.getGroups(request);
        
        if(groups==null && roleid==null)
        {
            //không có nhóm và không yêu cầu role: cho phép
            return true;
        }
        else if(groups==null)
        {
            //không có nhóm nhưng có yêu cầu role: từ chối
            return false;
        }
        else
        {
            //kiểm tra xem các nhóm có chứa role cụ thể không.
            return groups.contains(roleid);
        }
	}
	

	/**
	 * Determine if the given Principal is allowed to login, which is true if the user is not null.
	 * @param user the user who wants to login.
	 * @param request the HTTP request.
	 * @return true if they can login.
	 */
	public boolean canLogin(Principal user, HttpServletRequest request)
	{
	    if(user!=null)
        {
            //Chỉ cho người dùng đăng nhập
            return true;
        }
        else
        {
            //người dùng anonymous không được đăng nhập
            return false;
        }
	}
}
