/*
 * Query criteria operators; Argument defaults to EQ and combines conditions with OR, AND and NOT.
 */
package org.valrarix.common.model;

/**
 * 查询 Criteria 运算符定义
 */
public enum OpType
{

    EQ, NE,
    /**  >= */
    GE,
    /**  <= */
    LE,
    /**  > */
    GT,
    /**  < */
    LT, IN, LIKE, BETWEEN, OR, AND, NOT, ISNULL, ISNOTNULL, ASC, DESC

}
