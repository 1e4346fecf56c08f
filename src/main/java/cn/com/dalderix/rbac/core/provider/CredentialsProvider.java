/*
 * Declares, on top of UserProvider, credential operations: two login overloads differing only by a
 * session id, authenticate returning a list, password changes and an exception hook.
 */
package cn.com.dalderix.rbac.core.provider;

import java.util.ArrayList;

public interface CredentialsProvider extends UserProvider {

	//登录（需要用户ID密码）
	public boolean login(String user, String password, String sessionid);

	//测试登录（不需要sessionid）
	public boolean login(String user, String password);

	//该用户是否合法
	public ArrayList authenticate(String user, String passwd);

	public boolean changePassword(String user, String passwd);

	public boolean virtualChangePassword(String user, String passwd);

	public void exceptionDeal();

}
