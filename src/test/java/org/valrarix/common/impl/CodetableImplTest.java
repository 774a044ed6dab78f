/*
 * Tests the shared code table store against a temporary home directory. putCodetable writes a file
 * named after the table and the locale. Look-ups fall back from the full locale to its language
 * and then to the bare name. The second test expects a file whose modification time moves forward
 * to be read again rather than served from the cached list.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.valrarix.common.model.CodetableItem;
import org.valrarix.common.model.ICodetable;

class CodetableImplTest {
	final ICodetable codetable = CodetableImpl.getInstance();

	@Test
	void putWritesAFileAndGetFallsBackToLanguageThenBareName(@TempDir Path dir) throws Exception {
		codetable.setHomePath(dir.toString());
		codetable.putCodetable(Locale.US, "colors", List.of(new CodetableItem("Red", "R", "warm"), new CodetableItem("Blue", "B", null)));
		Path file = dir.resolve("colors_en_US.ctl");
		assertTrue(Files.exists(file));

		codetable.setHomePath(dir.toString());
		assertEquals("Red", codetable.getCodetableLabel(Locale.US, "colors", "R"));
		assertEquals("B", codetable.getCodetableValue(Locale.US, "colors", "Blue"));
		assertEquals("warm", codetable.getCodetableDescription(Locale.US, "colors", "Red"));
		assertEquals("Blue", codetable.getCodetableItem(Locale.US, "colors", "B").getLabel());
		assertNull(codetable.getCodetableItem(Locale.US, "colors", "X"));

		// Neither a colors_en_GB nor a colors_en file exists yet, so the UK look-up is expected to
		// give an empty list, not null.
		assertTrue(codetable.getCodetable(Locale.UK, "colors").isEmpty());
		Files.copy(file, dir.resolve("colors_en.ctl"));
		assertEquals("Red", codetable.getCodetableLabel(Locale.UK, "colors", "R"));
		Files.copy(file, dir.resolve("colors.ctl"));
		// GERMANY has neither a de_DE nor a de file, so only colors.ctl can answer.
		assertEquals("Red", codetable.getCodetableLabel(Locale.GERMANY, "colors", "R"));
	}

	@Test
	void getReloadsAFileThatChanged(@TempDir Path dir) throws Exception {
		codetable.setHomePath(dir.toString());
		List<CodetableItem> small = List.of(new CodetableItem("Small", "S", null));
		codetable.putCodetable(Locale.US, "sizes", small);
		// assertSame shows that put keeps the given list object itself as the cached entry.
		assertSame(small, codetable.getCodetable(Locale.US, "sizes"));
		Path file = dir.resolve("sizes_en_US.ctl");
		Files.writeString(file, "<codetable><item label=\"Large\" value=\"L\"/></codetable>");
		// The timestamp is set five seconds ahead so that it differs from the time recorded when
		// putCodetable wrote the file.
		file.toFile().setLastModified(System.currentTimeMillis() + 5000);

		List<CodetableItem> items = codetable.getCodetable(Locale.US, "sizes");
		assertEquals(1, items.size());
		assertEquals("Large", items.get(0).getLabel());
	}
}
