/*
 * EJB home interface; a client calls create to get a remote PermSession before using any of its
 * methods.
 */
package cn.com.dalderix.rbac.service.server.rmi;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PermSessionHome extends EJBHome {
    public PermSession create() throws CreateException, RemoteException;

}
