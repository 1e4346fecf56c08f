/*
 * Entry point for running a named SQL task. Every entry of the given map is copied into a new
 * BaseVO as a request object. The named config text is looked up in ExecuteSQLConfigReader, and
 * both go to ExecuteSQLHandler, which writes results or an error into that same VO. The configs
 * must already be loaded, as main does through DAOManager and ExecuteSQLConfigLoader.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.util.FileUtil;
import cn.com.dalderix.rbac.core.record.vo.VOUser;

import java.util.HashMap;

/**
 * <p>Title: 执行SQL回调函数</p>
 * <p>Description: 作为出口的地方，调用DAO，并且返回结果</p>
 */
public class ExecuteSQLFunction {
  /**
   * 查询得到结果
   * @param hm:hashmap
   */
  public static BaseVO QueryFunction(HashMap hm, String queryMappingName){
      BaseVO vo = new BaseVO();
      Object [] b = hm.keySet().toArray();
      for(int i = 0;i < b.length;i++){
          vo.setRequestObject(b[i], hm.get(b[i]));
      }
      // An unknown name yields an empty string, which the handler turns into an "error" response
      // before any DAO call.
      String configInfo= ExecuteSQLConfigReader.getConfigInfo(queryMappingName);
      ExecuteSQLHandler handler = new ExecuteSQLHandler();
      handler.handle(configInfo,vo);
      return vo;
  }

  public static void main(String [] args){
	  HashMap hm1 = new HashMap();
	  hm1.put("userid","002");
	  hm1.put("Tel","002");
	  hm1.put("pageLines","2");
	  hm1.put("pageId","2");
	  hm1.put("requestURL","http://192.168.2.195:8008/aa.jsp");
	  String configDir = FileUtil.formatFilePath(System.getProperty(SecurityConfigFactory.CONFIG_DIR_PROPERTY, SecurityConfigFactory.DEFAULT_CONFIG_DIR));
	  DAOManager.getInstance(configDir + "DAOConfig/");
	  ExecuteSQLConfigLoader loader = new ExecuteSQLConfigLoader();
	  loader.initFunctionConfig(configDir + "ExecuteSQLConfig/");
	  VOUser vo = new VOUser();
	  vo.setUserid("111");
	  vo.setUsername("111name");
	  vo.setTel("#111");
	  vo.setEmail("111@mail.example");
	  vo.setAddress("111Address");
	  vo.setDescription("111Description");
	  vo.setIslocked("1");
	  vo.setPassword("Pwd");
	  vo.setSuperuser("1");
	  vo.setFirstused("1");
	  vo.setMustchange("1");
	  vo.setChangetime("2004-08-09");
	  vo.setState("0");
	  vo.setDepartid("01");
	  // Replaces the hand-built map above, so only the VOUser fields reach the AddUser task.
	  hm1 = vo.toMap();

	  QueryFunction(hm1,"AddUser");
  }

}
