/*
 * Helpers for pages: they split semicolon-separated form values, stamp the current time, write an
 * admin log entry through PermClient, and order VOPrivilege lists for display. In
 * getOrderPrivileges, getSystems finds the distinct system ids and getSystemPrivileges picks each
 * system's privileges. Type filters then split those into menus ("1"), controls ("2") and files
 * ("3"), and getMenuTree orders the menus. Menu codes are hierarchical: each level appends two
 * digits to its parent's code, which getSubMenus, getMainbMenu and getSubMenuTree rely on.
 * joinPrivileges concatenates the pieces.
 */
package cn.com.dalderix.rbac.util;

import cn.com.dalderix.rbac.core.record.vo.VOLog;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * 页面调用的权限、菜单、日志辅助方法。
 */
public class CommonUtil
{
	
	/**
	 * 解析表单中checkbox的值
	 */
	public static ArrayList getSelectedInfo(String selectedInfo)
	{
		ArrayList al = new ArrayList();
		// StringTokenizer skips empty tokens, so "a;;b;" gives [a, b]; input rejected by
		// Util.isNull gives an empty list.
		if(!Util.isNull(selectedInfo))
			for (StringTokenizer st = new StringTokenizer(selectedInfo, ";"); st.hasMoreTokens();)
			{
				al.add(st.nextToken());
			}
		return al;
	}
	
