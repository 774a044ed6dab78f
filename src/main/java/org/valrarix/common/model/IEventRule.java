package org.valrarix.common.model;

import java.io.Serializable;

/**
 * 事件接口
 */
public interface IEventRule extends Serializable
{

    /**
     * 执行顺序
     * @return 数字
     */
    public int getOrder();

    /**
     * 事件执行类型
     * @return 类型
     */
    public EventType getType();

    /**
     * 执行事件
     * @param ctx 上下文对象
     * @param event 事件对象
     * @return 执行结果
     */
    public boolean invoke(IContext ctx, Event event);

}
