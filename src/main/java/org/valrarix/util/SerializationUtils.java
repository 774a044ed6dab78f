package org.valrarix.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IProxy;

/**
 * This utility provides methods to serialize a module into a Writer and loading a module from a text stream.
 * The first line holds the lower case simple class name of the module. All lines end with &lt;return&gt; which is &quot;\r&quot;.
 * Each further line has - an url and a datatype with its value -. The url is given by the module structure. The datatype is encoded by a single character.
 * <ul>
 *   <li>'#' if the line belongs to the last line beginning with a datatype which has a &lt;return&gt; within its value</li>
 *   <li>'B' if the datatype is &quot;BigDecimal&quot;</li>
 *   <li>'D' if the datatype is &quot;Date&quot;</li>
 *   <li>'I' if the datatype is &quot;Integer&quot;</li>
 *   <li>'M' if the entry of the line is belonging to a module list, the rest of the line contains the size of the list</li>
 *   <li>'S' if the datatype is &quot;String&quot;</li>
 * </ul>
 * After the datatype character the datafield's value will be directly appended (without a separator character or something else).<br/>
 * For Date values the standard format &quot;yyyyMMddHHmmssSSS&quot; is applied in a thread local {@link SimpleDateFormat}.<br/>
 *
 * Only fields holding a String, a Number or a Date are written, and only if the value is non-null and non-zero. Proxies are skipped.<br/>
 *
 * Line feeds (\n) within strings are dropped when saving.
 */
public class SerializationUtils {

	private static final String CHARSET = "UTF-8";
	private static final String FORMAT = "yyyyMMddHHmmssSSS";
	private static final char CR = '\r';
	private static final char STRING = 'S';
	private static final char INTEGER = 'I';
	private static final char BIGDECIMAL = 'B';
	private static final char DATE = 'D';
	private static final char MODULELIST = 'M';
	private static final char EQUALS = '=';
	private static final char DATA = '#';

	/**
	 * SimpleDateFormat is not thread-safe, so each thread keeps its own instance.
	 */
	private static final ThreadLocal<DateFormat> formats = new ThreadLocal<>();
	private static DateFormat getFormat() {
		if (formats.get() == null) {
			formats.set(new SimpleDateFormat(FORMAT));
		}
		return formats.get();
	}

	/**
	 * Save a module into a given Writer
	 * @param parent
	 * @param writer
	 * @throws IOException
	 */
	public static void saveModule(IParent parent, Writer writer) throws IOException {
		writer.write(parent.getClass().getSimpleName().toLowerCase());
		writer.write(CR);
		if (parent instanceof IModule) {
			// For a module, its url plus one separator character is stripped from child urls. A
			// url of length 5 gives prefix 6. Module lists strip only the url itself.
			saveModule(parent, parent.getUrl().length() + 1, writer);
		} else if (parent instanceof IModuleList) {
			saveModule(parent, parent.getUrl().length(), writer);
		}
		writer.flush();
	}

	private static void saveModule(IParent parent, int prefixLength, Writer writer) throws IOException {
		// Proxies are skipped entirely, including everything below them.
		if (parent instanceof IProxy) {
			return;
		}
		if (parent instanceof IModule) {
			for (IDatafield field : ((IModule) parent).getDatafields()) {
				saveDatafield(field, prefixLength, writer);
			}
			for (IParent subParent : ((IModule) parent).getModules()) {
				saveModule(subParent, prefixLength, writer);
			}
		} else if (parent instanceof IModuleList) {
			IModuleList modulelist = ((IModuleList) parent);
			// Empty lists write nothing, so on load they keep their cleared size.
			if (!modulelist.isEmpty()) {
				writer.write(modulelist.getUrl().substring(prefixLength));
				writer.write(EQUALS);
				writer.write(MODULELIST);
				// The size line comes before the elements so the loader can grow the list before
				// element lines arrive.
				writer.write(String.valueOf(modulelist.fullSize()));
				writer.write(CR);
				for (int i = 0; i < modulelist.fullSize(); i++) {
					saveModule((IParent) modulelist.get(i), prefixLength, writer);
				}
			}
		}
	}

	private static void saveDatafield(final IDatafield field, int prefixLength, Writer writer) throws IOException {
		final Object value = field.getValue();
		// Fields without a url or with a null value are never written.
		if (field.getUrl() != null && value != null) {
			if (!(value instanceof String || value instanceof Number || value instanceof Date)) {
				return;
			}
			// Zero numbers are omitted. Loading relies on the cleared default instead.
			if (value instanceof Number && ((Number) value).doubleValue() == 0) {
				return;
			}
			writer.write(field.getUrl().substring(prefixLength));
			writer.write(EQUALS);
			if (value instanceof String) {
				saveString(field, writer);
			} else if (value instanceof Integer) {
				saveInteger(field, writer);
			} else if (value instanceof BigDecimal) {
				saveBigDecimal(field, writer);
			} else if (value instanceof Date) {
				saveDate(field, writer);
			}
			writer.write(CR);
		}
	}

