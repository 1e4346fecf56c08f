/*
 * Carries one role as four strings and offers two conversions: toMap into the inherited Record and
 * toRole into a new Role.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Role;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VORole extends Record {
	 String roleid;//角色id
	 String rolename;//角色名称
	 String description;//角色描述
	 String available;//是否可用
	
	public String getAvailable() {
		return available;
	}

	public String getDescription() {
		return description;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
	
	/**
	 * Field names differ from the Role setters: roleid goes to setId and rolename to setName.
	 */
	public Role toRole(){
		if (this == null) {
			return null;
		}
		Role role = new Role();
		role.setId(roleid);
		role.setName(rolename);
		role.setDescription(description);
		role.setAvailable(available);
		return role;
	}
	
	/**
	 * Only the exact string "1" counts as available; "0", "true" or " 1" all give false. available
	 * must be set first, since equals is called on it.
	 */
	public boolean isAvailable(){
		if (available.equals("1")) {
			return true;
		}
		else{
			return false;
		}
	}
	
	public HashMap toMap() {
		super.put("roleid", roleid);
		super.put("rolename", rolename);
		super.put("description", description);
		super.put("available", available);
		return super.toMap();
	}
}
