/*
 * Exception signalling that a requested actor could not be found, with or without a message.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.GeneralException;

public class ActorNotFoundException extends GeneralException {
    public ActorNotFoundException() {
    }
    public ActorNotFoundException(String msg) {
        super(msg);
    }
}
