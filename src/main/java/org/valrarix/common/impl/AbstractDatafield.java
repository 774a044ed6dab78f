/*
 * Typed value holder in a module tree, with check rules and event rules added to the inherited
 * default rules. setValue and clear normalise values by the declared type clazz: BigDecimal and
 * Integer fields convert numbers and fall back to BZERO or ZERO. A value that is an IStream is fed
 * text or closed instead of being replaced. invokeCheckRules runs built-in required and
 * non-negative checks through the context's gui before the rule list, and all three rule lists are
 * sorted together on first use.
 */
package org.valrarix.common.impl;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IRule;
import org.valrarix.common.model.IStream;
import org.valrarix.util.ContainerUtils;

@SuppressWarnings("unchecked")
abstract public class AbstractDatafield<E> extends AbstractBaseObject
		implements IDatafield<E> {
	// check rules
	protected final transient List<IRule> checkRules = new ArrayList<IRule>();
	// event rules
	protected final transient List<IEventRule> eventRules = new ArrayList<IEventRule>();
	// data type class
	protected transient Class clazz;
	// value
	protected E value;

	/**
	 * clazz is the declared type that drives conversion and formatting; the initial value is
	 * stored as given, without conversion.
	 */
	public AbstractDatafield(final IParent parent, final Class clazz,
			final E value) {
		super(parent);

		this.value = value;
		this.clazz = clazz;
	}

	@Override
	public synchronized void dispose() {
		if (disposed) {
			return;
		}

		if (log.isDebugEnabled()) {
			log.debug("Datafield disposing:" + url);
		}

		checkRules.clear();
		eventRules.clear();

		clazz = null;
		value = null;

		super.dispose();
	}

	/**
	 * A stream value is closed but kept; any other value is reset according to clazz.
	 */
	public void clear() {
		if (value instanceof IStream) {
			((IStream) value).close();
		} else {
			if (BigDecimal.class.equals(clazz)) {
				value = (E) BZERO;
			} else if (Integer.class.equals(clazz)) {
				value = (E) ZERO;
			} else {
				value = null;
			}
		}
	}

	public Class getDataType() {
		return clazz;
	}

	public E getValue() {
		return value;
	}

	/**
	 * Returns the argument as passed, not the converted value stored; the exception is null on a
	 * numeric field, where the stored fallback is returned.
	 */
	public E setValue(final E value) {
		if (this.value instanceof IStream) {
			((IStream) this.value).setValue((String) value);
		} else {
			if (value != null) {
				// E.g. Integer 5 or the String "12.50" on a BigDecimal field becomes BigDecimal 5
				// or 12.50; text that is not a number throws NumberFormatException.
				if (BigDecimal.class.equals(clazz) && !(value instanceof BigDecimal)) {
					this.value = (E) new BigDecimal(value.toString());
				} else if (Integer.class.equals(clazz) && (value instanceof BigDecimal)) {
					// intValue drops the fraction, so BigDecimal 3.9 becomes Integer 3.
					this.value = (E) new Integer(((BigDecimal) value).intValue());
				} else {
					this.value = value;
				}
			} else {
				// numeric fields fall back to zero instead of null
				if (BigDecimal.class.equals(clazz)) {
					return this.value = (E) BZERO;
				}
				
				if (Integer.class.equals(clazz)) {
					return this.value = (E) ZERO;
				}
				
				this.value = null;
			}
		}

		return value;
	}

	public void addCheckRule(final IRule rule) {
		checkRules.add(rule);
	}

	public void addEventRule(final IEventRule rule) {
		eventRules.add(rule);
	}

	/**
	 * Runs once through the sorted flag; sort2 handles the event rule list.
	 */
	protected void sort() {
		super.sort();

		RuleUtils.sort(checkRules);
		RuleUtils.sort2(eventRules);
	}

	public boolean invokeCheckRules(final IContext cxt) {
		// REQUIRED and DESCRIPTION come from the attribute map; the reports below go to the gui
		// and do not change the returned result.
		Boolean flag = (Boolean) getAttribute("REQUIRED");

		if ((flag != null) && flag) {
			if ((value == null) || ContainerUtils.isEmpty(value)) {
				cxt.getGui().error(this, "/container/mandatory/",
						getAttribute("DESCRIPTION"));
			}
		}

		if (value instanceof Number) {
			// Any negative number is reported, e.g. -0.01, while zero passes.
			if (((Number) value).doubleValue() < 0) {
				cxt.getGui().error(this, "/container/notlesszero/",
						getAttribute("DESCRIPTION"));
			}
		}

		if (!sorted) {
			sort();
		}

		return RuleUtils.invoke(checkRules, cxt);
	}

	public boolean invokeEventRules(final IContext cxt, final Event event) {
		if (!sorted) {
			sort();
		}

		return RuleUtils.invoke(eventRules, cxt, event);
	}

	
	public String toString(final String pattern) {
		if (value != null && pattern != null) {
			// Date is matched exactly, so a Date subclass falls back to plain toString; numbers
			// use DecimalFormat, e.g. "#,##0.00" turns 1234.5 into "1,234.50", and strings fill
			// {0} of a MessageFormat pattern.
			if (clazz.equals(Date.class)) {
				return new SimpleDateFormat(pattern).format(value);
			}

			if (Number.class.isAssignableFrom(clazz)) {
				return new DecimalFormat(pattern).format(value);
			}
			
			if (clazz.equals(String.class)) {
				return new MessageFormat(pattern).format(new Object[] {value});
			}
			
			return toString();
		}
		
		return toString();		
	}

	@Override
	public String toString() {
		// Returns null when there is no value, so callers of both toString methods must handle
		// null.
		if (value != null) {
			return value.toString();
		}
		
		return null;
	}
}
