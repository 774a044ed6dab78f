/*
 * Presentation layer that does nothing, for use where no real display is attached. Every
 * state-changing call (visibility, enabled, required, modified, selection, messages, popups,
 * displays, values) is an empty body, and every query returns a fixed answer. Subclasses supply
 * the password filter, the debug and background flags, the root path and the i18n and codetable
 * instances. The final i18n and codetable helpers delegate to those instances and, where no locale
 * is passed, use the context's locale.
 */
package org.valrarix.common.impl;

import java.util.List;
import java.util.Locale;

import org.valrarix.common.model.CodetableItem;
import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.ICodetable;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IFilter;
import org.valrarix.common.model.II18n;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IPanel;
import org.valrarix.common.model.IPresentation;
import org.valrarix.common.model.RowOpType;
import org.valrarix.exception.ContainerException;

public abstract class AbstractNullPresentation implements IPresentation
{
	/**
	 * Context whose locale the final i18n and codetable helpers read, so it must be set before
	 * they are called.
	 */
	protected IContext ctx;
	protected boolean disposed;

	public synchronized void dispose()
	{
		// A repeated call returns at once, so the log line appears only once.
		if (this.disposed) return;
		this.disposed = true;
		log.info("Presentation disposed.");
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

	public void setDescription(IDatafield field, String value)
	{
	}

	/**
	 * Always true, so AbstractModuleSession.checkAll reports success under this presentation
	 * whatever the rules did.
	 */
	public boolean noError() throws ContainerException
	{
		return true;
	}

	public void clearRequest() throws ContainerException
	{
	}

	public void chain(String name) throws ContainerException
	{
	}

	public void logout() throws ContainerException
	{
	}

	/**
	 * Always row 0, and setSelectedRowIndex ignores its index, so a selection set here never reads
	 * back.
	 */
	public int getSelectedRowIndex(IModuleList list) throws ContainerException
	{
		return 0;
	}

	public void setSelectedRowIndex(IModuleList list, int index) throws ContainerException
	{
	}

	/**
	 * Every state query below (modified, visible, enabled, required) answers false whatever was
	 * set.
	 */
	public boolean isModified(IBaseObject obj) throws ContainerException
	{
		return false;
	}

	public void setModified(IBaseObject obj) throws ContainerException
	{
	}

	public void resetModified(IBaseObject obj) throws ContainerException
	{
	}

	public boolean isVisible(IBaseObject obj) throws ContainerException
	{
		return false;
	}

	public void visible(IBaseObject obj) throws ContainerException
	{
	}

	public void invisible(IBaseObject obj) throws ContainerException
	{
	}

	public boolean isEnabled(IBaseObject obj) throws ContainerException
	{
		return false;
	}

	public void enable(IBaseObject obj) throws ContainerException
	{
	}

	public void disable(IBaseObject obj) throws ContainerException
	{
	}

	public boolean isRequired(IBaseObject obj) throws ContainerException
	{
		return false;
	}

	public void setRequired(IBaseObject obj) throws ContainerException
	{
	}

	public void setNotRequired(IBaseObject obj) throws ContainerException
	{
	}

	public void listRowChange(IModuleList list, RowOpType op, int index, int block) throws ContainerException
	{
	}

	public void error(IDatafield obj, String format, Object... args) throws ContainerException
	{
	}

	public void message(String title, String format) throws ContainerException
	{
	}

	public void message(Throwable throwable) throws ContainerException
	{
	}

	/**
	 * Always false, so any yes/no prompt counts as declined.
	 */
	public boolean prompt(String title, String question) throws ContainerException
	{
		return false;
	}

	public void popupOnly(IPanel panel) throws ContainerException
	{
	}

	public void popup(IPanel panel) throws ContainerException
	{
	}

	public void close(IPanel panel) throws ContainerException
	{
	}

	/**
	 * Fixed 800 by 600 size passed to the four-argument overload, which subclasses may override.
	 */
	public final void showDisplay(String url, String parameters) throws ContainerException
	{
		showDisplay(url, parameters, 800, 600);
	}

	public void showDisplay(String url, String parameters, int w, int h) throws ContainerException
	{
	}

	public void saveDisplay(IPanel panel, String url) throws ContainerException
	{
	}

	public void saveDisplay(IPanel[] panels, String url) throws ContainerException
	{
	}

	public abstract IFilter getPasswordFilter() throws ContainerException;

	public void setValues(IBaseObject obj, List<CodetableItem> list) throws ContainerException
	{
	}

	public abstract boolean isDebugMode() throws ContainerException;

	public abstract boolean isBackground() throws ContainerException;

	public abstract String getRootPath() throws ContainerException;

	public abstract II18n getI18nInstance() throws ContainerException;

	/**
	 * Looks the key up in the i18n instance under the context's locale.
	 */
	public final String getI18nValue(String key) throws ContainerException
	{
		return getI18nInstance().getString(this.ctx.getLocale(), key);
	}

	public final String getI18nValue(String key, String dflt) throws ContainerException
	{
		// The dflt value is passed on to the i18n instance's lookup.
		return getI18nInstance().getString(this.ctx.getLocale(), key, dflt);
	}

	public abstract ICodetable getCodetableInstance() throws ContainerException;

	/**
	 * Stores items under the given locale and table name in the subclass's codetable instance.
	 */
	public final void putCodetable(Locale locale, String tableName, List<CodetableItem> items) throws ContainerException
	{
		getCodetableInstance().putCodetable(locale, tableName, items);
	}

	public final List<CodetableItem> getCodetable(Locale locale, String tableName) throws ContainerException
	{
		return getCodetableInstance().getCodetable(locale, tableName);
	}

	/**
	 * Same as the two-argument lookup with the context's locale filled in.
	 */
	public final List<CodetableItem> getCodetable(String tableName) throws ContainerException
	{
		return getCodetableInstance().getCodetable(this.ctx.getLocale(), tableName);
	}

	/**
	 * Finds the label for lookup in tableName under the context's locale.
	 */
	public final String getCodetableLabel(String tableName, String lookup) throws ContainerException
	{
		return getCodetableInstance().getCodetableLabel(this.ctx.getLocale(), tableName, lookup);
	}
}
