package cn.com.dalderix.rbac;

/**
 * Base of the project's checked exceptions (authentication, configuration, ACL and actor
 * errors). The constructors only pass their arguments to Exception.
 */
public class GeneralException extends Exception {

    public GeneralException() {
        super();
    }

    public GeneralException(String msg) {
        super(msg);
    }

    public GeneralException(Throwable cause) {
        super(cause);
    }

    public GeneralException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
