/*
 * Holds one user-to-system identity link as five strings: the user id, the system id, the user's
 * id inside that system, and the two display names. toMap pushes all five into the inherited
 * Record under keys equal to the field names, and toIDMap copies the same five into a new IDMap.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.IDMap;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VOIDMap extends Record {
	 private String userid;
	 private String systemid;
	 private String appuserid;
	 private String username;
	 private String systemname;
	 
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAppuserid() {
		return appuserid;
	}

	public void setAppuserid(String appuserid) {
		this.appuserid = appuserid;
	}

	public String getSystemid() {
		return systemid;
	}

	public void setSystemid(String systemid) {
		this.systemid = systemid;
	}
	/**
	 * The puts run on every call, before super.toMap(), so the record receives the current field
	 * values each time this is called.
	 */
	public HashMap toMap() {
		super.put("userid", userid);
		super.put("systemid", systemid);
		super.put("appuserid", appuserid);
		super.put("username", username);
		super.put("systemname", systemname);
		return super.toMap();
	}

	public String getSystemname() {
		return systemname;
	}

	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Builds a fresh IDMap on each call; fields that were never set pass through as null.
	 */
	public IDMap toIDMap(){
		if (this == null) {
			return null;
		}
		IDMap idMap = new IDMap();
		idMap.setUserid(userid);
		idMap.setSystemid(systemid);
		idMap.setAppuserid(appuserid);
		idMap.setUsername(username);
		idMap.setSystemname(systemname);
		return idMap;		
	}
}
