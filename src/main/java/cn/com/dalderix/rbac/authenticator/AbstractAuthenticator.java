package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.config.SecurityConfig;
import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.dalderix.rbac.core.ActorNotFoundException;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.UserManager;

import java.io.Serializable;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lớp cơ sở trừu tượng cho tất cả {@link Authenticator}.
 *  
 */
public abstract class AbstractAuthenticator implements Authenticator, Serializable
{
    protected Map params;
    protected SecurityConfig config;
    protected Properties properties;
    /**
     * Khởi tạo Authenticator ( nếu cần)
     * @param properties các thuộc tính cấu hình
     */
    public boolean init(Properties properties)
    {
        this.properties = properties;
        return true;
    }

    /**
     * @see cn.com.dalderix.rbac.Initable#init(java.util.Map,
     *      cn.com.dalderix.rbac.config.SecurityConfig)
     */
    public void init(Map params, SecurityConfig config)
    {
        this.params = params;
        this.config = config;
    }

    /**
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#login(java.lang.String,
     *      java.lang.String,String)
     */
    public boolean login(String userid, String password, String systemid)
        throws AuthenticatorException
    {
        return login(userid, password, null,systemid);
    }
    
    /**
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#login(java.lang.String,java.lang.String,javax.servlet.http.HttpServletRequest,String)
     */
    public boolean login(
        String userid,
        String password,
        HttpServletRequest request,String systemid)
        throws AuthenticatorException
    {
        try
        {
            User user = UserManager.getInstance().getUser(userid);
            if (user == null || !user.authenticate(password))
                return false;
        }
        catch (ActorNotFoundException e)
        {
            return false;
        }
        USession usession = new USession();
        if (request != null)
            request.getSession().setAttribute("usession",usession);
        return true;
    }

    /**
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#destroy()
     */
    public void destroy()
    {
    }

    /**
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#isUserInRole(javax.servlet.http.HttpServletRequest,
     *      java.lang.String)
     */
    public boolean isUserInRole(HttpServletRequest request, String name)
    {
        return SecurityConfigFactory
            .getInstance()
            .getRoleMapper()
            .hasRole(getUser(request), request, name);
    }

    /**
     * @see Authenticator#getRemoteUser(HttpServletRequest)
     */
    public String getRemoteUser(HttpServletRequest request)
    {
        Principal p = getUser(request);

        if (p == null)
            return null;
        else
            // the login is the user's id; a User's name is the name shown for it
            return (p instanceof User) ? ((User) p).getId() : p.getName();
    }

    /**
     * @see Authenticator#getUser(HttpServletRequest)
     */
    public abstract Principal getUser(HttpServletRequest request);

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#getUser(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public Principal getUser(HttpServletRequest request,
        HttpServletResponse response)
    {
        return getUser(request);
    }
    
    /**
     * Phương thức chuyển yêu cầu đăng nhập đến {@link Authenticator}, không đặt cookie.
     * @param request the current HTTP request from the browser
     * @param response the current HTTP response to the browser
     * @param userid userid cần tìm kiếm
     * @param password the password to check.
     * @param systemid mã của hệ thống.
     * @return true if the user logged on successfully.
     * @throws AuthenticatorException nếu authenticator không thể đăng nhập 
     *         principal
     */
    public boolean login(HttpServletRequest request,
        HttpServletResponse response, String userid, String password,String systemid)
        throws AuthenticatorException
    {
        return login(request,response, userid, password, false,systemid);
    }

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#login(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.String, java.lang.String, boolean, java.lang.String)
     */
    public abstract boolean login(HttpServletRequest request, HttpServletResponse response,
        String userid, String password, boolean setCookie,String systemid) throws AuthenticatorException;

    /* (non-Javadoc)
     * @see cn.com.dalderix.rbac.authenticator.Authenticator#logout(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public abstract boolean logout(HttpServletRequest request,
        HttpServletResponse response) throws AuthenticatorException;
}
