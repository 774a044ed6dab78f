package org.valrarix.example;

import java.util.Map;

import org.valrarix.common.impl.AbstractModuleSession;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IModuleRoot;

/**
 * An application's session: every transaction it chains to is a new order.
 */
public class ExampleSession extends AbstractModuleSession {

	public ExampleSession(IContext ctx) {
		this.ctx = ctx;
	}

	public IModuleRoot chain(boolean remove, String name) {
		entity = new OrderRoot();
		entity.setName(name);
		return entity;
	}

	public boolean auth(Map params) { return false; }
	public boolean login(Map params) { return false; }
	public void logout() { }
}
