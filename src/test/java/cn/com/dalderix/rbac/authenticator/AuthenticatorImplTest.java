/*
 * Tests the authenticator that SecurityConfig builds from a properties file. It works over a
 * client started by LocalFixture, and uses Spring's mock requests and responses. Each setUp writes
 * a temporary security properties file naming AuthenticatorImpl, the RecordingInterceptor, the
 * login cookie name and the cookie encoding, then builds the authenticator from that file. Results
 * are read back through session attributes, the cookies on the response, and the entries the
 * interceptor appends to the shared static calls list.
 */
package cn.com.dalderix.rbac.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.authorization.AccessControlImpl;
import cn.com.dalderix.rbac.config.SecurityConfig;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.interceptor.LogoutInterceptor;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;
import cn.com.dalderix.rbac.util.CookieUtils;
import cn.com.dalderix.rbac.util.GeneralObjectFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class AuthenticatorImplTest {

    /** what the recording interceptor saw, in order */
    static List calls = new ArrayList();

    /**
     * Named in the properties only by its class name, so it is public and static. Each hook
     * appends what the session holds at that moment to calls.
     */
    public static class RecordingInterceptor implements LogoutInterceptor {
        public void init(Map params, SecurityConfig config) {
        }

        public void destroy() {
        }

        public void beforeLogout(HttpServletRequest request, HttpServletResponse response) {
            // The logged-in value here is a User object, so the logout test checks only the
            // "before:" prefix.
            calls.add("before:" + request.getSession().getAttribute(AuthenticatorImpl.LOGGED_IN_KEY));
        }

        public void afterLogout(HttpServletRequest request, HttpServletResponse response) {
            // Reads the logged-out marker once logout has run; the logout test expects the text
            // "after:true".
            calls.add("after:" + request.getSession().getAttribute(AuthenticatorImpl.LOGGED_OUT_KEY));
        }
    }

    private PermClient client;
    private Authenticator authenticator;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        LocalFixture.assign(client);
        // config/security.properties with one logout interceptor added
        File file = File.createTempFile("security", ".properties");
        // The file only has to live while SecurityConfig reads it.
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        // login.cookie.key names the cookie the tests look for on responses. cookie.encoding is
        // the text CookieUtils derives the password cookie key from, which the test below changes
        // by one letter.
        out.write("authenticator=" + AuthenticatorImpl.class.getName() + "\n"
                + "interceptors=" + RecordingInterceptor.class.getName() + "\n"
                + "login.cookie.key=rbac_autologin\ncookie.encoding=rbac\n");
        out.close();
        authenticator = new SecurityConfig(file.getPath()).getAuthenticator();
        // calls is static and outlives each test, so it is cleared here. This way the logout
        // test's size check counts only its own entries.
        calls.clear();
    }

    @Test
    public void loginKeepsTheUserAndSetsTheCookieThatLogsANewSessionIn() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        assertTrue(authenticator.login(request, response, "U1", "secret", true, "001"));
        assertEquals("U1", ((User) request.getSession().getAttribute(AuthenticatorImpl.LOGGED_IN_KEY)).getId());
        Cookie cookie = response.getCookie("rbac_autologin");
        assertNotNull(cookie);
        // Decoding with "rbad" derives a different AES key, GCM authentication fails, and
        // decodePasswordCookie returns null.
        assertNull("a key one letter off reads nothing", CookieUtils.decodePasswordCookie(cookie.getValue(), "rbad"));

        // A new request with no session carries only the cookie, so the user can come only from
        // decoding it.
        MockHttpServletRequest next = new MockHttpServletRequest();
        next.setCookies(cookie);
        assertEquals("U1", ((User) authenticator.getUser(next)).getId());
        assertEquals("U1", authenticator.getRemoteUser(next));
    }

    @Test
    public void failedLoginDeletesTheCookie() throws Exception {
        // One attempt has the right user with the wrong password, the other an unknown user with
        // the right password. Each request arrives carrying an old cookie.
        for (String[] attempt : new String[][] {{"U1", "wrong"}, {"nobody", "secret"}}) {
            MockHttpServletRequest request = new MockHttpServletRequest();
            request.setCookies(new Cookie("rbac_autologin", "old"));
            MockHttpServletResponse response = new MockHttpServletResponse();
            assertFalse(authenticator.login(request, response, attempt[0], attempt[1], true, "001"));
            assertNull(request.getSession().getAttribute(AuthenticatorImpl.LOGGED_IN_KEY));
            // A failed login answers with the same cookie at max age 0, which tells the browser to
            // drop it.
            assertEquals(0, response.getCookie("rbac_autologin").getMaxAge());
            assertFalse(authenticator.login(attempt[0], attempt[1], "001"));
            assertFalse(authenticator.login(attempt[0], attempt[1], request, "001"));
        }
        // The same three-argument form accepts the right pair. So the false results above come
        // from the credentials, not from the account.
        assertTrue(authenticator.login("U1", "secret", "001"));
    }

    @Test
    public void rolesFollowTheGroupsOfTheLoggedInSession() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // Before any login, a null role is accepted while a named group is not.
        assertTrue("no groups and no role asked", authenticator.isUserInRole(request, null));
        assertFalse(authenticator.isUserInRole(request, "G1"));

        // After U2 logs into this request's session, G1 counts as a role and G2 does not.
        assertEquals(1, client.login(request, "U2", "secret", "001", false));
        assertTrue(authenticator.isUserInRole(request, "G1"));
        assertFalse(authenticator.isUserInRole(request, "G2"));
    }

    @Test
    public void logoutRunsTheInterceptorsAroundItAndDropsTheCookie() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        authenticator.login(request, new MockHttpServletResponse(), "U1", "secret", true, "001");
        // A separate response, so the cookie checked at the end can only have come from logout.
        MockHttpServletResponse response = new MockHttpServletResponse();
        assertTrue(authenticator.logout(request, response));
        // Exactly one entry each, with the before hook's entry first.
        assertEquals(2, calls.size());
        assertTrue(calls.get(0).toString().startsWith("before:"));
        assertEquals("after:true", calls.get(1));
        assertNull("logged out", authenticator.getUser(request));
        assertEquals(0, response.getCookie("rbac_autologin").getMaxAge());
    }

    @Test
    public void accessControlAnswersFromTheSessionAndIsFoundThroughItsReference() throws Exception {
        USession session = client.login("U1", "secret", "001");
        AccessControlImpl control = new AccessControlImpl(session);
        assertTrue(control.hasPrivilege("U1", "P10", null));
        assertFalse(control.hasPrivilege("U1", "P99", null));
        // The session belongs to U1, so a privilege U1 holds is still refused when asked for U3.
        assertFalse("another user's privilege", control.hasPrivilege("U3", "P10", null));

        GeneralObjectFactory.addInstance("U1", control);
        // The reference from the control resolves back to the very instance registered under "U1".
        assertSame(control, new GeneralObjectFactory().getObjectInstance(control.getReference(), null, null, null));
        GeneralObjectFactory.removeInstance("U1");
        // After removeInstance the factory finds nothing under that name.
        assertNull(GeneralObjectFactory.getInstance("U1"));
    }
}
