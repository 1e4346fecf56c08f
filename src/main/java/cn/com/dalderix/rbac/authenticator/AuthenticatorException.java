package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.GeneralException;

/**
 * Ngoại lệ {@link Authenticator} được ném ra khi có vấn đề tại thời điểm đăng nhập,
 * vì vậy đăng nhập bị lỗi.
 *
 */
public class AuthenticatorException extends GeneralException
{
	public AuthenticatorException()
	{
		super();
		
	}

	public AuthenticatorException(String msg)
	{
		super(msg);
		
	}
}
