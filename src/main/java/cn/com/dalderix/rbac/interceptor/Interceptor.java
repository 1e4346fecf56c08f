/*
 * A hook type that adds destroy to what Initable declares.
 */
package cn.com.dalderix.rbac.interceptor;

import cn.com.dalderix.rbac.Initable;

public interface Interceptor extends Initable{
  public void destroy();
}