	private static void saveString(IDatafield<String> field, Writer writer) throws IOException {
		writer.write(STRING);
		// Line feeds are removed. Each CR gets a '#' after it, so the continuation line is marked.
		// For example, "a\rb" is written as "Sa\r#b".
		writer.write(field.getValue().replaceAll("\n", "").replaceAll("\r", "\r" + DATA));
	}

	private static void saveInteger(IDatafield<Integer> field, Writer writer) throws IOException {
		writer.write(INTEGER);
		writer.write(field.getValue().toString());
	}

	private static void saveBigDecimal(IDatafield<BigDecimal> field, Writer writer) throws IOException {
		writer.write(BIGDECIMAL);
		writer.write(field.getValue().toString());
	}

	private static void saveDate(IDatafield<Date> field, Writer writer) throws IOException {
		writer.write(DATE);
		writer.write(getFormat().format(field.getValue()));
	}

	/**
	 * Loads the string representation of module into the existing parent structure
	 * @param context
	 * @param instance
	 * @param reader
	 * @throws IOException
	 */
	public static void loadModule(IContext context, IParent instance, Reader reader) throws IOException {
		final BufferedReader bReader = new BufferedReader(reader);
		// Clearing first means fields absent from the stream end up at their defaults.
		instance.clear();
		final String modulename = instance.getClass().getSimpleName().toLowerCase();
		String scope = null;
		String line = null;
		while ((line = bReader.readLine()) != null) {
			scope = loadLine(context, instance, line, modulename, scope, bReader);
		}
	}

	private static String loadLine(IContext context, IParent instance, String line, String modulename, String scope, BufferedReader reader) throws IOException {
		String newScope = scope;
		IBaseObject object = null;
		// Empty lines and continuation lines with no string before them are ignored.
		if (!("".equals(line)) && line.charAt(0) != DATA) {
			final int equals = line.indexOf(EQUALS);
			if (equals < 0) {
				// A line without '=' is a header. Only lines under a header equal to this module's
				// name are applied.
				newScope = line;
			} else if (modulename.equals(scope)) {
				final String key = line.substring(0, equals);
				object = context.getSession().getBaseObject(instance, key);
				// Unknown keys and lines with no value character after the type are skipped.
				if (object == null || equals + 2 >= line.length()) {
					return scope;
				}
				String value = line.substring(equals + 2);
				switch (line.charAt(equals + 1)) {
					case INTEGER:
						// A malformed integer throws NumberFormatException to the caller.
						if (object instanceof IDatafield && Integer.class.equals(((IDatafield) object).getDataType())) {
							((IDatafield<Integer>) object).setValue(new Integer(value));
						}
					break;

					case STRING:
						if (object instanceof IDatafield && String.class.equals(((IDatafield) object).getDataType())) {
							String addonLine = "";
							// Reads ahead through '#' lines and puts back the CR that readLine
							// removed. "Sa" then "#b" gives "a\rb".
							while ((addonLine = reader.readLine()) != null) {
								if ("".equals(addonLine) || addonLine.charAt(0) != DATA) {
									break;
								}
								value = value + CR + addonLine.substring(1);
							}
							((IDatafield) object).setValue(value);
							// The first non-continuation line has already been read, so it is
							// processed here. An empty one is dropped.
							if (addonLine != null && !"".equals(addonLine)) {
								newScope = loadLine(context, instance, addonLine, modulename, newScope, reader);
							}
						}
					break;

					case DATE:
						if (object instanceof IDatafield && Date.class.equals(((IDatafield) object).getDataType())) {
							// Unparsable dates are ignored, and the field keeps its cleared value.
							try {
								((IDatafield) object).setValue(getFormat().parse(value));
							} catch (Exception e) {
								// if date could not be parsed it will be ignored
							}
						}
					break;

					case BIGDECIMAL:
						if (object instanceof IDatafield && BigDecimal.class.equals(((IDatafield) object).getDataType())) {
							((IDatafield) object).setValue(new BigDecimal(value));
						}
					break;

					case MODULELIST:
						if (object instanceof IModuleList) {
							try {
								final int size = Integer.parseInt(value);
								// Only grows the list up to size and never shrinks it. Bad counts
								// are ignored.
								for (int i = ((IModuleList) object).fullSize(); i < size; i++) {
									((IModuleList) object).add();
								}
							} catch (Exception e) {}
						}
					break;

				}
			}
		}
		return newScope;
	}
}
