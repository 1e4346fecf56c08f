/*
 * Builds and holds the providers that give the rest of the program access to user, profile and
 * credential data, as one shared instance created on first use. The constructor takes the provider
 * map and system list from ProviderReader and instantiates one default access, credentials and
 * profile provider by reflection. It then builds one more set per configured system, kept in three
 * parallel lists. Lookups by id go through the default profile provider and record the id they
 * found, which isLogin reads together with the logined flag. The inner Accessor hands out the
 * defaults, or the first listed provider that handles a name.
 */
package cn.com.dalderix.rbac.core;

import cn.com.jdls.foundation.util.FileUtil;
import cn.com.dalderix.rbac.authenticator.Authenticator;
import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;
import cn.com.dalderix.rbac.core.provider.ProfileProvider;
import cn.com.dalderix.rbac.core.provider.ProviderReader;
import cn.com.dalderix.rbac.core.provider.ProviderState;
import cn.com.dalderix.rbac.core.provider.UserProvider;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.server.rmi.PermSessionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>
 * Title: 访问管理接口
 * </p>
 * <p>
 * Description: 构造各种Providers，为程序提供访问核心设施参数，比如Dao层的访问、验证管理bean的使用。
 * </p>
 */
public final class UserManager implements Serializable {
    /**
     * Shared instance, created on the first getInstance call unless setInstance has already put
     * one in place.
     */
    private static UserManager instance;
    private static final Log logger = LogFactory
            .getLog(UserManager.class);
    // 认证类
    private Authenticator authenticator = null;
    // 存放Provider的实体
    private AccessProvider accessProvider;
    /**
     * Default providers, one of each kind: set by the constructor and overwritten by addProvider
     * with the latest provider of the matching kind; the no-argument getters and Accessor return
     * these.
     */
    private CredentialsProvider credentialsProvider;
    private ProfileProvider profileProvider;

    /**
     * Filled with one entry per configured system whose three classes loaded and instantiated, in
     * system-list order, plus every provider passed to addProvider, which may make the three lists
     * differ in length.
     */
    private ArrayList accessProviders = new ArrayList();
    private ArrayList credentialsProviders = new ArrayList();
    private ArrayList profileProviders = new ArrayList();

    // 类型
    private final static int TYPE_USER = 0; // 用户

    private final static int TYPE_GROUP = 1; // 管理群组

    private final static int TYPE_ROLE = 2; // 管理角色

    private final static int TYPE_PRIVILEGE = 3; // 管理权限

    private final static int TYPE_SYSTEM = 4; // 管理系统

    private final static int TYPE_DEPART = 5; // 管理部门
    // 系统ID到Provider配置的映射
    private HashMap ProviderMap = ProviderReader
            .getProviderMap();
    // 当前使用的Provider配置
    private ProviderState state;

    /**
     * Id of the last record found by getUser or getNsryh, cleared when such a lookup finds
     * nothing; isLogin treats null as not logged in.
     */
    private String userId;

    /**
     * Changed only through setLogined, and isLogin returns it only while userId is set.
     */
    private boolean logined;

    public UserManager() {
        // Builds from the "default" system entry; logined is already false after construction, so
        // the call below only makes that explicit.
        this("default");
        this.setLogined(false);

    }

