package org.valrarix.common.model;

/**
 * 清除和释放接口
 */
public interface IDispose
{

    /**
     * 清除
     */
    public void clear();

    /**
     * 释放对象
     */
    public void dispose();

    /**
     * 是否清除过<br>
     * 
     * @return 是否清除过
     */
    public boolean isDisposed();

}
