package cn.com.dalderix.rbac.core.provider.jdbc;

import cn.com.dalderix.rbac.core.Actor;
import cn.com.dalderix.rbac.core.provider.UserProvider;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: abstract class BaseJDBCProvider </p>
 * <p>Description: allows administrator to use the enetity and role manager
 * function via JDBC connection,if you have your own challenge when you
 * set up your application,as to self-developing a UserProvider,you can
 * extend this class</p>
 */

public abstract class BaseJDBCProvider implements UserProvider {
    static private final Log log = LogFactory.getLog(BaseJDBCProvider.class);

	/**
	 * user activity wrapped JDBC
	 */
	protected DataSource ds;

	/**
	 * the name of table user
	 */
	protected String userTable;
	/**
	 * the name of table group
	 */
	protected String groupTable;
	/**
	 * the name of table role
	 */
	protected String roleTable;
	/**
	 * the name of table privilege
	 */
	protected String privilegeTable;
	/**
	 * the name of table relationship between user and group
	 */
	protected String userGroupTable;
	/**
	 * the name of table relationship between user and role
	 */
	protected String userRoleTable;
	/**
	 * the name of table relationship between group and role
	 */
	protected String groupRoleTable;

	/**
	 * the name of column identified the user in table user
	 */
	protected String userId;
	/**
	 * the name of column identified the user's password in table user
	 */
	protected String userPassword;
	/**
	 * the name of column identified the group in table group
	 */
	protected String groupId;
	/**
	 * the name of column identified the role in table role
	 */
	protected String roleId;
	/**
	 * the name of column identified the role's name in table role
	 */
	protected String roleName;

	/**
	  * initialize mapping of the O/R mapping
	  * @return boolean
	  */
	public boolean init(Properties props) {
	    // The "datasource" entry must be a String if present. Any other type fails this cast with
	    // ClassCastException.
	    String jndi=(String)props.get("datasource");

		return true;
	}

	/**
	  * get a new record
	  * @return Record
	  */
	public Record getReocrd(String id) {
		// Builds a fresh Record from the id alone. Nothing is read from the data source.
		return new Record(id);
	}

	/**
	 * insert a new record in the data storing area
	 * @param r it would insert new record in the data storing area
	 * @return boolean
	 */
	public boolean create(Record r) {
		return true;
	}

	/**
	  * execute flush the whole internal cache
	  * @return void
	  */
	public void flushCaches() {
		return;
	}

	/**
	 * load the whole information of specified user
	 * @param id who want to load information form data source
	 * @param mutable determine invoker if can change it in later
	 * @return if successful the invoker can obtain the its information
	 */
	public boolean load(String id, Actor.Accessor mutable) {
		// Every accessor passed in is marked mutable, whatever the id.
		mutable.setMutable(true);
		return true;
	}

	/**
	 * remove someone in the data storing area
	 * @param id a user who needs to removed
	 * @return if successful the specified user don't exists any more
	 */
	public boolean remove(String id) {
		return true;
	}

	/**
	 * store a new record in the data storing area
	 * @param r a record need be stored in the data storing area
	 * @param mutable determine invoker if can change it in later
	 * @return if saving successful the invoker can obtain the its information
	 */
	public boolean store(Record r, Actor.Accessor mutable) {
		return true;
	}

	/**
	 * store an actor information to some specified place,likely as Database,LDAP
	 * server etc.
	 * @param a a actor prepare to save some specified place
	 * @param mutable determines the if the invoker can changed it in later
	 * @return boolean
	 */
	public boolean store(Actor a, Actor.Accessor mutable) {
		return true;
	}


}
