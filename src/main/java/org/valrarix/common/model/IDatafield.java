package org.valrarix.common.model;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  字段接口
 */
public interface IDatafield<E> extends IBaseObject, IResult<E>
{

    /** 缺省logger */
    public static final Log log = LogFactory.getLog(IDatafield.class);
    /** BigDecimal 0 */
    public static final BigDecimal BZERO = new BigDecimal(0);
    /** 整型 0 */
    public static final Integer ZERO = 0;

    /** 主键或唯一键中的字段 */
    public static final String ID = "ID";
    /** 属性对话时使用<br> */
    public static final String DESCRIPTION = "DESCRIPTION";
    /** 必要输入属性 */
    public static final String REQUIRED = "REQUIRED";
    /** 显示属性 */
    public static final String VISIBLE = "VISIBLE";
    /** 允许状态 */
    public static final String ENABLE = "ENABLE";
    /** 修改属性 */
    public static final String MODIFY = "MODIFY";
    /** 输入属性 */
    public static final String BYINPUT = "BYINPUT";
    /** 代码值中的索引 */
    public static final String CODEVALUES = "CODEVALUES";

    /**
     * 值的类型
     * @return class类型
     */
    public Class getDataType();

    /**
     * 获取值
     * @return 字段值
     */
    public E getValue();

    /**
     * 设置值
     * @return 字段值
     */
    public E setValue(E value);

    /**
     * 清除值
     */
    public void clear();

    /**
     * 显示字符串
     * @param format 格式
     * @return 字符串
     */
    public String toString(String format);

    /**
     * 增加域层次规则
     * @param rule 规则
     */
    public void addCheckRule(IRule rule);

    /**
     * 增加值变化事件
     * @param rule 规则
     */
    public void addEventRule(IEventRule rule);

    /**
     * 调用域层次规则
     * @param context 会话上下文对象
     * @return false的时候停止调用其他事件
     */
    public boolean invokeCheckRules(IContext context);

    /**
     * 值变化事件触发
     * @param ctx 会话上下文对象
     * @param event 事件对象
     * @return false的时候停止调用其他事件
     */
    public boolean invokeEventRules(IContext ctx, Event event);

}
