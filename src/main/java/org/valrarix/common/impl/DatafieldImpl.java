package org.valrarix.common.impl;

import org.valrarix.common.model.IParent;

/**
 * The Class Datafield.
 * 
 * @param <E> the element type
 * 
 */
public class DatafieldImpl<E> extends AbstractDatafield<E> {

	/**
	 * Instantiates a new datafield.
	 * 
	 * @param parent the parent
	 * @param clazz the clazz
	 * @param value the value
	 */
	public DatafieldImpl(IParent parent, Class clazz, E value) {
		super(parent, clazz, value);
	}
}
