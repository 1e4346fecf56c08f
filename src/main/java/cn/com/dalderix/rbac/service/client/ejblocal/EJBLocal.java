/*
 * Adapts the PermClient operations to a permission session bean reached through its local EJB
 * home, forwarding almost every call one-to-one to the PermLocal reference created in connect. The
 * client keeps state: connect must succeed first, because it builds the JNDI context, creates the
 * bean, passes it the caller IP and sets the isconnected flag; disconnect removes the bean and
 * clears the flag. Administration methods are gated on the bean's own login state and report
 * failure by returning false or null. Login, authorization and session-information methods are
 * gated on isConnected and throw PermClientException instead, and their servlet overloads also
 * copy the resulting USession into the HTTP session.
 */
package cn.com.dalderix.rbac.service.client.ejblocal;

import cn.com.dalderix.rbac.core.DataCondition;
import cn.com.dalderix.rbac.core.DataField;
import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.DataRole;
import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.Departments;
import cn.com.dalderix.rbac.core.Group;
import cn.com.dalderix.rbac.core.Groups;
import cn.com.dalderix.rbac.core.IDMap;
import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.Role;
import cn.com.dalderix.rbac.core.Roles;
import cn.com.dalderix.rbac.core.Swjg;
import cn.com.dalderix.rbac.core.Swjgs;
import cn.com.dalderix.rbac.core.Ticket;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.record.vo.VOAttachPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VODataCondition;
import cn.com.dalderix.rbac.core.record.vo.VODataField;
import cn.com.dalderix.rbac.core.record.vo.VODataPerm;
import cn.com.dalderix.rbac.core.record.vo.VODataRole;
import cn.com.dalderix.rbac.core.record.vo.VODepart;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOLog;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.ConnectInfo;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.PermClientException;
import cn.com.dalderix.rbac.service.server.rmi.PermLocal;
import cn.com.dalderix.rbac.service.server.rmi.PermLocalHome;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Permission client that calls the permission session bean through its
 * local EJB interface.
 */
public class EJBLocal implements PermClient {
	/**
	 * The logger is obtained for the server-side PermSessionBean class, so every entry written
	 * here appears under that bean's logging category and follows its level settings.
	 */
	private static final Log log = LogFactory
			.getLog(cn.com.dalderix.rbac.service.server.rmi.PermSessionBean.class);

	/**
	 * JNDI environment built afresh by each connect call from the ConnectInfo; nothing reads it
	 * again after the InitialContext has been created from it.
	 */
	private Properties properties;

	/**
	 * Naming context opened by connect; it is used only for the lookup of the local home.
	 */
	private Context ctx;

	/**
	 * Becomes true only at the end of a connect in which lookup, create and setIp all completed,
	 * and false again after a successful disconnect; the login, authorization and session methods
	 * test it before calling the bean.
	 */
	private boolean isconnected;

	// home
	private PermLocalHome home;

	// permBean
	private PermLocal permLocal;

	public EJBLocal() {
		// Starts disconnected, so isConnected reports false and the session methods throw until
		// connect has run.
		setIsconnected(false);
	}

	public boolean connect(ConnectInfo ci) throws PermClientException {
		try {
			// A new Properties object on every call means a second connect uses only the new
			// ConnectInfo's factory and URL, with nothing carried over from an earlier connection.
			properties = new Properties();

			/** 将连接的start类和服务器信息分别放入 */
			properties.put(Context.INITIAL_CONTEXT_FACTORY, ci
					.getContextFactory());

			// Properties extends Hashtable, so a null context factory or URL from ConnectInfo
			// makes put throw NullPointerException, which leaves connect unwrapped because only
			// naming, EJB and create failures are caught.
			properties.put(Context.PROVIDER_URL, ci.getUrl());

			// Creating the context and looking up the home are the steps that raise
			// NamingException when the name is unbound or the naming service cannot be reached;
			// the catch turns that into PermClientException with the cause attached.
			ctx = new InitialContext(properties);
			// 获得local home接口
			home = (PermLocalHome) ctx.lookup("PermLocal");

			// 通过home创建本地组件
			permLocal = home.create();
			// The caller's IP is handed to the new bean before the client is marked connected; if
			// this call throws EJBException, the flag keeps its previous value while home and
			// permLocal already hold the new references.
			permLocal.setIp(ci.getIp());
		}
		// 捕获name service 的名字错误
		catch (NamingException ex) {
			log.error("EJB的JNDI命名错误!");
			throw new PermClientException("EJB的JNDI命名错误,该JNDI名不存在或者服务没有启动!", ex);
		}
		// 捕获EJB bean 的连接错误
		catch (EJBException ex) {
			// EJBException is unchecked; catching it here means connect reports every bean-side
			// failure through the checked PermClientException, with the original exception kept as
			// the cause.
			log.error("EJB本地访问错误!", ex);
			throw new PermClientException("EJB本地访问错误!", ex);
		} catch (CreateException ex) {
			log.error("EJB创建错误!");
			throw new PermClientException("EJB创建错误!", ex);
		}
		log.debug("权限客户端连接服务端成功!");
		// Reached only when no exception was thrown, so the flag turns true only once the bean
		// exists and has been given its IP.
		setIsconnected(true);
		// connect never returns false: every failure path throws, so callers can rely on the
		// exception rather than the boolean.
		return true;
	}

	public boolean isConnected() {
		// Reports only the local flag written by connect and disconnect; no call is made to the
		// bean.
		return isconnected;
	}

	private void setIsconnected(boolean isconnected) {
		// Private, so the flag is changed only by the constructor, connect and disconnect.
		this.isconnected = isconnected;
	}

	// disconnect from the EJB
	public boolean disconnect() throws PermClientException {
		// Requires a prior successful connect: before that permLocal is null and remove throws
		// NullPointerException, which is not among the caught exceptions.
		try {
			// del EJB SessionBean
			this.permLocal.remove();
		} catch (RemoveException ex) {
			log.error("EJB:permSession 销毁错误!");
			throw new PermClientException("EJB:permSession 销毁错误!", ex);
		} catch (EJBException ex) {
			log.error("EJB本地访问错误!", ex);
			throw new PermClientException("EJB本地访问错误!", ex);
		}
		// 设置连接状态为未连接
		setIsconnected(false);
		// The flag is cleared only after remove has succeeded; when remove throws, isconnected
		// stays true.
		log.debug("断开连接成功!");
		return true;
	}

	private boolean isLogin() {
		try {
			// Asks the bean for its login state on every call, and every administration method
			// goes through this check, so each of them costs two bean calls. A bean-side
			// EJBException is treated as not logged in. permLocal must have been set by connect,
			// or this throws NullPointerException.
			return this.permLocal.isLogin();
		} catch (EJBException ex) {
			log.debug("EJB本地访问错误!");
			ex.printStackTrace();
			return false;
		}
	}

