/*
 * Runs the application startup once: unless AppMgr reports it is already initialised, it reads the
 * config directory from a system property, falling back to the default, passes it to AppMgr and
 * prints whether that worked.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.jdls.foundation.startup.AppMgr;

public class AllInitConfig {
  public void allConfigFileLoader(){
    if(!AppMgr.isInited){
      String path = System.getProperty(SecurityConfigFactory.CONFIG_DIR_PROPERTY, SecurityConfigFactory.DEFAULT_CONFIG_DIR);
      System.out.println("系统开始进行初始化 '"+path+"'] ... ");
      boolean bInited = AppMgr.initialization(path);
      if(bInited){
          System.out.println("系统初始化成功!");
      }else{
          System.out.println("系统初始化失败!");
      }
    }
  }
  public static void main(String [] args){
      AllInitConfig aic = new  AllInitConfig();
      aic.allConfigFileLoader();

  }

}
