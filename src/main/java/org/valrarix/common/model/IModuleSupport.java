package org.valrarix.common.model;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.exception.ContainerException;

/**
 * 模块支持接口
 */
public interface IModuleSupport extends IDispose
{

    /** 记录日志 */
    public final static Log log = LogFactory.getLog(IModuleSupport.class);

    /**
     * 初始化 Support
     * @throws ContainerException
     */
    public void init() throws ContainerException;

    /**
     * 开始事务
     * @throws ContainerException
     */
    public void begin() throws ContainerException;

    /**
     * 事务完成
     * @throws ContainerException
     */
    public void commit() throws ContainerException;

    /**
     * 事务回退
     * @throws ContainerException
     */
    public void rollback() throws ContainerException;

    /**
     * 根据条件隐式查询记录条数
     * @param name 实体名字
     * @return 记录条数
     */
    public int count(String name) throws ContainerException;

    /**
     * 对主键数记录加锁
     * @param newkey 新主键
     * @param oldkey 旧主键
     * @return 锁信息
     */
    public LockInfo lock(String newkey, String oldkey) throws ContainerException;

    /**
     * 解锁
     * @param key 主键
     */
    public void unlock(String key) throws ContainerException;

    /**
     * 数据保存.
     * @param mod 实体
     */
    public void save(IModule mod) throws ContainerException;

    /**
     * 数据更新.
     * @param mod 实体
     */
    public void update(IModule mod) throws ContainerException;

    /**
     * 数据删除.
     * @param mod 实体
     * @param params 条件
     */
    public void delete(IModule mod, Argument... params) throws ContainerException;

    /**
     * 查询记录
     * @param mod 填充的模块列表
     * @param params 查询参数
     */
    public void find(IModuleList mod, Argument... params) throws ContainerException;

    /**
     * 单个查询
     * @param mod 实体
     * @param params 查询条件
     */
    public void get(IModule mod, Argument... params) throws ContainerException;

    /**
     * 单个查询
     * @param mod 实体
     * @param id 唯一键
     */
    public void get(IModule mod, Serializable id) throws ContainerException;

    /**
     * 执行 SQL 语句
     * @param sql SQL 语句
     * @param params 参数
     * @return 影响的记录条数
     * @throws ContainerException 执行 SQL 错误
     */
    public int execute(String sql, Object... params) throws ContainerException;

    /**
     * 翻滚
     * @param results 模块
     */
    public void fetch(IResult... results) throws ContainerException;

    /**
     * 关闭数据库连接
     * @throws ContainerException
     */
    public void close() throws ContainerException;

}
