/*
 * Remote EJB home through which clients obtain a SequenceGenerator by calling create.
 */
package cn.com.dalderix.rbac.core.provider.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SequenceGeneratorHome
    extends EJBHome {


  public SequenceGenerator create()
      throws CreateException, RemoteException;

}
