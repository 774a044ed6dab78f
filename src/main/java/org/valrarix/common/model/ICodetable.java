package org.valrarix.common.model;

import java.util.List;
import java.util.Locale;

/**
 * 代码值接口
 */
public interface ICodetable
{
    /**
     * 设置代码值文件目录
     * @param homePath 目录
     */
    void setHomePath(String homePath);


    /**
     * 保存代码值
     * @param locale 区域
     * @param id 代码值 ID
     * @param items 代码值
     */
    void putCodetable(Locale locale, String id, List<CodetableItem> items);

    /**
     * 查询代码值
     * @param locale 区域
     * @param id 代码值ID
     * @return 代码信息
     */
    List<CodetableItem> getCodetable(Locale locale, String id);

    /**
     * 查询值属性
     * @param locale 区域
     * @param id 代码值ID
     * @param key 键
     * @return 值LISTE的 value，缺省由Key
     */
    String getCodetableValue(Locale locale, String id, String key);

    /**
     * 查询描述属性
     * @param locale 区域
     * @param id 代码值ID
     * @param key 键
     * @return 描述
     */
    String getCodetableDescription(Locale locale, String id, String key);

    /**
     * 查询标签属性
     * @param locale 区域
     * @param id 代码值ID
     * @param key 键
     * @return 标签
     */
    String getCodetableLabel(Locale locale, String id, String key);

    /**
     * 查询代码项
     * @param locale 区域
     * @param id 代码值ID
     * @param key 键
     * @return 代码项
     */
    CodetableItem getCodetableItem(Locale locale, String id, Object key);

    /**
     * 查询代码项
     * @param items 代码值
     * @param key 键
     * @return 代码项
     */
    CodetableItem getCodetableItem(List<CodetableItem> items, String key);

}
