package org.valrarix.common.model;

/**
 * 处理转接器
 * 注意 GWT CLIENT 不能继承其它类
 */
public interface IProxy<E>
{
    // 设置主体对象

    public void setHost(E host);

    // 获取主体对象

    public E getHost();

}
