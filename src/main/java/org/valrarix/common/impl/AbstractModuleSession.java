/*
 * Keeps per-session module state: a stack of root modules, a current and a home root, named data
 * slots and a pending error code. getBaseObject resolves dotted paths against a parent or the
 * current root, creating that root through chain when it is missing. checkAll and postDefaultRule
 * walk a module tree recursively and run check or default rules with the session context. saveData
 * and loadData move a module tree through a stream. dispose, clear and disposeEntities each empty
 * the root stack, disposing every popped root.
 */
package org.valrarix.common.impl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.EventType;
import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IModuleRoot;
import org.valrarix.common.model.IModuleSession;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IStream;
import org.valrarix.exception.ContainerException;
import org.valrarix.util.ContainerUtils;
import org.valrarix.util.SerializationUtils;

public abstract class AbstractModuleSession implements IModuleSession
{
	/**
	 * Stack of root modules; every teardown method pops until empty and disposes each popped root.
	 */
	protected final Stack<IModuleRoot> entities = new Stack<>();

	/**
	 * Named values written by storeData; restoreData removes the entry it returns, so a stored
	 * value can be read back only once.
	 */
	protected final Map<String, Object> datas = new HashMap<>();

	protected IContext ctx;
	protected IModuleRoot homeEntity = null;
	/**
	 * Current root; getBaseObject fills it on demand by chaining to the home transaction named by
	 * the context's auth.
	 */
	protected IModuleRoot entity = null;

	/**
	 * Pending error code set by setErrorCode; error() returns it and resets it to
	 * Constants.NO_ERROR.
	 */
	protected int errorCode;

	protected boolean disposed = false;

	public synchronized void dispose()
	{
		// A repeated call returns at once, so roots are never disposed twice through this method.
		if (this.disposed) return;
		while (!this.entities.isEmpty())
		{
			this.entities.pop().dispose();
		}

		this.datas.clear();
		if (this.homeEntity != null)
			this.homeEntity.dispose();
		this.homeEntity = null;
		if (this.entity != null)
			this.entity.dispose();
		this.entity = null;

		this.disposed = true;
		log.info("ModuleSession disposed.");
		try
		{
			super.finalize();
		}
		catch (Throwable e)
		{
		}
	}

	public boolean isDisposed()
	{
		return this.disposed;
	}

	public void clear()
	{
		while (!this.entities.isEmpty())
		{
			this.entities.pop().dispose();
		}

		this.datas.clear();
		// Unlike dispose, clear only drops the references to the home and current roots without
		// calling their dispose.
		this.homeEntity = (this.entity = null);
		System.gc();
		log.info("ModuleSession cleared ....");
	}

	public void disposeEntities() throws Throwable
	{
		while (!this.entities.isEmpty())
		{
			this.entities.pop().dispose();
		}
		System.gc();
	}

	/**
	 * The rule calls' results are ignored; the return value comes only from the GUI's noError once
	 * every datafield in the tree has been checked.
	 */
	public boolean checkAll(IModule module)
	{
		for (IDatafield dataField : module.getDatafields())
		{
			dataField.invokeCheckRules(this.ctx);
		}
		for (Object o : module.getModules())
		{
			// A child that is a list is walked element by element; any other child must be an
			// IModule, or the cast throws.
			if (o instanceof IModuleList)
			{
				for (IModule element : (IModuleList<IModule>) o)
					checkAll(element);
			} else
			{
				checkAll((IModule) o);
			}
		}
		return this.ctx.getGui().noError();
	}

	public boolean postEventRule(IDatafield dataField, EventType eventType, Object arg)
	{
		// A null eventType is replaced by EventType.DEFAULT before the event is built.
		return dataField.invokeEventRules(this.ctx, new Event(dataField, eventType == null ? EventType.DEFAULT : eventType, arg));
	}

	/**
	 * Runs the object's own default rules first, then recurses: into each element of a list, or
	 * into each datafield and then each child of a module.
	 */
	public void postDefaultRule(IBaseObject o)
	{
		o.invokeDefaultRules(this.ctx);
		if (o instanceof IModuleList)
		{
			for (IModule element : (IModuleList<IModule>) o)
				postDefaultRule(element);
		} else if (o instanceof IModule)
		{
			for (IDatafield dataField : ((IModule) o).getDatafields())
			{
				dataField.invokeDefaultRules(this.ctx);
			}
			for (IParent element : ((IModule) o).getModules())
				postDefaultRule(element);
		}
	}

	public abstract IModuleRoot chain(boolean flag, String name) throws ContainerException;

	public String getTransName()
	{
		if (this.entity != null)
			return this.entity.getName();
		return null;
	}

	/**
	 * Backslashes become dots and a leading dot means start from the current root; e.g. parent = a
	 * non-root module and path "\a\b" gives ".a.b", so parent is replaced by entity and "a.b" is
	 * looked up. A null path throws a NullPointerException.
	 */
	public IBaseObject getBaseObject(IParent parent, String path)
	{
		path = path.replace('\\', '.');
		boolean main = path.startsWith(".");
		if (parent == null || (main && !(parent instanceof IModuleRoot)))
		{
			if (this.entity == null)
			{
				this.entity = chain(true, this.ctx.getAuth().getHomeTransaction());
			}
			parent = this.entity;
		}
		if (main)
			return ContainerUtils.getProperty(parent, path.substring(1));
		return ContainerUtils.getProperty(parent, path);
	}

	public abstract boolean auth(Map params) throws ContainerException;

	public abstract boolean login(Map params) throws ContainerException;

	public abstract void logout() throws ContainerException;

	public void saveData(IParent parent, IStream stream)
	{
		try
		{
			// The same ContainerUtils.isCompressed flag picks the stream here and in loadData, so
			// data must be read back with the flag it was written with; the text is UTF-8.
			OutputStream os = ContainerUtils.isCompressed ? stream.getCompressedOutputStream() : stream.getOutputStream();
			SerializationUtils.saveModule(parent, new OutputStreamWriter(os, "UTF-8"));
		} catch (Exception e)
		{
			stream.close();
			log.error("", e);
		}
	}

	public void loadData(IParent parent, IStream stream)
	{
		try
		{
			InputStream is = ContainerUtils.isCompressed ? stream.getCompressedInputStream() : stream.getInputStream();
			SerializationUtils.loadModule(this.ctx, parent, new InputStreamReader(is, "UTF-8"));
		} catch (Exception e)
		{
			stream.close();
			log.error("", e);
		}
	}

	public String getPath(IBaseObject o)
	{
		return o.getUrl();
	}

	public String getModuleType(IModule mod)
	{
		// E.g. a module class OrderHeader gives "orderheader".
		return mod.getClass().getSimpleName().toLowerCase();
	}

	public int error()
	{
		int code = this.errorCode;
		this.errorCode = Constants.NO_ERROR;
		return code;
	}

	public void storeData(String name, Object obj)
	{
		// A module is stored as the result of its clone() call rather than as the instance passed
		// in.
		if (obj instanceof IModule)
			this.datas.put(name, ((IModule) obj).clone());
		else
			this.datas.put(name, obj);
	}

	public Object restoreData(String name)
	{
		return this.datas.remove(name);
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}
}
