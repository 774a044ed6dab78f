/*
 * Row operation kinds used by listRowChange, removing or inserting rows.
 */
package org.valrarix.common.model;

/**
 * 行操作类型
 */
public enum RowOpType
{
    OP_REMOVE, OP_INSERT, OP_CHANGE
}
