/*
 * Carries one log entry as eight strings (id, user id, action time, action type, description, user
 * IP, start and end time) and flattens them into the inherited Record through toMap. Times are
 * kept as text, with no parsing or checks here.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VOLog extends Record {

	 /**
	  * Read and written through getLogid and setLogid, but the map key written by toMap is still
	  * "id".
	  */
	 String id;
	 String userid;
	 String actiontime;
	 String actiontype;//日志类型
	 String description;
	 String userip;
	 String starttime;
	 String endtime;

		public String getLogid() {
			return id;
		}

		public String getActiontime() {
			return actiontime;
		}

		public String getActiontype() {
			return actiontype;
		}

		public String getDescription() {
			return description;
		}

		public String getUserid() {
			return userid;
		}
		public void setLogid(String id) {
			this.id = id;
		}

		public void setActiontime(String actiontime) {
			this.actiontime = actiontime;
		}

		public void setActiontype(String actiontype) {
			this.actiontype = actiontype;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getUserip() {
			return userip;
		}

		public void setUserip(String userip) {
			this.userip = userip;
		}
		/**
		 * All eight fields are pushed into the record on every call, under keys equal to the field
		 * names, before super.toMap() builds the result.
		 */
		public HashMap toMap() {
			super.put("id", id);
			super.put("userid", userid);
			super.put("actiontime", actiontime);
			super.put("actiontype", actiontype);
			super.put("description", description);
			super.put("userip", userip);
			super.put("starttime", starttime);
			super.put("endtime", endtime);
			return super.toMap();
		}

		public String getStarttime() {
			return starttime;
		}

		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}

		public String getEndtime() {
			return endtime;
		}

		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}

	
	
	
}
