/*
 * Holds the per-call state that modules and rules work with: module session, support, presentation
 * (gui), login context, locale, entity name and an error code. Fields are plain and
 * unsynchronised, and the accessors pass them through, with two exceptions: reading the error
 * clears it, and getRoot reaches into the session.
 */
package org.valrarix.common.impl;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.ILoginContext;
import org.valrarix.common.model.IModuleRoot;
import org.valrarix.common.model.IModuleSession;
import org.valrarix.common.model.IModuleSupport;
import org.valrarix.common.model.IPresentation;

abstract public class AbstractContext implements IContext {
	static final Log log = LogFactory.getLog(AbstractContext.class);
	
	
	protected IModuleSession session;
	protected IModuleSupport support;
	protected IPresentation gui;
	protected ILoginContext auth;
	protected Locale locale;
	protected String entity;			
	protected int error;
	
	
	public AbstractContext() {
	}
	
	
	/**
	 * Leaves session, support, locale and entity null and error at 0 until their setters are
	 * called.
	 */
	public AbstractContext(final IPresentation gui, final ILoginContext auth) {
		this.gui = gui;
		this.auth = auth;
	}

	
	public IModuleSession getSession() {
		return session;
	}

	
	public void setSession(final IModuleSession session) {
		this.session = session;
	}

	
	public IModuleSupport getSupport() {
		return support;
	}
	

	public void setSupport(final IModuleSupport support) {
		this.support = support;
	}
	

	public IPresentation getGui() {
		return gui;
	}


	public void setGui(final IPresentation gui) {
		this.gui = gui;
	}
	
	
	public ILoginContext getAuth() {
		return auth;
	}
	

	public void setAuth(final ILoginContext auth) {
		this.auth = auth;
	}
	

	public Locale getLocale() {
		return locale;
	}
	

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}


	public String getEntity() {
		return entity;
	}
	

	public void setEntity(final String entity) {
		this.entity = entity;
	}
	

	/**
	 * Read-and-clear: returns the stored code and resets it to Constants.NO_ERROR, so a second
	 * call in a row returns NO_ERROR unless setError ran in between.
	 */
	public int getError() {
		int code = error;
		error = Constants.NO_ERROR;
		return code;
	}

	public void setError(final int error) {
		this.error = error;
	}	
	
	/**
	 * The session must be an AbstractModuleSession or the cast throws ClassCastException; a null
	 * session throws NullPointerException.
	 */
	public IModuleRoot getRoot() {
		return ((AbstractModuleSession)session).entity;
	}
}
