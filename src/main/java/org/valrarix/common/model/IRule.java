package org.valrarix.common.model;

import java.io.Serializable;

/**
 * 规则接口
 */
public interface IRule extends Serializable
{

    /**
     * 执行顺序
     * @return rule 执行顺序
     */
    public int getOrder();

    /**
     * 事件执行器
     * @param ctx 上下文对象
     * @return true 执行成功，false 执行失败
     */
    public boolean invoke(IContext ctx);

}
