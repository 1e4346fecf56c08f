/*
 * Wraps a VOIDMap and passes each property get and set straight through to it. The no-argument
 * constructor creates its own value object, while the other keeps the one it is given, so changes
 * made here show up in that object too.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.vo.VOIDMap;

import java.io.Serializable;

public class IDMap implements Serializable {
	
	private VOIDMap vo;

	public IDMap(){
		vo = new VOIDMap();
	}
	
	public IDMap(VOIDMap vo){
		this.vo = vo;
	}
	public void setUserid(String userid) {
		vo.setUserid(userid);
	}

	public String getAppuserid() {
		return vo.getAppuserid();
	}

	public void setAppuserid(String appuserid) {
		vo.setAppuserid(appuserid);
	}

	public String getSystemid() {
		return vo.getSystemid();
	}

	public void setSystemid(String systemid) {
		vo.setSystemid(systemid);
	}

	public String getSystemname() {
		return vo.getSystemname();
	}

	public void setSystemname(String systemname) {
		vo.setSystemname(systemname);
	}

	public String getUsername() {
		return vo.getUsername();
	}

	public void setUsername(String username) {
		vo.setUsername(username);
	}

}