	// User =======================================================================================================
	public boolean addUser(VOUser vo) {
		// Pattern shared by the administration methods: when not logged in, or when the bean
		// throws EJBException, a message is logged and false is returned, so false cannot tell a
		// refused add from a missing login or a bean failure.
		if (isLogin()) {
			try {
				return this.permLocal.addUser(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				// Only the exception message is logged at error level; the stack trace and cause
				// are not written.
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyUser(VOUser vo) {
		if (isLogin()) {
			try {
				// No field of vo is checked here before it is handed to the bean.
				return this.permLocal.modifyUser(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public User getUserById(String userid) {
		if (isLogin()) {
			try {
				// null comes back when not logged in, on a bean failure, or when the bean itself
				// returns null, and callers must allow for all three.
				return this.permLocal.getUserById(userid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public User getUserByName(String username) {
		if (isLogin()) {
			try {
				// Same null-on-failure contract as getUserById, looked up by name instead of id.
				return this.permLocal.getUserByName(username);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryUser(VOUser vo) {
		// Passes a mode other than "qpp", so this overload always takes the plain queryUser
		// branch.
		return queryUser(vo, "");
	}

	public ArrayList queryUser(VOUser vo, String ppfs) {
		if (isLogin()) {
			try {
				// The literal is the receiver of equals, so a null ppfs is allowed and falls to
				// the plain branch, as does any value other than exactly "qpp" (case-sensitive).
				// Both branches call vo.toMap, so a null vo throws NullPointerException, which is
				// not an EJBException and is not caught.
				if ("qpp".equals(ppfs)) {
					return this.permLocal.queryUserQpp(vo.toMap());
				} else {
					return this.permLocal.queryUser(vo.toMap());
				}
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryUserTax(VOUser vo) {
		if (isLogin()) {
			try {
				// The VOUser is converted to a map for the bean; the list comes back unchanged,
				// and null means no login or a bean failure.
				return this.permLocal.queryUserTax(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryUserDepart(VOUser vo) {
		if (isLogin()) {
			try {
				// Same shape as queryUserTax but routed to the bean's department query; the toMap
				// call requires a non-null vo.
				return this.permLocal.queryUserDepart(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean delLogByDate(Map map) {
		if (isLogin()) {
			try {
				// The map reaches the bean unchanged; nothing here checks its keys or values.
				return this.permLocal.delLogByDate(map);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean deleteUserById(String userid) {
		if (isLogin()) {
			try {
				// false covers a missing login, a bean failure and a refusal by the bean alike.
				return this.permLocal.deleteUserById(userid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	// Group ======================================================================================================
	public boolean addGroup(VOGroup vo) {
		if (isLogin()) {
			try {
				// The group is refused only when operator id, operator type and modify flag are
				// all null; if any one of them is set the call proceeds. For example, adminuserid
				// "u1" with the other two null passes this guard and reaches the bean.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)
						&& (vo.getCanmodify() == null)) {
					log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
					return false;
				}
				return this.permLocal.addGroup(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyGroup(VOGroup vo) {
		if (isLogin()) {
			try {
				// Unlike addGroup, no operator fields are checked before the modify call.
				return this.permLocal.modifyGroup(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public Group getGroupById(String groupid) {
		if (isLogin()) {
			try {
				// Returns the bean's Group, or null on no login or bean failure.
				return this.permLocal.getGroupById(groupid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public Group getGroupByName(String groupname) {
		if (isLogin()) {
			try {
				// Same contract as getGroupById, looked up by name.
				return this.permLocal.getGroupByName(groupname);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryGroup(VOGroup vo) {
		if (isLogin()) {
			try {
				// No operator fields are checked here; getGroupByDepartid reuses this same bean
				// query with departid and operator fields filled in.
				return this.permLocal.queryGroup(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean deleteGroupById(String groupid) {
		if (isLogin()) {
			try {
				// false here may mean no login, a bean failure or a refusal by the bean.
				return this.permLocal.deleteGroupById(groupid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	// Role =======================================================================================================
	public boolean addRole(VORole vo) {
		if (isLogin()) {
			try {
				// Same all-three-null guard as addGroup: refused only when operator id, operator
				// type and modify flag are each null.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)
						&& (vo.getCanmodify() == null)) {
					log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
					return false;
				}
				return this.permLocal.addRole(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyRole(VORole vo) {
		if (isLogin()) {
			try {
				// No operator fields are checked before modifying, unlike addRole.
				return this.permLocal.modifyRole(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public Role getRoleById(String roleid) {
		if (isLogin()) {
			try {
				// Returns the bean's Role, or null on no login or bean failure.
				return this.permLocal.getRoleById(roleid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public Role getRoleByName(String rolename) {
		if (isLogin()) {
			try {
				// Same contract as getRoleById, looked up by name.
				return this.permLocal.getRoleByName(rolename);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryRole(VORole vo) {
		if (isLogin()) {
			try {
				// The query is refused only when both operator id and operator type are null,
				// returning null just as a failed login does; with either one present the map goes
				// to the bean.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)) {
					log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
					return null;
				}
				return this.permLocal.queryRole(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean deleteRoleById(String roleid) {
		if (isLogin()) {
			try {
				// Forwards the id unchanged; false covers login, bean and refusal cases.
				return this.permLocal.deleteRoleById(roleid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	// Privilege ==================================================================================================
	public boolean addPrivilege(VOPrivilege vo) {
		if (isLogin()) {
			try {
				// The VOPrivilege is passed to the bean without any operator check.
				return this.permLocal.addPrivilege(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyPrivilege(VOPrivilege vo) {
		if (isLogin()) {
			try {
				// Modifies through the bean with the same false-on-failure contract.
				return this.permLocal.modifyPrivilege(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public Privilege getPrivilegeById(String privilegeid) {
		if (isLogin()) {
			try {
				// Returns the core Privilege built by the bean; getVOPrivilegeById below returns
				// the value-object form instead.
				return this.permLocal.getPrivilegeById(privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public VOPrivilege getVOPrivilegeById(String privilegeid) {
		if (isLogin()) {
			try {
				// Value-object counterpart of getPrivilegeById, with the same login gate and null
				// result on failure.
				return this.permLocal.getVOPrivilegeById(privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryPrivilege(VOPrivilege vo) {
		if (isLogin()) {
			try {
				// Same both-null operator guard as queryRole.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)) {
					log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
					return null;
				}
				// When the operator type is exactly "2", the operator id is cleared on the
				// caller's own vo before toMap, so the map carries the type but no id and the
				// caller's object keeps the null afterwards. For example, type "2" with id "a7"
				// goes out with id null, while type "1" keeps "a7".
				if ("2".equals(vo.getAdminusertype())) {
					vo.setAdminuserid(null);
				}
				return this.permLocal.queryPrivilege(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean deletePrivilegeById(String privilegeid) {
		if (isLogin()) {
			try {
				// Deletes by privilege id; false covers login, bean and refusal cases.
				return this.permLocal.deletePrivilegeById(privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	// DataPerm ===================================================================================================
	public boolean addDataPerm(VODataPerm vo) {
		if (isLogin()) {
			try {
				// Adds a data permission through the bean with no checks here.
				return this.permLocal.addDataPerm(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyDataPerm(VODataPerm vo) {
		if (isLogin()) {
			try {
				// Modifies a data permission through the bean with no checks here.
				return this.permLocal.modifyDataPerm(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
			String privilegeId) {
		if (isLogin()) {
			try {
				// A data permission is addressed by the pair of data role id and privilege id;
				// both are forwarded as given.
				return this.permLocal.getDataPermByDataRoleIdAndPrivilegeId(
						dataRoleId, privilegeId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryDataPerm(VODataPerm vo) {
		if (isLogin()) {
			try {
				// The VODataPerm is converted with toMap, so vo must not be null.
				return this.permLocal.queryDataPerm(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
			String privilegeId) {
		if (isLogin()) {
			try {
				// Deletes by the same data role id and privilege id pair used by the getter above.
				return this.permLocal
						.deleteDataPermByDataRoleIdAndPrivilegeId(dataRoleId,
								privilegeId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	// System =====================================================================================================
	public boolean addSystem(VOSystem vo) {
		if (isLogin()) {
			try {
				// Adds a system record through the bean.
				return this.permLocal.addSystem(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifySystem(VOSystem vo) {
		if (isLogin()) {
			try {
				// Modifies a system record through the bean.
				return this.permLocal.modifySystem(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public VOSystem getSystemById(String systemid) {
		if (isLogin()) {
			try {
				// Returns the VOSystem value object directly, whereas most getters in this class
				// return core types.
				return this.permLocal.getSystemById(systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList querySystem(VOSystem vo) {
		if (isLogin()) {
			try {
				// Converted with toMap; the list is the bean's result or null.
				return this.permLocal.querySystem(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean deleteSystemById(String systemid) {
		if (isLogin()) {
			try {
				// Deletes by system id with the usual false-on-failure contract.
				return this.permLocal.deleteSystemById(systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	// Depart =====================================================================================================
	public boolean addDepart(VODepart vo) {
		if (isLogin()) {
			try {
				// Adds a department through the bean.
				return this.permLocal.addDepart(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyDepart(VODepart vo) {
		if (isLogin()) {
			try {
				// Modifies a department through the bean.
				return this.permLocal.modifyDepart(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean modifyDepartId(VODepart vo) {
		if (isLogin()) {
			try {
				// Calls a separate bean method from modifyDepart; which fields of vo it uses is
				// decided by the bean.
				return this.permLocal.modifyDepartId(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean deleteDepartById(String departid) {
		if (isLogin()) {
			try {
				// Deletes by department id; false covers login, bean and refusal cases.
				return this.permLocal.deleteDepartById(departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public Department getDepartById(String departid) {
		if (isLogin()) {
			try {
				// Returns the bean's Department, or null on no login or bean failure.
				return this.permLocal.getDepartById(departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList queryDepart(VODepart vo) {
		if (isLogin()) {
			try {
				// Converted with toMap; vo must not be null.
				return this.permLocal.queryDepart(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public Departments getSubDeparts(String departid) {
		if (isLogin()) {
			try {
				// Returns the child departments of the given id as a Departments collection built
				// by the bean.
				return this.permLocal.getSubDeparts(departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public Departments getDeparts(int layer) {
		if (isLogin()) {
			try {
				// layer is forwarded as given; no range check is made here, so zero or a negative
				// value reaches the bean unchanged.
				return this.permLocal.getDeparts(layer);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// Log ========================================================================================================
	public boolean addLog(VOLog vo) {
		if (isLogin()) {
			try {
				// Writing a log record also needs a bean login; when there is none the record is
				// not sent and only a debug line is written.
				return this.permLocal.addLog(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}

		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public ArrayList queryLog(VOLog vo) {
		if (isLogin()) {
			try {
				// Converted with toMap; null means no login or a bean failure.
				return this.permLocal.queryLog(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// user role =================================================================================================
	public ArrayList userRoles(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Operator id and type are forwarded beside the user id with no checks here,
				// unlike queryRole.
				return this.permLocal.userRoles(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList userNRoles(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Counterpart of userRoles that calls the bean's userNRoles with the same three
				// arguments in the same order.
				return this.permLocal.userNRoles(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// user group =================================================================================================

	/**
	 * @param userid
	 *            String
	 * @param adminuserid
	 *            String
	 * @param adminusertype
	 *            String
	 * @return ArrayList
	 */
	public ArrayList userGroups(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards user, operator id and operator type unchanged to the bean.
				return this.permLocal.userGroups(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	/**
	 * @param userid
	 *            String
	 * @param adminuserid
	 *            String
	 * @param adminusertype
	 *            String
	 * @return ArrayList
	 */
	public ArrayList userNGroups(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Counterpart of userGroups calling the bean's userNGroups with the same
				// arguments.
				return this.permLocal.userNGroups(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// user privilege =================================================================================================

	/**
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @return ArrayList
	 */
	public ArrayList userPrivileges(String userid, String systemid) {
		if (isLogin()) {
			try {
				// Scoped by user id and system id only; no operator fields are passed.
				return this.permLocal.userPrivileges(userid, systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// role user ========================================================================================================
	public ArrayList roleUsers(String roleid, String usertype, String departid) {
		if (isLogin()) {
			try {
				// Filtered by usertype and departid rather than by operator fields.
				return this.permLocal.roleUsers(roleid, usertype, departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// role no user ========================================================================================================
	public ArrayList roleNUsers(String roleid, String usertype, String departid) {
		if (isLogin()) {
			try {
				// Counterpart of roleUsers with the same usertype and departid filters.
				return this.permLocal.roleNUsers(roleid, usertype, departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// role group ================================================================================================
	public ArrayList roleGroups(String roleid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards role, operator id and operator type unchanged.
				return this.permLocal.roleGroups(roleid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// role no group ================================================================================================
	public ArrayList roleNGroups(String roleid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Counterpart of roleGroups calling roleNGroups.
				return this.permLocal.roleNGroups(roleid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// role privilege =============================================================================================
	public ArrayList rolePrivileges(String roleid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards role, operator id and operator type unchanged.
				return this.permLocal.rolePrivileges(roleid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// role no privilege =============================================================================================
	public ArrayList roleNPrivileges(String roleid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Counterpart of rolePrivileges calling roleNPrivileges.
				return this.permLocal.roleNPrivileges(roleid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// group role =================================================================================================
	public ArrayList groupRoles(String groupid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards group, operator id and operator type unchanged.
				return this.permLocal.groupRoles(groupid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// group no role =================================================================================================
	public ArrayList groupNRoles(String groupid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Counterpart of groupRoles calling groupNRoles.
				return this.permLocal.groupNRoles(groupid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// group user =================================================================================================
	public ArrayList groupUsers(String groupid, String usertype, String departid) {
		if (isLogin()) {
			try {
				// getUserByGroupId also ends up in this bean method, passing the operator's type
				// and department.
				return this.permLocal.groupUsers(groupid, usertype, departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// group no users =================================================================================================
	public ArrayList groupNUsers(String groupid, String usertype,
			String departid) {
		if (isLogin()) {
			try {
				// Counterpart of groupUsers with the same usertype and departid filters.
				return this.permLocal.groupNUsers(groupid, usertype, departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// group privilege =============================================================================================
	public ArrayList groupPrivileges(String groupid) {
		if (isLogin()) {
			try {
				// Scoped by group id alone; no operator fields are passed.
				return this.permLocal.groupPrivileges(groupid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// rolep datapoerm ==============================================================================
	public ArrayList rolepDataPerms(String roleid, String privilegeid) {
		if (isLogin()) {
			try {
				// Looked up by the role id and privilege id pair.
				return this.permLocal.rolepDataPerms(roleid, privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// rolep no datapoerm ==============================================================================
	public ArrayList rolepNDataPerms(String roleid, String privilegeid) {
		if (isLogin()) {
			try {
				// Counterpart of rolepDataPerms calling rolepNDataPerms.
				return this.permLocal.rolepNDataPerms(roleid, privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// Swjg 税务机关 ------------------------------------------------------------------------------------------
	public boolean addSwjg(VOSwjg vo) {
		if (isLogin()) {
			try {
				// Adds a Swjg record through the bean.
				return this.permLocal.addSwjg(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean deleteSwjgById(String Swjgid) throws PermClientException {
		if (isLogin()) {
			try {
				// Declares PermClientException, yet every path here returns false or the bean's
				// result; the clause only obliges callers to handle it.
				return this.permLocal.deleteSwjgById(Swjgid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public Swjg getSwjgById(String Swjgid) throws PermClientException {
		if (isLogin()) {
			try {
				// Same declared-but-unthrown PermClientException; failures return null.
				return this.permLocal.getSwjgById(Swjgid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public Swjgs getSwjgs(int layer) throws PermClientException {
		if (isLogin()) {
			try {
				// layer is forwarded unchecked, as with getDeparts.
				return this.permLocal.getSwjgs(layer);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public boolean modifySwjg(VOSwjg vo) throws PermClientException {
		if (isLogin()) {
			try {
				// Modifies a Swjg record; failures return false rather than throwing.
				return this.permLocal.modifySwjg(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean modifySwjgId(VOSwjg vo) throws PermClientException {
		if (isLogin()) {
			try {
				// Calls a separate bean method from modifySwjg; which fields of vo it uses is
				// decided by the bean.
				return this.permLocal.modifySwjgId(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public ArrayList querySwjg(VOSwjg vo) throws PermClientException {
		if (isLogin()) {
			try {
				// Converted with toMap; vo must not be null.
				return this.permLocal.querySwjg(vo.toMap());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * get 当前用户的 税务机关
	 * 
	 * @return Swjg
	 * @throws PermClientException
	 */
	public Swjg getSwjg() throws PermClientException {
		if (isLogin()) {
			try {
				// No argument is passed, so which record comes back depends only on the bean.
				return this.permLocal.getSwjg();
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * 获取 指定 税务机关的下级子机关列表
	 * 
	 * @param swjg_dm
	 *            String 税务机关代码
	 * @return ArrayList
	 * @throws PermClientException
	 */
	public ArrayList getSubSwjg(String swjg_dm) throws PermClientException {
		if (isLogin()) {
			try {
				// Returns a plain ArrayList, whereas getSubSwjgs further down returns a Swjgs
				// collection from a different bean method.
				return this.permLocal.getSubSwjg(swjg_dm);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * 获取 指定 税务机关的直接上级税务机关
	 * 
	 * @param swjg_dm
	 *            String
	 * @return Swjg
	 * @throws PermClientException
	 */
	public Swjg getSupperSwjg(String swjg_dm) throws PermClientException {
		if (isLogin()) {
			try {
				// Returns the bean's Swjg for the given code, or null on no login or bean failure.
				return this.permLocal.getSupperSwjg(swjg_dm);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// attach privilege ----------------------------------------------------------------------------
	/**
	 * add attach privilege
	 */
	public boolean addAttachPrivilege(VOAttachPrivilege vo) {
		if (isLogin()) {
			try {
				// Adds an attached privilege through the bean.
				return this.permLocal.addAttachPrivilege(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	/**
	 * modify attach privilege
	 * 
	 * @param vo
	 *            VOAttachPrivilege
	 * @return boolean
	 */
	public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
		if (isLogin()) {
			try {
				// Modifies an attached privilege through the bean.
				return this.permLocal.modifyAttachPrivilege(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	/**
	 * get attach privilege
	 * 
	 * @param privilegeid
	 *            String
	 * @param attachprivilegeid
	 *            String
	 * @return VOAttachPrivilege
	 */
	public VOAttachPrivilege getAttachPrivilegeById(String privilegeid,
			String attachprivilegeid) {
		if (isLogin()) {
			try {
				// An attached privilege is addressed by its parent privilege id together with its
				// own id.
				return this.permLocal.getAttachPrivilegeById(privilegeid,
						attachprivilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public ArrayList getAttachPrivileges(String privilegeid) {
		if (isLogin()) {
			try {
				// Lists the attached privileges of one parent privilege id.
				return this.permLocal.getAttachPrivileges(privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public ArrayList queryAttachPrivilege(Map map) {
		if (isLogin()) {
			try {
				// The raw map is passed through, with no value object and no key checks.
				return this.permLocal.queryAttachPrivilege(map);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * delete attach privilege
	 * 
	 * @param privilegeid
	 *            String
	 * @param attachprivilegeid
	 *            String
	 * @return boolean
	 */
	public boolean deleteAttachPrivilegeById(String privilegeid,
			String attachprivilegeid) {
		if (isLogin()) {
			try {
				// Deletes by the parent id and attached id pair.
				return this.permLocal.deleteAttachPrivilegeById(privilegeid,
						attachprivilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
		if (isLogin()) {
			try {
				// One-argument overload that deletes by the attached privilege id alone, without
				// the parent id.
				return this.permLocal
						.deleteAttachPrivilegeById(attachprivilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	// Assign ==============================================================================================
	public boolean assignRolesToUser(String userid, ArrayList roleidList,
			String adminuserid, String adminusertype) {
		if (isLogin()) {
			try {
				// The role id list is forwarded as given; whether it replaces or adds to existing
				// assignments is up to the bean.
				return this.permLocal.assignRolesToUser(userid, roleidList,
						adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignGroupsToUser(String userid, ArrayList groupidList,
			String adminuserid, String adminusertype) {
		if (isLogin()) {
			try {
				// Group id list forwarded with the operator id and type.
				return this.permLocal.assignGroupsToUser(userid, groupidList,
						adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignRolesToGroup(String groupid, ArrayList roleidList,
			String adminuserid, String adminusertype) {
		if (isLogin()) {
			try {
				// Role id list forwarded for the group with the operator id and type.
				return this.permLocal.assignRolesToGroup(groupid, roleidList,
						adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignUsersToGroup(String groupid, ArrayList useridList,
			String usertype, String departid) {
		if (isLogin()) {
			try {
				// Scoped by usertype and departid instead of operator fields, matching groupUsers
				// and groupNUsers.
				return this.permLocal.assignUsersToGroup(groupid, useridList,
						usertype, departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignPrivilegesToRole(String roleid,
			ArrayList privilegeidList, String adminuserid, String adminusertype) {
		if (isLogin()) {
			try {
				// Privilege id list forwarded for the role with the operator id and type.
				return this.permLocal.assignPrivilegesToRole(roleid,
						privilegeidList, adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	/**
	 * @param roleid
	 *            String
	 * @param useridList
	 *            ArrayList
	 * @param usertype
	 *            String
	 * @param departid
	 *            String
	 * @return boolean
	 */
	public boolean assignUsersToRole(String roleid, ArrayList useridList,
			String usertype, String departid) {
		if (isLogin()) {
			try {
				// Same usertype and departid scoping as assignUsersToGroup.
				return this.permLocal.assignUsersToRole(roleid, useridList,
						usertype, departid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignGroupsToRole(String roleid, ArrayList groupidList,
			String adminuserid, String adminusertype) {
		if (isLogin()) {
			try {
				// Group id list forwarded for the role with the operator id and type.
				return this.permLocal.assignGroupsToRole(roleid, groupidList,
						adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignDataPerms(String roleid, String privilegeid,
			String condition) {
		if (isLogin()) {
			try {
				// The condition string is forwarded untouched for the role and privilege pair.
				return this.permLocal.assignDataPerms(roleid, privilegeid,
						condition);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean deassignDataPerms(String roleid, String privilegeid) {
		if (isLogin()) {
			try {
				// Removes the data permissions of the role and privilege pair.
				return this.permLocal.deassignDataPerms(roleid, privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean updateAssignDataPerms(String roleid, String privilegeid,
			String condition) {
		if (isLogin()) {
			try {
				// Replaces the condition for the pair through a separate bean method from
				// assignDataPerms.
				return this.permLocal.updateAssignDataPerms(roleid,
						privilegeid, condition);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public ArrayList getAssignDataPerms(String roleid, String privilegeid) {
		if (isLogin()) {
			try {
				// Returns the assigned data permissions of the pair, or null.
				return this.permLocal.getAssignDataPerms(roleid, privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// 判断用户是否有这个角色
	public boolean userInRole(String userid, String roleid) {
		if (isLogin()) {
			try {
				// false is also the result of a missing login or bean failure, so false does not
				// prove the user lacks the role.
				return this.permLocal.userInRole(userid, roleid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean groupInRole(String groupid, String roleid) {
		if (isLogin()) {
			try {
				// As with userInRole, false may mean no login or a bean failure.
				return this.permLocal.groupInRole(groupid, roleid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean rolehasPrivilege(String roleid, String privilegeid) {
		if (isLogin()) {
			try {
				// As with userInRole, false may mean no login or a bean failure.
				return this.permLocal.rolehasPrivilege(roleid, privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public ArrayList getPrivilegesBySystemRole(String systemid, String roleid,
			String adminuserid, String adminusertype) {
		if (isLogin()) {
			try {
				// Filters by system and role together with the operator id and type.
				return this.permLocal.getPrivilegesBySystemRole(systemid,
						roleid, adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// session =====================================================================================================
	// login
	public USession login(String userid, String password, String systemid)
			throws PermClientException {
		// Gated on the connection flag only, so it can run before the bean reports a login; bean
		// failures become PermClientException rather than a null return.
		if (isConnected()) {
			try {
				return this.permLocal.login(userid, password, systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("登陆时，EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}

	}

	// login without passwd
	public USession loginWithoutPasswd(String userid, String systemid)
			throws PermClientException {
		if (isConnected()) {
			try {
				// Same gate and error mapping as the password login, with no password sent to the
				// bean.
				return this.permLocal.loginWithoutPasswd(userid, systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("登陆时，EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}

	}

	// login and set current user information
	public int login(HttpServletRequest request, String userid,
			String password, String systemid, boolean cookie)
			throws PermClientException {
		// Delegates to the three-argument login, which checks the connection again; a null
		// USession becomes an exception, and a non-null one is copied into the HTTP session before
		// its state code is returned.
		if (isConnected()) {
			USession us = login(userid, password, systemid);
			if (us != null) {
				// setSessionEnv runs whenever the session is non-null, so the attributes are
				// written whatever state code the bean returned.
				setSessionEnv(request, us);
				return us.getState();
			} else {
				throw new PermClientException("登录未成功,出现不明错误!");
			}
		}else{
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public Map getAvailableSystems(String userid) throws PermClientException {
		// Requires both a bean login and a connection and, unlike the administration getters,
		// throws PermClientException instead of returning null when either is missing or the bean
		// fails.
		if (isLogin()) {
			if (isConnected()) {
				try {
					return this.permLocal.getAvailableSystems(userid);
				} catch (EJBException ex) {
					ex.printStackTrace();
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			} else {
				throw new PermClientException("客户端还没有连接,请先连接到服务端!");
			}
		} else {
			log.debug("系统未登录成功,请登录后再使用!");
			throw new PermClientException("用户未登录,请先登录!");
		}
	}

	public Map loginAll(String userid, String password)
			throws PermClientException {
		// Sends only user id and password, with no system id; the map comes straight from the
		// bean.
		if (isConnected()) {
			try {
				return this.permLocal.loginAll(userid, password);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	// login only with out system id
	public ArrayList login(String userid, String password)
			throws PermClientException {
		// Overload without a system id that returns an ArrayList instead of a USession, with the
		// same connection gate and error mapping as the other logins.
		if (isConnected()) {
			try {
				return this.permLocal.login(userid, password);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}

	}

	// authorization
	public USession authorization(String userid, String systemid)
			throws PermClientException {
		// Checks the connection first and then the bean login, throwing a distinct message for
		// each; the USession is built by the bean for the user and system.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.authorization(userid, systemid);
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			} else {
				log.debug("系统未登录成功,请登录后再使用!");
				throw new PermClientException("用户未登录,请先登录!");
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	/**
	 * authorization
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @throws PermClientException
	 * @return int
	 */
	public int authorization(HttpServletRequest request, String userid,
			String systemid) throws PermClientException {
		// Calls the two-argument authorization, which repeats both checks; a non-null session is
		// stored in the HTTP session and its state returned, and a null one raises the same
		// generic error as the servlet login.
		if (isConnected()) {
			USession us = authorization(userid, systemid);
			if (us != null) {
				setSessionEnv(request, us);
				return us.getState();
			} else {
				throw new PermClientException("登录未成功,出现不明错误!");
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	// authenticate
	public int authenticate(String userid, String password, String systemid)
			throws PermClientException {
		// Returns the bean's integer result directly; no USession is built and nothing is stored
		// in an HTTP session.
		if (isConnected()) {
			try {
				return this.permLocal.authenticate(userid, password, systemid);
			} catch (EJBException ex) {
				ex.printStackTrace();
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	/**
	 * authenticate
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @throws PermClientException
	 * @return int
	 */
	public int authenticate(HttpServletRequest request, String userid,
			String systemid) throws PermClientException {
		// Calls the two-argument authorization, not the bean's authenticate, and stores its result
		// through setSessionEnv; a null USession is not checked here, so setSessionEnv prints its
		// failure and getState then throws NullPointerException.
		if (isConnected()) {
			USession us = authorization(userid, systemid);
			setSessionEnv(request, us);
			return us.getState();
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public int authorize(String userid, String systemid)
			throws PermClientException {
		// Same two-step check as authorization, but the bean returns only an int.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.authorize(userid, systemid);
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			} else {
				log.debug("系统未登录成功,请登录后再使用!");
				throw new PermClientException("用户未登录,请先登录!");
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	// session information --------------------------------------------------------------------------
	/** get the roles */
	public Roles getRoles() throws PermClientException {
		// Not connected throws at once; connected and logged in returns the bean's roles;
		// connected but not logged in skips the inner block and reaches the not-logged-in
		// exception after the if, so every path returns or throws.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getRoles();
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** get Groups */
	public Groups getGroups() throws PermClientException {
		// Same three-way flow as getRoles.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getGroups();
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** get privileges */
	public Privileges getPrivileges() throws PermClientException {
		// Same three-way flow as getRoles.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getPrivileges();
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** get current system */
	public VOSystem getCurrSystem() throws PermClientException {
		// Same three-way flow as getRoles, returning the bean's current system.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getCurrSystem();
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/**
	 * this method disvaliable
	 * 
	 * @param userid
	 *            String
	 * @param groupid
	 *            String
	 * @return boolean
	 */
	public boolean userInGroup(String userid, String groupid)
			throws PermClientException {
		// The connected branch is empty: once connected, false is returned for every user and
		// group with no bean call, and only a missing connection throws.
		if (isConnected()) {
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		// 系统未提供此项功能
		return false;
	}

	/**
	 * this method disvaliable
	 * 
	 * @param userid
	 *            String
	 * @param privilegeid
	 *            String
	 * @return boolean
	 */
	public boolean userHasPrivilege(String userid, String privilegeid)
			throws PermClientException {
		// As with userInGroup, a connected client gets false without any bean call.
		if (isConnected()) {
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		// 系统未提供此项功能
		return false;
	}

	/** get menus */
	public Privileges getMenus() throws PermClientException {
		// Same three-way flow as getRoles.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getMenus();
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** getMenus */
	public Privileges getMenus(int layer) throws PermClientException {
		// layer is forwarded unchecked; same three-way flow as getRoles.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getMenus(layer);
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** get sub menus */
	public Privileges getSubMenus(String menuid) throws PermClientException {
		// Same three-way flow as getRoles, keyed by the parent menu id.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getSubMenus(menuid);
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/**
	 * 根据条件配置 ID 获取数据权限 过滤条件字符串
	 * 
	 * @param privilegeid
	 *            String
	 * @return String
	 */
	public String getRelationDataPrivileges(String privilegeid)
			throws PermClientException {
		// Same three-way flow as getRoles; the filter string comes from the bean.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getRelationDataPrivileges(privilegeid);
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** get the privilege by privilegeid */
	public Privilege getPrivielege(String privilegeid)
			throws PermClientException {
		// Same three-way flow as getRoles, looking up the bean method under the name
		// getPrivielege.
		if (isConnected()) {
			if (isLogin()) {
				try {
					return this.permLocal.getPrivielege(privilegeid);
				} catch (EJBException ex) {
					log.debug("EJB本地访问错误!");
					throw new PermClientException("EJB本地访问错误!", ex);
				}
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
		log.debug("系统未登录成功，请登录后再使用!");
		throw new PermClientException("系统未登录成功，请登录后再使用!");
	}

	/** change password */
	public String changePassword(String id, String oldPassword,
			String newPassword) throws PermClientException {
		// Needs only a connection, not a bean login; the returned string comes from the bean, and
		// bean failures are thrown as PermClientException.
		if (isConnected()) {
			try {
				return this.permLocal.changePassword(id, oldPassword,
						newPassword);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	/** for login privilege */
	private void setSessionEnv(HttpServletRequest request, USession usession) {
		// getSession() with no argument creates an HTTP session when the request has none, so
		// there is always a session to write into.
		HttpSession session = request.getSession();
		try {
			// A null usession makes this throw NullPointerException; the catch below prints and
			// swallows it, so the HTTP session gets none of the attributes.
			User user = usession.getUser();

			// Stored even when the session carries no user, so current_user_session is set for
			// every non-null usession.
			session.setAttribute("current_user_session", usession);

			if (user != null) {
				// User, id and name are written only when a user is present; otherwise earlier
				// values of these attributes in the same HTTP session are left as they were.
				session.setAttribute("current_user", user);
				session.setAttribute("current_user_id", user.getId());
				session.setAttribute("current_user_name", user.getName());
			}

			// The client itself goes into the HTTP session, so this connected instance, with its
			// bean reference, is reachable from later requests of that session.
			session.setAttribute("current_client_object", this);
			if (user != null) {
				// Department id is likewise written only when a user is present.
				session.setAttribute("current_department_id", user.getDepartid());
			}
		} catch (Exception ex) {
			// Any failure while filling the session is printed and ignored, so the calling login
			// or authorization still returns its state code.
			ex.printStackTrace();
		}
	}

	// for virtual user =============================================================
	public int virtualLogin(String userid, String password)
			throws PermClientException {
		if (this.isConnected()) {
			try {
				// Returns the bean's int code; virtualAuthenticate reads the values 1, 0, 2 and 3
				// from it.
				return this.permLocal.virtualLogin(userid, password);
			} catch (EJBException ex) {
				ex.printStackTrace();
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public USession virtualAuthorization(String userid, String virtualUserid,
			String systemid) throws PermClientException {
		if (this.isConnected()) {
			try {
				// The id is first looked up with getNsryhById; only when a record exists is the
				// session taken from the bean's authorization for the virtual user id, with the
				// record attached.
				VONsryh vonsryh = this.permLocal.getNsryhById(userid);
				// A fresh USession is the result when no record exists; it then carries only the
				// message set below.
				USession usession = new USession();
				if (vonsryh != null) {
					usession = this.permLocal.authorization(virtualUserid,
							systemid);
					// If the bean's authorization returns null, setVonsryh throws
					// NullPointerException, which is not caught here.
					usession.setVonsryh(vonsryh);
				} else {
					usession.setLogin_info("用户[" + userid + "]不存在！");
				}
				return usession;
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public int virtualChangePassowrd(String userid, String oldPassword,
			String newPassword) throws PermClientException {
		if (this.isConnected()) {
			try {
				// Needs only a connection; the int result comes straight from the bean.
				return this.permLocal.virtualChangePassowrd(userid, oldPassword,
						newPassword);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	// state: 1 成功, 0 密码错误, 2 用户不存在, 3 未知错误
	public USession virtualAuthenticate(String userid, String password,
			String virtualUserid, String systemid) throws PermClientException {
		if (this.isConnected()) {
			// virtualLogin runs first and may throw; its code is then mapped. Code 1 replaces the
			// blank session with the virtualAuthorization result for userid and virtualUserid;
			// codes 0, 2 and 3 keep the blank session and set only a message; any other code
			// leaves the message unset.
			int state = virtualLogin(userid, password);
			USession usession = new USession();
			if (state == 1) {
				usession = virtualAuthorization(userid, virtualUserid, systemid);

			} else if (state == 0) {
				usession.setLogin_info("用户[" + userid + "]登录系统[" + systemid + "]时密码错误，不可登录！");

			} else if (state == 2) {
				usession.setLogin_info("用户[" + userid + "]不存在，不可登录！");
			} else if (state == 3) {
				usession.setLogin_info("用户[" + userid + "]登录系统[" + systemid + "]时发生未知错误！");
			}
			// The login code always overwrites the state, even after code 1, so the returned state
			// is the virtualLogin code rather than anything virtualAuthorization stored.
			usession.setState(state);
			return usession;
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public VONsryh getNsryhByID(String userid) throws PermClientException {
		if (this.isConnected()) {
			try {
				// Calls the bean's getNsryhByID, a separate method from the getNsryhById used by
				// virtualAuthorization.
				return this.permLocal.getNsryhByID(userid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public boolean setNsryhPassword(String nsryhId, String password)
			throws PermClientException {
		if (this.isConnected()) {
			try {
				// Needs only a connection, not a bean login.
				return this.permLocal.setNsryhPassword(nsryhId, password);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public boolean setUserPassword(String userId, String password)
			throws PermClientException {
		if (this.isConnected()) {
			try {
				// Needs only a connection, not a bean login.
				return this.permLocal.setUserPassword(userId, password);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				throw new PermClientException("EJB本地访问错误!", ex);
			}
		} else {
			throw new PermClientException("客户端还没有连接,请先连接到服务端!");
		}
	}

	public boolean assignRoleAdmin(String userid, ArrayList roleidList,
			ArrayList modifiableRoleidList, String adminiuserid) {
		if (isLogin()) {
			// No try block here: an EJBException from the bean is unchecked and reaches the caller
			// instead of becoming false as in the other administration methods.
			return this.permLocal.assignRoleAdmin(userid, roleidList,
					modifiableRoleidList, adminiuserid);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignGroupAdmin(String userid, ArrayList groupidList,
			ArrayList modifiableGroupidList, String adminiuserid) {
		if (isLogin()) {
			// As with assignRoleAdmin, bean exceptions propagate unchanged.
			return this.permLocal.assignGroupAdmin(userid, groupidList,
					modifiableGroupidList, adminiuserid);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public boolean assignPrivilegeAdmin(String userid,
			ArrayList privilegeList, String adminiuserid) {
		if (isLogin()) {
			// As with assignRoleAdmin, bean exceptions propagate unchanged.
			return this.permLocal.assignPrivilegeAdmin(userid, privilegeList,
					adminiuserid);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return false;
	}

	public Privileges getSubPrivileges(String privilegeID) {
		if (isLogin()) {
			// Returns null when not logged in; bean exceptions propagate unchanged.
			return this.permLocal.getSubPrivileges(privilegeID);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	/**
	 * for administrator
	 */
	public ArrayList adminRoles(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			// Bean exceptions propagate; null only when not logged in.
			return this.permLocal.adminRoles(userid, adminuserid, adminusertype);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList adminNRoles(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			// Counterpart of adminRoles; bean exceptions propagate.
			return this.permLocal
					.adminNRoles(userid, adminuserid, adminusertype);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList adminGroups(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			// Bean exceptions propagate; null only when not logged in.
			return this.permLocal
					.adminGroups(userid, adminuserid, adminusertype);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList adminNGroups(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			// Counterpart of adminGroups; bean exceptions propagate.
			return this.permLocal.adminNGroups(userid, adminuserid,
					adminusertype);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	/**
	 * administrator
	 */
	public ArrayList adminNPrivileges(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			// Counterpart of adminPrivileges; bean exceptions propagate.
			return this.permLocal.adminNPrivileges(userid, adminuserid,
					adminusertype);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public ArrayList adminPrivileges(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			// Bean exceptions propagate; null only when not logged in.
			return this.permLocal.adminPrivileges(userid, adminuserid,
					adminusertype);
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	// DataField============================================================================

	public ArrayList queryDataField(VODataField vo) {
		if (isLogin()) {
			try {
				// Unlike most query methods here, the value object itself goes to the bean rather
				// than its toMap form.
				return this.permLocal.queryDataField(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public boolean addDataField(VODataField vo) {
		if (isLogin()) {
			try {
				// Adds a data field through the bean.
				return this.permLocal.addDataField(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean modifyDataField(VODataField vo) {
		if (isLogin()) {
			try {
				// Modifies a data field through the bean.
				return this.permLocal.modifyDataField(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean deleteDataFieldById(String dataFieldid) {
		if (isLogin()) {
			try {
				// Deletes by data field id with the usual false-on-failure contract.
				return this.permLocal.deleteDataFieldById(dataFieldid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	// DataCondition========================================================================
	public ArrayList queryDataCondition(VODataCondition vo) {
		if (isLogin()) {
			try {
				// Same both-null operator guard as queryRole; the value object is passed whole
				// rather than as a map.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)) {
					log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
					return null;
				}
				return this.permLocal.queryDataCondition(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功，请登录后再使用!");
		return null;
	}

	public boolean addDataCondition(VODataCondition vo) {
		if (isLogin()) {
			try {
				// Adds a data condition through the bean.
				return this.permLocal.addDataCondition(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean modifyDataCondition(VODataCondition vo) {
		if (isLogin()) {
			try {
				// Modifies a data condition through the bean.
				return this.permLocal.modifyDataCondition(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean deleteDataConditionById(String conditionid) {
		if (isLogin()) {
			try {
				// Deletes by condition id with the usual false-on-failure contract.
				return this.permLocal.deleteDataConditionById(conditionid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean assignDataConditionAdmin(String userid,
			ArrayList dataConditionIDList,
			ArrayList modifiableDataConditionIDList, String adminuserid) {
		if (isLogin()) {
			try {
				// Two lists are forwarded, the condition ids and the modifiable ones; no
				// consistency between them is checked here.
				return this.permLocal.assignDataConditionAdmin(userid,
						dataConditionIDList, modifiableDataConditionIDList,
						adminuserid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public ArrayList adminDataConditions(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards user, operator id and operator type unchanged.
				return this.permLocal.adminDataConditions(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public ArrayList adminNDataConditions(String userid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Counterpart of adminDataConditions.
				return this.permLocal.adminNDataConditions(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public ArrayList getAuthorizedCondition(String userId, String userType) {
		if (isLogin()) {
			try {
				// Takes user id and type directly rather than operator fields.
				return this.permLocal.getAuthorizedCondition(userId, userType);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// DataRole===========================================================================================
	public ArrayList queryDataRole(VODataRole vo) {
		if (isLogin()) {
			try {
				// Same both-null operator guard as queryDataCondition.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)) {
					log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
					return null;
				}
				// As in queryPrivilege, operator type "2" clears the id on the caller's own vo
				// before the whole object is sent to the bean.
				if ("2".equals(vo.getAdminusertype())) {
					vo.setAdminuserid(null);
				}
				return this.permLocal.queryDataRole(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public boolean addDataRole(VODataRole vo) {
		if (isLogin()) {
			try {
				// Same all-three-null guard as addGroup and addRole.
				if ((vo.getAdminuserid() == null)
						&& (vo.getAdminusertype() == null)
						&& (vo.getCanmodify() == null)) {
					log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
					return false;
				}
				return this.permLocal.addDataRole(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean modifyDataRole(VODataRole vo) {
		if (isLogin()) {
			try {
				// Modifies a data role with no operator checks.
				return this.permLocal.modifyDataRole(vo);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean deleteDataRoleById(String dataRoleId) {
		if (isLogin()) {
			try {
				// Deletes by data role id with the usual false-on-failure contract.
				return this.permLocal.deleteDataRoleById(dataRoleId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	// getById======================================================================
	public DataField getDataFieldById(String field) {
		if (isLogin()) {
			try {
				// Returns the bean's DataField, or null on no login or bean failure.
				return this.permLocal.getDataFieldById(field);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public DataCondition getDataConditionById(String conditionid) {
		if (isLogin()) {
			try {
				// Returns the bean's DataCondition, or null on no login or bean failure.
				return this.permLocal.getDataConditionById(conditionid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public DataRole getDataRoleById(String dataRoleId) {
		if (isLogin()) {
			try {
				// Returns the bean's DataRole, or null on no login or bean failure.
				return this.permLocal.getDataRoleById(dataRoleId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// DataPermDetail ==============================================================================
	public boolean addDataPermDetail(ArrayList voList) {
		if (isLogin()) {
			try {
				// The whole list goes to the bean in one call; element types are not checked here.
				return this.permLocal.addDataPermDetail(voList);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public boolean delDataPermDetail(String dataRoleId, String privilegeId) {
		if (isLogin()) {
			try {
				// Removes the details of the data role and privilege pair.
				return this.permLocal
						.delDataPermDetail(dataRoleId, privilegeId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(
			String dataRoleId, String privilegeId) {
		if (isLogin()) {
			try {
				// Returns the details of the pair, or null.
				return this.permLocal
						.getDataPermDetailByDataRoleIdAndPrivilegeId(dataRoleId,
								privilegeId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// other methods==============================================================================
	// 分配 用户/部门 数据角色 （可批量）
	public boolean assignDataRoleAdmin(String userid,
			ArrayList dataRoleIDList, ArrayList dataRoleIDListModifible,
			String adminuserid) {

		if (isLogin()) {
			try {
				// Forwards the full list and the modifiable list together with the operator id.
				return this.permLocal.assignDataRoleAdmin(userid, dataRoleIDList,
						dataRoleIDListModifible, adminuserid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	// 获取指定用户/部门可用的数据角色
	public ArrayList adminDataRole(String userid, String adminuserid,
			String adminusertype) {

		if (isLogin()) {
			try {
				// Forwards user, operator id and operator type unchanged.
				return this.permLocal.adminDataRole(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取指定用户/部门的未分配用户/部门 角色列表
	public ArrayList adminNDataRole(String userid, String adminuserid,
			String adminusertype) {

		if (isLogin()) {
			try {
				// Counterpart of adminDataRole.
				return this.permLocal.adminNDataRole(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取数据权限 过滤条件字符串
	public String getRelationSql(String privilegeid, String strTableAlias) {
		if (isLogin()) {
			try {
				// The filter string comes from the bean; null is also returned when not logged in
				// or on bean failure, so callers building SQL must check for null before joining
				// it in.
				return this.permLocal.getRelationSql(privilegeid, strTableAlias);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public String getRelationSql(String privilegeid) {
		if (isLogin()) {
			try {
				// Overload without a table alias; same null cases as the two-argument form.
				return this.permLocal.getRelationSql(privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取数据权限 过滤条件 OR 字符串
	public String getARelationSql(String privilegeid, String strTableAlias) {
		if (isLogin()) {
			try {
				// Calls the bean's getARelationSql, a separate method from getRelationSql, with
				// the same null cases.
				return this.permLocal
						.getARelationSql(privilegeid, strTableAlias);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public String getARelationSql(String privilegeid) {
		if (isLogin()) {
			try {
				// Overload of getARelationSql without a table alias.
				return this.permLocal.getARelationSql(privilegeid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 分配 用户/部门 数据角色 （可批量）
	public boolean assignDataRolesToUser(String userid,
			ArrayList dataroleidList, String adminuserid, String adminusertype) {

		if (isLogin()) {
			try {
				// Data role id list forwarded with operator id and type.
				return this.permLocal.assignDataRolesToUser(userid,
						dataroleidList, adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	// 获取指定用户/部门可用的数据角色
	public ArrayList userDataRoles(String userid, String adminuserid,
			String adminusertype) {

		if (isLogin()) {
			try {
				// Forwards user, operator id and operator type unchanged.
				return this.permLocal.userDataRoles(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取指定用户/部门的未分配用户/部门 角色列表
	public ArrayList userNDataRoles(String userid, String adminuserid,
			String adminusertype) {

		if (isLogin()) {
			try {
				// Counterpart of userDataRoles.
				return this.permLocal.userNDataRoles(userid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// get datafield/datacondition/datarole by name========================================

	// 根据名称 获取数据字段
	public DataField getDataFieldByName(String fieldName) {
		if (isLogin()) {
			try {
				// Looked up by field name; null on no login or bean failure.
				return this.permLocal.getDataFieldByName(fieldName);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 根据名称 获取数据权限过滤条件对象
	public DataCondition getDataConditionByName(String conditionName) {
		if (isLogin()) {
			try {
				// Looked up by condition name; null on no login or bean failure.
				return this.permLocal.getDataConditionByName(conditionName);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 根据名称 获取数据权限角色
	public DataRole getDataRoleByName(String dataRoleName) {
		if (isLogin()) {
			try {
				// Looked up by data role name; null on no login or bean failure.
				return this.permLocal.getDataRoleByName(dataRoleName);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 根据数据字段 获取过滤条件配置（可传递操作员和操作员类型）
	public ArrayList getDataConditionByField(String fieldid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards field id with operator id and type unchanged.
				return this.permLocal.getDataConditionByField(fieldid,
						adminuserid, adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}

		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// ------------------------------------------------------------------------------

	public Department getDepartByCode(String code) {
		if (isLogin()) {
			try {
				// Looked up by code; null on no login or bean failure.
				return this.permLocal.getDepartByCode(code);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");

		return null;
	}

	// get user or group by departid

	public ArrayList getUserByDepartid(String departid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Forwards department, operator id and operator type unchanged.
				return this.permLocal.getUserByDepartid(departid, adminuserid,
						adminusertype);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public Groups getGroupByDepartid(String departid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// Builds a query value object from the three arguments and reuses the bean's
				// queryGroup instead of a dedicated lookup.
				VOGroup vo = new VOGroup();
				vo.setDepartid(departid);
				vo.setAdminuserid(adminuserid);
				vo.setAdminusertype(adminusertype);
				ArrayList al = this.permLocal.queryGroup(vo.toMap());
				// The first element of the returned list is dropped before conversion, and the
				// rest must each be a VOGroup. A null or empty list, or an element of another
				// type, throws NullPointerException, IndexOutOfBoundsException or
				// ClassCastException, none of which the EJBException handler catches. For example,
				// a list of three entries yields Groups holding the last two.
				al.remove(0);
				Groups groups = new Groups();
				for (int i = 0; i < al.size(); i++) {
					VOGroup vogroup = (VOGroup) al.get(i);
					// Each value object is turned into a core Group with toGroup and added in list
					// order.
					groups.add(vogroup.toGroup());
				}
				return groups;
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// get user by group id

	public ArrayList getUserByGroupId(String groupid, String adminuserid,
			String adminusertype) {
		if (isLogin()) {
			try {
				// groupUsers scopes by the operator's user type and department
				User admin = this.permLocal.getUserById(adminuserid);
				// The operator's department scopes groupUsers, and the operator type is passed as
				// the user type; when adminuserid matches no user an empty department is passed.
				// This costs two bean calls.
				return this.permLocal.groupUsers(groupid, adminusertype,
						admin == null ? "" : admin.getDepartid());
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// Swjg ===========================================================================================

	// 获取下级税务机关信息
	public Swjgs getSubSwjgs(String swjgId) {
		if (isLogin()) {
			try {
				// Returns a Swjgs collection, unlike getSubSwjg, which returns a list.
				return this.permLocal.getSubSwjgs(swjgId);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");

		return null;
	}

	// 修改 User 的 memo 信息
	public boolean modifyUserMemo(String userid, ArrayList memoList) {
		if (isLogin()) {
			try {
				// Memo list forwarded unchanged for the user.
				return this.permLocal.modifyUserMemo(userid, memoList);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	// get html string for the table
	public String getHTMLForEdit(String tableName) {
		if (isLogin()) {
			try {
				// Returns the markup the bean builds for the named table, or null on no login or
				// failure.
				return this.permLocal.getHTMLForEdit(tableName);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public String getHTMLForShow(String tableName) {
		if (isLogin()) {
			try {
				// Display counterpart of getHTMLForEdit with the same null cases.
				return this.permLocal.getHTMLForShow(tableName);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * return the department for the code
	 * 
	 * @param code
	 *            String
	 * @return Department
	 */
	public Department getSsjg(String code) {
		if (isLogin()) {
			try {
				// sscc is fixed to an empty string, so this is exactly getSsjg(code, "").
				String sscc = "";
				return this.permLocal.getSsjg(code, sscc);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	public Department getSsjg(String code, String sscc) {
		if (isLogin()) {
			try {
				// Forwards code and sscc unchanged.
				return this.permLocal.getSsjg(code, sscc);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取机构下级子机构列表
	public Departments getSubJG(String code) {
		if (isLogin()) {
			try {
				// Returns the child organisations of the code as Departments.
				return this.permLocal.getSubJG(code);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取指定机构可添加的机构类型列表
	public ArrayList getDepartTypeForAdd(String fatherCode) {
		if (isLogin()) {
			try {
				// Forwards the parent code; the list comes from the bean.
				return this.permLocal.getDepartTypeForAdd(fatherCode);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 获取指定机构可更改成的机构类型列表
	public ArrayList getDepartTypeForEdit(String code) {
		if (isLogin()) {
			try {
				// Forwards the code; the list comes from the bean.
				return this.permLocal.getDepartTypeForEdit(code);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;

	}

	// Sync Ldap to Rbac
	public void infoInitLdap() {
		if (isLogin()) {
			try {
				// Returns nothing, so neither a missing login nor a bean failure is visible to the
				// caller; both are only logged.
				this.permLocal.infoInitLdap();
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
			}
		} else {
			log.debug("系统未登录成功,请登录后再使用!");
		}
	}

	// IDMap ==============================================================================================
	/**
	 * add IDMap object to database
	 * 
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @param appuserid
	 *            String
	 * @return boolean
	 */

	public boolean addIDMap(String userid, String systemid, String appuserid) {
		if (isLogin()) {
			try {
				// Forwards user, system and application user id together.
				return this.permLocal
						.addIDMap(userid, systemid, appuserid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	/**
	 * modify the IDMap by userid
	 * 
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @param appuserid
	 *            String
	 * @return boolean
	 */
	public boolean modifyIDMapById(String userid, String systemid,
			String appuserid) {
		if (isLogin()) {
			try {
				// Same three values as addIDMap, sent to the bean's modify method.
				return this.permLocal
						.modifyIDMapById(userid, systemid, appuserid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	/**
	 * del the IDMap by userid
	 * 
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @return boolean
	 */
	public boolean deleteIDMapById(String userid, String systemid) {
		if (isLogin()) {
			try {
				// Deletes by the user and system pair.
				return this.permLocal.deleteIDMapById(userid, systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	/**
	 * get the IDMap arraylist
	 * 
	 * @param map
	 *            Map
	 * @return ArrayList
	 */
	public ArrayList queryIDMap(Map map) {
		if (isLogin()) {
			try {
				// Raw map passed through with no key checks.
				return this.permLocal.queryIDMap(map);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// Ticket ===============================================================================
	/**
	 * add user ticket to database
	 * 
	 * @return boolean
	 */

	public boolean addUserTicket(String ticketbm, String userid,
			String issuedt, String availdt, String digitalsign, String systemid) {
		if (isLogin()) {
			try {
				// All six values, dates and signature included, are forwarded as strings; no
				// format is checked here.
				return this.permLocal.addUserTicket(ticketbm, userid, issuedt,
						availdt, digitalsign, systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return false;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return false;
	}

	/**
	 * get the UserTicket arraylist
	 * 
	 * @param map
	 *            Map
	 * @return ArrayList
	 */
	public ArrayList queryUserTicket(Map map) {
		if (isLogin()) {
			try {
				// Raw map passed through with no key checks.
				return this.permLocal.queryUserTicket(map);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * get Ticket by ticketid
	 * 
	 * @param ticketid
	 *            String
	 * @return Ticket
	 */
	public Ticket getTicketById(String ticketid) {
		if (isLogin()) {
			try {
				// Looked up by ticket id; null on no login or bean failure.
				return this.permLocal.getTicketById(ticketid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	/**
	 * get IDMap by userid
	 * 
	 * @param userid
	 *            String
	 * @param systemid
	 *            String
	 * @return IDMap
	 */

	public IDMap getIDMapById(String userid, String systemid) {
		if (isLogin()) {
			try {
				// Looked up by the user and system pair.
				return this.permLocal.getIDMapById(userid, systemid);
			} catch (EJBException ex) {
				log.debug("EJB本地访问错误!");
				log.error(ex.getMessage());
				return null;
			}
		}
		log.debug("系统未登录成功,请登录后再使用!");
		return null;
	}

	// 不检查登录状态
	public boolean isUserAuthSystem(String userid, String systemurl) {
		try {
			// Skips the login gate and needs only permLocal from connect; before connect that
			// field is null and the resulting NullPointerException is not caught.
			return this.permLocal.isUserAuthSystem(userid, systemurl);
		} catch (EJBException ex) {
			log.debug("EJB本地访问错误!");
			log.error(ex.getMessage());
			return false;
		}
	}

	public String getUserPassword(String userid) {
		try {
			// Also skips the login gate; returns the bean's value, or null on EJBException.
			return this.permLocal.getUserPassword(userid);
		} catch (EJBException ex) {
			log.debug("EJB本地访问错误!");
			log.error(ex.getMessage());
			return null;
		}
	}
}
