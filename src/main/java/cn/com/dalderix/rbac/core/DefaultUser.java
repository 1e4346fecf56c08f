/*
 * A User subclass that only forwards its record and accessor upward.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.Record;

public class DefaultUser extends User {
    public DefaultUser(Record record, UserManager.Accessor accessor) {
	super(record, accessor );
    }
}
