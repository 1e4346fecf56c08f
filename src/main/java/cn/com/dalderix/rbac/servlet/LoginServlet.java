/*
 * Authenticates a user against a remote permission service and fills the HTTP session with the
 * identity that later pages read. login takes userid and password from request attributes first,
 * then from parameters, and redirects to the configured error page with a message on missing input
 * or on any failure. It connects a client from ClientFactory, calls login on it and branches on
 * the returned state. State 1 stores the user details and the client, then redirects to LoginURL.
 * State 7 sends the user to the ChangePassword page, and any other state reports login_info. The
 * three page paths are read once in init into static fields shared by every instance.
 */
package cn.com.dalderix.rbac.servlet;

import cn.com.jdls.foundation.startup.AppEnv;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.service.client.ClientFactory;
import cn.com.dalderix.rbac.service.client.ConnectInfo;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.PermClientException;
import cn.com.dalderix.rbac.util.CommonUtil;
import cn.com.dalderix.rbac.util.CookieUtils;
import cn.com.dalderix.rbac.util.Util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;

public class LoginServlet extends HttpServlet {

	protected ServletConfig servletConfig;

	/**
	 * Path appended to the context path for the redirect after a successful login.
	 */
	private static String LoginURL;

	/**
	 * Error page path; failure messages are URL-encoded as UTF-8 and passed to it in the s_error
	 * query parameter.
	 */
	private static String error;

	/**
	 * Page for accounts flagged to change their password; a null or empty value selects the error
	 * redirect instead.
	 */
	private static String ChangePassword;

	public void destroy() {
	}

