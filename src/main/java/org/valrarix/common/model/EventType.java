package org.valrarix.common.model;

/**
 * Event 事件类型
 */
public enum EventType
{

    /**
     * 默认事件，注意一定在其它事件之前定义
     */
    DEFAULT,

    /**
     * 值变化时启动事件
     */
    ON_CHANGE,

    /**
     * 鼠标单击启动事件
     */
    ON_CLICK,

    /**
     * 鼠标双击启动事件
     */
    ON_DBLCLICK,

    /**
     * 增加行事件
     */
    ON_ROW_INSERT,

    /**
     * 删除行事件
     */
    ON_ROW_REMOVE,

    /**
     * 上传文件事件
     */
    ON_STREAM_UPLOAD,

    /**
     * 下载文件事件
     */
    ON_STREAM_DOWNLOAD,

    /**
     * 显示 Panel
     */
    ON_PANEL_SHOW,

    /**
     * 关闭 Panel
     */
    ON_PANEL_CLOSE

}
