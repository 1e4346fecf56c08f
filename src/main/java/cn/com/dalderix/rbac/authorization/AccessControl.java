/*
 * Contract for checking whether a user holds a named privilege and for listing the user's roles
 * and groups; implementations must be serializable and JNDI referenceable.
 */
package cn.com.dalderix.rbac.authorization;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.naming.Referenceable;

public interface AccessControl extends Referenceable, Serializable {
  boolean hasPrivilege(String user, String privilege, Map params) throws
      AclException;

  List getRoles(String user) throws AclException;

  List getUserGroups(String user) throws AclException;
}
