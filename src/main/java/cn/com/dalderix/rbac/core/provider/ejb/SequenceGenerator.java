/*
 * Remote EJB interface returning a long count for each string key.
 */
package cn.com.dalderix.rbac.core.provider.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface SequenceGenerator
    extends EJBObject {


  public long getCount(String uniqueID) throws RemoteException;

}