    /**
     * Builds the default providers from the configuration of systemid, falling back to the JDBC
     * providers, then one provider set per system id. When the system list is not empty, state
     * ends up pointing at the last system in it, not at systemid.
     */
    public UserManager(String systemid) {
        Class accessClass = null;
        Class credentialsClass = null;
        Class profileClass = null;
        // A system id with no map entry takes the built-in JDBC provider classes instead.
        if (ProviderMap.containsKey(systemid)) {
            try {
                this.state = (ProviderState) this.ProviderMap
                        .get(systemid);

                // Each configured name must be a class with an accessible no-argument constructor
                // implementing the matching provider interface, or the instantiation step below
                // fails and is only logged.
                accessClass = Class.forName(state.getAccessProvider());
                credentialsClass = Class
                        .forName(state.getCredentialsProvider());
                profileClass = Class.forName(state.getProfileProvider());

            } catch (ClassNotFoundException ex) {
                logger.error("[UserManager]：Provider类不存在，不可建立实例!");
            }

        } else { // 如果未有资源配置，初始化系统默认配置（JDBC）
            try {
                accessClass = Class
                        .forName("cn.com.dalderix.rbac.core.provider.jdbc.JDBCAccessProvider");
                credentialsClass = Class
                        .forName("cn.com.dalderix.rbac.core.provider.jdbc.JDBCCredentialsProvider");
                profileClass = Class
                        .forName("cn.com.dalderix.rbac.core.provider.jdbc.JDBCProfileProvider");

            } catch (ClassNotFoundException ex) {
                logger.error("[UserManager]：Provider类不存在，不可建立实例!");
            }

        }
        // The three instances are created in this order; an exception on one stops the rest,
        // leaving those default fields null, and their getters then return null.
        try {
            this.accessProvider = (AccessProvider) accessClass.newInstance();
            this.credentialsProvider = (CredentialsProvider) credentialsClass
                    .newInstance();
            this.profileProvider = (ProfileProvider) profileClass.newInstance();

        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error("[UserManager]：创建Provider实例时出错"
                    + ex.getMessage());
        }
        logger.error("[UserManager]：创建Provider实例成功！");
        // Second pass, independent of the defaults just built: every listed system gets its own
        // provider set; a null or empty list leaves the three lists empty.
        ArrayList systemidlist = ProviderReader.getSystemList(); 
        if(systemidlist!=null&&systemidlist.size()>0){
        String temsystemid = "";
        AccessProvider temp_accessProvider;
        CredentialsProvider temp_credentialsProvider;
        ProfileProvider temp_profileProvider;

        
        for (int i = 0; i < systemidlist.size(); i++) {

            // Ids are taken with toString, so the list entries only need a string form that
            // matches a key of the provider map.
            temsystemid = systemidlist.get(i).toString();
            try {
                this.state = (ProviderState) this.ProviderMap
                        .get(temsystemid);

                accessClass = Class.forName(state.getAccessProvider());
                credentialsClass = Class
                        .forName(state.getCredentialsProvider());
                profileClass = Class.forName(state.getProfileProvider());

            } catch (ClassNotFoundException ex) {
                logger.error("[UserManager]：Provider类不存在，不可建立实例!");
                // the classes of the system before must not stand in for this one's
                continue;
            }
            try {
                temp_accessProvider = (AccessProvider) accessClass.newInstance();
                temp_credentialsProvider = (CredentialsProvider) credentialsClass
                        .newInstance();
                temp_profileProvider = (ProfileProvider) profileClass
                        .newInstance();
                // The adds run only after all three instances exist, so as long as only the
                // constructor has filled the lists, an index in one refers to the same system in
                // the other two.
                this.accessProviders.add(temp_accessProvider);
                this.credentialsProviders.add(temp_credentialsProvider);
                this.profileProviders.add(temp_profileProvider);

            } catch (Exception ex) {
                // A failed set is skipped whole: nothing is added for that system, and later
                // systems still load.
                ex.printStackTrace();
                logger.error("[UserManager]：创建Provider实例时出错"
                        + ex.getMessage());
            }

        }
        return ;
        }
    }

    public static void setInstance(UserManager userManager) {
        instance = userManager;
    }

    /**
     * 获取单实例方法
     * 
     * @return UserManager 对象的句柄
     */
    public static synchronized UserManager getInstance() {
        // Synchronized, so concurrent first callers build only one instance; if the constructor
        // throws a RuntimeException it is logged, instance stays null and null is returned, and
        // the next call tries again.
        try {
            if (instance == null) {
                instance = new UserManager();

            }
        } catch (RuntimeException e) {
            logger.error("初始化时的不明错误!", e);

        }
        return instance;
    }

