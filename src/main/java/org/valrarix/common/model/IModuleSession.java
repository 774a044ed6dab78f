package org.valrarix.common.model;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块会话接口
 */
public interface IModuleSession extends IDispose
{

    /** 记录日志 */
    public final static Log log = LogFactory.getLog(IModuleSession.class);

    /**
     * 放入主菜单栈
     * @param remove 入栈前删除以及已入栈的主菜单
     * @param path 主菜单路径
     * @return 入栈后返回正在维护的主菜单
     */
    public IModuleRoot chain(boolean remove, String path);

    /**
     * response 之前检查各项是否合格
     * @param mod 检查的根节点模块
     * @return true 正确，false 出错
     */
    public boolean checkAll(IModule mod);

    /**
     * 值变化事件发生
     * @param data 变化的域
     * @param op 操作的类型 {@link EventType#ON_CHANGE}, {@link EventType#ON_CLICK}, ...
     * @param event 事件数据
     * @return true 处理成功
     */
    public boolean postEventRule(IDatafield data, EventType op, Object event);

    /**
     * 默认事件发生
     * @param data 目标对象
     */
    public void postDefaultRule(IBaseObject data);

    /**
     * 检索模块值，(检索模块)
     * @param mod 检索的模块
     * @param url 引用的值
     * @return 检索到的值
     */
    public IBaseObject getBaseObject(IParent mod, String url);

    /**
     * 实体用户认证
     * @param params 参数
     * @return true 用户存在
     */
    public boolean auth(Map params);

    /**
     * 实体用户登录
     * @param params 参数
     * @return 结果
     */
    public boolean login(Map params);

    /**
     * 用户退出系统
     */
    public void logout();

    /**
     * 返回交易名字
     * @return 交易名字
     */
    public String getTransName();

    /**
     * 保存数据<br>
     * 
     * @param object 数据对象
     * @param unit 数据流
     */
    public void saveData(IParent object, IStream unit);

    /**
     * 加载数据<br>
     * 
     * @param object 数据对象
     * @param unit 数据流
     */
    public void loadData(IParent object, IStream unit);

    /**
     * 模块路径
     * @param obj
     * @return
     */
    public String getPath(IBaseObject obj);

    /**
     * 取模块类型
     * @param obj
     * @return
     */
    public String getModuleType(IModule obj);

    /**
     * 保存对象
     * @param key
     * @param obj
     */
    public void storeData(String key, Object obj);

    /**
     * 恢复对象
     * @param key
     */
    public Object restoreData(String key);

}
