/*
 * Root module of a module tree: when not yet disposed, dispose logs the module name and then hands
 * off to the base dispose; subclasses must supply clear.
 */
package org.valrarix.common.impl;

import org.valrarix.common.model.IModuleRoot;

public abstract class AbstractModuleRoot extends AbstractModule implements IModuleRoot
{



	public AbstractModuleRoot()
	{
		// A root is built with null passed to the parent constructor.
		super(null); 
	}


	public synchronized void dispose()
	{
		if (this.disposed)
			return;

		IModuleRoot.log.info("Transaction disposing . name:" + name);

		super.dispose();
	}


	public abstract void clear();


	/**
	 * Always returns the empty string.
	 */
	public String getUrl()
	{
		return "";
	}


}
