/*
 * Tests the module session of ExampleContext: path look-ups that open the home transaction,
 * checkAll with required and non-negative checks, ordered check rules, rules that throw, event and
 * default rule dispatch, and storing and restoring session data. rule and eventRule build rules
 * that record their order or their type in ran. Failures and messages are read back from
 * ExamplePresentation.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.valrarix.common.model.Argument;
import org.valrarix.common.model.Event;
import org.valrarix.common.model.EventType;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.ILoginContext;
import org.valrarix.common.model.IModuleSession;
import org.valrarix.common.model.IRule;
import org.valrarix.example.ExampleContext;
import org.valrarix.example.ExamplePresentation;
import org.valrarix.example.OrderLine;
import org.valrarix.example.OrderRoot;

class ModuleSessionTest {
	final ExampleContext ctx = new ExampleContext();
	final IModuleSession session = ctx.getSession();
	final ExamplePresentation gui = (ExamplePresentation) ctx.getGui();
	final List<Object> ran = new ArrayList<Object>();

	IRule rule(final int order) {
		return new IRule() {
			public int getOrder() { return order; }
			public boolean invoke(IContext c) {
				ran.add(order);
				// Rule 13 throws, so the tests can see the exception reach the presentation's
				// message(Throwable) and see that no later rule runs.
				if (order == 13) throw new IllegalStateException("broken");
				return true;
			}
		};
	}

	IEventRule eventRule(final EventType type, final int order) {
		return new IEventRule() {
			public int getOrder() { return order; }
			public EventType getType() { return type; }
			public boolean invoke(IContext c, Event event) { ran.add(type + ":" + order); return true; }
		};
	}

	@Test
	void findsObjectsByPathOpeningTheHomeTransaction() {
		// The login context is a dynamic proxy on which every call returns "order", so whatever
		// name the session asks it for is order.
		ctx.setAuth((ILoginContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {ILoginContext.class}, (proxy, method, args) -> "order"));
		// A null parent with an empty path is expected to chain to that transaction and make the
		// new order the context's root.
		OrderRoot root = (OrderRoot) session.getBaseObject(null, "");
		assertEquals("order", root.getName());
		assertSame(root, ctx.getRoot());

		OrderLine line = root.lines.add(new Argument<String>("item", "Bolt"));
		// Path parts are separated by backslashes or dots, and a number indexes a list. A leading
		// backslash starts from the root, so \customer from a line finds the order's field.
		assertSame(line.item, session.getBaseObject(root, "lines\\0\\item"));
		assertSame(line.qty, session.getBaseObject(root.lines, "0.qty"));
		assertSame(root.customer, session.getBaseObject(line, "\\customer"));
		// A missing index, a non-numeric list part and an unknown name each give null.
		assertNull(session.getBaseObject(root, "lines\\1\\item"));
		assertNull(session.getBaseObject(root, "lines\\x"));
		assertNull(session.getBaseObject(root, "missing"));
	}

	@Test
	void checkAllReportsRequiredAndNegativeFieldsAndRunsCheckRulesInOrder() {
		OrderRoot order = new OrderRoot();
		OrderLine line = order.lines.add(new Argument<Integer>("qty", -2));
		gui.setDescription(order.customer, "Customer");
		gui.setRequired(order.customer);
		gui.setDescription(line.qty, "Quantity");
		order.amount.addCheckRule(rule(2));
		// Check rules run in ascending order whatever order they were added in, so MIN_VALUE runs
		// first, then 1, then 2.
		order.amount.addCheckRule(rule(Integer.MIN_VALUE));
		order.amount.addCheckRule(rule(1));

		assertFalse(session.checkAll(order));
		// Each message comes from a bundle key, with {0} filled by the description set on the
		// presentation.
		assertEquals("Customer is required.", gui.messageMap.get(order.customer));
		assertEquals("Quantity must not be less than zero.", gui.messageMap.get(line.qty));
		assertEquals(List.of(Integer.MIN_VALUE, 1, 2), ran);

		// clearRequest drops the earlier messages so that the second check starts clean.
		gui.clearRequest();
		order.customer.setValue("ACME");
		line.qty.setValue(1);
		assertTrue(session.checkAll(order));
	}

	@Test
	void aRuleThatThrowsIsReportedAndStopsTheRest() {
		OrderRoot order = new OrderRoot();
		order.customer.addCheckRule(rule(13));
		order.customer.addCheckRule(rule(14));
		assertFalse(order.customer.invokeCheckRules(ctx));
		// Only 13 ran: its exception ends the chain, and its message is recorded as a failure.
		assertEquals(List.of(13), ran);
		assertEquals("broken", gui.failures.get(0).getMessage());
	}

	@Test
	void postEventRuleRunsOnlyRulesOfTheEventTypeOrDefault() {
		OrderRoot order = new OrderRoot();
		order.customer.addEventRule(eventRule(EventType.ON_CLICK, 1));
		order.customer.addEventRule(eventRule(EventType.ON_CHANGE, 5));
		order.customer.addEventRule(eventRule(EventType.ON_CHANGE, Integer.MIN_VALUE));
		order.customer.addEventRule(eventRule(EventType.DEFAULT, 2));

		assertTrue(session.postEventRule(order.customer, EventType.ON_CHANGE, "x"));
		// DEFAULT rules run along with the matching type, and here the DEFAULT rule comes before
		// the ON_CHANGE rules, which then run by order. The ON_CLICK rule is skipped.
		assertEquals(List.of("DEFAULT:2", "ON_CHANGE:" + Integer.MIN_VALUE, "ON_CHANGE:5"), ran);
		ran.clear();
		// With no event type, only DEFAULT rules run.
		session.postEventRule(order.customer, null, null);
		assertEquals(List.of("DEFAULT:2"), ran);
	}

	@Test
	void postDefaultRuleRunsTheTreeDepthFirst() {
		OrderRoot order = new OrderRoot();
		OrderLine line = order.lines.add();
		line.item.addDefaultRule(rule(3));
		order.customer.addDefaultRule(rule(2));
		order.addDefaultRule(rule(1));
		session.postDefaultRule(order);
		// The expected order 1, 2, 3 shows the module's own rule first, then its field customer,
		// then the item field of the line in its list.
		assertEquals(List.of(1, 2, 3), ran);
	}

	@Test
	void storesModulesAsClonesAndRestoresEachOnce() {
		OrderRoot order = new OrderRoot();
		order.customer.setValue("A");
		session.storeData("order", order);
		order.customer.setValue("B");
		// storeData keeps a clone of a module, so a change made after storing is not seen.
		// Restoring removes the entry, so a second restore gives null.
		assertEquals("A", ((OrderRoot) session.restoreData("order")).customer.getValue());
		assertNull(session.restoreData("order"));

		Object note = new Object();
		session.storeData("note", note);
		// An object that is not a module is stored and returned as the same instance.
		assertSame(note, session.restoreData("note"));
	}
}
