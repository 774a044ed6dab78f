package org.valrarix.common.model;

/**
 * value 类型文件接口
 */
public interface IResult<E>
{
    /**
     * 设置 value
     * @param value 值
     * @return 定义的 value
     */
    public E setValue(E value);

    /**
     * 定义的 value<br>
     * 
     * @return 定义的 value
     */
    public E getValue();

    /**
     * 名字<br>
     * 
     * @return 名字
     */
    public String getName();

}
