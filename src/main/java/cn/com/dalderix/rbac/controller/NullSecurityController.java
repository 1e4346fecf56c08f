/*
 * No-op controller that reports security as disabled and ignores its init arguments.
 */
package cn.com.dalderix.rbac.controller;

import cn.com.dalderix.rbac.config.SecurityConfig;

import java.util.Map;

public class NullSecurityController implements SecurityController {

  public boolean isSecurityEnabled() {
    return false;
  }

  public void init(Map parameters, SecurityConfig securityConfig) {

  }

}
