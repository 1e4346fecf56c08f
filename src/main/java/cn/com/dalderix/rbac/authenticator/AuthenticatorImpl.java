/*
 * Keeps the logged-in Principal in the HTTP session and can re-log a user in from an autologin
 * cookie. Login looks the user up through UserManager, checks the password, stores the user under
 * LOGGED_IN_KEY and asks the RoleMapper whether login is allowed before it may write the cookie.
 * getUser reads the session first and falls back to decoding the cookie and calling login again.
 * Logout runs every LogoutInterceptor before and after it clears the session and the cookie. init
 * must run first, since it sets the config and the cookie name the other methods use.
 */
package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.config.SecurityConfig;
import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.dalderix.rbac.core.ActorNotFoundException;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.interceptor.LogoutInterceptor;
import cn.com.dalderix.rbac.util.CookieUtils;

import java.security.Principal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * Authenticator lưu người dùng đã đăng nhập trong session và có thể đặt
 * {@link Cookie} tự động đăng nhập.
 *  
 */
public class AuthenticatorImpl extends AbstractAuthenticator
{
	/**
	 * Name of the autologin cookie; read once from the config in init and used to set, read and
	 * invalidate it.
	 */
	private String loginCookieKey;
	
	private static final Category log = Category.getInstance(AuthenticatorImpl.class);

    /**
     * Session attribute names shared by login, logout and getUser; a non-null LOGGED_OUT_KEY
     * blocks cookie re-login.
     */
    public static String LOGGED_IN_KEY     = "login_user";
    public static String LOGGED_OUT_KEY    = "logout_user";
    /**
     * Cookie lifetime in seconds: 60 * 60 * 24 * 365 = 31,536,000, one year of 365 days.
     */
    private static int AUTOLOGIN_COOKIE_AGE = 60 * 60 * 24 * 365;

	/*
	 * @see cn.com.dalderix.rbac.Initable#init(java.util.Map,cn.com.dalderix.rbac.config.SecurityConfig)
	 */
	public void init(Map params, SecurityConfig config)
	{
	    log.debug(getClass().getName() + " $Revision: 1.0 $ initializing");
		// The superclass call stores config, which login later needs for the cookie encoding.
		super.init(params, config);
		this.loginCookieKey = config.getLoginCookieKey();
	}

	/*
	 * @see cn.com.dalderix.rbac.authenticator.Authenticator#isUserInRole(javax.servlet.http.HttpServletRequest,
	 *      java.lang.String)
	 */
	public boolean isUserInRole(HttpServletRequest request, String roleid)
	{
		//kiểm tra vai trò qua RoleMapper
		return SecurityConfigFactory.getInstance().getRoleMapper().hasRole(getUser(request), request,
			roleid);
	}

	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.authenticator.AbstractAuthenticator#login(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.String, java.lang.String, boolean, java.lang.String)
	 */
	public boolean login(HttpServletRequest request,
	    HttpServletResponse response, String userid, String password,
	    boolean setCookie,String systemid) throws AuthenticatorException
	{
        // A missing user gives null here rather than an exception, so the flow drops to the cookie
        // cleanup below.
        Principal user = getUser(userid);
        if (user == null)
        {
            log.info("Cannot login user '" + userid
                    + "' as they do not exist.");
        }
        else
        {
            boolean authenticated = authenticate(user, password);
            if (authenticated)
            {
                // The user is put in the session before canLogin is asked, and is removed again if
                // login is refused.
                request.getSession().setAttribute(LOGGED_IN_KEY, user);
                // Clearing the logout marker lets getUser return this user and allows cookie
                // re-login later in the session.
                request.getSession().setAttribute(LOGGED_OUT_KEY, null);

                if (SecurityConfigFactory.getInstance().getRoleMapper().canLogin(user, request))
                {
                	// The cookie is only written when the caller asks and a response exists; it
                	// carries the encoded userid and password under the request's cookie path.
                	if(setCookie && response!=null)
                    {
						//đặt cookie tự động đăng nhập
						CookieUtils.setCookie(request, response,
						    loginCookieKey,CookieUtils.encodePasswordCookie(
								userid, password,
								config.getCookieEncoding()), AUTOLOGIN_COOKIE_AGE,
						        getCookiePath(request)); 
                	}
                    return true;
                }
                //user không được phép đăng nhập
                request.getSession().removeAttribute(LOGGED_IN_KEY);
            }
            else
            {
                log.info("Cannot login user '" + userid
                        + "' as they used an incorrect password");
            }
        }
        //kiểm tra cookie và xóa ở đó
        if (response != null && CookieUtils.getCookie(request, this.loginCookieKey)!=null)
        {
            // Reached on unknown user, wrong password or a refused login; a stale autologin cookie
            // is removed so it is not replayed.
            log.warn("User: " + userid
                    + " tried to login but they do not have USE privilege or weren't found. Deleting cookie."
                    );
            try
            {
                CookieUtils.invalidateCookie(request, response, this.loginCookieKey,
                    getCookiePath(request));
            }
            catch (Exception e)
            {
                // A failure to clear the cookie is only logged, and the login still returns false.
                log.error("Could not invalidate cookie: " + e, e);
            }
        }
        return false;
	}
	
