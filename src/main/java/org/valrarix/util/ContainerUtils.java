package org.valrarix.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IParent;

/**
 * Container-wide settings and helpers: the compression switch set from eIBS.xml, empty checks,
 * library versions and path look-ups in a module tree.
 */
public final class ContainerUtils {
	static final Log log = LogFactory.getLog(ContainerUtils.class);

	/**
	 * Set from eIBS.xml; when true, module data is saved and loaded through bzip2 streams.
	 */
	public static boolean isCompressed = false;

	private ContainerUtils() {
	}

	/**
	 * True for null or a value whose text is empty.
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().isEmpty();
	}

	/**
	 * Logs the title and version of each library the class loader sees, read from the jar
	 * manifests.
	 */
	public static void listVersions(ClassLoader cl) throws IOException {
		Enumeration<URL> urls = cl.getResources("META-INF/MANIFEST.MF");

		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();

			try (InputStream is = url.openStream()) {
				Attributes attributes = new Manifest(is).getMainAttributes();
				String title = attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE);

				if (!isEmpty(title)) {
					log.info("Library :" + title + "\t" + attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION));
				}
			} catch (IOException e) {
				log.warn(url, e);
			}
		}
	}

	/**
	 * Resolves a dotted path below parent: a module's part is its child by name, a module list's
	 * part is the element at that index. An empty path gives the parent itself, a part that is not
	 * there gives null.
	 */
	public static IBaseObject getProperty(IParent parent, String path) {
		IBaseObject object = parent;

		if (isEmpty(path)) {
			return object;
		}

		for (String part : path.split("\\.")) {
			if (object instanceof IModule) {
				object = ((IModule) object).get(part);
			} else if (object instanceof IModuleList) {
				List list = (List) object;
				int index;

				try {
					index = Integer.parseInt(part);
				} catch (NumberFormatException e) {
					return null;
				}

				object = index >= 0 && index < list.size() ? (IBaseObject) list.get(index) : null;
			} else {
				return null;
			}
		}

		return object;
	}
}
