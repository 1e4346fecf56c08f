// Stand-in for the foundation framework's application start-up (cn.com.jdls.foundation.startup),
// called members only.
package cn.com.jdls.foundation.startup;

import java.util.HashMap;

import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.util.FileUtil;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

/**
 * Starts the application from the startup config AppConfig.xml in the config directory:
 *
 * <pre>
 * &lt;app-config&gt;
 *   &lt;parameter name="PermTarget"&gt;remotePerm&lt;/parameter&gt;
 *   &lt;parameter name="CurrSystem"&gt;001&lt;/parameter&gt;
 *   &lt;dao-config&gt;DAOConfig&lt;/dao-config&gt;
 *   &lt;plugin class="cn.com.dalderix.rbac.core.provider.ProviderLoader"&gt;
 *     &lt;param name="ProviderLoader"&gt;PermConfig&lt;/param&gt;
 *   &lt;/plugin&gt;
 *   &lt;target name="remotePerm"&gt;
 *     &lt;tfield name="type"&gt;ejb&lt;/tfield&gt;
 *     &lt;tfield name="contextFactory"&gt;...&lt;/tfield&gt;
 *   &lt;/target&gt;
 * &lt;/app-config&gt;
 * </pre>
 *
 * parameter: read with AppEnv.getParameter. dao-config: the DAO config directory, relative to the
 * config directory (see DAOManager). plugin: an IAppPlugIn, created and loaded in the order given
 * with its param elements as the map. target: connection settings read by ConfigReader.
 */
public class AppMgr {

    public static boolean isInited = false;

    /**
     * Loads everything; true on success, false (error logged) on failure.
     */
    public static boolean initialization(String configDir) {
        try {
            String path = FileUtil.formatFilePath(configDir);
            String text = FileUtil.readFile(path + "AppConfig.xml");
            if (StringUtil.isNullString(text)) {
                LogMgr.getLog(AppMgr.class).error("启动配置[" + path + "AppConfig.xml]不存在或为空!");
                return false;
            }
            AppEnv.configFilePath = path;

            XmlNode[] parameters = XmlUtil.getElementNodeList(text, "parameter");
            if (parameters != null) {
                for (int i = 0; i < parameters.length; i++) {
                    AppEnv.parameters.put(parameters[i].getAttribute("name"), parameters[i].getValueStr());
                }
            }

            XmlNode daoConfig = XmlUtil.getFirstElementNode(text, "dao-config");
            if (daoConfig != null && !StringUtil.isNullString(daoConfig.getValueStr())) {
                DAOManager.getInstance(path + daoConfig.getValueStr());
            }

            XmlNode[] plugins = XmlUtil.getElementNodeList(text, "plugin");
            if (plugins != null) {
                for (int i = 0; i < plugins.length; i++) {
                    String className = plugins[i].getAttribute("class");
                    HashMap params = new HashMap();
                    XmlNode[] ps = XmlUtil.getElementNodeList(plugins[i].getNodeStr(), "param");
                    if (ps != null) {
                        for (int j = 0; j < ps.length; j++) {
                            params.put(ps[j].getAttribute("name"), ps[j].getValueStr());
                        }
                    }
                    LogMgr.debug(AppMgr.class, "载入插件[" + className + "]...");
                    IAppPlugIn plugin = (IAppPlugIn) Class.forName(className).newInstance();
                    if (!plugin.load(params)) {
                        LogMgr.getLog(AppMgr.class).error("插件[" + className + "]载入失败!");
                        return false;
                    }
                }
            }

            isInited = true;
            return true;
        } catch (Exception ex) {
            LogMgr.getLog(AppMgr.class).error("系统初始化失败:" + ex.getMessage(), ex);
            return false;
        }
    }
}
