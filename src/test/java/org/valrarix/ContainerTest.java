/*
 * Tests the container's start-up against an eIBS.xml on a class loader that sees only one URL.
 * initWith makes that loader the thread's context loader around Container.init and always puts the
 * old one back. The XML template declares one service class whose static fields receive typed,
 * path-expanded and nested properties, and it names the init and deinit methods. Service and Part
 * record what the container did so the tests can check it.
 */
package org.valrarix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ContainerTest {

	/**
	 * These static fields are what the tests observe. They keep their values across tests in the
	 * same JVM, so the second test can only assert that its text never arrived.
	 */
	public static class Service {
		public static String text, root, home, mode, seen;
		public static int number;
		public static long big;
		public static boolean flag;
		public static String[] list;
		public static Part part;
		public static boolean stopped;

		public static void setMode(String value) { mode = value; }
		/**
		 * Reads text, number and the nested part together, so the expected string shows that init
		 * ran after every property, the nested label included, was set.
		 */
		public static void start() { seen = text + "," + number + "," + part.getLabel(); }
		public static void stop() { stopped = true; }
	}

	public static class Part {
		private String label;
		public static Part create() { return new Part(); }
		public String getLabel() { return label; }
		public void setLabel(String label) { this.label = label; }
	}

	/**
	 * %s is filled by String.format with the text property. Part.label is private, so the nested
	 * direct="false" label can only arrive through setLabel on the object that create returns.
	 */
	static final String XML = "<container><service class=\"org.valrarix.ContainerTest$Service\" initMethodName=\"start\" deinitMethodName=\"stop\">"
		+ "<property name=\"text\" value=\"%s\"/>"
		+ "<property name=\"root\" value=\"$ROOT/conf\"/>"
		+ "<property name=\"home\" value=\"$HOME/data\"/>"
		+ "<property name=\"mode\" value=\"fast\" direct=\"false\"/>"
		+ "<property name=\"number\" class=\"int\" value=\"42\"/>"
		+ "<property name=\"big\" class=\"long\" value=\"9876543210\"/>"
		+ "<property name=\"flag\" class=\"boolean\" value=\"true\"/>"
		+ "<property name=\"list\" class=\"java.lang.String[]\" value=\"a,b,c\"/>"
		+ "<property name=\"part\" class=\"org.valrarix.ContainerTest$Part\" methodName=\"create\">"
		+ "<property name=\"label\" value=\"nested\" direct=\"false\"/></property>"
		+ "</service></container>";

	static void initWith(URL url) throws Exception {
		Thread thread = Thread.currentThread();
		ClassLoader old = thread.getContextClassLoader();
		// The parent loader is null, so only the given URL is searched and the test's own
		// classpath cannot supply an eIBS.xml.
		try (URLClassLoader cl = new URLClassLoader(new URL[] {url}, null)) {
			thread.setContextClassLoader(cl);
			Container.init();
		} finally {
			thread.setContextClassLoader(old);
		}
	}

	@Test
	void initSetsPropertiesThenCallsInitAndDeinitCallsDeinit(@TempDir Path dir) throws Exception {
		Path classes = Files.createDirectories(dir.resolve("my app/WEB-INF/classes"));
		Files.writeString(classes.resolve("eIBS.xml"), String.format(XML, "hello"));
		initWith(classes.toUri().toURL());

		// Going by the expected values, $ROOT resolves to "my app", two levels above the classes
		// folder, and $HOME resolves to the classes folder itself. The space in the directory name
		// must come out unescaped in the absolute paths.
		String root = dir.resolve("my app").toFile().getAbsolutePath();
		assertEquals("hello", Service.text);
		assertEquals(root + "/conf", Service.root);
		assertEquals(classes.toFile().getAbsolutePath() + "/data", Service.home);
		assertEquals("fast", Service.mode);
		assertEquals(42, Service.number);
		assertEquals(9876543210L, Service.big);
		assertTrue(Service.flag);
		assertArrayEquals(new String[] {"a", "b", "c"}, Service.list);
		assertEquals("hello,42,nested", Service.seen);
		// Only Container.deinit is expected to call stop.
		assertFalse(Service.stopped);

		Container.deinit();
		assertTrue(Service.stopped);
	}

	@Test
	void initRefusesAPackedWar(@TempDir Path dir) throws Exception {
		File jar = dir.resolve("app.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("eIBS.xml"));
			out.write(String.format(XML, "packed").getBytes("UTF-8"));
		}
		// With eIBS.xml packed inside a jar, init is expected to throw before any property reaches
		// Service, so text never becomes "packed".
		assertThrows(RuntimeException.class, () -> initWith(jar.toURI().toURL()));
		assertNotEquals("packed", Service.text);
	}
}
