package cn.com.dalderix.rbac.authorization;

import cn.com.dalderix.rbac.GeneralException;

public class AclException extends GeneralException {
  public AclException() {
  }

  /**
   * Constructs an {@code AclException} with the specified detail message.
   * @param msg the detail message.
   */
  public AclException(String msg) {
    super(msg);
  }

  public AclException(Throwable cause) {
    super(cause);
  }

  public AclException(String msg, Throwable cause) {
    super(msg, cause);
  }

}
