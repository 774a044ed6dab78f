package org.valrarix.server;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.system.ServiceMBeanSupport;
import org.valrarix.Container;

/**
 * Implement a MBean interface. This class represents the JBoss service of the container.
 */
public class JBossService extends ServiceMBeanSupport implements JBossServiceMBean {

	static final Log log = LogFactory.getLog(JBossService.class);

	/**
	 * starts the service
	 */
	@Override
	public synchronized void startService() throws Exception {
		// The base service starts before the container initialises, so init runs inside a started
		// service.
		super.startService();
		Container.init();
		log.info("Container is started.");
	}

	/**
	 * stops the service
	 */
	@Override
	public synchronized void stopService() throws Exception {
		// Shutdown runs in reverse of start: the container is released before the base service
		// stops.
		Container.deinit();
		super.stopService();
	}

	/**
	 * @return the container version
	 */
	@Override
    public String getContainerVersion() {
		// Keep this in step with the major and minor values below.
		return "0.1";
	}

	/**
	 * @return the container version major component
	 */
	@Override
    public int getContainerMajorVersion() {
		return 0;
	}

	/**
	 * @return the container version minor component
	 */
	@Override
    public int getContainerMinorVersion() {
		return 1;
	}
}
