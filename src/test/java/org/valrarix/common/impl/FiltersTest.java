/*
 * Tests the i18n look-up, the password filter and the log configuration's appender filter. The
 * log4j test relies on the configuration on the test classpath giving the root logger an appender
 * named console whose filter is a PatternFilter.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;
import org.valrarix.common.model.IFilter;
import org.valrarix.common.model.II18n;
import org.valrarix.log.PatternFilter;

class FiltersTest {

	@Test
	void i18nReadsBundleKeysAndPassesPlainTextThrough() {
		II18n i18n = new I18nImpl();
		// Text wrapped in slashes is read as a bundle key, and an unknown key comes back wrapped
		// in ???. Plain text is passed through, and with a null locale the key text is passed
		// through as well.
		assertEquals("{0} is required.", i18n.getString(Locale.US, "/container/mandatory/"));
		assertEquals("???nothing???", i18n.getString(Locale.US, "/container/nothing/"));
		assertEquals("plain text", i18n.getString(Locale.US, "plain text"));
		assertEquals("/a/b/c/", i18n.getString(null, "/a/b/c/"));
	}

	@Test
	void passwordFilterEncodesAsBase64Sha1AndDecodesToAMask() throws Exception {
		IFilter filter = new PasswordFilter();
		String sha1 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest("secret".getBytes("UTF-8")));
		assertEquals(sha1, filter.encode("secret"));
		assertEquals("", filter.encode(""));
		// Decoding cannot reverse the hash, so any stored value shows as a fixed ten-character
		// mask, while null stays null.
		assertEquals("**********", filter.decode(sha1));
		assertNull(filter.decode(null));
	}

	static int decide(Filter filter, String logger) {
		return filter.decide(new LoggingEvent(FiltersTest.class.getName(), Logger.getLogger(logger), Level.INFO, "m", null));
	}

	@Test
	void logConfigurationLetsOnlyTheContainersLoggersThrough() {
		Filter filter = Logger.getRootLogger().getAppender("console").getFilter();
		assertTrue(filter instanceof PatternFilter);
		assertEquals(Filter.ACCEPT, decide(filter, "org.valrarix.Container"));
		assertEquals(Filter.DENY, decide(filter, "org.eclipse.jetty.Server"));

		PatternFilter neutral = new PatternFilter();
		neutral.setPattern("org\\.valrarix\\..*");
		// A PatternFilter given only a pattern answers NEUTRAL even for a match, so the configured
		// filter's ACCEPT and DENY depend on more than its pattern.
		assertEquals(Filter.NEUTRAL, decide(neutral, "org.valrarix.Container"));
	}
}
