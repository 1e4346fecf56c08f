package cn.com.dalderix.rbac.core.provider.jdbc;

import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Credentials provider on the permission database. Passwords are kept as PasswordDigester hashes;
 * a user is read through JDBCProfileProvider, and a new password is written by a named execute
 * logic (ModifyUserPassword for users, ModifyNsryhPassword for taxpayer users).
 */
public class JDBCCredentialsProvider extends BaseJDBCProvider implements CredentialsProvider {
	private static final Log log = LogFactory.getLog(JDBCCredentialsProvider.class);

	private JDBCProfileProvider profile = new JDBCProfileProvider();

	/**
	 * True if the id exists as a user.
	 */
	public boolean handles(String userid) {
		return profile.getUserById(userid) != null;
	}

	/**
	 * The session id is not kept here: the check is that of login(user, password).
	 */
	public boolean login(String user, String password, String sessionid) {
		return login(user, password);
	}

	/**
	 * True when the user exists and the password matches the stored hash.
	 */
	public boolean login(String user, String password) {
		User u = profile.getUserById(user);
		if (u == null) {
			log.debug("用户[" + user + "]不存在");
			return false;
		}
		return u.authenticate(password);
	}

	/**
	 * One state, as LocalService.login(userid, password) gives it: "1" the password matches, "0" it
	 * does not, "2" no such user.
	 */
	public ArrayList authenticate(String user, String passwd) {
		ArrayList al = new ArrayList();
		User u = profile.getUserById(user);
		if (u == null) {
			al.add("2");
		} else if (u.authenticate(passwd)) {
			al.add("1");
		} else {
			al.add("0");
		}
		return al;
	}

	/**
	 * Stores the hash of the new password; the user is no longer at its first use.
	 */
	public boolean changePassword(String user, String passwd) {
		HashMap hm = new HashMap();
		hm.put("userid", user);
		hm.put("password", PasswordDigester.createHash(passwd));
		return ProviderUtil.dealWithExecute(hm, "ModifyUserPassword");
	}

	/**
	 * Stores the hash of the new password of a taxpayer user (VONsryh, keyed by nsrsbh).
	 */
	public boolean virtualChangePassword(String user, String passwd) {
		VONsryh vo = new VONsryh();
		vo.setNsrsbh(user);
		vo.setPassword(PasswordDigester.createHash(passwd));
		return ProviderUtil.dealWithExecute(vo.toMap(), "ModifyNsryhPassword");
	}

	public void exceptionDeal() {
		// the database is the master store: no failed write is kept here to be done again
	}

}
