package org.valrarix.common.model;

/**
 * 工厂方法
 */
public interface IFactory<E>
{

    /**
     * 建立对象
     * @return 新建对象
     */
    public E newInstance(IContext ctx);

}
