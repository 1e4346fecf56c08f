package cn.com.dalderix.rbac.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 文件辅助方法
 */
public class FileUtil {

    /**
     * Loads a Properties object from the file at the given path.
     */
    public static Properties getProperties(String file) throws IOException {
        Properties properties = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }
}
