/*
 * Tests that ServiceThread chains to the named transaction, calls its service method repeatedly
 * until resetContinued, and then runs the stop callback set through IState. Job counts the calls,
 * and the loop waits up to about two seconds for three of them.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.valrarix.common.model.IModuleRoot;
import org.valrarix.common.model.IState;
import org.valrarix.example.ExampleContext;
import org.valrarix.example.ExampleSession;
import org.valrarix.example.OrderRoot;

public class ServiceThreadTest {

	public static class Job extends OrderRoot {
		final AtomicInteger calls = new AtomicInteger();
		volatile boolean stopped;

		public void service(IState state) {
			state.setStopCallback(() -> stopped = true);
			calls.incrementAndGet();
		}
	}

	@Test
	void callsServiceUntilStoppedThenCallsBack() throws Exception {
		final Job job = new Job();
		ServiceThread thread = new ServiceThread(new ExampleSession(new ExampleContext()) {
			public IModuleRoot chain(boolean remove, String name) {
				job.setName(name);
				return job;
			}
		}, "job", 5);
		thread.start();
		for (int i = 0; i < 400 && job.calls.get() < 3; i++) {
			Thread.sleep(5);
		}
		thread.resetContinued();
		// join waits at most two seconds; isAlive then shows whether the thread really ended.
		thread.join(2000);

		assertFalse(thread.isAlive());
		assertTrue(job.calls.get() >= 3);
		assertTrue(job.stopped);
		assertEquals("job", job.getName());
	}
}
