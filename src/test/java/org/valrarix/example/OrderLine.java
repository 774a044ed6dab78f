/*
 * One order line holding an item text and a quantity that starts at IDatafield.ZERO. Both fields
 * are registered under their names so that path look-ups can find them.
 */
package org.valrarix.example;

import org.valrarix.common.impl.AbstractModule;
import org.valrarix.common.impl.DatafieldImpl;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IParent;

/**
 * An application's line module: an item and its quantity.
 */
public class OrderLine extends AbstractModule {
	public final IDatafield<String> item = new DatafieldImpl<String>(this, String.class, null);
	public final IDatafield<Integer> qty = new DatafieldImpl<Integer>(this, Integer.class, IDatafield.ZERO);

	public OrderLine(IParent parent) {
		super(parent);
		put("item", item);
		put("qty", qty);
	}

	public void clear() {
		item.clear();
		qty.clear();
	}

	public void copyValue(IModule module) {
		// Copies by passing the other module's datafields to setValues; copyValues casts its
		// parent to a module before copying.
		setValues(module.getDatafields().toArray(new IDatafield[0]));
	}

	public void copyValues(IParent parent) {
		copyValue((IModule) parent);
	}
}