    public void setAuthenticator(Authenticator authenticator) {
        // Held for callers through getAuthenticator; nothing else in this class uses it.
        this.authenticator = authenticator;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public Authenticator getAuthenticator() {
        return this.authenticator;
    }

    /**
     * 取得AccessProvider的列表实体
     * 
     * @return AccessProvider的列表
     */
    public ArrayList getAccessProviders() {
        // Returns the live list, not a copy: callers that change it change what getProvider,
        // flushCaches and the error listener see.
        return this.accessProviders;
    }

    /**
     * 取得默认的一个AccessProvider实体
     * 
     * @return AccessProvider实体
     */
    public AccessProvider getAccessProvider() {
        // Null when the constructor could not instantiate this default and no provider of this
        // kind has been added since.
        if (this.accessProvider == null) {
            logger.debug("From UserManager:取得accessProvider失败!");
            return null;
        }
        return this.accessProvider;
    }

    /**
     * 取得一CredentialsProvider列表实体
     * 
     * @return CredentialsProvider列表实体
     */
    public ArrayList getCredentialsProviders() {
        return this.credentialsProviders;
    }

    /**
     * 取得一个CredentialsProvider实体
     * 
     * @return CredentialsProvider实体
     */
    public CredentialsProvider getCredentialsProvider() {
        if (this.credentialsProvider == null) {
            logger.debug("From UserManager:取得credentialsProvider失败!");
            return null;
        }
        return this.credentialsProvider;
    }

    /**
     * 取得一ProfileProvider的列表实体
     * 
     * @return ProfileProvider的列表实体
     */
    public ArrayList getProfileProviders() {
        return this.profileProviders;
    }

    /**
     * 取得一ProfileProvider实体
     * 
     * @return ProfileProvider实体
     */
    public ProfileProvider getProfileProvider() {
        if (this.profileProvider == null) {
            logger.debug("From UserManager:取得profileProvider失败!");
            return null;
        }
        return this.profileProvider;
    }

    /**
     * 取得Group实体
     * 
     * @param groupid
     *            该实体id
     * @return Group实体
     */
    public Group getGroup(String groupid) throws ActorNotFoundException {
        // Uses the default profile provider only, not the per-system list, and unlike getUser
        // leaves userId unchanged.
        return this.profileProvider.getGroupById(groupid);
    }

    /**
     * 取得User实体
     * 
     * @param userid
     *            该实体id
     * @return User实体
     */
    public User getUser(String userid) throws ActorNotFoundException {
        // The found user's id becomes the current userId and a null result clears it, so the last
        // lookup decides isLogin: getUser("a") finds a, then getUser("x") returns null, and
        // isLogin is now false. If getUserById throws instead, userId keeps its earlier value.
        User user = this.profileProvider.getUserById(userid);
        if (user != null) {
            this.userId = user.getId();
            return user;
        } else {
            this.userId = null;
            return null;
        }

    }

    /**
     * 将一Provider对象插入到Provider池中
     * 
     * @param provider
     *            要加入的Provider
     */
    public void addProvider(UserProvider provider) {
        // Each interface is checked on its own, so a provider implementing several kinds is
        // appended to each matching list and becomes the default for each; one implementing none
        // is ignored.
        if (provider instanceof CredentialsProvider) {
            this.credentialsProviders.add(provider);
            this.credentialsProvider = (CredentialsProvider) provider;
        }

        if (provider instanceof ProfileProvider) {
            this.profileProviders.add(provider);
            this.profileProvider = (ProfileProvider) provider;
        }

        if (provider instanceof AccessProvider) {
            this.accessProviders.add(provider);
            this.accessProvider = (AccessProvider) provider;
        }
    }

    /**
     * 将Providers池中的所有data清除
     */
    public void flushCaches() {
        UserProvider userProvider;
        // Flushes every list entry: a provider held in two lists is flushed twice, and the
        // constructor's default instances are reached only if they were also added to a list.
        for (Iterator i = this.accessProviders.iterator(); i.hasNext();) {
            userProvider = (UserProvider) i.next();
            userProvider.flushCaches();
        }

        for (Iterator i = this.credentialsProviders.iterator(); i.hasNext();) {
            userProvider = (UserProvider) i.next();
            userProvider.flushCaches();
        }

        for (Iterator i = this.profileProviders.iterator(); i.hasNext();) {
            userProvider = (UserProvider) i.next();
            userProvider.flushCaches();
        }
    }

    /**
     * 在列表中查找第一个能处理该id的Provider
     * 
     * @param id
     *            的名称
     * @param providers
     *            Provider列表
     * @return 找到的Provider，没有则为null
     */
    private UserProvider getProvider(String id, List providers) {
        UserProvider provider;
        // Linear search in list order, so when several providers handle the same id the earliest
        // in the list wins; null when none does.
        for (Iterator i = providers.iterator(); i.hasNext();) {
            provider = (UserProvider) i.next();
            if (provider.handles(id)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * 是否登入了的判断
     * 
     * @return 是否登入了的判断
     */
    public boolean isLogin() {
        // Both must hold: a user id recorded by the last lookup and the flag set through
        // setLogined.
        if (this.userId == null) {
            logger.debug("系统未登录成功，请登录后再使用!");
            return false;
        }
        return logined;
    }

    /**
     * <p>
     * Title: 定义的一个基本的一个访问接口
     * </p>
     * <p>
     * Description: 为某类Providers的istance
     * </p>
     */
    public class Accessor implements Serializable {

        /**
         * 取得一个AccessProvider
         * 
         * @param name 对应类型的名称
         * @return AccessProvider
         */
        public AccessProvider getAccessProvider(String name) {

            // Reads the enclosing manager's list at call time, so providers added after this
            // Accessor was made are found too.
            return (AccessProvider) UserManager.this
                    .getProvider(name, UserManager.this.accessProviders);
        }

        /**
         * 取得一个AccessProvider
         * 
         * @return AccessProvider
         */
        public AccessProvider getAccessProvider() {
            // Same result as the outer getAccessProvider, without its debug log when the default
            // is missing; the credentials and profile variants below follow the same pattern.
            if (UserManager.this.accessProvider != null) {
                return UserManager.this.accessProvider;
            } else {
                return null;
            }
        }

        /**
         * 取得一个CredentialsProvider
         * 
         * @param name 类名称
         * @return CredentialsProvider
         */
        public CredentialsProvider getCredentialsProvider(String name) {
            return (CredentialsProvider) UserManager.this
                    .getProvider(name, UserManager.this.credentialsProviders);
        }

        /**
         * 取得一个CredentialsProvider
         * 
         * @return CredentialsProvider
         */
        public CredentialsProvider getCredentialsProvider() {
            if (UserManager.this.credentialsProvider != null) {
                return UserManager.this.credentialsProvider;
            } else {
                return null;
            }
        }

        /**
         * 取得一个ProfileProvider
         * 
         * @param name 类名称
         * @return ProfileProvider
         */
        public ProfileProvider getProfileProvider(String name) {
            return (ProfileProvider) UserManager.this
                    .getProvider(name, UserManager.this.profileProviders);
        }

        /**
         * 取得一个ProfileProvider
         * 
         * @return ProfileProvider
         */
        public ProfileProvider getProfileProvider() {
            if (UserManager.this.profileProvider != null) {
                return UserManager.this.profileProvider;
            } else {
                return null;
            }
        }

        /**
         * 取得自身对象
         * 
         * @return UserManager
         */
        public UserManager getUserManager() {
            return UserManager.this;
        }
    }
    public static void main(String[] args){
        // Command-line run: takes the configuration directory from the system property, or the
        // default directory when it is unset, and reads the configuration under its PermConfig
        // folder.
        String path = FileUtil.formatFilePath(System.getProperty(SecurityConfigFactory.CONFIG_DIR_PROPERTY, SecurityConfigFactory.DEFAULT_CONFIG_DIR)) + "PermConfig/";
        System.out.println("vo----:"+FileUtil.formatFilePath(path));
        ProviderReader pr = new ProviderReader();

        pr.readAllConfig(path);

        VOUser vo = new VOUser();
        // Then drives a session bean through ejbCreate and a modifyUser call with an empty VOUser;
        // any failure is printed and main ends normally.
        PermSessionBean ps = new PermSessionBean();
        try{
           ps.ejbCreate();
           ps.modifyUser(vo);
        }catch(Exception e){
            e.printStackTrace();

        }

    }
     public VONsryh getNsryh(String userid) throws ActorNotFoundException  {
        // Same pattern as getUser for a VONsryh record: a hit records its id as userId and a null
        // result clears it, which changes what isLogin returns.
        VONsryh vonsryh = this.profileProvider.getNsryhById(userid);

        if (vonsryh != null) {
            this.userId = vonsryh.getId();
            return vonsryh;
        } else {
            this.userId = null;
            return null;
        }

    }

}
