/*
 * Loads named SQL logic blocks from XML into a static map shared by every instance, so a reader
 * built anywhere fills the map that getConfigInfo reads. readAllConfig accepts a file or a
 * directory and passes each file to readConfigInfo. That method skips files without an xml
 * extension and empty files. readConfigXMLQueryInfo then stores each logic element's content under
 * its name attribute. Lookups of an absent name return an empty string.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.util.FileUtil;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

import java.io.File;
import java.util.HashMap;

/**
 * <p>Title: 执行sql配置文件读取类</p>
 */
public class ExecuteSQLConfigReader {

  /**
   * Static, keyed by logic name, with the element's content string as value.
   */
  private static HashMap ExecuteSQLMap = new HashMap();
  private static String ConfigFilePath = null;

  public ExecuteSQLConfigReader() {
  }

  /**
   * 读取路径下所有的xml配置文件
   * @param filepath String
   */
  public void readAllConfig(String filepath) {
    // The path is recorded before the existence check, so for a missing path getConfigFilePath
    // reports it while the map keeps its old entries.
    ConfigFilePath = filepath;
    File f = new File(ConfigFilePath);
    if (!f.exists()) {
      return;
    }
    // a reload replaces what was read before
    ExecuteSQLMap.clear();
    // 检查是否是目录，如果是目录，读取目录下所有文件;否则，读取这个文件
    if (f.isDirectory()) {
      // Each entry name is appended to the formatted directory path; no recursion happens here.
      String[] ls = f.list();
      for (int i = 0; i < ls.length; i++)
        readConfigInfo(FileUtil.formatFilePath(ConfigFilePath) +
                       ls[i]);
    }
    else {
      readConfigInfo(ConfigFilePath);
    }
  }

  /**
   * 读取配置文件获取设置信息
   * @param fileString String:
   *          配置文件路径名
   */
  public void readConfigInfo(String fileString) {
    if (!FileUtil.isValidExtendName(fileString, "xml")) {
      return;
    }
    String queryConfigFileString = FileUtil.readFile(fileString);// QueryConfig配置文件
    if (StringUtil.isNullString(queryConfigFileString)) {
      return;
    }

    readConfigXMLQueryInfo(queryConfigFileString);
  }

  /**
   * 按照一定格式，读取此配置文件
   * @param configInfo String
   */
  public void readConfigXMLQueryInfo(String configInfo) {
    String name;
    XmlNode[] nodes = XmlUtil.getElementNodeList(configInfo, "logic");
    if (nodes != null) {
      for (int i = 0; i < nodes.length; i++) {
        name = nodes[i].getAttribute("name");
        // A later duplicate, from the same file or another, overwrites the earlier entry after a
        // debug log.
        if (ExecuteSQLMap.containsKey(name))
        	LogMgr.debug(this.getClass(), "严重警告::" + "系统发现ExecuteSQLConfigName[" + name + "]有重复的配置,系统自动覆盖前面的!请详细检查配置信息!");
        ExecuteSQLMap.put(name, nodes[i].getValueStr());
      }
    }
  }

  /**
   * 根据属性名称，获取配置信息
   * @param name String
   * @return String
   */
  public static String getConfigInfo(String name) {
    // When Tools.isInHashMapValueString reports the name absent, callers get an empty string, not
    // null.
    String s = "";
    if (Tools.isInHashMapValueString(ExecuteSQLMap,
                                 name)) {
      s = ExecuteSQLMap.get(name).toString();
    }
    return s;
  }
  public static String getConfigFilePath(){
  	return ConfigFilePath;
  }
}
