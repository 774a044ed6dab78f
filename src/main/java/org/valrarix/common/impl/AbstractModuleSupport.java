/*
 * Base for a persistence backend. It holds only the disposed flag with a guarded dispose and an
 * empty clear. The abstract methods define the contract: setup with init, a begin/commit/rollback
 * transaction, key-based lock and unlock, module save, update, delete and lookups, counting
 * queries and raw statements, fetching results, and close.
 */
package org.valrarix.common.impl;

import java.io.Serializable;

import org.valrarix.common.model.Argument;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IModuleSupport;
import org.valrarix.common.model.IResult;
import org.valrarix.common.model.LockInfo;
import org.valrarix.exception.ContainerException;

public abstract class AbstractModuleSupport implements IModuleSupport
{
	protected boolean disposed;

	public synchronized void dispose()
	{
		// Later calls return at once, so the log line appears only once per instance.
		if (this.disposed) return;
		this.disposed = true;
		log.info("ModuleSupport disposed.");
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
	}

	public abstract void init() throws ContainerException;

	public abstract void begin() throws ContainerException;

	public abstract void commit() throws ContainerException;

	public abstract void rollback() throws ContainerException;

	public abstract int count(String query) throws ContainerException;

	/**
	 * Locks are named by key with a descriptive info string and released by unlock with the same
	 * key.
	 */
	public abstract LockInfo lock(String key, String info) throws ContainerException;

	public abstract void unlock(String key) throws ContainerException;

	public abstract void save(IModule module) throws ContainerException;

	public abstract void update(IModule module) throws ContainerException;

	public abstract void delete(IModule module, Argument... args) throws ContainerException;

	public abstract void find(IModuleList list, Argument... args) throws ContainerException;

	public abstract void get(IModule module, Argument... args) throws ContainerException;

	public abstract void get(IModule module, Serializable id) throws ContainerException;

	/**
	 * Returns an int, unlike the void module operations.
	 */
	public abstract int execute(String sql, Object... params) throws ContainerException;

	public abstract void fetch(IResult... results) throws ContainerException;

	public abstract void close() throws ContainerException;
}
