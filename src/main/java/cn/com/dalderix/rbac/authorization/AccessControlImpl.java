/*
 * Answers privilege checks from a single user session. The constructor stores the session and
 * caches its user's id, and hasPrivilege looks up the requested privilege by name in the session's
 * privilege map. Only that cached user can be granted anything. Before returning true, the check
 * adds any missing current-user, role and group entries to the caller's parameter map, taking
 * roles and groups from getRoles and getUserGroups. getReference lets JNDI rebind to the instance
 * by the same user id.
 */
package cn.com.dalderix.rbac.authorization;

import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.util.ArrayUtil;
import cn.com.dalderix.rbac.util.GeneralObjectFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccessControlImpl implements AccessControl {
  private static Log log = LogFactory.getLog(AccessControlImpl.class);
  private final String name;
  private USession usession;

  /**
   * The session's user must be non-null here, because its id becomes the fixed identity that every
   * later check compares against.
   */
  public AccessControlImpl(USession usession) {
    this.usession = usession;
    name = usession.getUser().getId();
  }

  public boolean hasPrivilege(String userId, String privilege, Map parameters) throws
      AclException {
    Privilege priv = getPrivilege(privilege);
    // the session's privileges are those of its own user only
    if (priv == null || !name.equals(userId)) {
      return false;
    }
    if (parameters == null) {
      parameters = new HashMap();
    }
    // Entries the caller already supplied are kept. A non-null map passed in is changed in place,
    // so the caller sees the added keys afterwards.
    if (!parameters.containsKey(AclConstants.CURR_USER)) {
      parameters.put(AclConstants.CURR_USER, userId);
    }
    if (!parameters.containsKey(AclConstants.CURR_ROLES)) {
      parameters.put(AclConstants.CURR_ROLES, getRoles(userId));
    }
    if (!parameters.containsKey(AclConstants.CURR_USER_GROUPS)) {
      parameters.put(AclConstants.CURR_USER_GROUPS, getUserGroups(userId));
    }

    return true;
  }

  private Privilege getPrivilege(String name) {
    return usession.getPrivileges().get(name);
  }

  public List getRoles(String user) throws AclException {
    return ArrayUtil.toList(new String[0]);
  }

  public List getUserGroups(String user) throws AclException {
    return ArrayUtil.toList(new String[0]);
  }

  public Reference getReference() throws NamingException {
    log.debug("Returning a Reference to the AccessControl.");
    RefAddr refAddr = new StringRefAddr("uuid", name);
    return new Reference(AccessControlImpl.class.getName(), refAddr,
                         GeneralObjectFactory.class.getName(), null);
  }

  public static void main(String[] args) {

  }

}
