package org.valrarix.example;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.valrarix.server.JBossService;

/**
 * Stands in for the JBoss application server, which cannot be had here: it registers the
 * container's JBossService in the platform MBeanServer and drives it through the MBean server as
 * JBoss's service controller does (create, start, stop), printing its attributes.
 */
public class JBossExample {

	public static void main(String[] args) throws Exception {
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName("valrarix:service=Container");
		server.registerMBean(new JBossService(), name);

		lifecycle(server, name, "create");
		lifecycle(server, name, "start");
		for (String attribute : new String[] {"ContainerVersion", "ContainerMajorVersion", "ContainerMinorVersion", "StateString"}) {
			System.out.println(attribute + ": " + server.getAttribute(name, attribute));
		}
		lifecycle(server, name, "stop");
		System.out.println("StateString: " + server.getAttribute(name, "StateString"));
	}

	static void lifecycle(MBeanServer server, ObjectName name, String method) throws Exception {
		server.invoke(name, "jbossInternalLifecycle", new Object[] {method}, new String[] {String.class.getName()});
	}
}
