/*
 * Carries one privilege definition as twelve strings, including the owning system, a module id and
 * a data-privilege condition with its value. toMap copies all twelve into the inherited Record
 * under keys equal to the field names, and toPrivilege wraps the instance in a Privilege.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

//权限信息
public class VOPrivilege extends Record {
	 String privilegeid;//权限id
	 String privilegename;//权限中文名称
	 String privilegeengname;//权限英文名称
	 String systemid;//权限所属系统标识
	 String systemname;//系统名称
	 String type;//权限类型
	 String description;//权限详细说明
	 String control;//权限控制
	 /**
	  * Held as text with no parsing or checking here; how it is applied is up to whoever reads it.
	  */
	 String condition;//数据权限条件语句
	 String value;//数据权限条件值
	 String code;//单位内码
	 String moduleid;//模块id
	
	public String getCode() {
		return code;
	}

	public String getCondition() {
		return condition;
	}

	public String getControl() {
		return control;
	}

	public String getDescription() {
		return description;
	}

	public String getPrivilegename() {
		return privilegename;
	}

	public String getPrivilegeid() {
		return privilegeid;
	}

	public String getSystemid() {
		return systemid;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setControl(String control) {
		this.control = control;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPrivilegeid(String privilegeid) {
		this.privilegeid = privilegeid;
	}

	public void setPrivilegename(String privilegename) {
		this.privilegename = privilegename;
	}

	public void setSystemid(String systemid) {
		this.systemid = systemid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Unlike VORole.toRole, which copies fields one by one, this passes the whole object to the
	 * Privilege constructor, so which fields Privilege keeps is decided there.
	 */
	public Privilege toPrivilege(){
		if (this == null) {
			return null;
		}
		Privilege privilege = new Privilege(this);
		return privilege;
	}

	public String getSystemname() {
		return systemname;
	}

	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}
	/**
	 * The put order differs from the declaration order, but each of the twelve fields is written,
	 * privilegeengname last.
	 */
	public HashMap toMap() {
		super.put("privilegeid", privilegeid);
		super.put("privilegename", privilegename);
		super.put("description", description);
		super.put("systemid", systemid);
		super.put("systemname", systemname);
		super.put("type", type);
		super.put("control", control);
		super.put("condition", condition);
		super.put("value", value);
		super.put("code", code);
		super.put("moduleid", moduleid);
		super.put("privilegeengname", privilegeengname);
		return super.toMap();
	}

	/**
	 * moduleid and privilegeengname have only their accessors and map keys; nothing else in this
	 * class reads them.
	 */
	public String getModuleid() {
		return moduleid;
	}

	public void setModuleid(String moduleid) {
		this.moduleid = moduleid;
	}

	public String getPrivilegeengname() {
		return privilegeengname;
	}

	public void setPrivilegeengname(String privilegeengname) {
		this.privilegeengname = privilegeengname;
	}
}
