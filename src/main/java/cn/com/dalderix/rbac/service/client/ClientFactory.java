/*
 * Maps short protocol aliases to fully qualified class names and turns an alias into a new
 * PermClient instance by reflection. The static block fills the shared map with four defaults
 * before any call can run, and registerClientClass can add or replace aliases afterwards.
 * createClient looks the alias up, loads the class, checks that it implements PermClient and calls
 * its no-argument constructor, and every failure on that path reaches the caller as an
 * IllegalArgumentException.
 */
package cn.com.dalderix.rbac.service.client;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: 客户连接实现类工厂
 * </p>
 * 
 * <p>
 * 说明：
 * </p>
 * <p>
 * 该工厂默认设置了四种连接方式的实现类
 *     本地（对应LOCAL）：  "cn.com.dalderix.rbac.service.client.local.LocalClient"
 *     本地EJB方式（对应EJB_LOCAL）："cn.com.dalderix.rbac.service.client.ejblocal.EJBLocal"
 *     远程（对应 RMI）："cn.com.dalderix.rbac.service.client.rmi.RMIClient"
 *     WEB SERVICE（对应 WEBSERVICE）： "cn.com.dalderix.rbac.service.client.webservice.WSClient"
 * </p>
 * 
 *
 */
public final class ClientFactory {
    //默认本地连接方式的实现类    
    private static final String LOCAL_CLASS_NAME =
        "cn.com.dalderix.rbac.service.client.local.LocalClient";
    //本地EJB连接方式的实现类    
    private static final String EJB_LOCAL_CLASS_NAME =
        "cn.com.dalderix.rbac.service.client.ejblocal.EJBLocal";
    //常规RMI连接方式的实现类    
    private static final String RMI_CLASS_NAME =
        "cn.com.dalderix.rbac.service.client.rmi.RMIClient";
    //WEB SERVICE连接方式的实现类    
    private static final String WEBSERVICE_CLASS_NAME =
        "cn.com.dalderix.rbac.service.client.webservice.WSClient";
    //对以上连接方式的别名    
    public final static String LOCAL = "local";
    public final static String EJB_LOCAL = "ejblocal";
    public final static String RMI = "rmi";
    public final static String WEBSERVICE = "webservice";
    //连接方式别名到实现类全名的映射    
    private static final Map CLIENT_CLASSES = new HashMap();

    static {
        //注册默认的连接方式的实现类
        registerClientClass(LOCAL, LOCAL_CLASS_NAME);
        registerClientClass(EJB_LOCAL, EJB_LOCAL_CLASS_NAME);
        registerClientClass(RMI, RMI_CLASS_NAME);
        registerClientClass(WEBSERVICE, WEBSERVICE_CLASS_NAME);
    }
    /**
     * 创建连接实例类，默认为本地连接方式
     * @return 实现PermClient接口的对象
     */
    public static PermClient createClient() {
        // Same as createClient("local"), so it fails the same way if that alias has been
        // re-registered to an unusable class.
        return createClient(LOCAL);
    }

    /**
     * 创建连接实例
     * @param protocol 连接方式的别名，共有LOCAL、EJB_LOCAL、RMI、WEBSERVICE或注册的其它连接方式的别名
     * @return 实现PermClient接口的对象
     */
    public static PermClient createClient(String protocol) {
        try {
            String clientClass = (String) CLIENT_CLASSES.get(protocol);

            if (clientClass == null) {
                // The catch below rewraps this, so for an unknown alias the caller sees an
                // IllegalArgumentException whose message is the alias itself.
                throw new IllegalArgumentException(protocol);
            }

            Class clazz = Class.forName(clientClass);

            // Without this check a wrong class would reach the cast below and surface as a
            // rewrapped ClassCastException message instead of this readable one.
            if (!PermClient.class.isAssignableFrom(clazz)) {
                StringBuffer buffer =
                    new StringBuffer("类"+clientClass+"必须为接口");
                throw new IllegalArgumentException(buffer.append(PermClient.class.getName()).
                                                   append("的执行类").toString());
            }

            return (PermClient) clazz.newInstance();
        } catch (Exception e) {
            // Class loading, access and constructor errors all become IllegalArgumentException
            // carrying only the original message.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * 注册新的连接实现类
     * @param protocol 连接方式的别名
     * @param clientClass 实现类的类全名
     */
    public static void registerClientClass(String protocol, String clientClass) {
        if ((protocol != null) && (clientClass != null)) {
            // Registering an alias that already exists replaces the earlier class name, including
            // any of the four defaults.
            CLIENT_CLASSES.put(protocol, clientClass);
        } else {
            throw new IllegalArgumentException("错误：类别名和类同时为NULL");
        }
    }
}
