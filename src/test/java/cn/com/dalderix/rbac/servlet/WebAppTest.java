/*
 * Runs the web app from src/main/webapp in an embedded Jetty and posts forms to /login and
 * /logout. Each test checks the 302 redirect, the cookies, the HttpSession attributes and the
 * login log written to the fixture's store. The HttpSession is read straight from the webapp's
 * session handler, using the id cut from the Set-Cookie header. Each test gets a fresh fixture and
 * server, and tearDown stops the server.
 */
package cn.com.dalderix.rbac.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.record.vo.VOLog;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;
import cn.com.dalderix.rbac.util.property.PropertiesInit;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The web app (src/main/webapp) in Jetty on a free localhost port, asked over HTTP.
 */
public class WebAppTest {

    /**
     * The fixture client: the tests read login logs through it and add users that the web app then
     * sees.
     */
    private PermClient client;
    private Server server;
    private WebAppContext webapp;
    private String base;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        LocalFixture.assign(client);
        // Port 0 lets the system pick a free port, so tests do not clash with a port already in
        // use.
        server = new Server(0);
        webapp = new WebAppContext("src/main/webapp", "/");
        // Parent-first class loading makes the web app use the same loaded classes as the test,
        // and so the same static state.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        // The real port is known only after start, because port 0 was asked for.
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Sends the form as UTF-8 without following redirects, so the 302 and its Location stay
     * visible. Every call asserts the 302; the cookie is sent only when one is given.
     */
    private HttpURLConnection post(String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // getResponseCode sends the request, so the body must be written before this line.
        assertEquals(302, c.getResponseCode());
        return c;
    }

    /**
     * Decodes the percent-encoded Location so that redirects carrying Chinese error text can be
     * compared as plain strings.
     */
    private static String location(HttpURLConnection c) throws Exception {
        return URLDecoder.decode(c.getHeaderField("Location"), "UTF-8");
    }

    /**
     * Header index 0 is the status line, whose key is null, so the scan starts at 1 and stops at
     * the first null key. For example, "JSESSIONID=abc.node0; Path=/" gives "abc". The method
     * answers null when no such cookie was set.
     */
    private static String sessionId(HttpURLConnection c) {
        for (int i = 1; c.getHeaderFieldKey(i) != null; i++) {
            String value = c.getHeaderField(i);
            if (value.startsWith("JSESSIONID=")) {
                // the session's own id, without the ".node" suffix of the cookie
                return value.substring("JSESSIONID=".length(), value.indexOf('.'));
            }
        }
        return null;
    }

    @Test
    public void goodLoginFillsTheSessionAndWritesALoginLog() throws Exception {
        HttpURLConnection c = post("/login", "userid=U1&password=secret&systemid=001", null);
        assertEquals(base + "/main.html", c.getHeaderField("Location"));
        // A successful login also sets a page-lines cookie of 20.
        assertTrue(c.getHeaderFields().get("Set-Cookie").toString().contains("perm_pageLines=20"));

        String id = sessionId(c);
        // The handler is looked up by the bare id, which is why sessionId drops the node suffix.
        HttpSession session = webapp.getSessionHandler().getSession(id);
        assertEquals(1, ((USession) session.getAttribute("current_user_session")).getState());
        assertEquals("U1", session.getAttribute("current_user_id"));
        assertEquals("Alice", session.getAttribute("current_user_name"));
        assertEquals("01", session.getAttribute("current_department_id"));
        assertEquals("1", session.getAttribute("current_user_type"));
        assertNotNull(session.getAttribute("current_client_object"));

        VOLog logs = new VOLog();
        logs.setUserid("U1");
        VOLog log = (VOLog) client.queryLog(logs).get(1);
        assertEquals("login", log.getActiontype());
        // The request comes from localhost, so the log records 127.0.0.1.
        assertEquals("127.0.0.1", log.getUserip());

        // Sends the login's session cookie so that logout ends that same session; afterwards the
        // handler no longer finds it.
        HttpURLConnection out = post("/logout", "", "JSESSIONID=" + id);
        assertEquals(base + "/logout.html", out.getHeaderField("Location"));
        assertNull("invalidated", webapp.getSessionHandler().getSession(id));
    }

    @Test
    public void refusedLoginsGoToTheErrorPageWithTheirMessage() throws Exception {
        // An empty user id is refused before the password is checked; the message travels in the
        // s_error query parameter.
        assertEquals(base + "/error.html?s_error=用户名不能为空！",
                location(post("/login", "userid=&password=secret", null)));
        assertEquals(base + "/error.html?s_error=密码不能为空！",
                location(post("/login", "userid=U1&password=", null)));
        assertEquals(base + "/error.html?s_error=登陆失败,用户名称或者密码不正确,不可登录!",
                location(post("/login", "userid=U1&password=wrong&systemid=001", null)));

        // A user whose firstused and firstchange flags are both "1" is sent to the change-password
        // page instead of the main page.
        VOUser firstUse = LocalFixture.user("U3", "Carol");
        firstUse.setFirstused("1");
        firstUse.setFirstchange("1");
        client.addUser(firstUse);
        assertEquals(base + "/changePassword.html",
                location(post("/login", "userid=U3&password=secret&systemid=001", null)));
    }

    @Test
    public void propertiesFileIsRegisteredUnderItsKeyAtStart() {
        // The "web" properties are expected to be registered once the web app has started, with
        // system 001.
        assertEquals("001", PropertiesInit.getProperties("web").getProperty("system"));
        assertFalse(PropertiesInit.getProperties("web").isEmpty());
    }
}
