/*
 * Servlet that on init loads a properties file named by an init parameter and stores it under a
 * key from another init parameter in a static map, which other code reads through
 * getProperties(key).
 */
package cn.com.dalderix.rbac.util.property;

import cn.com.dalderix.rbac.util.FileUtil;
import cn.com.dalderix.rbac.util.Util;

import java.util.HashMap;
import java.util.Properties;

import javax.servlet.ServletException;

public class PropertiesInit extends InitServlet {
    /**
     * Static, so every instance of this servlet and every caller share one map; an unknown key
     * gives null.
     */
    private static HashMap propertiesMap = new HashMap();
    
    public void init() throws ServletException {
        super.init();
        String key = getInitParameter("properties-init-fileKey");
        String file = getInitParameterFilePath("properties-init-fileValue");
        
        // Either value missing stops servlet start-up with a ServletException.
        if (Util.isNull(key) || Util.isNull(file)) {
            String err = "cannot configure the properties object. Properties config key or file is null";
            cat.error("::init - " + err);
            throw new ServletException(err);
        }
        
        try {
            // A later init or setProperties call with the same key replaces the earlier
            // Properties.
            setProperties(key, FileUtil.getProperties(file));
        }
        catch (Exception e) {
            cat.error("::init - cannot set a new properties object into the propertiesMap", e);
            throw new ServletException(e.getMessage());
        }
        
        cat.info("::init - properties object successful added to the propertiesMap using key, file ["
        + key + ", " + file + "]");
    }
    
    public static Properties getProperties(String key) {
        return (Properties)propertiesMap.get(key);
    }
    
    public static void setProperties(String key, Properties newProperties) {
        propertiesMap.put(key, newProperties);
    }
}
