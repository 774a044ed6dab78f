package org.valrarix.common.model;

/**
 * 事件回调接口
 */
public interface ICallback
{

    /**
     * 调用方法
     * @param args 参数
     * @return 执行结果
     */
    public Object invoke(Object... args);

}
