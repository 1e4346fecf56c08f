/*
 * Runs a named query. Request entries are copied into a reset BaseVO, the query config text is
 * taken by name from QueryFunctionConfigReader, and QueryMultiHandler fills the VO's responses,
 * which the caller reads back, as main does with pageURL.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: 查询回调函数</p>
 * <p>Description: 作为出口的地方，调用DAO，并且返回结果</p>
 */
public class QueryFunction {

  /**
   * 查询得到结果
   * @param hm:hashmap
   */
  public BaseVO QueryFunction(Map hm, String queryMappingName){
      BaseVO vo = new BaseVO();
      vo.reset();
      // A null or empty map is allowed; the query then runs with no request objects.
      if(hm != null && !hm.isEmpty()){
          Object [] b = hm.keySet().toArray();
          for(int i = 0;i < b.length;i++){
              vo.setRequestObject(b[i], hm.get(b[i]));
          }
      }
      String configInfo= QueryFunctionConfigReader.getConfigInfo(queryMappingName);
      QueryMultiHandler qmh = new QueryMultiHandler();
      qmh.handle(configInfo,vo);
      return vo;
  }
  public static void main(String [] args){
	  Map hm1 = new HashMap();
	  hm1.put("userid","00");
	  hm1.put("pageLines","2");
	  hm1.put("pageId","2");
	  hm1.put("requestURL","http://192.168.2.195:8008/aa.jsp");
	  String configDir = FileUtil.formatFilePath(System.getProperty(SecurityConfigFactory.CONFIG_DIR_PROPERTY, SecurityConfigFactory.DEFAULT_CONFIG_DIR));
	  // The DAO config and the query configs are loaded first because QueryFunction only looks up
	  // text that has already been read.
	  DAOManager.getInstance(configDir + "DAOConfig/");
	  QueryFunctionConfigLoader qfc = new QueryFunctionConfigLoader();
	  qfc.initFunctionConfig(configDir + "QxglQueryConfig/");
	  QueryFunction qf = new QueryFunction();
	  BaseVO vo = qf.QueryFunction(hm1,"queryUser");
	  String pageURL = vo.getResponseObject("pageURL").toString();
	  System.out.println("pageURL:"+pageURL);

  }

}
