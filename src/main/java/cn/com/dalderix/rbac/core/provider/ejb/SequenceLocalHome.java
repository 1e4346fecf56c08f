/*
 * Local EJB home that creates or finds SequenceLocal beans by string key.
 */
package cn.com.dalderix.rbac.core.provider.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface SequenceLocalHome
    extends EJBLocalHome {
  /**
   * Lookup name inside the component's java:comp/env namespace.
   */
  public static final String COMP_NAME = "java:comp/env/ejb/Sequence";
  public static final String JNDI_NAME = "Sequence";

  public SequenceLocal create(String user)
      throws CreateException;

  /**
   * Lookup failures surface as FinderException.
   */
  public SequenceLocal findByPrimaryKey(String primaryKey) throws
      FinderException;

}
