package cn.com.dalderix.rbac.service.client;

import cn.com.dalderix.rbac.util.PermUtil;

import java.io.Serializable;
import java.util.Properties;

/**
 * <p>
 * Title: 连接引擎信息
 * </p>
 * 
 * <p>
 * 说明：
 * </p>
 * <p>
 * 该类为一数值对象，用于存放客户端连接到服务器的连接信息，
 * 本地方式连接只需设定用户ID(userid),远程方式需设定存在的ip地址（ip);
 * 使用RMI方式的连接需设定引擎服务器的URL(url),使用环境如JBoss和Weblogic等（contextFactory）,服务器端对外的名称（lookupName);
 * 服务器强制为远程EJB调用方式时，则需设定远程方式（remote);
 * 其中某一项或多项为NULL值是不影响本类的正常使用，但客户端连接时却有可能发生不可预料的情况。
 * </p>
 * 
 *
 */
public class ConnectInfo implements Serializable{
    /**
     *用户ID     
     */
    private String userId;
    /**
     *  ContextFactory
     */
    private String contextFactory;
    /**
     * 连接URL
     */
    private String url;
    /**
     * 服务器端对外的名称
     */
    private String lookupName;
    /**
     * 服务器强制为远程EJB调用方式时的远程方式
     */
    private String remote;
    /**
     * 登录用户的IP地址
     */
    private String ip;//login user ip
    /**
     * 默认构造方法，连接信息均以配置文件的形式实现
     */
    public ConnectInfo() {

        // This constructor always reads the "remotePerm" target and leaves userId and ip null.
        Properties properties = PermUtil.getEJBTarget("remotePerm");
        if (!properties.equals(null)) {
            // A key missing from the target leaves the matching field null, because
            // Properties.getProperty returns null for absent keys.
            setContextFactory(properties.getProperty("contextFactory"));
            setUrl(properties.getProperty("url"));
            setLookupName(properties.getProperty("lookupName"));
            setRemote(properties.getProperty("remote"));
        }
    }

    /**
     * 构造方法，采用硬编码的方式
     * @param userId 用户ID 
     * @param contextFactory ContextFactory
     * @param url 连接URL
     * @param lookupName 服务器端对外的名称
     * @param remote 服务器强制为远程EJB调用方式时的远程方式
     * @param ip 登录用户的IP地址
     */
    public ConnectInfo(String userId,
                       String contextFactory, String url, String lookupName,
                       String remote, String ip) {
        // All six values are stored as given, including nulls. No validation is done here.
        setUserId(userId);
        setContextFactory(contextFactory);
        setUrl(url);
        setLookupName(lookupName);
        setRemote(remote);
        setIp(ip);
    }

    /**
     * 构造方法
     * @param userId 用户ID
     * @param ip 登录用户的IP地址
     * @param targetName 配置文件中的标识
     */
    public ConnectInfo(String userId,String ip,String targetName) {
        setUserId(userId);
        setIp(ip);

        // The explicit userId and ip are set first. The four connection fields are then filled
        // from the named configuration target, and they stay null where keys are missing.
        Properties properties = PermUtil.getEJBTarget(targetName);
        if (!properties.equals(null)) {
            setContextFactory(properties.getProperty("contextFactory"));
            setUrl(properties.getProperty("url"));
            setLookupName(properties.getProperty("lookupName"));
            setRemote(properties.getProperty("remote"));
        }
    }

    /**
     * 构造方法
     * @param targetName 配置文件中的标识
     */
    public ConnectInfo(String targetName){
        // Only the four connection fields are filled here. userId and ip remain null until their
        // setters are called.
        Properties properties = PermUtil.getEJBTarget(targetName);
        if (!properties.equals(null)) {
            setContextFactory(properties.getProperty("contextFactory"));
            setUrl(properties.getProperty("url"));
            setLookupName(properties.getProperty("lookupName"));
            setRemote(properties.getProperty("remote"));
        }
    }

    /**
     * 得到用户ID
     *
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户ID
     *
     * @param userId String
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 得到登录用户的IP地址
     *
     * @return String
     */
    public String getIp() {

        return ip;
    }

    /**
     * 得到ContextFactory
     */
    public String getContextFactory() {
        return contextFactory;
    }

    /**
     * 得到服务器端对外的名称
     */
    public String getLookupName() {
        return lookupName;
    }

    /**
     * 得到服务器强制为远程EJB调用方式时的远程方式
     */
    public String getRemote() {
        return remote;
    }

    /**
     * 得到连接URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置登录用户的IP地址
     * @param ip String
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     *设置ContextFactory
     * @param contextFactory String
     */
    public void setContextFactory(String contextFactory) {
        this.contextFactory = contextFactory;
    }

    /**
     * 设置服务器端对外的名称
     * @param lookupName String
     */
    public void setLookupName(String lookupName) {
        this.lookupName = lookupName;
    }

    /**
     *  设置服务器强制为远程EJB调用方式时的远程方式
     * @param remote String
     */
    public void setRemote(String remote) {
        this.remote = remote;
    }

    /**
     * 设置连接URL
     *
     * @param url String
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 显示连接信息
     * @return String
     */
    public String toString() {
        return "[userIdentification='" + userId + "'"
            + ", url='" + url + "'"
            + ", contextFactory='" + contextFactory + "'"
            + ", lookupName='" + lookupName + "']";

    }

}
