package org.valrarix.common.model;

/**
 * 值和字串之间转换接口
 */
public interface IFilter
{

    /**
     * 字符串到值的转换
     * @param value
     * @return 值
     */
    public String decode(String value);

    /**
     * 值到字符串的转换
     * @param value
     * @return 字符串
     */
    public String encode(String value);

}
