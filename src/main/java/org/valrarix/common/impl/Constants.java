/*
 * Gathers fixed status codes, string markers, aliases of the OpType and EventType enum values, and
 * two Locale constants as static fields, so callers can reach them all through one class.
 */
package org.valrarix.common.impl;

import java.util.Locale;

import org.valrarix.common.model.EventType;
import org.valrarix.common.model.OpType;

/**
 * The Class Constants.
 * 
 */
public class Constants {

	/**
	 * These integer codes are plain values and nothing in this class interprets them.
	 */
	public final static int NO_ERROR = 0;
	public final static int NO_MORE_ROW = 228;
	public final static int ERROR_SQL = 200;
	public final static int ERROR_COLUMN = 251;
	public final static int ERROR_LOCK = 225;
	public final static int ERROR_LOCKED = 226;
	/**
	 * Boolean flags stored as text use these two strings rather than true and false.
	 */
	public final static String TRUE = "X";
	public final static String FALSE = "";
	public final static String CR = "\r\n";
	public final static String CALLER = "";
	/**
	 * The query operator aliases refer to the same enum instances, so comparing them with ==
	 * against OpType values is valid.
	 */
	public final static OpType EQ = OpType.EQ;
	public final static OpType NE = OpType.NE;
	public final static OpType GE = OpType.GE;
	public final static OpType LE = OpType.LE;
	public final static OpType GT = OpType.GT;
	public final static OpType LT = OpType.LT;
	public final static OpType IN = OpType.IN;
	public final static OpType LIKE = OpType.LIKE;
	public final static OpType BETWEEN = OpType.BETWEEN;
	public final static OpType OR = OpType.OR;
	public final static OpType AND = OpType.AND;
	public final static OpType NOT = OpType.NOT;
	public final static OpType ISNULL = OpType.ISNULL;
	public final static OpType ISNOTNULL = OpType.ISNOTNULL;
	public final static OpType DESC = OpType.DESC;
	public final static OpType ASC = OpType.ASC;
	/**
	 * The lower-camel-case names are aliases for EventType values, so rule code can refer to them
	 * by these short names.
	 */
	public final static EventType onChange = EventType.ON_CHANGE;
	public final static EventType onClick = EventType.ON_CLICK;
	public final static EventType onDblClick = EventType.ON_DBLCLICK;
	public final static EventType onRowInsert = EventType.ON_ROW_INSERT;
	public final static EventType onRowRemove = EventType.ON_ROW_REMOVE;
	public final static EventType onStreamUpload = EventType.ON_STREAM_UPLOAD;
	public final static EventType onStreamDownload = EventType.ON_STREAM_DOWNLOAD;
	public final static EventType onPanelShow = EventType.ON_PANEL_SHOW;
	public final static EventType onPanelClose = EventType.ON_PANEL_CLOSE;
	public final static Locale US = Locale.US;
	public final static Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
}
