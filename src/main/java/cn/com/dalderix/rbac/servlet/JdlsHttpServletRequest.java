/*
 * Lets request-handling code run in plain Java. A test first fills the object through the setup
 * methods, then the code under test reads it back through the HttpServletRequest methods. The
 * context path and remote address sit in two ReturnValue holders. Parameters are kept as an array
 * of values per name, cookies in a list in the order added, and attributes in a Hashtable. The
 * inner Session is created on the first getSession call that may create one, and its own
 * invalidate detaches it again. Nothing clears the setup data, so a fresh instance is the way to
 * get an empty request.
 */
package cn.com.dalderix.rbac.servlet;

import cn.com.dalderix.rbac.ReturnValue;
import cn.com.dalderix.rbac.util.NotImplementedException;

import java.io.BufferedReader;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;

/**
 * An HttpServletRequest whose answers are set up beforehand with the setupXxx methods, for
 * running request code outside a servlet container. Attributes, parameters and the session are
 * kept in maps. A value read before it was set up fails (see {@link ReturnValue}); what cannot
 * be set up throws {@link NotImplementedException}.
 */
public class JdlsHttpServletRequest implements HttpServletRequest
{
    /**
     * Filled by setupGetContextPath; getContextPath casts whatever it returns to String.
     */
    private final ReturnValue myContextPath = new ReturnValue("context path");
    private final ReturnValue myRemoteAddr = new ReturnValue("remote address");
    /**
     * A Hashtable rejects null keys and values, which is why setAttribute turns a null value into
     * a remove; a null name still throws NullPointerException.
     */
    private final Hashtable myAttributes = new Hashtable();
    /**
     * Maps each name to all values added for it, in the order added; a raw map, so readers cast to
     * String[]. Being a HashMap, the order of names is not defined.
     */
    private final Map myParameters = new HashMap();
    /**
     * Keeps every cookie added, in order, duplicates included.
     */
    private final List myCookies = new ArrayList();
    /**
     * Null until getSession(true) or getSession() creates it, and null again after that session's
     * invalidate.
     */
    private Session mySession;

    public JdlsHttpServletRequest()
    {
    }

    public void setupGetContextPath(String value)
    {
        myContextPath.setValue(value);
    }

    public void setupGetRemoteAddr(String value)
    {
        myRemoteAddr.setValue(value);
    }

    /**
     * Adds a value to the named parameter.
     */
    public void setupAddParameter(String name, String value)
    {
        // Each call stores a new array one longer than the old one. Adding "1" then "2" under "a"
        // goes from {"1"} to {"1","2"}, so an array handed out earlier keeps its old length.
        String[] old = (String[]) myParameters.get(name);
        if (old == null)
        {
            myParameters.put(name, new String[] {value});
        }
        else
        {
            String[] values = new String[old.length + 1];
            System.arraycopy(old, 0, values, 0, old.length);
            values[old.length] = value;
            myParameters.put(name, values);
        }
    }

    public void setupAddCookie(Cookie cookie)
    {
        myCookies.add(cookie);
    }

    // ---- answered from what was set up

    public String getContextPath()
    {
        return (String) myContextPath.getValue();
    }

    public String getRemoteAddr()
    {
        return (String) myRemoteAddr.getValue();
    }

    public Object getAttribute(String name)
    {
        return myAttributes.get(name);
    }

    public Enumeration getAttributeNames()
    {
        return myAttributes.keys();
    }

    /** A null value removes the attribute, as in a container. */
    public void setAttribute(String name, Object value)
    {
        if (value == null)
            myAttributes.remove(name);
        else
            myAttributes.put(name, value);
    }

    public void removeAttribute(String name)
    {
        myAttributes.remove(name);
    }

    public String getParameter(String name)
    {
        // Every stored array holds at least one value, because setupAddParameter never stores an
        // empty one, so values[0] exists whenever the name is present.
        String[] values = (String[]) myParameters.get(name);
        if (values == null)
            return null;
        // Only the first value added is returned: for {"1","2"} this gives "1".
        return values[0];
    }

    public Enumeration getParameterNames()
    {
        // Names come from the HashMap key set, in no defined order.
        return Collections.enumeration(myParameters.keySet());
    }

    public String[] getParameterValues(String name)
    {
        // Returns the stored array itself. A caller that writes into it changes what getParameter
        // and getParameterMap give afterwards.
        return (String[]) myParameters.get(name);
    }

    public Map getParameterMap()
    {
        // Writing through the view throws UnsupportedOperationException, but later
        // setupAddParameter calls still show through it. The values are the stored arrays, not
        // copies.
        return Collections.unmodifiableMap(myParameters);
    }

