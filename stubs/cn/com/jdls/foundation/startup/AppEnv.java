// Stand-in for the foundation framework's application environment (cn.com.jdls.foundation.startup),
// called members only.
package cn.com.jdls.foundation.startup;

import java.util.HashMap;

/**
 * What AppMgr.initialization set up: the config directory, the named parameters of the startup
 * config, and objects the plug-ins publish.
 */
public class AppEnv {

    static String configFilePath = null;
    static HashMap parameters = new HashMap();
    private static HashMap objects = new HashMap();

    /**
     * The config directory, ending in "/"; null before initialization.
     */
    public static String getConfigFilePath() {
        return configFilePath;
    }

    /**
     * A &lt;parameter&gt; of the startup config, or null.
     */
    public static String getParameter(String name) {
        return (String) parameters.get(name);
    }

    public static void setObject(String name, Object value) {
        objects.put(name, value);
    }
}
