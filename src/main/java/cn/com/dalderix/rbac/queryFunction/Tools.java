/*
 * Static helpers for the query handlers: reading the first matching element's text out of an XML
 * string, testing map entries for a non-empty string, and reading a request value as text. Each
 * falls back to false or "" instead of throwing.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

import java.util.HashMap;
import java.util.Hashtable;

public class Tools {
	
	/**
	 * 获取制定的节点信息
	 * @param Info
	 * @param nodeName
	 * @return 节点的值,不存在时为""
	 */
	public static String getNoteValue(String Info, String nodeName) {
		String value = "";
		if (Info == null || Info.length() <= 0) {
			return value;
		}

		// 获取第一个查询tag
		XmlNode node = XmlUtil.getFirstElementNode(Info, nodeName);

		if (node == null) {
			return value;
		}

		value = node.getValueStr();

		return value;
	}
	public static boolean isInHashtableValueString(Hashtable ht, String key) {
		boolean bl = true;
		if (ht == null || ht.isEmpty()) {
			bl = false;
			return bl;
		} else {
			try {
				// A non-String value throws ClassCastException, and Hashtable rejects a null key
				// with NullPointerException; both land in the catch and give false.
				String temp = (String) ht.get(key);

				if (temp == null || temp.length() == 0) {
					bl = false;
				}

			} catch (Exception e) {
				bl = false;
			}

			return bl;
		}
	}

	public static boolean isInHashMapValueString(HashMap ht, String key) {
		boolean bl = true;
		if (ht == null || ht.isEmpty()) {
			bl = false;
			return bl;
		} else {
			try {
				String temp = (String) ht.get(key);

				if (temp == null || temp.length() == 0) {
					bl = false;
				}
			} catch (Exception e) {
				bl = false;
			}

			return bl;
		}
	}
	

	public static String getVoRequestObjectForString(BaseVO vo, String requestObject) {
		String ls_return = "";
		try {
			// If getRequestObject returns null, toString throws and the result is "" as for any
			// other exception.
			ls_return = vo.getRequestObject(requestObject).toString();
		} catch (Exception ex) {
			ls_return = "";
		}
		return ls_return;
	}
}
