package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.dalderix.rbac.core.Actor;
import cn.com.dalderix.rbac.core.provider.UserProvider;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>@Description:本地LDAP服务的公共类</p>
 *
 */
public abstract class BaseLDAPProvider implements UserProvider {
    /** Commons Logging instance. */
    private static final Log log =
            LogFactory.getLog(BaseLDAPProvider.class);


    /**
     * 初始化Provider
     * @param prop Properties  初始化参数
     * @return boolean -- 初始化成功 返回true; 初始化失败返回false
     */
    public boolean init(Properties prop) {
        return true;
    }

    /**
     * 根据userid得到Record对象
     * @param id String
     * @return Record : 获得user对象，如果没获取到,创建一个只有userid的对象
     */
    public Record getReocrd(String id) {
        return new Record(id);
    }

    /**
     * 创建新用户
     * @param rd Record
     * @return boolean :插入用户是否成功
     */
    public boolean create(Record rd) {
        return true;
    }

    /**
     * 例行操作
     */
    public void flushCaches(){}

    /**
     * 装载默认值
     * @param userid String : userid
     * @param data Accessor : data
     * @return boolean : 装载默认值是否成功
     */
    public boolean load(String userid, Actor.Accessor data) {
        data.setMutable(true);
        return true;
    }

    /**
     * 移除对象
     * @param user String : user自动忽略
     * @return boolean : true (don't carea)
     */

    public boolean remove(String user) {
        return true;
    }

    /**
     * 持续维护用户数据（admin）
     * @param user Record : admin
     * @param accessor Accessor : admin
     * @return boolean :持续维护用户数据成功true（admin），持续维护用户数据失败false（admin）
     */
    public boolean store(Record user, Actor.Accessor accessor) {
        return true;
    }

    /**
     * Actor 对象存储接口
     * @param actor Actor
     * @param accessor Accessor
     * @return boolean
     */
    public boolean store(Actor actor, Actor.Accessor accessor) {
        return true;
    }

}
