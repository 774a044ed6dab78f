/*
 * Two sort types, named like OpType's ASC and DESC.
 */
package org.valrarix.common.model;

/**
 * 排序类型
 */
public enum SortType
{

    ASC, DESC

}
