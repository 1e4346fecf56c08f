// Stand-in for the foundation framework's DAO config manager (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.util.FileUtil;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

/**
 * Reads the DAO config: every .xml file of a directory (or the one file given), each like
 *
 * <pre>
 * &lt;dao-config&gt;
 *   &lt;database name="perm" default="true" driver="org.h2.Driver"
 *             url="jdbc:h2:..." user="sa" password=""/&gt;
 *   &lt;task name="queryIDMap" database="perm"&gt;
 *     &lt;sql repeat="false"&gt;SELECT ... WHERE a = ?&lt;/sql&gt;
 *     &lt;sql repeat="true"&gt;INSERT ... VALUES (?, ?)&lt;/sql&gt;
 *   &lt;/task&gt;
 * &lt;/dao-config&gt;
 * </pre>
 *
 * The default database is the one marked default="true", else the first one read. A task without
 * a database attribute runs on the default database. SQL takes its values as "?" parameters; text
 * with "&lt;" or "&amp;" must be escaped or put in CDATA. Reading another path adds to (or replaces
 * by name) what was read before.
 */
public class DAOManager {

    private static DAOManager instance = new DAOManager();

    // name -> Properties(driver, url, user, password)
    private static HashMap databases = new HashMap();
    private static String defaultDatabase = null;
    private static HashMap tasks = new HashMap();

    /**
     * Reads the DAO config at configPath and returns the manager.
     */
    public static DAOManager getInstance(String configPath) {
        File f = new File(configPath);
        if (f.isDirectory()) {
            String[] ls = f.list();
            for (int i = 0; i < ls.length; i++) {
                readConfigFile(FileUtil.formatFilePath(configPath) + ls[i]);
            }
        } else if (f.exists()) {
            readConfigFile(configPath);
        } else {
            LogMgr.getLog(DAOManager.class).error("DAO配置[" + configPath + "]不存在!");
        }
        return instance;
    }

    public static boolean existTask(String taskName) {
        return tasks.containsKey(taskName);
    }

    static TaskDomain getTask(String taskName) {
        return (TaskDomain) tasks.get(taskName);
    }

    /**
     * A new connection to the named database; a null or empty name means the task's database,
     * else the default one.
     */
    static Connection getConnection(String databaseName, TaskDomain task)
            throws SQLException, ClassNotFoundException {
        String name = databaseName;
        if (StringUtil.isNullString(name) && task != null) {
            name = task.getDatabase();
        }
        if (StringUtil.isNullString(name)) {
            name = defaultDatabase;
        }
        Properties db = name == null ? null : (Properties) databases.get(name);
        if (db == null) {
            throw new SQLException("数据库[" + name + "]未配置");
        }
        String driver = db.getProperty("driver");
        if (!StringUtil.isNullString(driver)) {
            Class.forName(driver);
        }
        return DriverManager.getConnection(db.getProperty("url"), db.getProperty("user"),
                db.getProperty("password"));
    }

    private static void readConfigFile(String fileName) {
        if (!FileUtil.isValidExtendName(fileName, "xml")) {
            return;
        }
        String text = FileUtil.readFile(fileName);
        if (StringUtil.isNullString(text)) {
            return;
        }

        XmlNode[] dbs = XmlUtil.getElementNodeList(text, "database");
        if (dbs != null) {
            for (int i = 0; i < dbs.length; i++) {
                Properties p = new Properties();
                p.setProperty("driver", dbs[i].getAttribute("driver"));
                p.setProperty("url", dbs[i].getAttribute("url"));
                p.setProperty("user", dbs[i].getAttribute("user"));
                p.setProperty("password", dbs[i].getAttribute("password"));
                String name = dbs[i].getAttribute("name");
                databases.put(name, p);
                if (defaultDatabase == null || "true".equalsIgnoreCase(dbs[i].getAttribute("default"))) {
                    defaultDatabase = name;
                }
            }
        }

        XmlNode[] ts = XmlUtil.getElementNodeList(text, "task");
        if (ts != null) {
            for (int i = 0; i < ts.length; i++) {
                String name = ts[i].getAttribute("name");
                ArrayList sqlList = new ArrayList();
                XmlNode[] sqls = XmlUtil.getElementNodeList(ts[i].getNodeStr(), "sql");
                if (sqls != null) {
                    for (int j = 0; j < sqls.length; j++) {
                        sqlList.add(new SqlDomain(sqls[j].getValueStr(),
                                "true".equalsIgnoreCase(sqls[j].getAttribute("repeat"))));
                    }
                }
                if (tasks.containsKey(name)) {
                    LogMgr.debug(DAOManager.class, "DAO-TASK[" + name + "]有重复的配置,系统自动覆盖前面的!");
                }
                tasks.put(name, new TaskDomain(ts[i].getAttribute("database"), sqlList));
            }
        }
        LogMgr.debug(DAOManager.class, "DAO配置文件[" + fileName + "]载入成功!");
    }
}
