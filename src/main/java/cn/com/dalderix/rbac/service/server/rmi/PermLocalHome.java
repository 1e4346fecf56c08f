/*
 * Local EJB home whose create() yields a PermLocal or throws CreateException.
 */
package cn.com.dalderix.rbac.service.server.rmi;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface PermLocalHome extends EJBLocalHome {
    PermLocal create() throws CreateException;
}
