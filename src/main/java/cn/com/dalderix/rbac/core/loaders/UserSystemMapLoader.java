/*
 * Keeps a static, process-wide cache from user id to the systems that user may reach, filled from
 * the "queryIDMap" DAO query. Each cached entry is a two-item list holding a row's column 1, the
 * system id, and column 5, the url prefix, so a row ["u1","s1",…,"/oa"] becomes u1 ->
 * [["s1","/oa"]]. userHasSystem and userSystemDel fill the cache lazily when it is empty,
 * userSystemReload rebuilds it, and userSystemDel edits it in place without touching the database.
 */
package cn.com.dalderix.rbac.core.loaders;

import cn.com.jdls.foundation.dao.DAOFactory;
import cn.com.jdls.foundation.dao.DAOResult;
import cn.com.jdls.foundation.dao.IDAO;
import cn.com.jdls.foundation.startup.IAppPlugIn;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserSystemMapLoader implements IAppPlugIn{

	private final static Log logger = LogFactory.getLog(SubSystemErrorLoader.class);
	private static HashMap UserSystemMap = new HashMap();	//用户业务系统Url权限缓存 key:userid value:userSystem

	public UserSystemMapLoader() {
	}

	public boolean load(HashMap param) {
		logger.debug("系统正在初始化UserSystemMapLoader...");
		this.loadUserSystemMap();
		return true;

	}

	/**
	 * Rows are appended to any list the user already has; the lazy paths and userSystemReload call
	 * this only on an empty map, and an empty query result leaves the map empty so the next lazy
	 * call queries again.
	 */
	public static boolean loadUserSystemMap() {
		ArrayList userSystemAl = UserSystemMapLoader.queryUserMap();
		logger.debug("UserSystemMapLoader...userSystemAl:" + userSystemAl);
		for(int i=0; i<userSystemAl.size(); i++){
			ArrayList userSystemOneAl = (ArrayList)userSystemAl.get(i);
			String userid = userSystemOneAl.get(0).toString();
			ArrayList al_url = new ArrayList();
			if(UserSystemMap.containsKey(userid)){
				al_url = (ArrayList)UserSystemMap.get(userid);
			}
			ArrayList al_system = new ArrayList();
			al_system.add(userSystemOneAl.get(1));
			al_system.add(userSystemOneAl.get(5));
			al_url.add(al_system);
			UserSystemMap.put(userid,al_url);
		}
		return true;
	}

	/**
	 * Returns the cache map itself, so changes made by the caller alter the shared cache.
	 */
	public static HashMap getUserSystemMap() {
		return UserSystemMap;
	}

	public static boolean userHasSystem(String userid, String systemurl) {
		if(UserSystemMap.isEmpty()){
			UserSystemMapLoader.loadUserSystemMap();
		}
		ArrayList sidlist;
		if( UserSystemMap.containsKey(userid) ){
			sidlist = (ArrayList)UserSystemMap.get(userid);
			logger.debug("UserSystemMapLoader...sidlist:" + sidlist);
			for(int i=0; i<sidlist.size(); i++){
				String url = ((ArrayList)sidlist.get(i)).get(1).toString();
				// The stored url must begin the systemurl: a stored url "/oa" accepts a systemurl
				// of "/oa/main.do".
				if(systemurl.startsWith(url))
					return true;
			}
			return false;
		}
		else{
			return false;
		}
	}

	/**
	 * Both arguments are ignored: the whole cache is cleared and reloaded from the query.
	 */
	public static void userSystemReload(String userid, String systemid) {
		UserSystemMap.clear();
		UserSystemMapLoader.loadUserSystemMap();
	}

	public static void userSystemDel(String userid, String systemid) {
		if( UserSystemMap.isEmpty() ) {
			UserSystemMapLoader.loadUserSystemMap();
		}
		ArrayList sidlist;
		if( UserSystemMap.containsKey(userid) ) {
			sidlist = (ArrayList) UserSystemMap.get(userid);
			for(int i = 0;i < sidlist.size();i++) {
				String sid = ( (ArrayList) sidlist.get(i)).get(0).toString();
				if(systemid.equals(sid)) {
					// Only the first pair whose system id matches is removed, and the break keeps
					// the loop from passing over the element that slides into index i.
					sidlist.remove(i);
					break;
				}
			}
		}
		else {
			return;
		}
	}

	private static ArrayList queryUserMap() {
		ArrayList al_return = new ArrayList();
		IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");
		ArrayList paramOfList = new ArrayList();
		ArrayList paramOfDao = new ArrayList();
		// The select receives a list holding one empty parameter list; a failed select yields an
		// empty list rather than null.
		paramOfDao.add(paramOfList);
		DAOResult daoResult = dao.select("queryIDMap", paramOfDao);
		if (daoResult.isSuccess()) {
			al_return = daoResult.getFirstSqlResultList();
		}
		return al_return;
	}

	public static void main(String[] args) {
	}
}