	/**
	 * Copies the three init parameters into the static fields, so the last servlet instance
	 * initialised sets them for all instances.
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		LoginServlet.LoginURL = servletConfig.getInitParameter("LoginURL");
		LoginServlet.error = servletConfig.getInitParameter("error");
		LoginServlet.ChangePassword = servletConfig
				.getInitParameter("ChangePassword");

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		login(request, response);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request, response);
	}

	public void login(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		HttpSession session = request.getSession();
		// A request attribute takes precedence; a value that Util.isNull rejects falls back to the
		// request parameter of the same name.
		String userid = (String) request.getAttribute("userid");
		if (Util.isNull(userid)) {
			userid = request.getParameter("userid");
		}

		String password = (String) request.getAttribute("password");
		if (Util.isNull(password)) {
			password = request.getParameter("password");
		}

		String systemid = request.getParameter("systemid");

		if (Util.isNull(userid)) {
			response.sendRedirect(request.getContextPath() + error + "?s_error="
					+ URLEncoder.encode("用户名不能为空！", "UTF-8"));
			return;
		} else {
			userid = userid.trim();
		}
		// The trimmed userid is stored before the password check, so it stays in the session even
		// when the password is missing and the user is redirected.
		request.getSession().setAttribute("current_user", userid);
		if (Util.isNull(password)) {
			response.sendRedirect(request.getContextPath() + error + "?s_error="
					+ URLEncoder.encode("密码不能为空！", "UTF-8"));
			return;
		} else {
			password = password.trim();
		}
		// The permission target defaults to remotePerm when the application parameter is absent;
		// it goes into ConnectInfo together with the userid and the remote IP.
		String PermTarget = AppEnv.getParameter("PermTarget");
		if (Util.isNull(PermTarget)) {
			PermTarget = "remotePerm";
		}
		// Page size comes from the perm_pageLines cookie; when there is no cookie, 20 is used and
		// written back with an age argument of 365 and path /, and the value is then copied into
		// the session as pageLines.
		String pageLines = CookieUtils.getCookieValue(request,"perm_pageLines");
	    if(pageLines==null){
          pageLines = "20";
          CookieUtils.setCookie(request,response,"perm_pageLines","20",365,"/");
	    }
	    request.getSession().setAttribute("pageLines", pageLines);
		log.debug("开始连接服务器....");
		// systemid falls back from the request parameter to the CurrSystem application parameter
		// and finally to 000.
		if (Util.isNull(systemid)) {
			systemid = AppEnv.getParameter("CurrSystem");
		} 
		if (Util.isNull(systemid)) {
			systemid = "000";
		}
		String ip = request.getRemoteAddr();

		ConnectInfo ci = null;
		try {
			ci = new ConnectInfo(userid, ip, PermTarget);
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}

		PermClient client = null;
		try {
			// An exception from creating the client, connecting, or any later step outside the
			// inner catches lands in the outer catch, which redirects with a connection-failure
			// message.
			client = ClientFactory.createClient("rmi");
			if (client.connect(ci)) {
				log.debug("连接引擎成功！");
				// state starts at -1, but a PermClientException from login redirects and returns
				// before state is read.
				int state = -1;
				USession rbacsession = null;
				String login_info = null;
				try {
					rbacsession = client.login(userid, password, systemid);
					state = rbacsession.getState();
					login_info = rbacsession.getLogin_info();
				} catch (PermClientException ex) {
					ex.printStackTrace();
					response.sendRedirect(request.getContextPath() + error + "?s_error="
							+ URLEncoder.encode(String.valueOf(ex.getMessage()), "UTF-8"));
					return;
				}

				// Both success states replace the session through renewSession before storing the
				// identity, so the pre-login session id stops working while attributes such as
				// current_user and pageLines carry over.
				if (state == 1 || state == 7) {
					session = renewSession(request);
				}

				if (state == 7) {
					// With a ChangePassword page configured, the user id and the connected client
					// are put in the session for that page; otherwise the message tells the user
					// to ask an administrator to clear the flag.
					if (!(ChangePassword == null || ChangePassword.equals(""))) {
						User user = rbacsession.getUser();
						if (user != null) {
							session.setAttribute("current_user_id", user
									.getId());
						}
						session.setAttribute("current_client_object", client);
						response.sendRedirect(request.getContextPath() + ChangePassword);
					} else {
						response.sendRedirect(request.getContextPath() + error + "?s_error="
								+ URLEncoder.encode("该帐号初次登陆须修改密码，请与管理员联系，去除该标志！", "UTF-8"));
					}
				}
				// For state 1 this stores current_user_session, then the User object under
				// current_user (replacing the userid string stored earlier), the id, name, client,
				// department and user type, writes a login log entry and redirects to LoginURL.
				if (state == 1) {
					log.debug(login_info);
					log.debug("设置Session中需要的常量...");
					try {
						User user = rbacsession.getUser();
						session.setAttribute("current_user_session",
								rbacsession);
						if (user != null) {
							session.setAttribute("current_user", user);
							session.setAttribute("current_user_id",
									user.getId());
							session.setAttribute("current_user_name",
									user.getName());
						}
						session.setAttribute("current_client_object", client);
						session.setAttribute("current_department_id", user
								.getDepartid());
						session.setAttribute("current_user_type", user.getYhlx());
					} catch (Exception ex) {
						// A failure while filling the session redirects to the error page and
						// skips the login log entry.
						ex.printStackTrace();
						response.sendRedirect(request.getContextPath() + error + "?s_error="
								+ URLEncoder.encode("登陆失败,设置Session中需要的常量错误！", "UTF-8"));
						return;
					}
					// 添加登录的日志
					CommonUtil.addLog("login", "用户" + userid + "登录系统", request, client);
					response.sendRedirect(request.getContextPath() + LoginServlet.LoginURL);
				} else if (state != 7) {
					response.sendRedirect(request.getContextPath() + error + "?s_error="
							+ URLEncoder.encode("登陆失败," + login_info, "UTF-8"));
				}
			} else {
				// A false result from connect gets the same message as a session-setup failure;
				// only this debug log tells the two apart.
				log.debug("连接服务器失败!");
				response.sendRedirect(request.getContextPath() + error + "?s_error="
						+ URLEncoder.encode("登陆失败,设置Session中需要的常量错误！", "UTF-8"));
			}
		} catch (Exception ex) {
			log.debug("连接服务器时出现异常!" + ex);
			response.sendRedirect(request.getContextPath() + error + "?s_error="
					+ URLEncoder.encode("连接服务器失败！", "UTF-8"));
		}
	}

	/**
	 * Copies every attribute into a map, invalidates the session, creates a new one and restores
	 * the attributes. The caller must use the returned session afterwards. The copy has to happen
	 * before invalidate, because reading attributes from an invalidated session throws
	 * IllegalStateException.
	 */
	private HttpSession renewSession(HttpServletRequest request) {
		HttpSession oldSession = request.getSession();
		Map attributes = new HashMap();
		Enumeration names = oldSession.getAttributeNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			attributes.put(name, oldSession.getAttribute(name));
		}
		oldSession.invalidate();
		HttpSession newSession = request.getSession(true);
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			newSession.setAttribute((String) entry.getKey(), entry.getValue());
		}
		return newSession;
	}

	/**
	 * Log4j Category that traces the connection and login steps at debug level.
	 */
	private static final Category log = Category.getInstance(LoginServlet.class);

}
