/*
 * Local EJB view returning a long count for an int key.
 */
package cn.com.dalderix.rbac.core.provider.ejb;

import javax.ejb.EJBLocalObject;

public interface SequenceLocal
    extends EJBLocalObject {


  public long getCount(int key);

}
