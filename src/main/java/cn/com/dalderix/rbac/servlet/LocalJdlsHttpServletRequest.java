/*
 * Holds a request URL set through setupGetRequestURL and hands it back from getRequestURL as a new
 * StringBuffer on every call.
 */
package cn.com.dalderix.rbac.servlet;

import cn.com.dalderix.rbac.ReturnValue;

public class LocalJdlsHttpServletRequest extends JdlsHttpServletRequest {
	private final ReturnValue myRequestURL = new ReturnValue("request url");

	public LocalJdlsHttpServletRequest() {
	}

	public void setupGetRequestURL(String value) {
		myRequestURL.setValue(value);
	}

	public StringBuffer getRequestURL() {
		return new StringBuffer((String) myRequestURL.getValue());
	}
	
}
