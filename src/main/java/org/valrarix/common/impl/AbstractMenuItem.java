/*
 * Menu entry whose child entries live in subItems. Each List-style method forwards to that
 * ArrayList, so indexes, bounds checks and exceptions follow ArrayList rules. Subclasses supply
 * the display data: value, label, image, and the open and selected states.
 */
package org.valrarix.common.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.valrarix.common.model.IMenuItem;

abstract public class AbstractMenuItem implements IMenuItem {
	/**
	 * Children keep insertion order and may repeat or be null, as ArrayList allows.
	 */
	protected final List<IMenuItem> subItems = new ArrayList<IMenuItem>();
	
	public AbstractMenuItem() {
	}

	abstract public String getValue();
	abstract public String getLabel();
	abstract public String getImage();
	
	abstract public boolean isOpen();
	abstract public boolean isSelected();
	
	
	public boolean add(IMenuItem object) {
		return subItems.add(object);
	}


	public void add(int index, IMenuItem object) {
		subItems.add(index, object);
	}

	public boolean addAll(Collection<? extends IMenuItem> collection) {
		return subItems.addAll(collection);
	}
	
	public boolean addAll(int index, Collection<? extends IMenuItem> collection) {
		return subItems.addAll(index, collection);
	}
	
	
	/**
	 * Removes only the children; the item's own data comes from subclasses and is untouched.
	 */
	public void clear() {
		subItems.clear();
	}

	
	public boolean contains(Object object) {
		return subItems.contains(object);
	}
	
	
	public boolean containsAll(Collection<?> collection) {
		return subItems.containsAll(collection);
	}

	public IMenuItem get(int index) {
		return subItems.get(index);
	}

	
	public int indexOf(Object object) {
		return subItems.indexOf(object);
	}

	
	public boolean isEmpty() {
		return subItems.isEmpty();
	}

	
	/**
	 * The iterator is fail-fast: changing subItems other than through it while iterating throws
	 * ConcurrentModificationException.
	 */
	public Iterator<IMenuItem> iterator() {
		return subItems.iterator();
	}

	
	public int lastIndexOf(Object object) {
		return subItems.lastIndexOf(object);
	}
	

	public ListIterator<IMenuItem> listIterator() {
		return subItems.listIterator();
	}
	
	
	public ListIterator<IMenuItem> listIterator(int i) {
		return subItems.listIterator(i);
	}
	
	
	public boolean remove(Object object) {
		return subItems.remove(object);
	}
	
	
	public IMenuItem remove(int index) {
		return subItems.remove(index);
	}

	
	public boolean removeAll(Collection<?> collection) {
		return subItems.removeAll(collection);
	}

	public boolean retainAll(Collection<?> collection) {
		return subItems.retainAll(collection);
	}

	public IMenuItem set(int index, IMenuItem object) {
		return subItems.set(index, object);
	}
	
	public int size() {
		return subItems.size();
	}

	/**
	 * Returns a view backed by subItems, so changes made through it change this item's children.
	 */
	public List<IMenuItem> subList(int start, int end) {
		return subItems.subList(start, end);
	}
	
	
	public Object[] toArray() {
		return subItems.toArray();
	}

	
	/**
	 * As with List.toArray, the given array is filled and returned if it is large enough;
	 * otherwise a new array of its runtime type is made.
	 */
	public <T> T[] toArray(T[] a) {
		return subItems.toArray(a);				
	}
}
