/*
 * A menu node that is also a List of child menu nodes, so menus form a tree of labelled, openable,
 * selectable items.
 */
package org.valrarix.common.model;

import java.util.List;

/**
 * 菜单接口
 */
public interface IMenuItem extends List<IMenuItem>
{

    /**
     * 标签
     */
    public String getLabel();

    /**
     * 值
     */
    public String getValue();

    /**
     * 图标
     */
    public String getImage();

    /**
     * 是否打开
     */
    public boolean isOpen();

    /**
     * 是否选中
     */
    public boolean isSelected();

    /**
     * 保留目前的状态信息
     */
    public static class Result
    {

        /**
         * Mutable holder for one menu node.
         */
        public IMenuItem menuItem;

    }

}
