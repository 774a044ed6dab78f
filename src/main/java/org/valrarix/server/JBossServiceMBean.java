package org.valrarix.server;

import org.jboss.system.ServiceMBean;

/**
 * Standard MBean interface, so JBoss exposes each getter as a read-only attribute.
 */
public interface JBossServiceMBean extends ServiceMBean {

	/**
	 * @return the container version
	 */
	public String getContainerVersion();

	/**
	 * @return the container version major component
	 */
	public int getContainerMajorVersion();

	/**
	 * @return the container version minor component
	 */
	public int getContainerMinorVersion();

}
