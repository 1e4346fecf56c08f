/*
 * Background thread that, at a fixed period, has each credentials provider of the shared
 * UserManager run exceptionDeal. run first waits 10 seconds, then alternates a work pass with a
 * sleep of the configured period. The period, the start-up flag and the manager reference are
 * static, so every listener instance shares them.
 */
package cn.com.dalderix.rbac.core.listeners;

import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 系统处理异常监听</p>
 * <p>Description: 该系统处理系统运行过程（或配置过程）中产生的异常</p>
  */

public class SubSystemErrorListener extends Thread {
    // 日志接口
    private static final Log logger = LogFactory.getLog(SubSystemErrorListener.class);
      //  处理的周期,以毫秒为单位
    private static long waittime = 0;
    private static UserManager usermanager;
    private static boolean firstin = true;

    public SubSystemErrorListener(long waittime) {
        // Sets the shared static period, so creating a second listener also changes the period of
        // one already running.
        SubSystemErrorListener.waittime = waittime;
    }


    public synchronized void run() {

        /**
         * 系统开机时,等待加载
         */
        logger.debug("\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03\uff03");
        logger.debug("系统错误信息初始化【处理周期："
                     + waittime + "毫秒】");


            while(true){
              // firstin is cleared before the wait, so only the first pass of the first listener
              // to run sleeps 10 seconds.
              boolean first = firstin;
               try {
                 if (first) {
                     firstin = false;
                     sleep(10000);
                 } else {
                     work();
                     sleep(waittime);
                 }
               } catch (Exception ex) {
                         ex.printStackTrace();
                         // the loop goes on after the period, as after a pass that went well;
                         // firstin is already false, so the start-up wait is not repeated
                         try {
                             sleep(waittime);
                         } catch (InterruptedException ie) {
                         }
               }
            }
    }

    private static void work() throws Exception {
      // The first pass only fetches the manager; providers are handled from the next pass on. With
      // a period of 60000 ms: fetch at about 10 s, first exceptionDeal calls at about 70 s.
      if(usermanager!=null){
        ArrayList list = usermanager.getCredentialsProviders();
        for(int p=0;p<list.size();p++){
           ( (CredentialsProvider)list.get(p)).exceptionDeal();
        }
      }else{
          usermanager = UserManager.getInstance();
          return;
      }

    }
}
