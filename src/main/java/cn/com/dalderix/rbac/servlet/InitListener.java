package cn.com.dalderix.rbac.servlet;

import cn.com.dalderix.rbac.queryFunction.AllInitConfig;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the system (AllInitConfig on the config directory setting) when the web app starts.
 */
public class InitListener implements ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        new AllInitConfig().allConfigFileLoader();
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}
