package org.valrarix.common.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块查询接口
 */
public interface IPanel extends IBaseObject
{

    /** 记录日志 */
    public final static Log log = LogFactory.getLog(IPanel.class);

    /**
     * 当前显示的模块
     * @return 模块
     */
    public IModule getModule();

    /**
     * 设置真实的 GUI 对象
     * @param window 真实的 GUI 对象
     */
    public void setWindow(Object window);

    /**
     * 取真实的模块查询GUI对象
     * @return 真实的模块查询GUI对象
     */
    public Object getWindow();

    /**
     * 增加事件
     * @param eventRule 事件
     */
    public void addEventRule(IEventRule eventRule);

    /**
     * 事件触发
     * @param ctx 会话上下文对象
     * @param event 事件对象
     * @return false的时候停止调用其他事件
     */
    public boolean invokeEventRules(IContext ctx, Event event);

}
