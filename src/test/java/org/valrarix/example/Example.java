/*
 * Runs the session's round trip for one order. chain makes a new order, and its fields and two
 * lines are filled. saveData writes the order to a stream and loadData reads it into a fresh
 * order, whose values are printed. Finally the loaded customer is made required, cleared and
 * checked, and the required message is printed.
 */
package org.valrarix.example;

import java.math.BigDecimal;
import java.util.Date;

import org.valrarix.common.impl.AbstractPresentation;
import org.valrarix.common.impl.StreamImpl;
import org.valrarix.common.model.Argument;
import org.valrarix.common.model.IModuleSession;

/**
 * Fills an order, saves it to a stream through the session, loads it into a fresh order and
 * checks a required field that is left empty.
 */
public class Example {

	public static void main(String[] args) {
		ExampleContext ctx = new ExampleContext();
		IModuleSession session = ctx.getSession();

		OrderRoot order = (OrderRoot) session.chain(true, "order");
		// The carriage return in the customer text must survive the round trip; it is printed as |
		// so the output stays on one line.
		order.customer.setValue("ACME Ltd.\rSales office");
		order.amount.setValue(new BigDecimal("1234.50"));
		order.date.setValue(new Date());
		// Each Argument sets the field of the same name on the new line.
		order.lines.add(new Argument<String>("item", "Bolt"), new Argument<Integer>("qty", 12));
		order.lines.add(new Argument<String>("item", "Nut"), new Argument<Integer>("qty", 30));

		StreamImpl stream = new StreamImpl();
		session.saveData(order, stream);

		OrderRoot loaded = new OrderRoot();
		session.loadData(loaded, stream);

		System.out.println("customer: " + loaded.customer.getValue().replace('\r', '|'));
		System.out.println("amount:   " + loaded.amount.toString("#,##0.00"));
		System.out.println("date:     " + loaded.date.toString("yyyy-MM-dd HH:mm:ss"));
		for (OrderLine line : loaded.lines) {
			System.out.println("line " + line.getName() + ":   " + line.item.getValue() + " x " + line.qty.getValue());
		}

		AbstractPresentation gui = (AbstractPresentation) ctx.getGui();
		gui.setDescription(loaded.customer, "Customer");
		gui.setRequired(loaded.customer);
		loaded.customer.clear();
		session.checkAll(loaded);
		System.out.println("check:    " + gui.messageMap.get(loaded.customer));
	}
}
