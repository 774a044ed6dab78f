package org.valrarix.common.model;

/**
 * 事件对象
 */
public class Event
{

    /** 没有选中的索引值 */
    public static final int UNSELECTED_INDEX = -1;

    /** 目标对象 */
    private IBaseObject target;
    /** 事件类型 */
    private EventType type;
    /** 事件数据, 主要用于值变化.  */
    private Object data;

    /**
     * 构造函数
     */
    public Event(IBaseObject target, EventType type, Object data)
    {
        // There are no setters, so an event never changes after construction. Null arguments are
        // stored as given.
        this.target = target;
        this.type = type;
        this.data = data;
    }

    /**
     * 目标对象
     * @return 目标对象
     */
    public IBaseObject getTarget() { return this.target; }

    /**
     * 返回事件类型
     * @return 事件类型
     */
    public final EventType getType() { return this.type; }

    /**
     * 返回事件数据
     * @return 事件数据
     */
    public final Object getData() { return this.data; }

}
