/*
 * Holds the order lines of one parent and also serves as that parent's module list. Each line is
 * named by its position and gets a URL built from the list's URL. Paging always reports a single
 * page, and a plain cursor index is moved by first, last, previous and next. The rule and child
 * hooks do nothing, and their invoke methods always return true.
 */
package org.valrarix.example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IResult;
import org.valrarix.common.model.IRule;

/**
 * An application's module list of order lines, one page; each line is named by its index.
 */
public class OrderLines extends ArrayList<OrderLine> implements IModuleList<OrderLine> {
	/**
	 * Free-form attributes stored under string keys; setAttribute returns the value it replaced.
	 */
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private IParent parent;
	private String name, url;
	/**
	 * This cursor is never checked against the list's size.
	 */
	private int index;
	private boolean disposed;

	public OrderLines(IParent parent) {
		this.parent = parent;
	}

	/**
	 * The line is renamed before its values are set, so it already has its name and URL when
	 * setValues runs. For example, with url "order" a third line gets the name "2" and the URL
	 * "order\2".
	 */
	public OrderLine add(IResult... args) {
		OrderLine line = new OrderLine(this);
		add(line);
		updateSubUrls(size() - 1);
		line.setValues(args);
		return line;
	}

	/**
	 * Renumbers every line from the given index to the end, then recurses into each line's own
	 * children so that their URLs follow the new parent URL.
	 */
	public void updateSubUrls(int from) {
		for (int i = from; i < size(); i++) {
			get(i).setName(String.valueOf(i));
			get(i).setUrl(getSubUrl(i));
			get(i).updateSubUrls(0);
		}
	}

	/**
	 * Joins with a single backslash; while url is still null the result starts with "null".
	 */
	public String getSubUrl(Object part) {
		return url + "\\" + part;
	}

	public void init(IContext ctx) {
		for (OrderLine line : this) {
			line.init(ctx);
		}
	}

	public Class getModuleClass() { return OrderLine.class; }
	public int fullSize() { return size(); }
	public void first() { index = 0; }
	public void last() { index = size() - 1; }
	/**
	 * Neither method clamps the index, so it can go below zero or past the last line.
	 */
	public void previous(int loop) { index -= loop; }
	public void next(int loop) { index += loop; }
	public int getPage() { return 0; }
	public void setPage(int page) { }
	public int getPages() { return 1; }
	public int getRealIndex(int rowIndex) { return rowIndex; }
	public boolean hasPrevious() { return index > 0; }
	/**
	 * True only while the cursor is before the last line; an empty list gives false.
	 */
	public boolean hasNext() { return index < size() - 1; }
	public int getIndex() { return index; }
	public void setIndex(int index) { this.index = index; }
	public void addEventRule(IEventRule eventRule) { }
	public boolean invokeEventRules(IContext ctx, Event event) { return true; }
	public Object setAttribute(String key, Object value) { return attributes.put(key, value); }
	public Object getAttribute(String key) { return attributes.get(key); }
	public Set getAttributeNameSet() { return attributes.keySet(); }
	public IParent getParent() { return parent; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public void addDefaultRule(IRule rule) { }
	public boolean invokeDefaultRules(IContext ctx) { return true; }
	public void dispose() { disposed = true; }
	public boolean isDisposed() { return disposed; }
	public void addChild() { }
	public void copyValues(IParent source) { }
}
