package org.valrarix.server;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.Container;

/**
 * Starts and stops the container together with the web application context.
 */
public class WebContextListener implements ServletContextListener {
    static final Log log = LogFactory.getLog(WebContextListener.class);

    /**
     * Giving the information to the container as the web context is ready to
     * run.
     */
    @Override
    public synchronized void contextInitialized(ServletContextEvent sce) {
        // Synchronized with contextDestroyed so init and deinit never overlap on this listener
        // instance.
        Container.init();
    }

    /**
     * Informing the container that the context is destroyed.
     */
    @Override
    public synchronized void contextDestroyed(ServletContextEvent sce) {
        // Mirrors contextInitialized so the container is released on undeploy.
        Container.deinit();
    }
}
