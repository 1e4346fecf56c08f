/*
 * Declares callbacks around a login; each receives the servlet request and response, the submitted
 * username and password, and the supervisor flag.
 */
package cn.com.dalderix.rbac.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface LoginInterceptor extends Interceptor{
    public void beforeLogin(HttpServletRequest request,
                               HttpServletResponse response,
                               String username,
                               String password,
                               boolean isSupervisor);
    /**
     * Unlike beforeLogin, this also receives a user ticket string.
     */
    public void afterLogin(HttpServletRequest request,
                               HttpServletResponse response,
                               String username,
                            String password,
                            boolean isSupervisor,
                            String userticket);
}
