package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.startup.AppEnv;
import cn.com.jdls.foundation.startup.IAppPlugIn;

import java.util.HashMap;

public class ExecuteSQLConfigLoader implements IAppPlugIn {
  private static HashMap QueryFunctionConfigMap = new HashMap();

  /**
   * 初始化
   * @return boolean
   */
  public boolean load(HashMap paramMap) {
    LogMgr.debug(this.getClass(), "系统正在初始化ExecuteSQLConfigFilePath...");
    // Throws if the plug-in parameters lack ExecuteSQLConfigFilePath.
    String path = AppEnv.getConfigFilePath()+paramMap.get("ExecuteSQLConfigFilePath").toString() + "/";
    ExecuteSQLConfigReader reader = new ExecuteSQLConfigReader();
    reader.readAllConfig(path);
    // Publishes the resolved path in AppEnv under the same key.
    AppEnv.setObject("ExecuteSQLConfigFilePath",path);
    return true;
  }
  /**
   * 重新加载配置文件
   * @return boolean
   */
  public boolean initFunctionConfig(String path){
      // Unlike load, uses the path as given and leaves AppEnv unchanged. What the reader held
      // before is replaced.
      ExecuteSQLConfigReader reader = new ExecuteSQLConfigReader();
      reader.readAllConfig(path);
      return true;
  }

}
