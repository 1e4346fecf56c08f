package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.Initable;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

/**
 * Xác định quan hệ giữa người dùng và vai trò.
 * 
 */

public interface RoleMapper extends Initable
{
	/**
	 * Xác định nếu Principal có role cho trước.
	 * @param user Principal cần kiểm tra.
	 * @param request request hiện tại.
	 * @param role vai trò cần kiểm tra.
	 * @return true nếu Principal có role.
	 */
	public abstract boolean hasRole(Principal user, HttpServletRequest request,String role);
	
	/**
	 * Xác định nếu Principal có thể đăng nhập.
	 * @param user người sẽ được cho phép truy cập.
	 * @param request - HTTP request.
	 * @return true cho phép login.
	 */
	public boolean canLogin(Principal user, HttpServletRequest request);
}
