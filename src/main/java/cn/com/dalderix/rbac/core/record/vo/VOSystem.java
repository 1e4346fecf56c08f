/*
 * Describes a registered application system by id, name, base URL, description and availability
 * flag. setURL keeps only the scheme-and-host part of a URL, setAvailable writes the flag straight
 * into the inherited Record, and toMap adds the other four fields.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.jdls.foundation.util.StringUtil;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * 此类的实例用于表示一个已经注册了的应用系统。
 *
 */
public class VOSystem  extends Record{
	 String systemid;//系统标识
	 String systemname;//系统名称
	 String URL;
	 String description;
	 String available;
	 
	
	public String getDescription() {
		return description;
	}


	public String getSystemid() {
		return systemid;
	}


	public String getSystemname() {
		return systemname;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setSystemid(String systemid) {
		this.systemid = systemid;
	}


	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}

	public String getAvailable() {
		return available;
	}


	public String getURL() {
		return URL;
	}


	public void setAvailable(String available) {
		this.available = available;
		// toMap does not put available, so this call is the only place the flag reaches the
		// record.
		super.put("available", available);
	}


	public void setURL(String url) {
		
		// The path is dropped, so getURL returns the prefix, not the URL passed in.
		this.URL = this.getSubServiceUrl(url);
	}
	
	/**
	 * Only the exact string "1" gives true; available must be set first.
	 */
	public boolean isAvailable(){
		if (available.equals("1")) {
			return true;
		}
		else{
			return false;
		}
	}
	
	
	/**
	 * 获得URL中协议和主机部分（含第一个"/"）。 URL通常形如：
	 * 	http://app.example:8088/components/ids/services
	 * 	返回值： http://app.example:8088/
	 * 
	 * @param serviceurl
	 * @return
	 */
	private String getSubServiceUrl( String serviceurl ){
		String temp = "";
		String sub = "";
		if (!StringUtil.isNullString(serviceurl)) {
			if (serviceurl.indexOf("://") >= 0) {
				sub = serviceurl.substring(0, serviceurl.indexOf("://")+3 );
				temp = serviceurl.substring(serviceurl.indexOf("://")+3 );	
			}
			else {
				temp = serviceurl;
				sub = "http://";				
			}
			if (temp.indexOf("/")>= 0) {
				sub = sub + temp.substring(0, temp.indexOf("/")+1 );
			}
			else {
				sub = sub + temp;
			}
		}
		// Stays empty when StringUtil.isNullString accepts the input.
		return sub;
	}
	

	public HashMap toMap() {
		super.put("systemid", systemid);
		super.put("systemname", systemname);
		// The key is lowercase "url" although the field is URL.
		super.put("url", URL);
		super.put("description", description);
		return super.toMap();
	}

}
