/*
 * An exception type whose two constructors, with and without a message, hand their arguments
 * straight to GeneralException.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.GeneralException;

public class ImmutableException extends GeneralException {
	
	
	public ImmutableException()
	{
		super();
	}
	
	public ImmutableException(String msg)
	{
		super(msg);
	}
}
