/*
 * Boots a set of static services from an XML configuration resource found on the context class
 * loader, and later shuts them down. init finds the resource and derives homePath and rootPath
 * from its folder. For each service element it then loads the named class, pushes the configured
 * values into it through setProperties, calls its optional static init method and records its
 * optional deinit method in classes. setProperties recurses into nested property elements to build
 * object-valued properties and expands $ROOT and $HOME prefixes from the paths init stored, so
 * init must run first.
 */
package org.valrarix;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.util.ContainerUtils;

public final class Container {
	static final Log log = LogFactory.getLog(Container.class);
	
	/**
	 * Both are set by init from the configuration file's location and read by setProperties for
	 * $ROOT and $HOME expansion; they stay null until init has run.
	 */
	static String rootPath, homePath; 
	
	/**
	 * Maps each service class to its static deinit method name; as a HashMap it gives deinit no
	 * defined order, and a class listed twice keeps only the last name.
	 */
	static Map<Class, String> classes = new HashMap<Class, String>();
	
	private Container() {
	}
	
	public final static void init() {
		init(false);
	}
	
	public final static void setProperties(XMLConfiguration xml, String container, String prefix, Class clazz, Object object) throws Exception {
		// getMaxIndex returns -1 when the element has no property children, so the loop body then
		// never runs.
		int pos, maxPos = xml.getMaxIndex(container + ".property");
		
		for (pos = 0; pos <= maxPos; pos++) {
			String property = container + ".property(" + pos + ")";
			
			String name = xml.getString(property + "[@name]");
			// Without a class attribute the property is treated as java.lang.String.
			String type = xml.getString(property + "[@class]", "java.lang.String");
			
			log.info(prefix + "\tsetting property :" + name + " ( Class: " + type + " )");
			
			String value = xml.getString(property + "[@value]");
			Object propertyValue = value;
			
			if ("java.lang.String[]".equals(type)) {
				propertyValue = xml.getStringArray(property + "[@value]");
			}
			else if (ContainerUtils.isEmpty(value)) {
				Class propertyClass = Class.forName(type);
				
				String method = xml.getString(property + "[@methodName]");

				if (ContainerUtils.isEmpty(method)) {
					propertyValue = propertyClass.newInstance();
				}
				else {
					propertyValue = MethodUtils.invokeStaticMethod(propertyClass, method, (Object[]) null);
				}
				
				setProperties(xml, property, prefix + "\t", propertyClass, propertyValue);
			}
			else if (value.startsWith("$ROOT")) {
				propertyValue = rootPath + value.substring(5);
			}
			else if (value.startsWith("$HOME")) {
				propertyValue = homePath + value.substring(5);
			}
			
			// direct defaults to true, so the value goes into a public field found by getField;
			// with a null object, as for services, the field is set on the class itself, which
			// works only for static fields.
			if (xml.getBoolean(property + "[@direct]", true)) {
				Field field = clazz.getField(name);
				
				// Primitive fields are parsed from the raw attribute text rather than from
				// propertyValue.
				if ("int".equals(type)) {
					field.setInt(object,  Integer.parseInt(value));
				}
				else if ("long".equals(type)) {
					field.setLong(object,  Long.parseLong(value));
				}
				else if ("boolean".equals(type)) {
					field.setBoolean(object,  Boolean.parseBoolean(value));
				}
				else {
					field.set(object, propertyValue); 
				}
			}
			else if (object != null) {
				PropertyUtils.setSimpleProperty(object, name, propertyValue);
			}
			else {
				MethodUtils.invokeStaticMethod(clazz, "set" + name.substring(0, 1).toUpperCase() + name.substring(1), propertyValue); 
			}
		}
	}
	
	public final static void init(final boolean debugMode) {
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			
			ContainerUtils.listVersions(cl);

			XMLConfiguration xml = new XMLConfiguration();
			xml.setValidating(false);
			
			// A missing resource gives a null URL, which FileUtils.toFile turns into null, so that
			// case also reaches the exception below.
			URL url = cl.getResource("eIBS.xml");
			
			File file = FileUtils.toFile(url);
			
			if (file == null || !file.exists()) {
				throw new RuntimeException("Application must execute in exploded WAR package.");
			}
			
			// E.g. a file at /srv/app/WEB-INF/classes/x.xml gives homePath
			// /srv/app/WEB-INF/classes and rootPath /srv/app.
			homePath = file.getParentFile().getAbsolutePath();
			rootPath = file.getParentFile().getParentFile().getParentFile().getAbsolutePath();
			
			log.info("homePath:\t" + homePath);
			log.info("rootPath:\t" + rootPath);

			xml.load(url);
			
			String service;
			int pos, posMax = xml.getMaxIndex("service");
			
			for (pos = 0; pos <= posMax; pos++) {
				service = "service(" + pos + ")";
				
				String moduleName = xml.getString(service + "[@class]");

				log.info("Service for Class :" + moduleName);
	
				Class clazz = Class.forName(moduleName);
				
				// Properties are set before the init method runs, so init can rely on them; the
				// null object sends them to static fields or static setters.
				setProperties(xml, service, "", clazz, null);
								
				// init class
				String initMethodName = xml.getString(service + "[@initMethodName]");
				
				if (!ContainerUtils.isEmpty(initMethodName)) {
					log.info("\tinvoke method :" + initMethodName);
					MethodUtils.invokeStaticMethod(clazz, initMethodName, (Object[]) null);
				}
				
				// deinit class
				String deinitMethodName = xml.getString(service + "[@deinitMethodName]");
				
				if (!ContainerUtils.isEmpty(deinitMethodName)) {
					classes.put(clazz, deinitMethodName);
				}
			}
		} catch (Exception ex) {
			log.error("", ex);
			throw new RuntimeException(ex);
		}		
	}

	
	public final static void deinit() {
		// A failing deinit is only logged, and the loop goes on with the other classes.
		for (Class clazz: classes.keySet()) {
			try {
				log.info("Deinit for Class :" + clazz.getName());
				
				String deinitMethodName = classes.get(clazz);
				log.info("\tinvoke method :" + deinitMethodName);
				MethodUtils.invokeStaticMethod(clazz, deinitMethodName, (Object[]) null);
			} catch (Exception ex) {
				log.error("", ex);
			}
		}
	}
}
