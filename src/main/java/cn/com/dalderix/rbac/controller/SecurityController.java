/*
 * Initable controller whose isSecurityEnabled tells callers whether security checks apply.
 */
package cn.com.dalderix.rbac.controller;

import cn.com.dalderix.rbac.Initable;

public interface SecurityController extends Initable{

    public static final String NULL_CONTROLLER = NullSecurityController.class.getName();

    boolean isSecurityEnabled();
}
