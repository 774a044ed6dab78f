/*
 * Describes an order whose customer, amount and date fields and whose lines list are registered
 * with the base root under fixed keys. Clearing, copying and cloning all work through those
 * registered fields.
 */
package org.valrarix.example;

import java.math.BigDecimal;
import java.util.Date;

import org.valrarix.common.impl.AbstractModuleRoot;
import org.valrarix.common.impl.DatafieldImpl;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IParent;

/**
 * An application's module root: an order with a customer, an amount, a date and its lines.
 */
public class OrderRoot extends AbstractModuleRoot {
	public final IDatafield<String> customer = field("customer", String.class, null);
	public final IDatafield<BigDecimal> amount = field("amount", BigDecimal.class, IDatafield.BZERO);
	public final IDatafield<Date> date = field("date", Date.class, null);
	public final OrderLines lines = new OrderLines(this);

	public OrderRoot() {
		put("lines", lines);
	}

	/**
	 * Creates a datafield owned by this root with the given type and initial value, and registers
	 * it under the name that appears in saved data.
	 */
	private <E> IDatafield<E> field(String name, Class<E> clazz, E value) {
		IDatafield<E> field = new DatafieldImpl<E>(this, clazz, value);
		put(name, field);
		return field;
	}

	/**
	 * Clears each registered datafield and then empties the line list.
	 */
	public void clear() {
		for (IDatafield field : getDatafields()) {
			field.clear();
		}
		lines.clear();
	}

	/**
	 * Copies the values of the other module's datafields into this root through setValues.
	 */
	public void copyValue(IModule module) {
		setValues(module.getDatafields().toArray(new IDatafield[0]));
	}

	public void copyValues(IParent parent) {
		copyValue((IModule) parent);
	}

	/**
	 * A fresh root already has its own empty lines, so only the datafield values are copied over.
	 */
	public IModule clone() {
		OrderRoot copy = new OrderRoot();
		copy.copyValue(this);
		return copy;
	}
}
