/*
 * Base servlet that turns an init parameter into a file path: a name that exists under the web
 * app's real root path becomes root + "/" + name, otherwise the name is used as given if that file
 * exists, else null.
 */
package cn.com.dalderix.rbac.util.property;

import cn.com.dalderix.rbac.util.Util;

import java.io.File;

import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;

public abstract class InitServlet extends HttpServlet {
    protected final Category cat = Category.getInstance(this.getClass());
    
    protected String getInitParameterFilePath(String initParameter) {
        String fileName = null;
        
        // A missing or empty parameter, as judged by Util.isNull, is logged and gives null.
        if (Util.isNull(fileName = getInitParameter(initParameter))) {
            cat.error("::init - the file name of the file declared by the init-parameter ["
            + initParameter + "] is null or empty");
            return null;
        }
        
        if (filePathIsRelative(fileName))
            return getWebAppBasePath() + "/" + fileName;
        else
            return fileExists(fileName) ? fileName : null;
    }
    
    /**
     * True only when the file exists under the web app root, so a relative name whose file is
     * missing falls through to the absolute check and returns null.
     */
    private boolean filePathIsRelative(String fileName) {
        fileName = getWebAppBasePath() + "/" + fileName;
        return fileExists(fileName);
    }
    
    private boolean fileExists(String fileName) {
        return (new File(fileName)).exists();
    }
    
    private String getWebAppBasePath() {
        // The string concatenation at the callers turns a null real path into the text "null".
        return getServletContext().getRealPath("/");
    }
}
