/*
 * Tree node that keeps named child datafields and child modules in two maps and gives each child a
 * url built from its own. put names and places a child by its type, and get finds it. init starts
 * child modules before running this module's default rules, and dispose cascades down the tree
 * before clearing the maps and the base state.
 */
package org.valrarix.common.impl;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IResult;

abstract public class AbstractModule extends AbstractBaseObject implements IModule, Cloneable {
	//fields
	protected final transient Map<String, IDatafield> datafields = new HashMap<String, IDatafield>();
	//sub modules
	protected final transient Map<String, IParent> modules = new HashMap<String, IParent>();
	//selected flag
	protected boolean selected;
	//child added flag
	protected boolean childAddedFlag = false;
	

	public AbstractModule(IParent parent) {
		super(parent);
	}
	
	
	public synchronized void dispose() {
		if (disposed) {
			return;
		}
		
		if (log.isDebugEnabled()) {
			log.debug("Module disposing:" + url);
		}
		
		// Children are disposed before the maps are cleared, so the whole subtree is released.
		for (IDatafield dataField: datafields.values()) {
			dataField.dispose();
		}

		datafields.clear();
		
		for (IParent module: modules.values()) { 
			module.dispose();
		}
		
		modules.clear();

		super.dispose();

		// Reset after the base dispose; the disposed flag keeps a second call from reaching here.
		childAddedFlag = false;
	}

	abstract public void clear();
	
	
	public void setValues(IResult... results) {
		for (IResult result: results) {
			// Results whose name matches no child, or matches a module, are skipped.
			IBaseObject object = get(result.getName());
			
			if (object != null && (object instanceof IDatafield)) {
				((IDatafield)object).setValue(result.getValue());
			}
		}		
	}		 

	
	public IModule clone() {
		return null;
	}

	
	public Serializable getIdentifier() {
		return null;
	}

	
	public boolean isSelected() {
		return selected;
	}


	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	
	abstract public void copyValue(IModule module);

	abstract public void copyValues(IParent parent);
	
	/**
	 * Rebuilds urls top-down from this module's url; child modules get depth 0 and recurse.
	 */
	public void updateSubUrls(final int depth) {
		for (IDatafield datafield: datafields.values()) {
			datafield.setUrl(getSubUrl(datafield.getName()));
		}
		
		for (IParent module: modules.values()) {
			module.setUrl(getSubUrl(module.getName()));

			module.updateSubUrls(0);
		}
	}

	public String getSubUrl(Object part) {
		// Joins with a backslash, e.g. url "order" and part "amount" give "order\amount".
		return getUrl() + "\\" + part;
	}

	public void init(final IContext cxt) {
		// Walks an array copy, so a child's init may add or remove modules without breaking this
		// loop; children run before this module's default rules.
		for (IParent module: modules.values().toArray(IParent.EMPTY)) {
			module.init(cxt);		
		}

		invokeDefaultRules(cxt);
	}	
	
	
	public Collection<IDatafield> getDatafields() {
		return datafields.values();
	}
	
	
	public Collection<IParent> getModules() {
		return modules.values();
	}
	

	
	public void addChild() {
		childAddedFlag = true;
	}
	

	public boolean isChildAdded() {
		return childAddedFlag;
	}

	
	public IBaseObject get(String name) {
		// Datafields are searched first, so a datafield hides a module of the same name.
		IBaseObject child = datafields.get(name);

		if (child == null) {
			child = modules.get(name);
		}

		return child;
	}

	
	/**
	 * Name and url are set before the type check, so a child that is neither a datafield nor an
	 * IParent is renamed but not stored, and null is returned; otherwise the previous child under
	 * that name is returned.
	 */
	public IBaseObject put(String name, IBaseObject child) {
		child.setName(name);
		child.setUrl(getSubUrl(name));
		
		if (child instanceof IDatafield) {
			return datafields.put(name, (IDatafield) child);
		}
		
		if (child instanceof IParent) {
			return modules.put(name, (IParent) child);
		}
		
		return null;
	}
}
