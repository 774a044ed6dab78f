package org.valrarix.common.model;

import java.io.Serializable;
import java.util.Set;

/**
 * 概要和目录根对象信息
 */
public interface IBaseObject extends Serializable, IDispose
{

    /** URL 分隔符 */
    public static final String URL_DELIMITER = "\\";

    /**
     * 设置值对象
     */
    public Object setAttribute(String name, Object obj);

    /**
     * 取值对象
     */
    public Object getAttribute(String name);

    /**
     * 取值对象名
     */
    public Set getAttributeNameSet();

    /**
     * 父对象
     */
    public IParent getParent();

    /**
     * 对象名称
     */
    public String getName();

    /**
     * 设置对象名称
     */
    public void setName(String value);

    /**
     * 下级名称
     */
    public String getUrl();

    /**
     * 设置下级名称
     */
    public void setUrl(String value);

    /**
     * 显示字串
     */
    public String toString();

    /**
     * 增加域层次默认事件
     * @param rule 规则
     */
    public void addDefaultRule(IRule rule);

    /**
     * 默认事件
     * @param context 会话上下文对象
     * @return false的时候停止调用其他默认事件
     */
    public boolean invokeDefaultRules(IContext context);

}
