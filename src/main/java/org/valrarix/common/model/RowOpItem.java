/*
 * Mutable record of one row change: an operation type, a starting index and a line count, each
 * settable later.
 */
package org.valrarix.common.model;

/**
 * 行变更信息
 */
public class RowOpItem
{

    /** 索引 */
    private int index;
    /** 行数 */
    private int lines;
    /** 操作类型 */
    private RowOpType operateType;

    /**
     * Arguments are stored as given, with no range check on index or lines.
     */
    public RowOpItem(RowOpType operateType, int index, int lines)
    {
        this.index = index;
        this.lines = lines;
        this.operateType = operateType;
    }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }

    public int getLines() { return lines; }

    public void setLines(int lines) { this.lines = lines; }

    public RowOpType getOperateType() { return operateType; }

    public void setOperateType(RowOpType operateType) { this.operateType = operateType; }

}
