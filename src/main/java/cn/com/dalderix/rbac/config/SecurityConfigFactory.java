package cn.com.dalderix.rbac.config;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gives the one {@link SecurityConfig}, built on first use from "security.properties" in the
 * config directory. The directory is the system property "rbac.config.dir", by default "config/".
 */
public class SecurityConfigFactory
{
    private static final Log log = LogFactory.getLog(SecurityConfigFactory.class);

    public static final String CONFIG_DIR_PROPERTY = "rbac.config.dir";
    public static final String DEFAULT_CONFIG_DIR = "config/";
    private static final String CONFIG_FILE = "security.properties";

    private static SecurityConfig instance;

    /**
     * @return the shared config
     * @throws IllegalStateException if the config cannot be built; the next call tries again
     */
    public static synchronized SecurityConfig getInstance()
    {
        if (instance == null)
        {
            String dir = System.getProperty(CONFIG_DIR_PROPERTY, DEFAULT_CONFIG_DIR);
            String file = new File(dir, CONFIG_FILE).getPath();
            try
            {
                instance = new SecurityConfig(file);
            }
            catch (ConfigurationException e)
            {
                log.error("Could not build the security config from " + file, e);
                throw new IllegalStateException(e.getMessage());
            }
        }
        return instance;
    }
}
