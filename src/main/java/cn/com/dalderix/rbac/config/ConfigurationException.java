package cn.com.dalderix.rbac.config;

import cn.com.dalderix.rbac.GeneralException;

public class ConfigurationException extends GeneralException {
  /**
   * Constructs a {@code ConfigurationException} with no detail message.
   */
  public ConfigurationException() {
  }

  /**
   * Constructs a {@code ConfigurationException} with the specified detail message.
   * @param s the detail message.
   */
  public ConfigurationException(String s) {
    super(s);
  }

}
