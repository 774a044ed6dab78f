package org.valrarix.common.model;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块列表接口
 */
public interface IModuleList<E extends IModule> extends List<E>, IParent
{

    /** 日志 */
    public final static Log log = LogFactory.getLog(IModuleList.class);

    /** 当前索引初始值 */
    public final static int IDX_FIRST = 1;

    /**
     * 返回模块列表对应的模板类型
     * @return 模块列表对应的模板类型
     */
    public Class getModuleClass();

    /**
     * 增加记录
     * @param args 参数值
     * @return 增加的模块
     */
    public E add(IResult... args);

    /**
     * 记录总条数
     * @return 记录总条数
     */
    public int fullSize();

    /**
     * 记录索引第一条记录
     */
    public void first();

    /**
     * 记录索引最后一条记录
     */
    public void last();

    /**
     * 记录索引之前位置
     * @param loop 记录索引循环数
     */
    public void previous(int loop);

    /**
     * 记录索引之后位置
     * @param loop 记录索引循环数
     */
    public void next(int loop);

    /**
     * 当前页码
     * @return int 页码
     */
    public int getPage();

    /**
     * 设置当前页码
     */
    public void setPage(int page);

    /**
     * 页码数
     * @return int 页码数
     */
    public int getPages();

    /**
     * 获得记录鼠标选中的真实索引
     * @param rowIndex 页面选中位置
     * @return 真实索引
     */
    public int getRealIndex(int rowIndex);

    /**
     * 判断是不是有上条记录位置
     * @return 为 true 有上一页，false 没有上一页
     */
    public boolean hasPrevious();

    /**
     * 判断是不是有下条记录位置
     * @return true 有下一页，false 没有下一页
     */
    public boolean hasNext();

    /**
     * 索引开始位置
     * @return 开始索引
     */
    public int getIndex();

    /**
     * 设置索引开始位置
     */
    public void setIndex(int index);

    /**
     * 增加事件
     * @param eventRule 事件
     */
    public void addEventRule(IEventRule eventRule);

    /**
     * 事件触发
     * @param ctx 会话上下文对象
     * @param event 事件对象
     * @return false的时候停止调用其他事件
     */
    public boolean invokeEventRules(IContext ctx, Event event);

}
