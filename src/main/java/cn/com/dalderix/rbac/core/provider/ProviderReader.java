/*
 * Loads provider settings from one XML file, or from each XML file in a directory, into class-wide
 * static state: a map from system id to ProviderState and a list of system ids. readAllConfig is
 * the entry point. It passes each path to readConfigInfo, which reads the text and hands it
 * through readXMLConfigInfo to readProvider, which builds one ProviderState per provider element.
 * The map and list are static and are not cleared here, so repeated calls add to what earlier
 * calls loaded, from any instance. The static getters return the live collections themselves.
 */
package cn.com.dalderix.rbac.core.provider;

import cn.com.jdls.foundation.util.FileUtil;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProviderReader {
    private static final Log _logger = LogFactory.getLog(ProviderReader.class);

    /**
     * Holds the path given to the latest readAllConfig call; it stays null until the first call.
     */
    private static String ConfigFilePath = null; //存放provider 配置文件的路径或文件

    private static String defaultprovider = "";  //存放默认系统id
    /**
     * Raw map from the system id text to its ProviderState; a later element with the same id
     * replaces the earlier one.
     */
    private static HashMap ProviderMap = new HashMap(); //存放所有的providerState
    /**
     * System ids in first-seen order, with no repeats and without "default".
     */
    private static ArrayList SystemList = new ArrayList(); //存放系统id集合

    /**
     * 初始化ProviderMap
     */
    public void readAllConfig(String filepath) {
        ConfigFilePath = filepath; //存放provider 配置文件的路径或文件
        File f = new File(ConfigFilePath);
        if (!f.exists()) { //判断配置文件是否存在
            return;
        }
        // A directory is read one level deep, each entry joined to the directory path; entries
        // that are not xml are dropped in readConfigInfo. File.list gives no set order, so when
        // files repeat a system id, which one wins depends on the listing.
        if (f.isDirectory()) {
            String[] ls = f.list();
            for (int i = 0; i < ls.length; i++) {
                readConfigInfo(FileUtil.formatFilePath(ConfigFilePath) +
                               ls[i]);
            }
        } else {
            readConfigInfo(ConfigFilePath);
        }
    }

    /**
     * 读入本文件 配置文件并存入内存
     */
    private void readConfigInfo(String configFile) {
        // Files without an xml extension and files with empty text are skipped, and no success
        // line is logged for them.
        if (!FileUtil.isValidExtendName(configFile, "xml")) {
            return;
        }
        String queryConfigFileString = FileUtil.readFile(configFile);
        if (StringUtil.isNullString(queryConfigFileString)) {
            return;
        }
        readXMLConfigInfo(queryConfigFileString);
        _logger.info("Provider的配置文件[" + configFile + "]载入成功!");
    }

    /**
     * 根据XML配置文本,分析后存入内存
     */
    private void readXMLConfigInfo(String configInfo) {

        /**
         *  Provider 配置文件解析
         */
        XmlNode[] providers = XmlUtil.getElementNodeList(configInfo,
                ProviderConstants.PROVIDER);
        if (providers != null) {
            //文件有Provider节点
            readProvider(configInfo);

        }

    }

    /**
     * providerState的解析
     */
    private void readProvider(String configInfo) {

        XmlNode[] nodes = XmlUtil.getElementNodeList(configInfo, ProviderConstants.PROVIDER);

        if (nodes == null) {
            return;
        }

        // Each provider element becomes one ProviderState; a child element that is absent comes
        // back from getNoteValue as "".
        for (int i = 0; i < nodes.length; i++) {
            ProviderState ps = new ProviderState();
            String noteValue = nodes[i].getNodeStr();
            String type = getNoteValue(noteValue, ProviderConstants.TYPE);
            String Default = getNoteValue(noteValue, ProviderConstants.DEFAULT);
            String systemid = getNoteValue(noteValue, ProviderConstants.SYSTEMID);
            String CredentialsProvider = getNoteValue(noteValue,
                    ProviderConstants.CREDENTIALSPROVIDER);
            String ProfileProvider = getNoteValue(noteValue, ProviderConstants.PROFILEPROVIDER);
            String AccessProvider = getNoteValue(noteValue, ProviderConstants.ACCESSPROVIDER);
            String Desc = getNoteValue(noteValue, ProviderConstants.DESC);

            ps.setType(type);
            ps.setDefault(Default);
            ps.setSystemid(systemid);
            ps.setCredentialsProvider(CredentialsProvider);
            ps.setProfileProvider(ProfileProvider);
            ps.setAccessProvider(AccessProvider);
            ps.setDesc(Desc);

            //系统ID集合中无"default"
            if (!"default".equals(systemid) && !SystemList.contains(systemid)) {
                SystemList.add(systemid);
            }
            //判断ProviderMap是否已经有重复的key(systemid)否则系统会自动覆盖
            if (ProviderMap.containsKey(systemid)) {
                _logger.warn("严重警告::系统发现 应用系统[" + systemid +
                             "]的Provider信息有重复的配置,系统自动覆盖前面的!请详细检查配置信息!");
            }
            ProviderMap.put(systemid, ps);
            _logger.info("应用系统[" + systemid + "]的Provider信息被载入!");
        }

    }
    /**
     * Returns the text of the first element named nodeName inside Info, or "" when Info is null or
     * empty or has no such element.
     */
    public static String getNoteValue(String Info, String nodeName) {

        String value = "";
        if (Info != null && Info.length() > 0) {
            XmlNode node = XmlUtil.getFirstElementNode(Info, nodeName);
            if (node != null) {
                value = node.getValueStr();
            }
        }
        return value;
    }

    public static String getConfigFilePath() {
        return ConfigFilePath;
    }

    public static HashMap getProviderMap() {
        return ProviderMap;
    }

    public static ArrayList getSystemList() {
        return SystemList;
    }
}
