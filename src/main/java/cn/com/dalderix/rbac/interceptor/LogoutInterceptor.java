/*
 * Declares callbacks run before and after a logout, each given only the servlet request and
 * response.
 */
package cn.com.dalderix.rbac.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface LogoutInterceptor extends Interceptor{
    public void beforeLogout(HttpServletRequest request,
                             HttpServletResponse response);
    public void afterLogout(HttpServletRequest request,
                            HttpServletResponse response);
}