    /** The cookies set up, or null if none, as in a container. */
    public Cookie[] getCookies()
    {
        if (myCookies.isEmpty())
            return null;
        // Builds a new array on each call, so a caller reordering it does not touch the list.
        return (Cookie[]) myCookies.toArray(new Cookie[myCookies.size()]);
    }

    public HttpSession getSession(boolean create)
    {
        // With create false and no session yet, the result is null. Once created, the same session
        // comes back until it is invalidated.
        if (mySession == null && create)
            mySession = new Session();
        return mySession;
    }

    public HttpSession getSession()
    {
        return getSession(true);
    }

    // ---- not set up here

    public String getCharacterEncoding()
    {
        // This method and all of them below it, down to upgrade, have no setup method and throw at
        // once. Code under test that calls a setter such as setCharacterEncoding, or login or
        // logout, fails at that call rather than being ignored.
        throw new NotImplementedException("getCharacterEncoding");
    }

    public void setCharacterEncoding(String env)
    {
        throw new NotImplementedException("setCharacterEncoding");
    }

    public int getContentLength()
    {
        throw new NotImplementedException("getContentLength");
    }

    public long getContentLengthLong()
    {
        throw new NotImplementedException("getContentLengthLong");
    }

    public String getContentType()
    {
        throw new NotImplementedException("getContentType");
    }

    public ServletInputStream getInputStream()
    {
        throw new NotImplementedException("getInputStream");
    }

    public String getProtocol()
    {
        throw new NotImplementedException("getProtocol");
    }

    public String getScheme()
    {
        throw new NotImplementedException("getScheme");
    }

    public String getServerName()
    {
        throw new NotImplementedException("getServerName");
    }

    public int getServerPort()
    {
        throw new NotImplementedException("getServerPort");
    }

    public BufferedReader getReader()
    {
        throw new NotImplementedException("getReader");
    }

    public String getRemoteHost()
    {
        throw new NotImplementedException("getRemoteHost");
    }

    public Locale getLocale()
    {
        throw new NotImplementedException("getLocale");
    }

    public Enumeration getLocales()
    {
        throw new NotImplementedException("getLocales");
    }

    public boolean isSecure()
    {
        throw new NotImplementedException("isSecure");
    }

    public RequestDispatcher getRequestDispatcher(String path)
    {
        throw new NotImplementedException("getRequestDispatcher");
    }

    public String getRealPath(String path)
    {
        throw new NotImplementedException("getRealPath");
    }

    public int getRemotePort()
    {
        throw new NotImplementedException("getRemotePort");
    }

    public String getLocalName()
    {
        throw new NotImplementedException("getLocalName");
    }

    public String getLocalAddr()
    {
        throw new NotImplementedException("getLocalAddr");
    }

    public int getLocalPort()
    {
        throw new NotImplementedException("getLocalPort");
    }

    public ServletContext getServletContext()
    {
        throw new NotImplementedException("getServletContext");
    }

    public AsyncContext startAsync()
    {
        throw new NotImplementedException("startAsync");
    }

    public AsyncContext startAsync(ServletRequest request, ServletResponse response)
    {
        throw new NotImplementedException("startAsync");
    }

    public boolean isAsyncStarted()
    {
        throw new NotImplementedException("isAsyncStarted");
    }

    public boolean isAsyncSupported()
    {
        throw new NotImplementedException("isAsyncSupported");
    }

    public AsyncContext getAsyncContext()
    {
        throw new NotImplementedException("getAsyncContext");
    }

    public DispatcherType getDispatcherType()
    {
        throw new NotImplementedException("getDispatcherType");
    }

    public String getAuthType()
    {
        throw new NotImplementedException("getAuthType");
    }

    public long getDateHeader(String name)
    {
        throw new NotImplementedException("getDateHeader");
    }

    public String getHeader(String name)
    {
        throw new NotImplementedException("getHeader");
    }

    public Enumeration getHeaders(String name)
    {
        throw new NotImplementedException("getHeaders");
    }

    public Enumeration getHeaderNames()
    {
        throw new NotImplementedException("getHeaderNames");
    }

    public int getIntHeader(String name)
    {
        throw new NotImplementedException("getIntHeader");
    }

    public String getMethod()
    {
        throw new NotImplementedException("getMethod");
    }

    public String getPathInfo()
    {
        throw new NotImplementedException("getPathInfo");
    }

    public String getPathTranslated()
    {
        throw new NotImplementedException("getPathTranslated");
    }

    public String getQueryString()
    {
        throw new NotImplementedException("getQueryString");
    }

    public String getRemoteUser()
    {
        throw new NotImplementedException("getRemoteUser");
    }

    public boolean isUserInRole(String role)
    {
        throw new NotImplementedException("isUserInRole");
    }

