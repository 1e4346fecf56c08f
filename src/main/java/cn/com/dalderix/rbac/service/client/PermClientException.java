package cn.com.dalderix.rbac.service.client;

/**
 * Thrown by the PermClient implementations when the client is not connected or the call to the
 * server fails; the underlying error, if any, is kept as the cause.
 */
public class PermClientException extends Exception {

    public PermClientException(String msg) {
        super(msg);
    }

    public PermClientException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