	/**
	 * Lấy người dùng theo userid
	 * @param userid username
	 * @return {@link Principal}, hoặc null nếu không tìm thấy
	 */
	protected Principal getUser(String userid)
	{
	    try
        {
            return UserManager.getInstance().getUser(userid);
        }
        catch (ActorNotFoundException e)
        {
            log.debug("Could not find user who tried to login: " + e);
            return null;
        }
	}
	
	/**
	 * Kiểm tra password của user
	 * @param user  {@link User}
	 * @param password password cần kiểm tra
	 * @return true nếu password đúng.
	 */
	protected boolean authenticate(Principal user,String password)
	{
	    // The cast needs the Principal from getUser(String) to be a User; a subclass that returns
	    // another type must override this too.
	    return ((User) user).authenticate(password);
	}

	/* (non-Javadoc)
	 * @see cn.com.dalderix.rbac.authenticator.Authenticator#logout(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public boolean logout(HttpServletRequest request,
            HttpServletResponse response) throws AuthenticatorException
	{
	    // The same interceptor list is walked twice, in the same order: every beforeLogout runs
	    // before the session changes and every afterLogout after the cookie is cleared.
	    List interceptors = config.getInterceptors(LogoutInterceptor.class);
	    Iterator it = interceptors.iterator();
	    while(it.hasNext())
        {
            LogoutInterceptor li = (LogoutInterceptor)it.next();
            li.beforeLogout(request,response);
        }
	    
        // Setting LOGGED_OUT_KEY makes getUser return null at once for this session, without
        // reading the cookie.
        request.getSession().setAttribute(LOGGED_IN_KEY,null);
        request.getSession().setAttribute(LOGGED_OUT_KEY,Boolean.TRUE);
        
        try
        {
            CookieUtils.invalidateCookie(request, response, this.loginCookieKey,
                getCookiePath(request));
        }
        catch (Exception e)
        {
            log.error("Could not invalidate cookie: " + e, e);
        }
        
        it = interceptors.iterator();
        while(it.hasNext())
        {
            LogoutInterceptor li = (LogoutInterceptor)it.next();
            li.afterLogout(request,response);
        }
        
        return true;
	}

    /**
     * @see cn.com.dalderix.rbac.authenticator.AbstractAuthenticator#getUser(javax.servlet.http.HttpServletRequest)
     */
    public Principal getUser(HttpServletRequest request)
    {
        // With a null response, a cookie re-login cannot set or delete cookies, since login checks
        // the response before both.
        return getUser(request,null);
    }
    
    
	/**
	 * Lấy người dùng đã đăng nhập từ session, hoặc đăng nhập lại qua cookie
	 * tự động đăng nhập.
	 * 
	 * @see javax.servlet.http.HttpServletRequest#getSession()
	 */
	public Principal getUser(HttpServletRequest request, HttpServletResponse response)
	{
        Principal user = null;
        try
        {
            if ((request.getSession() != null) &&
                    (request.getSession().getAttribute(LOGGED_OUT_KEY)) != null)
            {

                log.debug("Session found; user already logged in");

                // After logout the cookie is ignored and null is returned, so the user stays
                // logged out in this session.
                return user;
            }
            //nếu session đã có đăng nhập và session đang hoạt động thì user lưu trong session
            if ((request.getSession() != null) &&
                    (request.getSession().getAttribute(LOGGED_IN_KEY)) != null)
            {

                log.debug("Session found; user already logged in");
                user = (Principal) request.getSession().getAttribute(LOGGED_IN_KEY);
                return user;

            }

            //kiểm tra cookie
            //lưu cookie ở phía trình duyệt
            Cookie cookie = CookieUtils.getCookie(request, this.loginCookieKey);

            if (cookie == null)
            {
                return user;
            }
            else
            {
                SecurityConfig config =
                    SecurityConfigFactory
                        .getInstance();
                // Decoding uses the encoding of the factory's current config; a null result means
                // the cookie could not be read.
                String[] credentials =
                    CookieUtils.decodePasswordCookie(cookie.getValue(), config
                        .getCookieEncoding());

                if (credentials == null)
                {
                    log.debug("Cannot log user in via a cookie");
                    return user;
                }

                // Element 0 of the decoded cookie is the userid and element 1 the password.
                String userid = credentials[0];
                String password = credentials[1];
                //đăng nhập bằng thông tin trong cookie, sau đó user có trong session
                if (login(request, response, userid, password, false, null))
                {
                    // login stored the user in the session, so this call finds it under
                    // LOGGED_IN_KEY and returns it.
                    return getUser(request);
                }
                return user;
            }
        }
        catch (Exception e)
        {
            // Any error while reading the session or cookie is logged and treated as no user.
            log.warn("Exception: " + e, e);
            return user;
        }

	}
	
	/**
	 * Lấy context path
	 */
	protected String getCookiePath(HttpServletRequest request)
	{
        // Examples: an empty or null path gives "/", "app" gives "/app", and "/app" is kept as it
        // is.
        String contextPath = request.getContextPath();
	    if ((contextPath == null)
                    || contextPath.equals(""))
            {
                contextPath = "/";
            }
            else if (!contextPath.startsWith("/"))
            {
                contextPath = "/" + contextPath;
            }
	    return contextPath;
	}
}
