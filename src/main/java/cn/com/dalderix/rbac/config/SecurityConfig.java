package cn.com.dalderix.rbac.config;

import cn.com.dalderix.rbac.Initable;
import cn.com.dalderix.rbac.authenticator.Authenticator;
import cn.com.dalderix.rbac.authenticator.GroupRoleMapper;
import cn.com.dalderix.rbac.authenticator.RoleMapper;
import cn.com.dalderix.rbac.controller.SecurityController;
import cn.com.dalderix.rbac.interceptor.Interceptor;
import cn.com.dalderix.rbac.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Security settings read from a properties file: the authenticator, role mapper, controller and
 * interceptors (created and initialised here), the login cookie key and the cookie encoding.
 * <p>
 * Keys: authenticator, rolemapper, controller (class names), interceptors (class names separated
 * by commas, in order), login.cookie.key, cookie.encoding. A part's parameters are the keys that
 * start with its class name and a dot, e.g.
 * "cn.com.dalderix.rbac.authenticator.AuthenticatorImpl.name=value". A missing file or key gives
 * the default.
 */
public class SecurityConfig
{
    private static final Log log = LogFactory.getLog(SecurityConfig.class);

    private static final String DEFAULT_LOGIN_COOKIE_KEY = "rbac_autologin";
    private static final String DEFAULT_COOKIE_ENCODING = "rbac";

    private Authenticator authenticator;
    private RoleMapper roleMapper;
    private SecurityController controller;
    private List interceptors = new ArrayList();
    private String loginCookieKey;
    private String cookieEncoding;

    /**
     * Reads the file and creates every part.
     * @param file path of the properties file
     * @throws ConfigurationException if the file cannot be read or a part cannot be created
     */
    public SecurityConfig(String file) throws ConfigurationException
    {
        Properties props = new Properties();
        if (new File(file).exists())
        {
            try
            {
                props = FileUtil.getProperties(file);
            }
            catch (Exception e)
            {
                throw new ConfigurationException("Could not read " + file + ": " + e);
            }
            log.info("Security config read from " + file);
        }
        else
        {
            log.info("No security config at " + file + "; using defaults");
        }

        // the cookie settings come first: parts read them in init
        loginCookieKey = props.getProperty("login.cookie.key", DEFAULT_LOGIN_COOKIE_KEY).trim();
        cookieEncoding = props.getProperty("cookie.encoding", DEFAULT_COOKIE_ENCODING).trim();

        roleMapper = (RoleMapper) create(props,
            props.getProperty("rolemapper", GroupRoleMapper.class.getName()), RoleMapper.class);
        authenticator = (Authenticator) create(props,
            props.getProperty("authenticator", Authenticator.DEFAULT_AUTHENTICATOR),
            Authenticator.class);
        controller = (SecurityController) create(props,
            props.getProperty("controller", SecurityController.NULL_CONTROLLER),
            SecurityController.class);

        StringTokenizer st = new StringTokenizer(props.getProperty("interceptors", ""), ",");
        while (st.hasMoreTokens())
        {
            String className = st.nextToken().trim();
            if (className.length() > 0)
                interceptors.add(create(props, className, Interceptor.class));
        }
    }

    /**
     * Creates the named class, which must be of the given type, and, if it is {@link Initable},
     * initialises it with its parameters.
     */
    private Object create(Properties props, String className, Class type)
        throws ConfigurationException
    {
        className = className.trim();
        Object part;
        try
        {
            part = Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new ConfigurationException("Could not create " + className + ": " + e);
        }
        if (!type.isInstance(part))
            throw new ConfigurationException(className + " is not a " + type.getName());

        if (part instanceof Initable)
        {
            Map params = new HashMap();
            String prefix = className + ".";
            Iterator it = props.keySet().iterator();
            while (it.hasNext())
            {
                String key = (String) it.next();
                if (key.startsWith(prefix))
                    params.put(key.substring(prefix.length()), props.getProperty(key));
            }
            ((Initable) part).init(params, this);
        }
        log.debug("Created " + className);
        return part;
    }

    public Authenticator getAuthenticator()
    {
        return authenticator;
    }

    public RoleMapper getRoleMapper()
    {
        return roleMapper;
    }

    /**
     * The interceptors that are instances of the given type, in configured order.
     * @param type e.g. LogoutInterceptor.class
     * @return a new list, empty if none
     */
    public List getInterceptors(Class type)
    {
        List result = new ArrayList();
        Iterator it = interceptors.iterator();
        while (it.hasNext())
        {
            Object interceptor = it.next();
            if (type.isInstance(interceptor))
                result.add(interceptor);
        }
        return result;
    }

    public String getLoginCookieKey()
    {
        return loginCookieKey;
    }

    public String getCookieEncoding()
    {
        return cookieEncoding;
    }
}
