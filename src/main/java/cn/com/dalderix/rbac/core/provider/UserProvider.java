package cn.com.dalderix.rbac.core.provider;

import cn.com.dalderix.rbac.core.Actor;
import cn.com.dalderix.rbac.core.record.Record;

import java.io.Serializable;
import java.util.Properties;

public interface UserProvider extends Serializable {

    /**
     * 加载ARF记录
     *
     * @param id the principalName
     */

    public boolean load(String id, Actor.Accessor accessor);

    /**
     * 创建ARF纪录
     *
     * @param id the record
     */
    public boolean create(Record id);

    /**
     * 删除ARF纪录
     *
     * @param id the principalName
     */
    public boolean remove(String id);

    /**
     * 读取ARF纪录
     *
     * @param id the principalName
     */
    public Record getReocrd(String id);

    /**
     * 初始化provider
     *
     * @param properties the properties(包含配置信息的Properties)
     */
    public boolean init(Properties properties);

    /**
     * Principal类型值
     */
    public final static int TYPE_USER = 0; // 用户
    public final static int TYPE_GROUP = 1; // 组
    public final static int TYPE_ROLE = 2; // 角色
    public final static int TYPE_PRIVILEGE = 3; // 特权
    public final static int TYPE_SYSTEM = 4; // 应用系统
    public final static int TYPE_DEPART = 5; // 组织机构

    /**
     * 检查provider是否能处理指定的principalname
     *
     * @param id the principalName
     */
    public boolean handles(String id);

    /**
     * 如果使用了caches,清空所有的caches
     */
    public void flushCaches();

}
