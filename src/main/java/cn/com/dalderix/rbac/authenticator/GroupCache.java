package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.core.USession;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The groups of the logged-in user, kept in the HTTP session: the {@link USession} that login
 * puts there holds them.
 */
public class GroupCache
{
    /** key of the USession put by the login servlet, which holds the groups */
    private static final String CURRENT_USER_SESSION_KEY = "current_user_session";
    /** key of the USession put by {@link AbstractAuthenticator} */
    private static final String USESSION_KEY = "usession";

    /**
     * The ids of the groups of the user logged in on this request's session.
     * @param request the current request
     * @return the group ids, or null if there is no session, no login or no groups
     */
    public static Collection getGroups(HttpServletRequest request)
    {
        HttpSession session = request.getSession(false);
        if (session == null)
            return null;

        USession usession = (USession) session.getAttribute(CURRENT_USER_SESSION_KEY);
        if (usession == null)
            usession = (USession) session.getAttribute(USESSION_KEY);
        if (usession == null || usession.getGroups() == null)
            return null;

        return usession.getGroups().getGroupids();
    }
}
