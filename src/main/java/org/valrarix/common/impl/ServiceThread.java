/*
 * Runs a named service in the background. It repeatedly calls a service method on a module root
 * obtained from the session, sleeping between calls, until it is told to stop. resetContinued
 * clears the shared volatile flag and fires any stop callback the service registered through the
 * IState passed to it. Because the flag is checked only after each sleep, stopping waits for the
 * current call and the pause to end. An interrupted or failed sleep also ends the loop.
 */
package org.valrarix.common.impl;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.IModuleRoot;
import org.valrarix.common.model.IModuleSession;
import org.valrarix.common.model.IState;

public class ServiceThread
	extends Thread{
	static final Log log = LogFactory.getLog(ServiceThread.class);

	private IModuleSession moduleSession;
	private String serviceName;
	private long millis;
	private volatile boolean continued = true;
	private volatile IState.IStopCallback stopCallback = null;
	private IState state = new IState() {
		public boolean getContinued() {
			return continued;
		}

		@Override
		public void setStopCallback(IState.IStopCallback p) {
			stopCallback = p;
		}
	};

	public ServiceThread(IModuleSession moduleSession, String serviceName, long millis) {
		super(serviceName);
		this.moduleSession = moduleSession;
		this.serviceName = serviceName;
		this.millis = millis;
	}

	public void resetContinued() {
		continued = false;
		if (stopCallback != null) {
			stopCallback.stop();
		}
	}

	@Override
	public void run() {
		// The root is fetched only once, so every iteration calls the same module instance.
		IModuleRoot root = moduleSession.chain(true, serviceName);

		do {

			try {
				// The method is looked up reflectively by name, and any failure is logged so the
				// loop keeps going.
				MethodUtils.invokeMethod(root, "service", state);
			} catch (Exception e) {
				log.info("", e);
			}

			try {
				sleep(millis);
			} catch (Exception e) {
				// Sleep is where an interrupt arrives, and clearing the flag here lets the loop
				// exit after the current pass.
				continued = false;
			}

		} while (continued);

	}

}