    public Principal getUserPrincipal()
    {
        throw new NotImplementedException("getUserPrincipal");
    }

    public String getRequestedSessionId()
    {
        throw new NotImplementedException("getRequestedSessionId");
    }

    public String getRequestURI()
    {
        throw new NotImplementedException("getRequestURI");
    }

    public StringBuffer getRequestURL()
    {
        throw new NotImplementedException("getRequestURL");
    }

    public String getServletPath()
    {
        throw new NotImplementedException("getServletPath");
    }

    public String changeSessionId()
    {
        throw new NotImplementedException("changeSessionId");
    }

    public boolean isRequestedSessionIdValid()
    {
        throw new NotImplementedException("isRequestedSessionIdValid");
    }

    public boolean isRequestedSessionIdFromCookie()
    {
        throw new NotImplementedException("isRequestedSessionIdFromCookie");
    }

    public boolean isRequestedSessionIdFromURL()
    {
        throw new NotImplementedException("isRequestedSessionIdFromURL");
    }

    public boolean isRequestedSessionIdFromUrl()
    {
        throw new NotImplementedException("isRequestedSessionIdFromUrl");
    }

    public boolean authenticate(HttpServletResponse response)
    {
        throw new NotImplementedException("authenticate");
    }

    public void login(String username, String password)
    {
        throw new NotImplementedException("login");
    }

    public void logout()
    {
        throw new NotImplementedException("logout");
    }

    public Collection getParts()
    {
        throw new NotImplementedException("getParts");
    }

    public Part getPart(String name)
    {
        throw new NotImplementedException("getPart");
    }

    public HttpUpgradeHandler upgrade(Class handlerClass)
    {
        throw new NotImplementedException("upgrade");
    }

    /**
     * The session of this request, its attributes in a map. Invalidating it drops it from the
     * request, so the next getSession() makes a new one.
     */
    private class Session implements HttpSession
    {
        /**
         * Names and values set by the code under test; setAttribute keeps nulls out, since the
         * Hashtable would reject them.
         */
        private final Hashtable attributes = new Hashtable();
        /**
         * Fixed when the session is made. getLastAccessedTime returns it too, because access is
         * not tracked.
         */
        private final long creationTime = System.currentTimeMillis();
        /**
         * -1 until setMaxInactiveInterval is called. The value is only stored and read back;
         * nothing here ends the session when it runs out.
         */
        private int maxInactiveInterval = -1;

        public long getCreationTime()
        {
            return creationTime;
        }

        public String getId()
        {
            // Hex of the identity hash code, computed on each call, so it stays the same for one
            // session object: an identity hash of 255 gives "ff". Two sessions are not guaranteed
            // different ids.
            return Integer.toHexString(System.identityHashCode(this));
        }

        public long getLastAccessedTime()
        {
            return creationTime;
        }

        public ServletContext getServletContext()
        {
            throw new NotImplementedException("getServletContext");
        }

        public void setMaxInactiveInterval(int interval)
        {
            maxInactiveInterval = interval;
        }

        public int getMaxInactiveInterval()
        {
            return maxInactiveInterval;
        }

        public HttpSessionContext getSessionContext()
        {
            throw new NotImplementedException("getSessionContext");
        }

        public Object getAttribute(String name)
        {
            return attributes.get(name);
        }

        public Object getValue(String name)
        {
            // The getValue, putValue, removeValue and getValueNames forms just forward to the
            // attribute methods, so both sets of names see the same map.
            return getAttribute(name);
        }

        public Enumeration getAttributeNames()
        {
            return attributes.keys();
        }

        public String[] getValueNames()
        {
            // A snapshot of the names at the time of the call. The cast holds because setAttribute
            // only takes String names.
            return (String[]) attributes.keySet().toArray(new String[attributes.size()]);
        }

        /** A null value removes the attribute, as in a container. */
        public void setAttribute(String name, Object value)
        {
            if (value == null)
                attributes.remove(name);
            else
                attributes.put(name, value);
        }

        public void putValue(String name, Object value)
        {
            setAttribute(name, value);
        }

        public void removeAttribute(String name)
        {
            attributes.remove(name);
        }

        public void removeValue(String name)
        {
            removeAttribute(name);
        }

        public void invalidate()
        {
            // Clearing first means anyone still holding this object sees no attributes.
            attributes.clear();
            // The identity check stops an older, already replaced session from detaching the newer
            // one. After this, getSession(false) gives null and getSession() makes a new session
            // with a new creation time.
            if (mySession == this)
                mySession = null;
        }

        /** Never joined by a client. */
        public boolean isNew()
        {
            return true;
        }
    }
}
