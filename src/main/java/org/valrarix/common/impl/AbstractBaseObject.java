/*
 * Base for named objects in a parent tree that carry a free attribute map and a list of default
 * rules. RuleUtils sorts the rules once, on the first invokeDefaultRules call, and then runs them
 * against a context. dispose empties all state and marks the object, so later dispose calls do
 * nothing.
 */
package org.valrarix.common.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IRule;

abstract public class AbstractBaseObject implements IBaseObject {
	//for common properties exchange
	protected final transient Map<String, Object> attributes = new HashMap<String, Object>();
	//default rules
	protected final transient List<IRule> defaultRules = new ArrayList<IRule>();
	//parent for the object
	protected transient IParent parent;
	//name
	protected transient String name;
	//url
	protected transient String url;
	//default rules sorted flag
	protected transient boolean sorted = false;
	//disposed flag
	protected transient boolean disposed = false;
	
	
	public AbstractBaseObject(IParent parent) { 
		this.parent = parent;
	} 

	/**
	 * The disposed flag makes repeat calls return at once; overriding subclasses check the same
	 * flag and call this last.
	 */
	public synchronized void dispose() {
		if (disposed) {
			return;
		}

		attributes.clear();
		defaultRules.clear();

		parent = null;
		name = null;
		url = null;

		disposed = true;
		
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}
	
	public boolean isDisposed() {
		return disposed;
	}

	abstract public void clear(); 
	
	public Object setAttribute(String key, Object value) {
		return attributes.put(key, value);
	}

	
	public Object getAttribute(String key) {
		return attributes.get(key);
	}
	
	
	/**
	 * Returns the map's live key view, so it reflects later setAttribute calls.
	 */
	public Set getAttributeNameSet() {
		return attributes.keySet();
	}
	

	public IParent getParent() {
		return parent;
	}
	

	public String getName() {
		return name;
	}
	

	public void setName(String name) {
		this.name = name;
	}

	
	public String getUrl() {
		return url;
	}
	
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void addDefaultRule(IRule rule) { 
		defaultRules.add(rule);
	}
	
	/**
	 * sorted is set here and never reset, so rules added after the first invocation are run after
	 * the sorted ones, in the order they were added.
	 */
	protected void sort() {
		sorted = true;
		RuleUtils.sort(defaultRules);
	}
	
	
	/**
	 * Returns whatever RuleUtils.invoke reports for the sorted list and this context.
	 */
	public boolean invokeDefaultRules(IContext cxt) {
		if (!sorted) {
			sort();
		}
		
		return RuleUtils.invoke(defaultRules, cxt);
	}
	

}
