/*
 * A plug-in that loads query configuration at startup. load appends the QxglQueryConfigFilePath
 * parameter to the application config path, has a reader read everything there and publishes that
 * path in AppEnv.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.startup.AppEnv;
import cn.com.jdls.foundation.startup.IAppPlugIn;

import java.util.HashMap;

public class QueryFunctionConfigLoader implements IAppPlugIn {
  private static HashMap QueryFunctionConfigMap = new HashMap();

  /**
   * 初始化
   * @return boolean
   */
  public boolean load(HashMap paramMap) {
    LogMgr.debug(this.getClass(), "系统正在初始化QxglQueryConfigFilePath...");
    String path = AppEnv.getConfigFilePath()+paramMap.get("QxglQueryConfigFilePath").toString() + "/";
    QueryFunctionConfigReader reader = new QueryFunctionConfigReader();
    reader.readAllConfig(path);
    AppEnv.setObject("QxglQueryConfigFilePath",path);
    return true;
  }
  /**
   * 重新加载配置文件
   * @return boolean
   */
  public boolean initFunctionConfig(String path){
      // Reloads from the path as given, without adding the config root or updating AppEnv.
      QueryFunctionConfigReader reader = new QueryFunctionConfigReader();
      reader.readAllConfig(path);
      return true;
  }

}
