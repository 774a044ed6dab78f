/*
 * Tests the request state that AbstractPresentation keeps, through ExamplePresentation: required,
 * enabled, visible and modified flags, code values, error messages, chaining and logout, all reset
 * by clearRequest. The second test checks that a panel that has been popped up runs its default
 * rules on a show event and its close event rules on a close event.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.valrarix.common.model.CodetableItem;
import org.valrarix.common.model.Event;
import org.valrarix.common.model.EventType;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IRule;
import org.valrarix.common.model.RowOpItem;
import org.valrarix.common.model.RowOpType;
import org.valrarix.example.ExampleContext;
import org.valrarix.example.ExamplePresentation;
import org.valrarix.example.OrderLine;
import org.valrarix.example.OrderRoot;

class PresentationTest {
	final ExampleContext ctx = new ExampleContext();
	final ExamplePresentation gui = (ExamplePresentation) ctx.getGui();
	final OrderRoot order = new OrderRoot();

	@Test
	void keepsTheRequestStateUntilCleared() {
		order.lines.add();
		OrderLine line = order.lines.add();
		// Fields start enabled and visible; disable and invisible record the exceptions.
		assertTrue(gui.isEnabled(order.customer));
		assertTrue(gui.isVisible(order.customer));
		gui.setRequired(order.customer);
		gui.disable(order.customer);
		gui.invisible(order.amount);
		assertTrue(gui.isRequired(order.customer));
		assertFalse(gui.isEnabled(order.customer));
		assertFalse(gui.isVisible(order.amount));
		gui.setNotRequired(order.customer);
		assertFalse(gui.isRequired(order.customer));

		// Marking a module modified marks each of its datafields and its module lists.
		gui.setModified(order);
		assertTrue(gui.isModified(order));
		assertTrue(gui.modifyList.containsAll(order.getDatafields()));
		assertTrue(gui.tableModifyList.contains(order.lines));
		gui.resetModified(order.customer);
		assertFalse(gui.modifyList.contains(order.customer));
		// tableModifyList is emptied first so the next call shows only what a single line adds.
		gui.tableModifyList.clear();
		gui.setModified(line);
		// Modifying a line marks its list and records a row operation keyed by the line's index.
		// The second line added has index 1, so it gives an OP_CHANGE for one line at index 1.
		assertEquals(List.of(order.lines), gui.tableModifyList);
		RowOpItem rowOp = gui.tableRowMap.get(order.lines).get(1);
		assertEquals(RowOpType.OP_CHANGE, rowOp.getOperateType());
		assertEquals(1, rowOp.getIndex());
		assertEquals(1, rowOp.getLines());

		List<CodetableItem> codes = List.of(new CodetableItem("Red", "R", null));
		gui.setValues(order.customer, codes);
		// Code values are kept as the field's CODEVALUES attribute, as the same list object.
		assertSame(codes, order.customer.getAttribute("CODEVALUES"));
		gui.error(order.amount, "/container/notlesszero/", "Amount");
		// error resolves the bundle key and fills {0} with the given argument.
		assertEquals("Amount must not be less than zero.", gui.messageMap.get(order.amount));
		assertFalse(gui.noError());
		gui.chain("next");
		gui.logout();
		assertEquals("next", gui.transactionName);
		assertTrue(gui.logoutFlag);

		gui.clearRequest();
		assertTrue(gui.noError());
		assertTrue(gui.modifyList.isEmpty() && gui.requiredList.isEmpty() && gui.codeValuesList.isEmpty() && gui.tableRowMap.isEmpty());
		assertNull(gui.transactionName);
		// The logout flag is cleared to null rather than to false.
		assertNull(gui.logoutFlag);
	}

	@Test
	void panelRunsItsEventRulesAndPopupRunsItsDefaultRules() {
		final List<String> ran = new ArrayList<String>();
		PanelImpl panel = new PanelImpl(order, "details");
		panel.addDefaultRule(new IRule() {
			public int getOrder() { return 0; }
			public boolean invoke(IContext c) { ran.add("default"); return true; }
		});
		panel.addEventRule(new IEventRule() {
			public int getOrder() { return 0; }
			public EventType getType() { return EventType.ON_PANEL_CLOSE; }
			public boolean invoke(IContext c, Event event) { ran.add("close"); return true; }
		});

		gui.popup(panel);
		assertSame(panel, gui.popupPanel);
		// No event rule handles ON_PANEL_SHOW here, yet the default rule runs, so a show event
		// triggers the panel's default rules.
		assertTrue(panel.invokeEventRules(ctx, new Event(panel, EventType.ON_PANEL_SHOW, null)));
		assertEquals(List.of("default"), ran);
		panel.invokeEventRules(ctx, new Event(panel, EventType.ON_PANEL_CLOSE, null));
		assertEquals(List.of("default", "close"), ran);
		// The panel keeps the module it was created for.
		assertSame(order, panel.getModule());
	}
}
