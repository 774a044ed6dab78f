/*
 * Tests datafields that have null parents. Numeric types coerce strings and other numbers and
 * clear to zero. toString applies a pattern chosen by the value's type. Constant fields parse
 * their text and ignore writes. Streams are either plain or bzip2. Proxies forward to a host
 * inside an order tree. The raw IDatafield variables let the tests pass values of any type to
 * setValue.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IStream;
import org.valrarix.example.OrderLine;
import org.valrarix.example.OrderLines;
import org.valrarix.example.OrderRoot;

@SuppressWarnings({"unchecked", "rawtypes"})
class DatafieldTest {

	@Test
	void numericFieldsCoerceAndClearToZero() {
		IDatafield amount = new DatafieldImpl<BigDecimal>(null, BigDecimal.class, null);
		amount.setValue("12.50");
		assertEquals(new BigDecimal("12.50"), amount.getValue());
		// setValue returns the stored value, so setting a BigDecimal field to null yields zero
		// rather than null.
		assertEquals(BigDecimal.ZERO, amount.setValue(null));
		IDatafield qty = new DatafieldImpl<Integer>(null, Integer.class, 1);
		qty.setValue(new BigDecimal("7.9"));
		// 7.9 becomes 7: the conversion to Integer drops the fraction instead of rounding it.
		assertEquals(7, qty.getValue());
		qty.clear();
		assertEquals(0, qty.getValue());
		IDatafield text = new DatafieldImpl<String>(null, String.class, "x");
		text.clear();
		assertNull(text.getValue());
		// Unlike numeric fields, a cleared String field holds null, and its toString gives null
		// too.
		assertNull(text.toString());
	}

	@Test
	void toStringAppliesThePatternOfTheFieldsType() {
		Date day = new GregorianCalendar(2024, 0, 2).getTime();
		assertEquals("2024-01-02", new DatafieldImpl<Date>(null, Date.class, day).toString("yyyy-MM-dd"));
		// The pattern's meaning follows the value type. Dates take a date format and numbers a
		// decimal format, so 12.5 with 0000.0 gives 0012.5. Strings take a message format where
		// {0} is the value, and a null pattern gives the plain text.
		assertEquals("0012.5", new DatafieldImpl<BigDecimal>(null, BigDecimal.class, new BigDecimal("12.5")).toString("0000.0"));
		assertEquals("007", new DatafieldImpl<Integer>(null, Integer.class, 7).toString("000"));
		assertEquals("<Bolt>", new DatafieldImpl<String>(null, String.class, "Bolt").toString("<{0}>"));
		assertEquals("Bolt", new DatafieldImpl<String>(null, String.class, "Bolt").toString(null));
	}

	@Test
	void constantDatafieldParsesItsTextAndIgnoresWrites() {
		ConstantDatafield<Integer> number = new ConstantDatafield<Integer>(null, "42", Integer.class);
		number.setValue(7);
		assertEquals(42, number.getValue());
		// The constant returns its source text from toString, so the pattern is not applied.
		assertEquals("42", number.toString("000"));
		assertEquals(new BigDecimal("1.5"), new ConstantDatafield<BigDecimal>(null, "1.5", BigDecimal.class).getValue());
		// The date text is parsed in year/month/day hour:minute:second form. Text that cannot be
		// parsed, as in the next line, gives null.
		assertEquals(new GregorianCalendar(2024, 0, 2, 12, 4, 5).getTime(), new ConstantDatafield<Date>(null, "2024/01/02 12:04:05", Date.class).getValue());
		assertNull(new ConstantDatafield<Integer>(null, "x", Integer.class).getValue());
	}

	@Test
	void streamsArePlainOrBzip2AndAStreamFieldNamesAndClearsItsStream() throws Exception {
		StreamImpl stream = new StreamImpl();
		OutputStream out = stream.getCompressedOutputStream();
		out.write("report".getBytes("UTF-8"));
		out.close();
		// The raw bytes begin with the bzip2 signature BZh, while the compressed input stream
		// hands back the original text.
		assertEquals("BZh", new String(stream.getInputStream().readNBytes(3), "US-ASCII"));
		assertEquals("report", new String(stream.getCompressedInputStream().readAllBytes(), "UTF-8"));

		IDatafield field = new DatafieldImpl<IStream>(null, IStream.class, stream);
		// Setting a string on a stream field names the stream instead of replacing it. clear keeps
		// the same stream object but empties its content.
		field.setValue("report.txt");
		assertEquals("report.txt", stream.getValue());
		field.clear();
		assertSame(stream, field.getValue());
		assertEquals(0, stream.getInputStream().readAllBytes().length);
	}

	@Test
	void proxiesForwardToTheirHostButKeepTheirOwnPlace() {
		OrderRoot order = new OrderRoot();
		ProxyDatafield<String> field = new ProxyDatafield<String>(order);
		field.setHost(order.customer);
		ProxyModule<OrderLine> module = new ProxyModule<OrderLine>(order);
		OrderLine line = order.lines.add();
		module.setHost(line);
		ProxyModuleList<OrderLine, OrderLines> list = new ProxyModuleList<OrderLine, OrderLines>(order);
		list.setHost(order.lines);
		order.put("alias", field);

		field.setValue("ACME");
		assertEquals("ACME", order.customer.getValue());
		// The proxy reports its own path under the order (\alias) rather than its host's. The list
		// proxy was never put into the order, so it has no url.
		assertEquals("\\alias", field.getUrl());
		assertSame(line.qty, module.get("qty"));
		list.add();
		assertEquals(2, order.lines.fullSize());
		assertNull(list.getUrl());
	}
}