	/**
	 * 获取机器当前时间
	 */
	public static String getCurrentTime()
	{
		// Minute precision only; seconds are not recorded.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
	
	/**
	 * 从session获取当前用户id、从请求获取ip，写入管理日志。
	 */
	public static boolean addLog(String actiontype,String description,HttpServletRequest request,PermClient client)
	{
		// Without a client nothing is written and the caller gets false.
		if(client == null)
			return false;
		else
		{
			VOLog volog = new VOLog();
			volog.setActiontime(getCurrentTime());
			volog.setActiontype(actiontype);
			volog.setDescription(description);
			// Needs the session attribute "current_user_id"; if it is absent, toString throws
			// NullPointerException.
			volog.setUserid(request.getSession().getAttribute("current_user_id").toString());
			volog.setUserip(request.getRemoteAddr());
			return client.addLog(volog);
		}
	}
	
	/**
	 * 获取权限中涉及的系统列表，每项为[系统id, 系统名称]
	 */
	public static ArrayList getSystems(ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		ArrayList system;
		// The map decides uniqueness on its own; oldSystemid only short-circuits the check when
		// the same id repeats consecutively.
		String oldSystemid = new String();
		HashMap map = new HashMap();
		if (privileges != null && privileges.size() > 0)
		{
			for (int i = 0; i < privileges.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)privileges.get(i);
				String systemid = privilege.getSystemid().trim();
				String systemname = privilege.getSystemname().trim();
				if (!systemid.equals(oldSystemid) && !map.containsKey(systemid))
				{
					map.put(systemid, systemname);
					oldSystemid = systemid;
				}
			}
		}
		// Output order follows HashMap iteration, not input order; each element is a two-item list
		// [id, name], added by the loop's update clause after each body.
		for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); result.add(system))
		{
			system = new ArrayList();
			String systemid = (String)iterator.next();
			String systemname = (String)map.get(systemid);
			system.add(0, systemid);
			system.add(1, systemname);
		}
		return result;
	}
	
	/**
	 * 获取某系统全部权限
	 */
	public static ArrayList getSystemPrivileges(String systemid,ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		if (privileges != null && privileges.size() > 0)
		{
			for (int i = 0; i < privileges.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)privileges.get(i);
				// Only the stored id is trimmed, so a caller's systemid with spaces matches
				// nothing.
				if (systemid.equals(privilege.getSystemid().trim()))
					result.add(privilege);
			}
		}
		return result;
	}
	
	/**
	 * 获取控制权限
	 */
	public static ArrayList getControlPrivileges(ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		if (privileges != null && privileges.size() > 0)
		{
			for (int i = 0; i < privileges.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)privileges.get(i);
				// Type "2" marks a control privilege; the stored type is trimmed before comparing.
				if ("2".equals(privilege.getType().trim()))
					result.add(privilege);
			}
		}
		return result;
	}
	
	/**
	 * 获取菜单权限
	 */
	public static ArrayList getMenuPrivileges(ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		if (privileges != null && privileges.size() > 0)
		{
			for (int i = 0; i < privileges.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)privileges.get(i);
				// Type "1" marks a menu privilege.
				if ("1".equals(privilege.getType().trim()))
					result.add(privilege);
			}
		}
		return result;
	}
	
	/**
	 * 获取文件权限
	 */
	public static ArrayList getFilePrivileges(ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		if (privileges != null && privileges.size() > 0)
		{
			for (int i = 0; i < privileges.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)privileges.get(i);
				// Type "3" marks a file privilege.
				if ("3".equals(privilege.getType().trim()))
					result.add(privilege);
			}
		}
		return result;
	}
	
	/**
	 * 按系统依次取出排好序的菜单树、控制权限、文件权限，合并后返回。
	 */
	public static ArrayList getOrderPrivileges(ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		ArrayList tempList = new ArrayList();
		// Systems come out in getSystems' hash order, and for each one the menu tree, then
		// controls, then files are appended.
		ArrayList systemList = getSystems(privileges);
		if (systemList != null && systemList.size() > 0)
		{
			for (int i = 0; i < systemList.size(); i++)
			{
				ArrayList system = (ArrayList)systemList.get(i);
				String systemid = (String)system.get(0);
				tempList = getSystemPrivileges(systemid, privileges);
				ArrayList temp = getMenuTree(getMenuPrivileges(tempList));
				result = joinPrivileges(result, temp);
				temp = getControlPrivileges(tempList);
				result = joinPrivileges(result, temp);
				temp = getFilePrivileges(tempList);
				result = joinPrivileges(result, temp);
			}
		}
		return result;
	}
	
	/**
	 * 将两个List合并
	 */
	public static ArrayList joinPrivileges(ArrayList list1,ArrayList list2)
	{
		// A non-empty list1 is appended to in place, so the caller's list also grows; the returned
		// value is a shallow copy.
		if (list1 == null || list1.size() <= 0)
			list1 = new ArrayList();
		if (list2 != null && list2.size() > 0)
			for (int i = 0; i < list2.size(); i++)
			{
				VOPrivilege vo = (VOPrivilege)list2.get(i);
				list1.add(vo);
			}
		return (ArrayList)list1.clone();
	}
	
	/**
	 * 通过父菜单码在所有权限列表中获得其子菜单
	 */
	public static ArrayList getSubMenus(String mainMenu,ArrayList allPrivilege)
	{
		ArrayList result = new ArrayList();
		if (allPrivilege != null && allPrivilege.size() > 0)
		{
			for (int i = 0; i < allPrivilege.size(); i++)
			{
				VOPrivilege vo = (VOPrivilege)allPrivilege.get(i);
				// A privilege is a child when its code minus the last two characters equals
				// mainMenu, e.g. "0103" matches parent "01". A code shorter than two characters
				// throws StringIndexOutOfBoundsException.
				if (mainMenu.trim().equals(vo.getCode().trim().substring(0, vo.getCode().trim().length() - 2)))
					result.add(vo);
			}
		}
		return result;
	}
	
	/**
	 * 通过子菜单码获取父菜单
	 */
	public static VOPrivilege getMainbMenu(String systemId,String subMenu,ArrayList allPrivilege)
	{
		if (allPrivilege != null && allPrivilege.size() > 0)
		{
			for (int i = 0; i < allPrivilege.size(); i++)
			{
				VOPrivilege vo = (VOPrivilege)allPrivilege.get(i);
				// This is the inverse of getSubMenus and also requires the same system: subMenu
				// "0103" looks for code "01". The first match is returned, or null if none.
				if (subMenu.substring(0, subMenu.length() - 2).trim().equals(vo.getCode().trim()) && systemId.trim().equals(vo.getSystemid().trim()))
					return vo;
			}
		}
		return null;
	}
	
	/**
	 * 获取排序过的菜单列表
	 */
	public static ArrayList getMenuTree(ArrayList privileges)
	{
		ArrayList result = new ArrayList();
		ArrayList menuListTemp = new ArrayList();
		String id = new String();
		if (privileges != null && privileges.size() > 0)
		{
			// Top-level codes are tried as "01" to "30" in numeric order. Only the first privilege
			// with each code is kept, and codes outside that range never reach the result.
			for (int j = 1; j <= 30; j++)
			{
				id = Integer.toString(j).trim();
				// Pads single digits, e.g. 7 becomes "07".
				if (id.length() < 2)
					id = "0" + id;
				for (int k = 0; k < privileges.size(); k++)
				{
					VOPrivilege privilege = (VOPrivilege)privileges.get(k);
					String menucode = privilege.getCode().trim();
					if (id.equals(menucode))
					{
						menuListTemp.add(privilege);
						break;
					}
				}

			}

			// Each top-level menu is followed by its whole subtree, depth first, e.g. 01, 0101,
			// 010101, 0102, 02.
			for (int i = 0; i < menuListTemp.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)menuListTemp.get(i);
				result.add(privilege);
				String menuId = privilege.getCode().trim();
				ArrayList list = getSubMenus(menuId, privileges);
				if (list != null && list.size() > 0)
					result = getSubMenuTree(privileges, list, menuId, result);
			}

		}
		return (ArrayList)result.clone();
	}
	
	/**
	 * 获取每一级菜单
	 */
	public static ArrayList getSubMenuTree(ArrayList privileges,ArrayList menus,String pMenuId,ArrayList result)
	{
		ArrayList menuListTemp = new ArrayList();
		String id = null;
		// Children are tried as pMenuId plus "01" to "30"; for pMenuId "02" that is "0201" to
		// "0230". At most 30 children per level are kept.
		for (int j = 1; j <= 30; j++)
		{
			id = Integer.toString(j).trim();
			if (id.length() < 2)
				id = "0" + id;
			id = pMenuId + id;
			for (int k = 0; k < menus.size(); k++)
			{
				VOPrivilege privilege = (VOPrivilege)menus.get(k);
				String menucode = privilege.getCode().trim();
				if (id.equals(menucode))
				{
					menuListTemp.add(privilege);
					break;
				}
			}

		}

		if (menuListTemp != null && menuListTemp.size() > 0)
		{
			for (int i = 0; i < menuListTemp.size(); i++)
			{
				VOPrivilege privilege = (VOPrivilege)menuListTemp.get(i);
				String menuId = privilege.getCode().trim();
				ArrayList list = getSubMenus(menuId, privileges);
				// The child is added before recursing, so a parent always precedes its
				// descendants.
				result.add(privilege);
				if (list != null && list.size() > 0)
					result = getSubMenuTree(privileges, list, menuId, result);
			}

		}
		return (ArrayList)result.clone();
	}
	
}
