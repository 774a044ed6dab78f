/*
 * Tests saving an order tree and loading it back, both through the session and directly through
 * SerializationUtils. The saved text has one section per root, with keys such as "customer" or
 * "lines\0\qty", a one-letter type tag before each value, and "#" at the start of each
 * continuation line. The tests also check the bzip2 output, the fields that are left out when
 * saving, and the lines that loading skips.
 */
package org.valrarix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.valrarix.common.impl.ProxyModule;
import org.valrarix.common.impl.StreamImpl;
import org.valrarix.common.model.Argument;
import org.valrarix.common.model.IModuleSession;
import org.valrarix.example.ExampleContext;
import org.valrarix.example.OrderLine;
import org.valrarix.example.OrderRoot;

class SerializationUtilsTest {
	final ExampleContext ctx = new ExampleContext();
	final IModuleSession session = ctx.getSession();

	/**
	 * Builds an order whose customer value spans two lines, with two lines of its own; the second
	 * line has no qty.
	 */
	static OrderRoot filled() {
		OrderRoot order = new OrderRoot();
		order.customer.setValue("ACME\r\nSales");
		order.amount.setValue(new BigDecimal("12.50"));
		order.date.setValue(new Date(1700000000123L));
		order.lines.add(new Argument<String>("item", "Bolt"), new Argument<Integer>("qty", 3));
		order.lines.add(new Argument<String>("item", "Nut"));
		return order;
	}

	OrderRoot saveAndLoad(StreamImpl stream) {
		session.saveData(filled(), stream);
		// When compression is on, the compressed stream is closed before reading, so that its data
		// is complete.
		if (ContainerUtils.isCompressed) {
			assertDoesNotThrow(() -> stream.getCompressedOutputStream().close());
		}
		OrderRoot loaded = new OrderRoot();
		// The customer is given a stale value first, so the assertions show that loading
		// overwrites it.
		loaded.customer.setValue("old");
		session.loadData(loaded, stream);
		return loaded;
	}

	@Test
	void savesATreeAndLoadsItBack() {
		OrderRoot loaded = saveAndLoad(new StreamImpl());
		// The stored "\r\n" comes back as a single "\r".
		assertEquals("ACME\rSales", loaded.customer.getValue());
		assertEquals(new BigDecimal("12.50"), loaded.amount.getValue());
		assertEquals(new Date(1700000000123L), loaded.date.getValue());
		assertEquals(2, loaded.lines.size());
		assertEquals("Bolt", loaded.lines.get(0).item.getValue());
		assertEquals(3, loaded.lines.get(0).qty.getValue());
		assertEquals("Nut", loaded.lines.get(1).item.getValue());
		assertEquals(0, loaded.lines.get(1).qty.getValue());
	}

	@Test
	void savesAndLoadsThroughBzip2WhenCompressed() throws Exception {
		// This is a static flag, so it is reset in finally to keep the other tests uncompressed.
		ContainerUtils.isCompressed = true;
		try {
			StreamImpl stream = new StreamImpl();
			OrderRoot loaded = saveAndLoad(stream);
			// The stream must start with the "BZh" header that bzip2 writes.
			assertEquals("BZh", new String(stream.getInputStream().readNBytes(3), "US-ASCII"));
			assertEquals("Nut", loaded.lines.get(1).item.getValue());
		} finally {
			ContainerUtils.isCompressed = false;
		}
	}

	@Test
	void writesTypedLinesAndSkipsZerosNullsAndProxies() throws Exception {
		OrderRoot order = filled();
		// The hidden line is reachable only through the proxy, and the test expects its text never
		// to be written.
		OrderLine hidden = new OrderLine(null);
		hidden.item.setValue("Hidden");
		ProxyModule<OrderLine> proxy = new ProxyModule<OrderLine>(order);
		proxy.setHost(hidden);
		order.put("alias", proxy);
		order.date.clear();
		StringWriter writer = new StringWriter();
		SerializationUtils.saveModule(order, writer);
		String text = writer.toString();

		assertTrue(text.startsWith("orderroot\r"));
		assertTrue(text.contains("customer=SACME\r#Sales\r"));
		assertTrue(text.contains("amount=B12.50\r"));
		assertTrue(text.contains("lines=M2\r"));
		assertTrue(text.contains("lines\\0\\qty=I3\r"));
		// The second line's qty is zero, so no key is written for it, just as the cleared date
		// writes no entry.
		assertFalse(text.contains("lines\\1\\qty"));
		assertFalse(text.contains("date="));
		assertFalse(text.contains("Hidden"));
	}

	@Test
	void loadsOnlyItsOwnSectionAndSkipsWhatItCannotUse() throws Exception {
		OrderRoot order = new OrderRoot();
		order.date.setValue(new Date());
		// Only the "orderroot" section applies, so customer=SX is ignored. The unknown key, the
		// unreadable date, the amount tagged as an integer and the non-numeric line count are all
		// skipped. "lines=M2" creates two lines, and the last entry sets the second line's qty.
		String text = "other\rcustomer=SX\rorderroot\rcustomer=SA\r#B\rnope=Sz\rdate=Dbad\ramount=I5\rlines=Mx\rlines=M2\rlines\\1\\qty=I7\r";
		SerializationUtils.loadModule(ctx, order, new StringReader(text));

		assertEquals("A\rB", order.customer.getValue());
		// The date was set before loading but is expected to be null afterwards.
		assertNull(order.date.getValue());
		assertEquals(BigDecimal.ZERO, order.amount.getValue());
		assertEquals(2, order.lines.size());
		assertEquals(7, order.lines.get(1).qty.getValue());
	}
}
