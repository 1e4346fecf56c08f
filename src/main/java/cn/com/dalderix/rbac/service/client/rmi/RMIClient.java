/*
 * Gives callers one object for the whole permission service: users, groups, roles, privileges,
 * data permissions, departments, tax bureaus, ID maps and tickets, all reached through a remote
 * PermSession EJB. connect() looks up the EJB home through JNDI, creates a session stub, keeps it
 * in permSession and marks the client connected; disconnect() removes that stub. Most management
 * methods first pass the isLogin() gate, which asks the remote session whether a login has taken
 * place; a failed gate or a RemoteException becomes false or null after logging. Login,
 * authorization and current-session methods instead require isConnected() and throw
 * PermClientException, and their HttpServletRequest overloads copy the resulting USession into the
 * HTTP session. Calls must therefore run in order: connect, then a login call, then gated calls,
 * then disconnect.
 */
package cn.com.dalderix.rbac.service.client.rmi;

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
import cn.com.dalderix.rbac.service.server.rmi.PermSession;
import cn.com.dalderix.rbac.service.server.rmi.PermSessionBean;
import cn.com.dalderix.rbac.service.server.rmi.PermSessionHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance owns one remote session stub, so it carries exactly one login state on the server;
 * setSessionEnv stores the instance itself in the HTTP session so later requests reuse that same
 * stub and login.
 */
public class RMIClient implements PermClient {

  /**
   * The logger category is PermSessionBean rather than this class, so this client's messages
   * appear under that class's logger name.
   */
  private static final Log log = LogFactory.getLog(PermSessionBean.class);

    /**
     * The JNDI environment and naming context built by connect() are kept as fields, but the shown
     * code reads them only inside connect().
     */
    private Properties properties;
    private Context ctx;
    /**
     * Local connection flag. The constructor sets it false, only the final step of a successful
     * connect() sets it true, and a successful disconnect() sets it false again; it is never
     * refreshed from the server.
     */
    private boolean isconnected;
    /**
     * Remote session stub, null until connect() succeeds; every remote method dereferences it, so
     * a method reached before connect() has no stub to call.
     */
    private PermSession permSession;

    /**
     * Starts disconnected, so every isConnected()-guarded method throws PermClientException until
     * connect() completes.
     */
    public RMIClient() {
        this.setIsconnected(false);
    }

    /**
     * Builds the JNDI environment from ci, looks up and narrows the home, creates a session and
     * narrows it, then sends the client IP. Naming, remote and create failures are each logged and
     * rethrown as PermClientException with the cause attached. Returns true only on success,
     * because any failure leaves by an exception.
     */
    public boolean connect(ConnectInfo ci) throws PermClientException {
        try {
            properties = new Properties();
            properties.put(Context.INITIAL_CONTEXT_FACTORY,
                           ci.getContextFactory());
            properties.put(Context.PROVIDER_URL, ci.getUrl());
            // The context factory class and provider URL both come from ConnectInfo, so which
            // naming service is reached depends entirely on that object.
            ctx = new InitialContext(properties);
            // "PermSession" is the fixed JNDI name the home must be bound under; if it is not
            // bound, lookup throws NamingException and the naming-error branch below runs.
            Object homeRef = ctx.lookup("PermSession");

            // RMI-IIOP references cannot be cast directly, so the home is passed through
            // PortableRemoteObject.narrow before create() is called on it; create() builds a new
            // server-side session for this client.
            Object sessionRef =  ((PermSessionHome) PortableRemoteObject.
                                    narrow(homeRef, PermSessionHome.class)).
                                    create();
            // The created object is narrowed a second time, because create() returns a remote
            // reference that cannot be cast to PermSession either.
            permSession = (PermSession)PortableRemoteObject.narrow(sessionRef, PermSession.class);

            // The client IP is pushed into the remote session before any login, so it is already
            // set when later server calls run.
            this.permSession.setIp(ci.getIp());
        } catch (NamingException ex) {
            // Only the naming error path leaves the exception out of the log line; it is still
            // attached as the cause of the thrown PermClientException.
            log.error("EJB的JNDI命名错误!");
            throw new PermClientException("EJB的JNDI命名错误,该JNDI名不存在或者服务没有启动!",
                                        ex);
        } catch (RemoteException ex) {
            log.error("EJB远端访问错误!", ex);
            throw new PermClientException("EJB远端访问错误!", ex);
        } catch (CreateException ex) {
            log.error("EJB创建错误!");
            throw new PermClientException("EJB创建错误!", ex);
        }
        log.debug("权限客户端连接服务端成功!");
        // The flag is set only after every step has succeeded, so a failed connect leaves
        // isconnected at whatever value it had before.
        this.setIsconnected(true);
        return true;
    }

    /**
     * Reports the local flag only and makes no remote call, so it can return true after the server
     * side has dropped the session.
     */
    public boolean isConnected() {
        return this.isconnected;
    }

    /**
     * Private, so the connection state changes only inside connect() and disconnect().
     */
    private void setIsconnected(boolean isconnected) {
        this.isconnected = isconnected;
    }

    /**
     * Removes the remote session and then clears the connection flag. If remove() throws, the
     * exception is wrapped and rethrown before the flag is cleared, so the client still reports
     * itself connected.
     */
    public boolean disconnect() throws PermClientException {
        try {
            // Destroys the stateful session on the server; the login state held there goes with
            // it.
            this.permSession.remove();
        } catch (RemoveException ex) {
            log.error("EJB:permSession 销毁错误!");
            throw new PermClientException("EJB:permSession 销毁错误!", ex);
        } catch (RemoteException ex) {
            log.error("EJB远端访问错误!", ex);
            throw new PermClientException("EJB远端访问错误!", ex);
        }
        this.setIsconnected(false);
        log.debug("断开连接成功!");
        return true;
    }

    /**
     * Asks the server whether this session has logged in. A RemoteException is printed and the
     * method answers false, so a broken link looks the same to callers as a missing login.
     */
    private boolean isLogin() {
        boolean bLogin = false;
        try {
            // Makes a remote round trip each time; every gated method therefore costs two remote
            // calls, this one and the real one.
            bLogin = permSession.isLogin();
        } catch (RemoteException ex) {
            log.debug("EJB远端访问错误!");
            ex.printStackTrace();
            return bLogin;
        }
        return bLogin;
    }

