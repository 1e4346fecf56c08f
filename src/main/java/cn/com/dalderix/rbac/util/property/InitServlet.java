package cn.com.dalderix.rbac.util.property;

import cn.com.dalderix.rbac.util.Util;

import java.io.File;

import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;

public abstract class InitServlet extends HttpServlet {
    protected final Category cat = Category.getInstance(this.getClass());
    
    /**
     * Relative names get the web-app root prepended. Absolute names are returned only if the file
     * exists. Otherwise, or when the parameter is empty, this returns null.
     */
    protected String getInitParameterFilePath(String initParameter) {
        String fileName = null, filePrefix = null;
        
        if (Util.isNull(fileName = getInitParameter(initParameter))) {
            cat.error(new StringBuffer("::init - the file name of the file declared by the init-parameter [")
            .append(initParameter).append("] is null or empty").toString());
            return null;
        }
        
        if (filePathIsRelative(fileName))
            return new StringBuffer(String.valueOf(getWebAppBasePath())).append("/").append(fileName).toString();
        else
            return fileExists(fileName) ? fileName : null;
    }
    
    /**
     * A name counts as relative only when "<root>/<name>" exists on disk.
     */
    private boolean filePathIsRelative(String fileName) {
        String filePrefix = null;
        File file = null;
        
        filePrefix = this.getWebAppBasePath();
        fileName = new StringBuffer(String.valueOf(filePrefix)).append("/").append(fileName).toString();
        return fileExists(fileName);
    }
    
    private boolean fileExists(String fileName) {
        return (new File(fileName)).exists();
    }
    
    private String getWebAppBasePath() {
        // String.valueOf at the callers turns a null real path into the text "null".
        return getServletContext().getRealPath("/");
    }
}
