/*
 * Role is an Actor that also keeps an availability flag and its own Privileges. The
 * package-private constructor builds from a Record through the Actor constructor, creates a
 * Role.Accessor, and then asks the access provider to load this role's id into that accessor. The
 * public constructors set only the id, or nothing.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.Record;

import java.io.Serializable;

/**
 * 角色类
 */
public class Role extends Actor {

    private String available;
    private Privileges privileges;

    Role(Record rcdRole, UserManager.Accessor managerAccessor) {
        super(rcdRole, managerAccessor);
        this.accessor = new Accessor();
        getAccessProvider().load(this.id, accessor);
    }

    public Role() {
    }

    public Role(String id) {
        this.id = id;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public final class Accessor extends Actor.Accessor implements Serializable {

    	public Accessor(){
    		super();
    	}
        public Role getRole() {
            return (Role) getActor();
        }
    }

	public Privileges getPrivileges() {
		return privileges;
	}

	public void setPrivileges(Privileges privileges) {
		this.privileges = privileges;
	}

    /**
     * Only the exact string "1" makes a role available.
     */
    public boolean isAvailable() {
        if (this.available.equals("1")) {
            return true;
        }
        return false;
    }

}
