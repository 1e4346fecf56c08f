/*
 * Declares a serializable, initable contract mapping a servlet request to its required roles, with
 * a teardown hook.
 */
package cn.com.dalderix.rbac.service.server;

import cn.com.dalderix.rbac.Initable;

import java.io.Serializable;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public interface SecurityService extends Serializable, Initable {


    public Set getRequiredRoles(HttpServletRequest request);

    public void destroy();

}
