/*
 * Implements a read-only datafield whose value is parsed once, at construction, from a string into
 * Integer, BigDecimal, Date or the raw string, according to the class passed in. Rule methods
 * succeed without doing anything, setters leave the value unchanged, and there are no attributes
 * or name. dispose drops all references, and a second call does nothing.
 */
package org.valrarix.common.impl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.I18nValue;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IRule;

@SuppressWarnings("unchecked")
public class ConstantDatafield<E> implements IDatafield<E> {

  protected IParent parent;
  private E value;
  private Class clazz;
  private String valueStr;
  protected boolean disposed = false;

  public ConstantDatafield(IParent parent, String valueStr, Class clazz) {
    this.parent = parent;
    this.valueStr = valueStr;
    this.clazz = clazz;
    // Any parse failure is swallowed and leaves value null, while toString(format) still returns
    // the original text. For example, "12a" with Integer.class gives a null value.
    try {
      if (Integer.class.equals(clazz)) {
        this.value = (E) new Integer(Integer.parseInt(valueStr));
      }
      else if (BigDecimal.class.equals(clazz)) {
        this.value = (E) new BigDecimal(valueStr);
      }
      else if (Date.class.equals(clazz)) {
        // A date string must match "yyyy/MM/dd HH:mm:ss" in the default time zone, or the value
        // stays null.
        this.value = (E) new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(valueStr);
      }
      else {
        // For any other class, the string itself is cast to E, with no conversion.
        this.value = (E) valueStr;
      }
    }
    catch (Exception e) {
    }
  }

  @Override
  public boolean invokeDefaultRules(IContext ctx) {
    return true;
  }

  @Override
  public boolean invokeCheckRules(IContext ctx) {
    return true;
  }

  @Override
  public boolean invokeEventRules(IContext ctx, Event event) {
    return true;
  }

  @Override
  public synchronized void dispose() {
    if (disposed) {
      return;
    }
    parent = null;
    value = null;
    clazz = null;
    valueStr = null;
    disposed = true;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void addDefaultRule(IRule rule) {
  }

  @Override
  public void addCheckRule(IRule rule) {
  }

  @Override
  public void addEventRule(IEventRule rule) {
  }

  @Override
  public void clear() {
  }

  @Override
  public String getName() {
    return null;
  }

  @Override
  public void setName(String name) {
  }

  @Override
  public Class getDataType() {
    return clazz;
  }

  @Override
  public E getValue() {
    return value;
  }

  /**
   * Returns the argument without storing it, so the held value never changes.
   */
  @Override
  public E setValue(E value) {
    return value;
  }

  /**
   * Ignores the other field and returns the value that is already held.
   */
  public E setValue(IDatafield other) {
    return this.value;
  }

  @Override
  public Object setAttribute(String name, Object value) {
    return null;
  }

  @Override
  public Object getAttribute(String name) {
    return null;
  }

  @Override
  public Set getAttributeNameSet() {
    return Collections.emptySet();
  }

  public I18nValue getDescription() {
    return null;
  }

  /**
   * The format is ignored; the text given to the constructor is returned unchanged.
   */
  @Override
  public String toString(String format) {
    return this.valueStr;
  }

  @Override
  public IParent getParent() {
    return parent;
  }

  @Override
  public String getUrl() {
    return null;
  }

  @Override
  public void setUrl(String url) {
  }

}
