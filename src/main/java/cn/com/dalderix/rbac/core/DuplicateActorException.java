package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.GeneralException;

/**
 * <code>DuplicateActorException</code> is an <code>Exception</code> thrown
 * when a <code>UserManager</code> creates or wishes to modify a {@link User}
 * or {@link Group} and its duplicate already exists in the backend store.</p>
 *
 * <p>This <code>Exception</code> has been generalized to refer to both
 * <code>User</code>s and <code>Group</code>s, which are so similar that it
 * seems reasonable to allow a single <code>Exception</code> to cover the two.
 */
public class DuplicateActorException extends GeneralException {
    /**
     * <code>DuplicateActorException</code> default constructor.
     */
    public DuplicateActorException() {
	super();
    }

    /**
     * <code>DuplicateActorException</code> string constructor.</p>
     */
    public DuplicateActorException(String message) {
	super(message);
    }
}
