/*
 * Extends JUnit's AssertionFailedError, so throwing it fails a test like a failed assertion.
 */
package cn.com.dalderix.rbac.util;

import junit.framework.AssertionFailedError;

public class NotImplementedException extends AssertionFailedError {
  public NotImplementedException() {
    super();
  }
  
  public NotImplementedException(String message) {
    super(message);
  }
}