    /**
     * Sends the VO to the server unchanged. Returns false when not logged in, when the server
     * returns false, or when the call throws RemoteException, so callers cannot tell these three
     * cases apart.
     */
    public boolean addUser(VOUser vo) {
        if (isLogin()) {
            try {
                return this.permSession.addUser(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Same gate and failure handling as addUser; the whole VO is sent and the server decides which
     * fields change.
     */
    public boolean modifyUser(VOUser vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyUser(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Returns null both when not logged in and on RemoteException, so a null result does not prove
     * that the user is absent.
     */
    public User getUserById(String userid) {
        if (isLogin()) {
            try {
                return this.permSession.getUserById(userid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Lookup by name follows the same null-on-failure rule as getUserById.
     */
    public User getUserByName(String username) {
        if (isLogin()) {
            try {
                return this.permSession.getUserByName(username);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Passes an empty match mode; "" is not "qpp", so this always takes the plain queryUser path
     * below.
     */
    public ArrayList queryUser(VOUser vo) {
        return this.queryUser(vo, "");
    }

    /**
     * Converts the VO to a map with toMap() before sending, so only what toMap() puts in reaches
     * the server. The ppfs value picks between two remote queries.
     */
    public ArrayList queryUser(VOUser vo, String ppfs) {
        if (isLogin()) {
            try {
                // Calling equals on the literal keeps a null ppfs safe: null, "" or any other
                // value falls through to plain queryUser, and only the exact string "qpp" chooses
                // queryUserQpp.
                if ("qpp".equals(ppfs)) {
                    return this.permSession.queryUserQpp(vo.toMap());
                } else {
                    return this.permSession.queryUser(vo.toMap());
                }
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Sends the VO as a map to a separate remote query, queryUserTax; the gate and null-on-failure
     * rules match queryUser.
     */
    public ArrayList queryUserTax(VOUser vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryUserTax(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Same map conversion as queryUser, but sent to the remote queryUserDepart.
     */
    public ArrayList queryUserDepart(VOUser vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryUserDepart(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Passes the caller's map straight through with no conversion; its keys must be the ones the
     * server expects.
     */
    public boolean delLogByDate(Map map) {
        if (isLogin()) {
            try {
                return this.permSession.delLogByDate(map);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Returns false when not logged in or on RemoteException, otherwise whatever the server
     * reports for the delete.
     */
    public boolean deleteUserById(String userid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteUserById(userid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Checks the operator fields before the remote add. The rejection below fires only when all
     * three are null; if any one is set, the VO goes to the server.
     */
    public boolean addGroup(VOGroup vo) {
        if (isLogin()) {
            try {
                // Example: adminuserid "u1" with the type and flag both null makes the && test
                // false, so addGroup is still called; only all three being null returns false with
                // no remote call.
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null &&
                    vo.getCanmodify() == null) {
                    log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
                    return false;
                } else {
                    return this.permSession.addGroup(vo);
                }
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Unlike addGroup, there is no check of operator fields here; the VO is sent as is.
     */
    public boolean modifyGroup(VOGroup vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyGroup(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Null result covers not logged in, not found (if the server returns null) and remote failure.
     */
    public Group getGroupById(String groupid) {
        if (isLogin()) {
            try {
                return this.permSession.getGroupById(groupid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Same contract as getGroupById, keyed by name.
     */
    public Group getGroupByName(String groupname) {
        if (isLogin()) {
            try {
                return this.permSession.getGroupByName(groupname);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * The VO becomes a map through toMap() before sending. getGroupByDepartid below reuses this
     * same remote query.
     */
    public ArrayList queryGroup(VOGroup vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryGroup(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Delete by id with the usual false-on-any-failure rule.
     */
    public boolean deleteGroupById(String groupid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteGroupById(groupid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Same operator-field rule as addGroup: rejected locally only when adminuserid, adminusertype
     * and canmodify are all null.
     */
    public boolean addRole(VORole vo) {
        if (isLogin()) {
            try {
                // If any one of the three fields is non-null the role goes to the server; a false
                // here always means all three were null.
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null &&
                    vo.getCanmodify() == null) {
                    log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
                    return false;
                } else {
                    return this.permSession.addRole(vo);
                }
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * No operator-field check; the VO goes straight to the remote modifyRole.
     */
    public boolean modifyRole(VORole vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyRole(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Returns the core Role object built by the server, or null on any failure.
     */
    public Role getRoleById(String roleid) {
        if (isLogin()) {
            try {
                return this.permSession.getRoleById(roleid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Same contract as getRoleById, looked up by role name.
     */
    public Role getRoleByName(String rolename) {
        if (isLogin()) {
            try {
                return this.permSession.getRoleByName(rolename);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Requires operator context: if both adminuserid and adminusertype are null, returns null
     * without calling the server; if either is set, the VO is converted with toMap() and queried.
     */
    public ArrayList queryRole(VORole vo) {
        if (isLogin()) {
            try {
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null) {
                    log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
                    return null;
                } else {
                    return this.permSession.queryRole(vo.toMap());
                }
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    public boolean deleteRoleById(String roleid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteRoleById(roleid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Pass-through add with the standard gate; no local check of operator fields.
     */
    public boolean addPrivilege(VOPrivilege vo) {
        if (isLogin()) {
            try {
                return this.permSession.addPrivilege(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Pass-through modify with the standard gate and false on any failure.
     */
    public boolean modifyPrivilege(VOPrivilege vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyPrivilege(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Returns the core Privilege type; getVOPrivilegeById below returns the VO form of the same
     * record.
     */
    public Privilege getPrivilegeById(String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getPrivilegeById(privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Returns the VO form, which suits editing screens that send the same VO back to
     * modifyPrivilege.
     */
    public VOPrivilege getVOPrivilegeById(String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getVOPrivilegeById(privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Adjusts operator fields on the caller's VO before querying; the VO is changed in place, so
     * the caller sees the change after the call.
     */
    public ArrayList queryPrivilege(VOPrivilege vo) {
        if (isLogin()) {
            try {
                // When both operator fields are null this only logs, then still runs the query
                // with neither field set, unlike queryRole, which returns null here.
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null) {
                    log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
                } else {
                    // An operator type of exactly "2" clears adminuserid before toMap(). Example:
                    // type "2" with id "u1" sends a map with a null operator id; type "1" with id
                    // "u1" sends both values.
                    if ("2".equals(vo.getAdminusertype()))
                        vo.setAdminuserid(null);
                }

                // Reached in every gated case, including the both-null case above, so the result
                // always comes from the server.
                return this.permSession.queryPrivilege(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Delete by privilege id; false on any failure.
     */
    public boolean deletePrivilegeById(String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.deletePrivilegeById(privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Adds a data-permission record as given; no local validation.
     */
    public boolean addDataPerm(VODataPerm vo) {
        if (isLogin()) {
            try {
                return this.permSession.addDataPerm(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Modifies a data-permission record as given; false on any failure.
     */
    public boolean modifyDataPerm(VODataPerm vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyDataPerm(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * A data permission is identified by the pair of data role id and privilege id; both are
     * passed through unchanged.
     */
    public DataPerm getDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
        String privilegeId) {
        if (isLogin()) {
            try {
                return this.permSession.getDataPermByDataRoleIdAndPrivilegeId(
                    dataRoleId, privilegeId);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * VO converted with toMap() before the remote query; null on any failure.
     */
    public ArrayList queryDataPerm(VODataPerm vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryDataPerm(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Deletes by the same two-part key used in getDataPermByDataRoleIdAndPrivilegeId.
     */
    public boolean deleteDataPermByDataRoleIdAndPrivilegeId(String dataRoleId,
        String privilegeId) {
        if (isLogin()) {
            try {
                return this.permSession.
                    deleteDataPermByDataRoleIdAndPrivilegeId(dataRoleId,
                    privilegeId);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Registers a system record; false on any failure.
     */
    public boolean addSystem(VOSystem vo) {
        if (isLogin()) {
            try {
                return this.permSession.addSystem(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Updates a system record; false on any failure.
     */
    public boolean modifySystem(VOSystem vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifySystem(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Returns the VOSystem form directly, not a core type.
     */
    public VOSystem getSystemById(String systemid) {
        if (isLogin()) {
            try {
                return this.permSession.getSystemById(systemid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Calls the remote session without the isLogin gate, so it answers before any login as long as
     * a stub exists; a RemoteException still yields null.
     */
    public ArrayList querySystem(VOSystem vo) {
        try {
            return this.permSession.querySystem(vo.toMap());
        } catch (RemoteException ex) {
            log.debug("EJB远端访问错误!");
            log.error(ex.getMessage());
            return null;
        }
    }

    /**
     * Delete by system id; false on any failure.
     */
    public boolean deleteSystemById(String systemid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteSystemById(systemid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Adds a department VO; false on any failure.
     */
    public boolean addDepart(VODepart vo) {
        if (isLogin()) {
            try {
                return this.permSession.addDepart(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Updates a department's fields. Changing its id goes through modifyDepartId instead, which
     * takes the same VO type.
     */
    public boolean modifyDepart(VODepart vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyDepart(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * A separate remote call for changing a department's id; the whole VO is sent, so it must
     * carry whatever the server reads for the old and new ids.
     */
    public boolean modifyDepartId(VODepart vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyDepartId(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Delete by department id; false on any failure.
     */
    public boolean deleteDepartById(String departid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteDepartById(departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Returns the core Department, or null on any failure.
     */
    public Department getDepartById(String departid) {
        if (isLogin()) {
            try {
                return this.permSession.getDepartById(departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * VO converted with toMap() before the remote query.
     */
    public ArrayList queryDepart(VODepart vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryDepart(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Returns the Departments collection the server builds for the given parent id; null on any
     * failure.
     */
    public Departments getSubDeparts(String departid) {
        if (isLogin()) {
            try {
                return this.permSession.getSubDeparts(departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * The layer number goes to the server unchanged; the value is not checked here.
     */
    public Departments getDeparts(int layer) {
        if (isLogin()) {
            try {
                return this.permSession.getDeparts(layer);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Writes a log record; like every gated write, a false result can mean the client was simply
     * not logged in.
     */
    public boolean addLog(VOLog vo) {
        if (isLogin()) {
            try {
                return this.permSession.addLog(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * VO converted with toMap() before the remote log query.
     */
    public ArrayList queryLog(VOLog vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryLog(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * The operator id and type go along so the server can scope the role list to that operator.
     */
    public ArrayList userRoles(String userid, String adminuserid,
                               String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.userRoles(userid, adminuserid,
                                                  adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of userRoles on the remote userNRoles call, with the same three arguments and
     * operator scoping.
     */
    public ArrayList userNRoles(String userid, String adminuserid,
                                String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.userNRoles(userid, adminuserid,
                                                   adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Group list for a user, scoped by operator id and type; null on any failure.
     */
    public ArrayList userGroups(String userid, String adminuserid,
                                String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.userGroups(userid, adminuserid,
                                                   adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of userGroups on the remote userNGroups call.
     */
    public ArrayList userNGroups(String userid, String adminuserid,
                                 String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.userNGroups(userid, adminuserid,
                                                    adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Privileges are looked up per user and system id pair, with no operator arguments.
     */
    public ArrayList userPrivileges(String userid, String systemid) {
        if (isLogin()) {
            try {
                return this.permSession.userPrivileges(userid, systemid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Unlike the user-side lists, role members are filtered by user type and department id rather
     * than operator context.
     */
    public ArrayList roleUsers(String roleid, String usertype, String departid) {
        if (isLogin()) {
            try {
                return this.permSession.roleUsers(roleid, usertype, departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of roleUsers on the remote roleNUsers call, with the same type and department
     * filters.
     */
    public ArrayList roleNUsers(String roleid, String usertype,
                                String departid) {
        if (isLogin()) {
            try {
                return this.permSession.roleNUsers(roleid, usertype, departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Group list for a role, scoped by operator id and type.
     */
    public ArrayList roleGroups(String roleid, String adminuserid,
                                String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.roleGroups(roleid, adminuserid,
                                                   adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of roleGroups on the remote roleNGroups call.
     */
    public ArrayList roleNGroups(String roleid, String adminuserid,
                                 String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.roleNGroups(roleid, adminuserid,
                                                    adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Privileges of a role, scoped by operator id and type.
     */
    public ArrayList rolePrivileges(String roleid, String adminuserid,
                                    String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.rolePrivileges(roleid, adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of rolePrivileges on the remote roleNPrivileges call.
     */
    public ArrayList roleNPrivileges(String roleid, String adminuserid,
                                     String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.roleNPrivileges(roleid, adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Roles of a group, scoped by operator id and type.
     */
    public ArrayList groupRoles(String groupid, String adminuserid,
                                String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.groupRoles(groupid, adminuserid,
                                                   adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of groupRoles on the remote groupNRoles call.
     */
    public ArrayList groupNRoles(String groupid, String adminuserid,
                                 String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.groupNRoles(groupid, adminuserid,
                                                    adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Group members filtered by user type and department; getUserByGroupId below builds these two
     * filters from an operator id.
     */
    public ArrayList groupUsers(String groupid, String usertype,
                                String departid) {
        if (isLogin()) {
            try {
                return this.permSession.groupUsers(groupid, usertype, departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of groupUsers on the remote groupNUsers call.
     */
    public ArrayList groupNUsers(String groupid, String usertype,
                                 String departid) {
        if (isLogin()) {
            try {
                return this.permSession.groupNUsers(groupid, usertype,
                                                    departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Privileges of a group; takes only the group id.
     */
    public ArrayList groupPrivileges(String groupid) {
        if (isLogin()) {
            try {
                return this.permSession.groupPrivileges(groupid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Data permissions for one role and privilege pair.
     */
    public ArrayList rolepDataPerms(String roleid, String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.rolepDataPerms(roleid, privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of rolepDataPerms on the remote rolepNDataPerms call.
     */
    public ArrayList rolepNDataPerms(String roleid, String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.rolepNDataPerms(roleid, privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Adds a tax-bureau record; false on any failure.
     */
    public boolean addSwjg(VOSwjg vo) {
        if (isLogin()) {
            try {
                return this.permSession.addSwjg(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * Declares PermClientException but never throws it; every failure, including not being logged
     * in, comes back as false.
     */
    public boolean deleteSwjgById(String Swjgid) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.deleteSwjgById(Swjgid);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * Also declares PermClientException without throwing it; failures come back as null.
     */
    public Swjg getSwjgById(String Swjgid) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.getSwjgById(Swjgid);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * The layer goes to the server unchanged; null on any failure.
     */
    public Swjgs getSwjgs(int layer) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.getSwjgs(layer);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * Updates a bureau's fields; changing its id goes through modifySwjgId.
     */
    public boolean modifySwjg(VOSwjg vo) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.modifySwjg(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * Separate remote call for changing a bureau id; the whole VO is sent.
     */
    public boolean modifySwjgId(VOSwjg vo) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.modifySwjgId(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * VO converted with toMap() before the remote query.
     */
    public ArrayList querySwjg(VOSwjg vo) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.querySwjg(vo.toMap());
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * Takes no arguments, so the result depends only on state held in the remote session.
     */
    public Swjg getSwjg() throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.getSwjg();
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * Child bureaus of the given code, returned as a plain list; getSubSwjgs further down returns
     * the Swjgs collection type instead.
     */
    public ArrayList getSubSwjg(String swjg_dm) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.getSubSwjg(swjg_dm);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * Parent bureau of the given code; null on any failure.
     */
    public Swjg getSupperSwjg(String swjg_dm) throws PermClientException {
        if (isLogin()) {
            try {
                return this.permSession.getSupperSwjg(swjg_dm);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * Adds an attached-privilege record; false on any failure.
     */
    public boolean addAttachPrivilege(VOAttachPrivilege vo) {
        if (isLogin()) {
            try {
                return this.permSession.addAttachPrivilege(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * Updates an attached-privilege record; false on any failure.
     */
    public boolean modifyAttachPrivilege(VOAttachPrivilege vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyAttachPrivilege(vo);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * Attached privileges are keyed by the parent privilege id together with their own id.
     */
    public VOAttachPrivilege getAttachPrivilegeById(String privilegeid,
                                                    String attachprivilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getAttachPrivilegeById(privilegeid,
                    attachprivilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * All attached privileges under one privilege id.
     */
    public ArrayList getAttachPrivileges(String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getAttachPrivileges(privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * The caller's map goes to the server unchanged, unlike the VO-based queries, which build
     * their map with toMap().
     */
    public ArrayList queryAttachPrivilege(Map map) {
        if (isLogin()) {
            try {
                return this.permSession.queryAttachPrivilege(map);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return null;
        }
    }

    /**
     * Deletes by the two-part key used in getAttachPrivilegeById.
     */
    public boolean deleteAttachPrivilegeById(String privilegeid,
                                             String attachprivilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteAttachPrivilegeById(privilegeid,
                    attachprivilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * One-argument overload that deletes by attached-privilege id alone on a different remote
     * method; the parent privilege id is not sent.
     */
    public boolean deleteAttachPrivilegeById(String attachprivilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteAttachPrivilegeById(
                    attachprivilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远程访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            return false;
        }
    }

    /**
     * Sends the role id list as given for one user; whether the list replaces or extends existing
     * assignments is decided by the server.
     */
    public boolean assignRolesToUser(String userid, ArrayList roleidList,
                                     String adminuserid, String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.assignRolesToUser(userid, roleidList,
                    adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Group id list for one user, sent with operator context.
     */
    public boolean assignGroupsToUser(String userid, ArrayList groupidList,
                                      String adminuserid, String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.assignGroupsToUser(userid, groupidList,
                    adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Role id list for one group, sent with operator context.
     */
    public boolean assignRolesToGroup(String groupid, ArrayList roleidList,
                                      String adminuserid, String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.assignRolesToGroup(groupid, roleidList,
                    adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * User id list for one group; like the other user-side calls it is filtered by user type and
     * department, not operator context.
     */
    public boolean assignUsersToGroup(String groupid, ArrayList useridList,
                                      String usertype, String departid) {
        if (isLogin()) {
            try {
                return this.permSession.assignUsersToGroup(groupid, useridList,
                    usertype, departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Privilege id list for one role, sent with operator context.
     */
    public boolean assignPrivilegesToRole(String roleid,
                                          ArrayList privilegeidList,
                                          String adminuserid,
                                          String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.assignPrivilegesToRole(roleid,
                    privilegeidList, adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * User id list for one role, filtered by user type and department.
     */
    public boolean assignUsersToRole(String roleid, ArrayList useridList,
                                     String usertype, String departid) {
        if (isLogin()) {
            try {
                return this.permSession.assignUsersToRole(roleid, useridList,
                    usertype, departid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Group id list for one role, sent with operator context.
     */
    public boolean assignGroupsToRole(String roleid, ArrayList groupidList,
                                      String adminuserid,
                                      String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.assignGroupsToRole(roleid, groupidList,
                    adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * The condition string goes to the server unchanged; it is not parsed or checked here.
     */
    public boolean assignDataPerms(String roleid, String privilegeid,
                                   String condition) {
        if (isLogin()) {
            try {
                return this.permSession.assignDataPerms(roleid, privilegeid,
                    condition);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Removes data permissions for one role and privilege pair.
     */
    public boolean deassignDataPerms(String roleid, String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.deassignDataPerms(roleid, privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Same arguments as assignDataPerms, but on the remote update call.
     */
    public boolean updateAssignDataPerms(String roleid, String privilegeid,
                                         String condition) {
        if (isLogin()) {
            try {
                return this.permSession.updateAssignDataPerms(roleid,
                    privilegeid, condition);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Reads back the data permissions set by the assign calls for a role and privilege pair.
     */
    public ArrayList getAssignDataPerms(String roleid, String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getAssignDataPerms(roleid, privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * A false result means no membership, no login or a remote failure; only true is conclusive.
     */
    public boolean userInRole(String userid, String roleid) {
        if (isLogin()) {
            try {
                return this.permSession.userInRole(userid, roleid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Same three-way meaning of false as userInRole.
     */
    public boolean groupInRole(String groupid, String roleid) {
        if (isLogin()) {
            try {
                return this.permSession.groupInRole(groupid, roleid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Same three-way meaning of false as userInRole.
     */
    public boolean rolehasPrivilege(String roleid, String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.rolehasPrivilege(roleid, privilegeid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Privileges filtered by both system and role, scoped by operator id and type.
     */
    public ArrayList getPrivilegesBySystemRole(String systemid, String roleid,
                                               String adminuserid,
                                               String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.getPrivilegesBySystemRole(systemid,
                    roleid, adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Checks only the connection, not isLogin(), since this call is what creates the login. Remote
     * failures are rethrown as PermClientException instead of becoming null.
     */
    public USession login(String userid, String password, String systemid) throws
        PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.login(userid, password, systemid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                throw new PermClientException("登陆时，EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }


    /**
     * Same checks as login but sends no password; the server decides whether to accept the user id
     * alone.
     */
    public USession loginWithoutPasswd(String userid, String systemid) throws
        PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.loginWithoutPasswd(userid, systemid);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                throw new PermClientException("登陆时，EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Logs in through the three-argument login, then stores the USession in the request's HTTP
     * session. A null USession throws, so the returned state always comes from a non-null session.
     */
    public int login(HttpServletRequest request, String userid, String password,
                     String systemid, boolean cookie) throws
        PermClientException {
        if (this.isConnected()) {
            USession us = this.login(userid, password, systemid);
            // Session attributes are written only for a non-null USession; setSessionEnv runs
            // before the state is read.
            if (us != null) {
                this.setSessionEnv(request, us);
            } else {
                throw new PermClientException("登录未成功,出现不明错误!");
            }
            // The state code comes from the server's USession; this overload does not interpret
            // it.
            return us.getState();
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * The login gate is tested before the connection flag, so the not-logged-in exception is the
     * one raised when both checks would fail.
     */
    public Map getAvailableSystems(String userid) throws PermClientException {
        if (this.isLogin()) {
            if (this.isConnected()) {
                try {
                    return this.permSession.getAvailableSystems(userid);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {

                throw new PermClientException("客户端还没有连接,请先连接到服务端!");
            }
        } else {
            log.debug("系统未登录成功,请登录后再使用!");
            throw new PermClientException("用户未登录,请先登录!");
        }
    }

    /**
     * Connection check only; the map returned by the server is passed back unchanged.
     */
    public Map loginAll(String userid,
                        String password) throws PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.loginAll(userid, password);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                throw new PermClientException("EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Two-argument login with no system id; returns the server's list rather than a USession.
     */
    public ArrayList login(String userid, String password) throws
        PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.login(userid, password);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                throw new PermClientException("EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Requires both the connection and an existing login; either failure throws with its own
     * message.
     */
    public USession authorization(String userid, String systemid) throws
        PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.authorization(userid, systemid);
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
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
     * Runs authorization, then copies the USession into the HTTP session; a null USession throws
     * before any attribute is written.
     */
    public int authorization(HttpServletRequest request, String userid,
                             String systemid) throws PermClientException {

        if (this.isConnected()) {
            USession us = this.authorization(userid, systemid);
            if (us != null) {
                this.setSessionEnv(request, us);
            } else {
                throw new PermClientException("登录未成功,出现不明错误!");
            }
            return us.getState();
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Three-argument form: sends user id, password and system id and returns the server's int
     * result, printing the stack trace on remote failure before rethrowing.
     */
    public int authenticate(String userid, String password, String systemid) throws
        PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.authenticate(userid, password, systemid);
            } catch (RemoteException ex) {
                ex.printStackTrace();
                log.debug("EJB远端访问错误!");
                throw new PermClientException("EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Takes no password: it calls authorization(userid, systemid), so it needs an existing login,
     * then stores the resulting USession in the HTTP session and returns its state.
     */
    public int authenticate(HttpServletRequest request, String userid,
                            String systemid) throws PermClientException {
        if (this.isConnected()) {
            USession us = this.authorization(userid, systemid);
            this.setSessionEnv(request, us);
            return us.getState();
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Like authorization, but the server returns only an int rather than a USession.
     */
    public int authorize(String userid, String systemid) throws
        PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.authorize(userid, systemid);
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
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
     * Roles held in the current remote session; it needs both a connection and a login, and each
     * missing one throws.
     */
    public Roles getRoles() throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getRoles();
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Groups of the current remote session, under the same two checks as getRoles.
     */
    public Groups getGroups() throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getGroups();
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Privileges of the current remote session, under the same two checks as getRoles.
     */
    public Privileges getPrivileges() throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getPrivileges();
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * The system the current remote session is logged into, under the same two checks.
     */
    public VOSystem getCurrSystem() throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getCurrSystem();
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }


    public boolean userInGroup(String userid, String groupid) throws
        PermClientException {
        if (this.isConnected()) {
            return false;
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    public boolean userHasPrivilege(String userid, String privilegeid) throws
        PermClientException {
        if (this.isConnected()) {
            return false;
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Menus of the current session; an overload below limits them by layer.
     */
    public Privileges getMenus() throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getMenus();
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * The layer number goes to the server unchanged.
     */
    public Privileges getMenus(int layer) throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getMenus(layer);
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Child menus of one menu id, under the same two checks.
     */
    public Privileges getSubMenus(String menuid) throws PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getSubMenus(menuid);
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Returns the server's string for one privilege id; remote failures throw instead of returning
     * null.
     */
    public String getRelationDataPrivileges(String privilegeid) throws
        PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getRelationDataPrivileges(
                        privilegeid);
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Throwing version of a privilege lookup by id; getPrivilegeById above returns null on failure
     * instead.
     */
    public Privilege getPrivielege(String privilegeid) throws
        PermClientException {
        if (this.isConnected()) {
            if (isLogin()) {
                try {
                    return this.permSession.getPrivielege(privilegeid);
                } catch (RemoteException ex) {
                    log.debug("EJB远端访问错误!");
                    throw new PermClientException("EJB远端访问错误!", ex);
                }
            } else {
                log.debug("系统未登录成功，请登录后再使用!");
                throw new PermClientException("系统未登录成功，请登录后再使用!");
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Connection check only, no login gate; the server's string result is returned unchanged.
     */
    public String changePassword(String id, String oldPassword, String newPassword) throws PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.changePassword(id, oldPassword, newPassword);
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                throw new PermClientException("EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Copies the USession and the identity of its user into the HTTP session under fixed attribute
     * names, and also stores this client so later requests can reuse it.
     */
    private void setSessionEnv(HttpServletRequest request, USession usession) {
        // The no-argument getSession() creates an HTTP session when none exists, so this always
        // has a session to write to.
        HttpSession session = request.getSession();
        try {
            User user = usession.getUser();
            // The USession itself is always stored first, even when it carries no user.
            session.
                setAttribute("current_user_session",
                             usession);
            // The three user attributes are written only when the USession carries a user.
            if (user != null) {
                session.setAttribute("current_user", user);
                session.setAttribute("current_user_id", user.getId());
                session.setAttribute("current_user_name", user.getName());
            }
            // Storing the client object lets later requests call back through the same remote stub
            // and its login.
            session.setAttribute("current_client_object", this);
            session.
                setAttribute("current_department_id",
                             user.getDepartid());
        } catch (Exception ex) {
            // Any exception while filling the session is printed and swallowed, so attributes
            // written before it stay set and the caller still returns the login state.
            ex.printStackTrace();
        }
    }

    /**
     * Connection check only; returns the server's int state, whose values are listed in the
     * comment inside virtualAuthenticate.
     */
    public int virtualLogin(String userid, String password) throws PermClientException {
        if (this.isConnected()) {
            try {
                return this.permSession.virtualLogin(userid, password);
            } catch (RemoteException ex) {
              ex.printStackTrace();
              log.debug("EJB远端访问错误!");
              throw new PermClientException("EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    /**
     * Authorizes virtualUserid for the system, but only if a record exists for userid; otherwise
     * returns a fresh USession carrying only an error message.
     */
    public USession virtualAuthorization(String userid,String virtualUserid, String systemid) throws PermClientException {
      if (this.isConnected()) {
          try {
            // The lookup uses getNsryhById on the remote side, which is a different method from
            // the getNsryhByID call further down.
            VONsryh vonsryh = this.permSession.getNsryhById(userid);
            USession usession = new USession();
            if (vonsryh != null) {
              // The fresh USession created above is replaced by the server's authorization result,
              // and the looked-up record is attached to it.
              usession = this.permSession.authorization(virtualUserid,systemid);
              usession.setVonsryh(vonsryh);
            }
            else {
              // When userid has no record, authorization is not attempted at all; only this
              // message is set.
              usession.setLogin_info("用户[" + userid + "]不存在！");
            }
            return usession;
          } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                throw new PermClientException("EJB远端访问错误!", ex);
            }
        } else {
            throw new PermClientException("客户端还没有连接,请先连接到服务端!");
        }
    }

    public int virtualChangePassowrd(String userid, String oldPassword, String newPassword) throws PermClientException {
      if (this.isConnected()) {
          try {
              return this.permSession.virtualChangePassowrd(userid, oldPassword, newPassword);
          } catch (RemoteException ex) {
              log.debug("EJB远端访问错误!");
              throw new PermClientException("EJB远端访问错误!", ex);
          }
      } else {
          throw new PermClientException("客户端还没有连接,请先连接到服务端!");
      }
  }

  /**
   * Runs virtualLogin, then virtualAuthorization only on success, and always returns a USession
   * stamped with the login state. Example: state 2 returns a blank USession with the no-such-user
   * message and state 2.
   */
  public USession virtualAuthenticate(String userid, String password,String virtualUserid, String systemid) throws PermClientException {
    if (this.isConnected()) {
      // Remote failures inside virtualLogin leave as PermClientException, so this method has no
      // catch of its own.
      int state = this.virtualLogin(userid, password);
      USession usession = new USession();
      // state: 1 success, 0 wrong password, 2 no such user, 3 unknown error
      if (state == 1)
        usession = this.virtualAuthorization(userid, virtualUserid, systemid);
      else if (state == 0) {
        usession.setLogin_info("用户[" + userid + "]登录系统[" + systemid + "]时密码错误，不可登录！");
      }
      else if (state == 2) {
        usession.setLogin_info("用户[" + userid + "]不存在，不可登录！");
      }
      else if (state == 3)
        usession.setLogin_info("用户[" + userid + "]登录系统[" + systemid + "]时发生未知错误！");
      // The login state is written last, so it overwrites any state that virtualAuthorization put
      // on the session. A value outside 0 to 3 gives a blank USession with no message but that
      // state.
      usession.setState(state);
      return usession;
    }
    else {
      throw new PermClientException("客户端还没有连接,请先连接到服务端!");
    }
  }


  /**
   * Connection check only; returns the server's record, or throws on remote failure.
   */
  public VONsryh getNsryhByID(String userid)throws PermClientException{
     if (this.isConnected()) {
         try {
             return this.permSession.getNsryhByID(userid);
         } catch (RemoteException ex) {
             log.debug("EJB远端访问错误!");
             throw new PermClientException("EJB远端访问错误!", ex);
         }
     } else {
         throw new PermClientException("客户端还没有连接,请先连接到服务端!");
     }
  }

  /**
   * Connection check only, no login gate; the server's boolean is returned unchanged.
   */
  public boolean setNsryhPassword(String nsryhId, String password) throws PermClientException {
    if (this.isConnected()) {
        try {
            return this.permSession.setNsryhPassword(nsryhId, password);
        } catch (RemoteException ex) {
            log.debug("EJB远端访问错误!");
            throw new PermClientException("EJB远端访问错误!", ex);
        }
    } else {
        throw new PermClientException("客户端还没有连接,请先连接到服务端!");
    }
  }

  /**
   * 更新用户密码
   */
  public boolean setUserPassword(String userId, String password) throws PermClientException {
    // Connection check only; remote failures throw rather than returning false.
    if (this.isConnected()) {
        try {
            return this.permSession.setUserPassword(userId, password);
        } catch (RemoteException ex) {
            log.debug("EJB远端访问错误!");
            throw new PermClientException("EJB远端访问错误!", ex);
        }
    } else {
        throw new PermClientException("客户端还没有连接,请先连接到服务端!");
    }
  }

  /**
   * Sends two role id lists, the roles granted and the ones marked modifiable, for one user on
   * behalf of adminuserid; false on any failure.
   */
  public boolean assignRoleAdmin(String userid, ArrayList roleidList, ArrayList modifiableRoleidList,
                                 String adminuserid) {
      if (isLogin()) {
          try {
              return this.permSession.assignRoleAdmin(userid, roleidList, modifiableRoleidList, adminuserid
              );
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return false;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return false;
      }
  }

  /**
   * Group counterpart of assignRoleAdmin with granted and modifiable lists.
   */
  public boolean assignGroupAdmin(String userid, ArrayList groupidList, ArrayList modifiableGroupidList,
                                  String adminuserid) {
      if (isLogin()) {
          try {
              return this.permSession.assignGroupAdmin(userid, groupidList, modifiableGroupidList, adminuserid
              );
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return false;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return false;
      }
  }

  /**
   * Unlike the role and group forms, only one privilege list is sent, with no modifiable list.
   */
  public boolean assignPrivilegeAdmin(String userid,  ArrayList privilegeList, String adminuserid) {
      if (isLogin()) {
          try {
              return this.permSession.assignPrivilegeAdmin(userid, privilegeList, adminuserid
              );
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return false;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return false;
      }
  }

  /**
   * Child privileges of one privilege; null on any failure.
   */
  public Privileges getSubPrivileges(String privilegeID){
      if (isLogin()) {
          try {
              return this.permSession.getSubPrivileges(privilegeID);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Roles the user administers, scoped by operator context.
   */
  public ArrayList adminRoles(String userid, String adminuserid,
                             String adminusertype) {
     if (isLogin()) {
         try {
             return this.permSession.adminRoles(userid, adminuserid,
                                               adminusertype);
         } catch (RemoteException ex) {
             log.error("EJB远端访问错误!" + ex.getMessage());
             return null;
         }
     } else {
         log.debug("系统未登录成功，请登录后再使用!");
         return null;
     }
  }

  /**
   * Counterpart of adminRoles on the remote adminNRoles call.
   */
  public ArrayList adminNRoles(String userid, String adminuserid,
                               String adminusertype) {
    if (isLogin()) {
        try {
            return this.permSession.adminNRoles(userid, adminuserid,
                                               adminusertype);
        } catch (RemoteException ex) {
            log.error("EJB远端访问错误!" + ex.getMessage());
            return null;
        }
    } else {
        log.debug("系统未登录成功，请登录后再使用!");
        return null;
    }
  }

   /**
    * Groups the user administers, scoped by operator context.
    */
   public ArrayList adminGroups(String userid, String adminuserid,
                               String adminusertype) {
       if (isLogin()) {
           try {
              return this.permSession.adminGroups(userid, adminuserid,
                                                 adminusertype);
           } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
           }
       } else {
           log.debug("系统未登录成功，请登录后再使用!");
           return null;
       }
  }

  /**
   * Counterpart of adminGroups on the remote adminNGroups call.
   */
  public ArrayList adminNGroups(String userid, String adminuserid,
                                String adminusertype) {
      if (isLogin()) {
          try {
              return this.permSession.adminNGroups(userid, adminuserid,
                                                adminusertype);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Counterpart of adminPrivileges on the remote adminNPrivileges call.
   */
  public ArrayList adminNPrivileges(String userid, String adminuserid,
                            String adminusertype){
      if (isLogin()) {
          try {
              return this.permSession.adminNPrivileges(userid, adminuserid,
                                                adminusertype);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Privileges the user administers, scoped by operator context.
   */
  public ArrayList adminPrivileges(String userid, String adminuserid,
                           String adminusertype){
      if (isLogin()) {
          try {
              return this.permSession.adminPrivileges(userid, adminuserid,
                                                adminusertype);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

    /**
     * Sends the VO object itself, not a toMap() result, unlike the older queries above.
     */
    public ArrayList queryDataField(VODataField vo) {
        if (isLogin()) {
            try {
                return this.permSession.queryDataField(vo);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Adds a data-field VO; false on any failure.
     */
    public boolean addDataField(VODataField vo) {
        if (isLogin()) {
            try {
                return this.permSession.addDataField(vo);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Updates a data-field VO; false on any failure.
     */
    public boolean modifyDataField(VODataField vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyDataField(vo);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Deletes by the field key; false on any failure.
     */
    public boolean deleteDataFieldById(String field) {
        if (isLogin()) {
            try {
                return this.permSession.deleteDataFieldById(field);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Same operator rule as queryRole: both operator fields null returns null with no remote call.
     * The VO itself is sent, not a map.
     */
    public ArrayList queryDataCondition(VODataCondition vo) {
        if (isLogin()) {
            try {
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null) {
                    log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
                    return null;
                } else {
                    return this.permSession.queryDataCondition(vo);
                }
            } catch (RemoteException ex) {
                log.debug("EJB远端访问错误!");
                log.error(ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Adds a data condition; no operator-field check here, unlike the query.
     */
    public boolean addDataCondition(VODataCondition vo) {
        if (isLogin()) {
            try {
                return this.permSession.addDataCondition(vo);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Updates a data condition; false on any failure.
     */
    public boolean modifyDataCondition(VODataCondition vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyDataCondition(vo);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Deletes a data condition by id; false on any failure.
     */
    public boolean deleteDataConditionById(String conditionid) {
        if (isLogin()) {
            try {
                return this.permSession.deleteDataConditionById(conditionid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Sends granted and modifiable condition id lists for one user, like assignRoleAdmin does for
     * roles.
     */
    public boolean assignDataConditionAdmin(String userid,
                                            ArrayList dataConditionIDList,
                                            ArrayList
                                            modifiableDataConditionIDList,
                                            String adminuserid) {
        if (isLogin()) {
            try {
                return this.permSession.assignDataConditionAdmin(userid,
                    dataConditionIDList, modifiableDataConditionIDList,
                    adminuserid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Conditions the user administers, scoped by operator context.
     */
    public ArrayList adminDataConditions(String userid, String adminuserid,
                                      String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.adminDataConditions(userid, adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of adminDataConditions on the remote adminNDataConditions call.
     */
    public ArrayList adminNDataConditions(String userid, String adminuserid,
                                       String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.adminNDataConditions(userid,
                    adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Takes a user id and a user type only, with no operator arguments.
     */
    public ArrayList getAuthorizedCondition(String userId,
                                         String userType) {
        if (isLogin()) {
            try {
                return this.permSession.getAuthorizedCondition(userId,
                    userType);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Combines both operator rules: both fields null returns null, and type "2" clears adminuserid
     * on the caller's VO before the VO itself is sent to queryDataRole.
     */
    public ArrayList queryDataRole(VODataRole vo) {
        if (isLogin()) {
            try {
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null) {
                    log.debug("系统未得到操作员ID或操作员用户类型，请重试!");
                    return null;
                } else {
                    if ("2".equals(vo.getAdminusertype()))
                        vo.setAdminuserid(null);
                    return this.permSession.queryDataRole(vo);
                }
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Same all-three-null rejection as addGroup and addRole; any one of the three being set lets
     * the add go to the server.
     */
    public boolean addDataRole(VODataRole vo) {
        if (isLogin()) {
            try {
                if (vo.getAdminuserid() == null &&
                    vo.getAdminusertype() == null &&
                    vo.getCanmodify() == null) {
                    log.debug("系统未得到操作员ID、操作员用户类型或角色修改标志，请重试!");
                    return false;
                } else {
                    return this.permSession.addDataRole(vo);
                }
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Updates a data role with no operator-field check.
     */
    public boolean modifyDataRole(VODataRole vo) {
        if (isLogin()) {
            try {
                return this.permSession.modifyDataRole(vo);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Deletes a data role by id; false on any failure.
     */
    public boolean deleteDataRoleById(String dataRoleId) {
        if (isLogin()) {
            try {
                return this.permSession.deleteDataRoleById(dataRoleId);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Data field by key; getDataFieldByName below looks it up by name.
     */
    public DataField getDataFieldById(String field) {
        if (isLogin()) {
            try {
                return this.permSession.getDataFieldById(field);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Condition by id; getDataConditionByName below looks it up by name.
     */
    public DataCondition getDataConditionById(String conditionid) {
        if (isLogin()) {
            try {
                return this.permSession.getDataConditionById(conditionid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Data role by id; getDataRoleByName below looks it up by name.
     */
    public DataRole getDataRoleById(String dataRoleId) {
        if (isLogin()) {
            try {
                return this.permSession.getDataRoleById(dataRoleId);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Sends a whole list of detail VOs in one remote call; the list is not checked here.
     */
    public boolean addDataPermDetail(ArrayList voList) {
        if (isLogin()) {
            try {
                return this.permSession.addDataPermDetail(voList);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Removes the detail rows for a data role and privilege pair.
     */
    public boolean delDataPermDetail(String dataRoleId, String privilegeId) {
        if (isLogin()) {
            try {
                return this.permSession.delDataPermDetail(dataRoleId,
                    privilegeId);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Reads the detail rows stored by addDataPermDetail for one data role and privilege pair.
     */
    public ArrayList getDataPermDetailByDataRoleIdAndPrivilegeId(String
        dataRoleId, String privilegeId) {
        if (isLogin()) {
            try {
                return this.permSession.
                    getDataPermDetailByDataRoleIdAndPrivilegeId(dataRoleId,
                    privilegeId);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Granted and modifiable data-role id lists for one user, like the other assign-admin calls.
     */
    public boolean assignDataRoleAdmin(String userid,
                                       ArrayList dataRoleIDList,
                                       ArrayList dataRoleIDListModifible,
                                       String adminuserid) {
        if (isLogin()) {
            try {
                return this.permSession.assignDataRoleAdmin(userid,
                    dataRoleIDList, dataRoleIDListModifible, adminuserid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Data roles the user administers, scoped by operator context.
     */
    public ArrayList adminDataRole(String userid, String adminuserid,
                                       String adminusertype){
        if (isLogin()) {
            try {
                return this.permSession.adminDataRole(userid,
                    adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of adminDataRole on the remote adminNDataRole call.
     */
    public ArrayList adminNDataRole(String userid, String adminuserid,
                                        String adminusertype){
        if (isLogin()) {
            try {
                return this.permSession.adminNDataRole(userid, adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * The table alias goes to the server with the privilege id; the returned SQL text is passed
     * back unchanged, or null on any failure.
     */
    public String getRelationSql(String privilegeid, String strTableAlias) {
    if (isLogin()) {
        try {
            return this.permSession.getRelationSql(privilegeid,strTableAlias);
        } catch (RemoteException ex) {
            log.error("EJB远端访问错误!" + ex.getMessage());
            return null;
        }
    } else {
        log.debug("系统未登录成功，请登录后再使用!");
        return null;
    }
}

    /**
     * One-argument overload on a separate remote method; no alias is sent.
     */
    public String getRelationSql(String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getRelationSql(privilegeid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Same shape as getRelationSql with alias, but on the remote getARelationSql.
     */
    public String getARelationSql(String privilegeid, String strTableAlias) {
      if (isLogin()) {
          try {
              return this.permSession.getARelationSql(privilegeid,strTableAlias);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
    }

    /**
     * One-argument overload of getARelationSql with no alias.
     */
    public String getARelationSql(String privilegeid) {
        if (isLogin()) {
            try {
                return this.permSession.getARelationSql(privilegeid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Data-role id list for one user, sent with operator context.
     */
    public boolean assignDataRolesToUser(String userid,
                                       ArrayList dataroleidList,
                                       String adminuserid,
                                       String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.assignDataRolesToUser(userid,
                    dataroleidList, adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
    }

    /**
     * Data roles of a user, scoped by operator context.
     */
    public ArrayList userDataRoles(String userid, String adminuserid,
                               String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.userDataRoles(userid, adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Counterpart of userDataRoles on the remote userNDataRoles call.
     */
    public ArrayList userNDataRoles(String userid, String adminuserid,
                                   String adminusertype) {
        if (isLogin()) {
            try {
                return this.permSession.userNDataRoles(userid, adminuserid,
                    adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Name-based counterpart of getDataFieldById.
     */
    public DataField getDataFieldByName(String fieldName) {
        if (isLogin()) {
            try {
                return this.permSession.getDataFieldByName(fieldName);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Name-based counterpart of getDataConditionById.
     */
    public DataCondition getDataConditionByName(String conditionName) {
        if (isLogin()) {
            try {
                return this.permSession.getDataConditionByName(conditionName);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Name-based counterpart of getDataRoleById.
     */
    public DataRole getDataRoleByName(String dataRoleName) {
        if (isLogin()) {
            try {
                return this.permSession.getDataRoleByName(dataRoleName);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Conditions attached to one field, scoped by operator context.
      */
     public ArrayList getDataConditionByField(String fieldid,String adminuserid,String adminusertype){
        if (isLogin()) {
            try {
                return this.permSession.getDataConditionByField(fieldid,adminuserid,adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Department by code rather than id; null on any failure.
      */
     public Department getDepartByCode(String code){
        if (isLogin()) {
            try {
                return this.permSession.getDepartByCode(code);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Users of a department, scoped by operator context.
      */
     public ArrayList getUserByDepartid(String departid, String adminuserid, String adminusertype){
        if (isLogin()) {
            try {
                return this.permSession.getUserByDepartid(departid, adminuserid, adminusertype);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Builds a group query locally and repackages its result: the department and operator fields
      * fill a new VOGroup, queryGroup runs on its map, the first list entry is dropped and the
      * remaining VOGroup rows are converted into a Groups collection.
      */
     public Groups getGroupByDepartid(String departid, String adminuserid, String adminusertype){
        if (isLogin()) {
            try {
                // Only department and operator fields are set on this VO, so toMap() carries no
                // other group criteria.
                VOGroup vo = new VOGroup();
                vo.setDepartid(departid);
                vo.setAdminuserid(adminuserid);
                vo.setAdminusertype(adminusertype);
                ArrayList al = this.permSession.queryGroup(vo.toMap());
                // The entry at index 0 of the queryGroup result is removed before conversion, so
                // only the entries after it are read as VOGroup rows.
                al.remove(0);
                Groups groups = new Groups();
                // Each remaining entry is cast to VOGroup and turned into a core Group with
                // toGroup(), keeping the list order.
                for(int i = 0; i < al.size(); i++){
                    VOGroup vogroup = (VOGroup)al.get(i);
                    groups.add(vogroup.toGroup());
                }
                return groups;
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Resolves the operator's department through getUserById and then lists group members through
      * groupUsers, using two remote calls after the login gate.
      */
     public ArrayList getUserByGroupId(String groupid, String adminuserid, String adminusertype){
        if (isLogin()) {
            try {
                // groupUsers scopes by the operator's user type and department
                User admin = this.permSession.getUserById(adminuserid);
                // The operator type is passed as the usertype filter. When no user is found for
                // adminuserid, an empty department id is sent instead of a null dereference.
                return this.permSession.groupUsers(groupid, adminusertype, admin == null ? "" : admin.getDepartid());
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Returns the Swjgs collection type, unlike getSubSwjg, which returns a plain list.
      */
     public Swjgs getSubSwjgs(String swjgId) {
        if (isLogin()) {
            try {
                return this.permSession.getSubSwjgs(swjgId);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
     }

     /**
      * Sends the memo list for one user as given; false on any failure.
      */
     public boolean modifyUserMemo(String userid, ArrayList memoList) {
       if (isLogin()) {
           try {
             return this.permSession.modifyUserMemo(userid, memoList);
           } catch (RemoteException ex) {
               log.error("EJB远端访问错误!" + ex.getMessage());
               return false;
           }
       } else {
           log.debug("系统未登录成功，请登录后再使用!");
           return false;
       }
     }

  /**
   * Returns the server's HTML text for editing the named table, or null on any failure.
   */
  public String getHTMLForEdit(String tableName) {
      if (isLogin()) {
          try {
              return this.permSession.getHTMLForEdit(tableName);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Display-mode counterpart of getHTMLForEdit.
   */
  public String getHTMLForShow(String tableName) {
      if (isLogin()) {
          try {
              return this.permSession.getHTMLForShow(tableName);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Same remote getSsjg call as the two-argument overload, with sscc fixed to an empty string.
   */
  public Department getSsjg(String code) {
      if (isLogin()) {
          try {
            String sscc = "";
            return this.permSession.getSsjg(code, sscc);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Both code and sscc go to the server unchanged.
   */
  public Department getSsjg(String code, String sscc) {
      if (isLogin()) {
          try {
              return this.permSession.getSsjg(code, sscc);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Child departments of a code, returned as Departments; null on any failure.
   */
  public Departments getSubJG(String code) {
      if (isLogin()) {
          try {
              return this.permSession.getSubJG(code);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Keyed by the parent code, since it serves adding a child under that parent.
   */
  public ArrayList getDepartTypeForAdd(String fatherCode) {
      if (isLogin()) {
          try {
              return this.permSession.getDepartTypeForAdd(fatherCode);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Keyed by the department's own code for editing.
   */
  public ArrayList getDepartTypeForEdit(String code) {
      if (isLogin()) {
          try {
              return this.permSession.getDepartTypeForEdit(code);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return null;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return null;
      }
  }

  /**
   * Returns nothing, so a missing login or a remote failure is only logged and the caller cannot
   * detect it.
   */
  public void infoInitLdap() {
      if (isLogin()) {
          try {
              this.permSession.infoInitLdap();
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
      }
  }

  /**
   * Records the application user id for a user and system pair; false on any failure.
   */
  public boolean addIDMap(String userid, String systemid, String appuserid){
      if (isLogin()) {
          try {
              return this.permSession.addIDMap(userid, systemid, appuserid);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return false;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return false;
      }
  }

  /**
   * The same user and system pair identifies the mapping whose application user id is replaced.
   */
  public boolean modifyIDMapById(String userid, String systemid, String appuserid){
      if (isLogin()) {
          try {
              return this.permSession.modifyIDMapById(userid, systemid, appuserid);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return false;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return false;
      }
  }

  /**
   * Deletes the mapping for the user and system pair.
   */
  public boolean deleteIDMapById(String userid, String systemid){
      if (isLogin()) {
          try {
              return this.permSession.deleteIDMapById(userid, systemid);
          } catch (RemoteException ex) {
              log.error("EJB远端访问错误!" + ex.getMessage());
              return false;
          }
      } else {
          log.debug("系统未登录成功，请登录后再使用!");
          return false;
      }
  }

  /**
   * Calls the remote session without the isLogin gate and passes the caller's map through; null on
   * RemoteException.
   */
  public ArrayList queryIDMap(Map map) {
      try {
          return this.permSession.queryIDMap(map);
      } catch (RemoteException ex) {
          log.error("EJB远端访问错误!" + ex.getMessage());
          return null;
      }
  }

  //用户票据------------
    public boolean addUserTicket(String ticketbm,
                                 String userid,
                                 String issuedt,
                                 String availdt,
                                 String digitalsign,
                                 String systemid
    )
    {
            // Calls the remote session directly with no login gate; all six strings go through
            // unchanged, and a RemoteException yields false.
            try {
                return this.permSession.addUserTicket(ticketbm, userid,issuedt,availdt,digitalsign,systemid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return false;
            }
    }

    /**
     * The caller's map goes straight through as the query criteria.
     */
    public ArrayList queryUserTicket(Map map){
        if (isLogin()) {
            try {
                return this.permSession.queryUserTicket(map);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Ticket lookup by id; null on any failure.
     */
    public Ticket getTicketById(String ticketid){
        if (isLogin()) {
            try {
                return this.permSession.getTicketById(ticketid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Mapping lookup by user and system pair; null on any failure.
     */
    public IDMap getIDMapById(String userid, String systemid){
        if (isLogin()) {
            try {
                return this.permSession.getIDMapById(userid, systemid);
            } catch (RemoteException ex) {
                log.error("EJB远端访问错误!" + ex.getMessage());
                return null;
            }
        } else {
            log.debug("系统未登录成功，请登录后再使用!");
            return null;
        }
    }

    /**
     * Takes a system URL rather than a system id; false covers both a refusal and a remote
     * failure.
     */
    public boolean isUserAuthSystem(String userid,String systemurl) {
        try {
            return this.permSession.isUserAuthSystem(userid, systemurl);
        } catch (RemoteException ex) {
            log.error("EJB远端访问错误!" + ex.getMessage());
            return false;
        }
    }

    /**
     * Returns the server's string for the user id, or null when the remote call throws.
     */
    public String getUserPassword(String userid) {
      try {
          return this.permSession.getUserPassword(userid);
      } catch (RemoteException ex) {
          log.error("EJB远端访问错误!" + ex.getMessage());
          return null;
      }
  }

}
