package org.valrarix.example;

import java.util.Locale;

import org.valrarix.common.impl.AbstractContext;

/**
 * An application's context, joining its presentation and session.
 */
public class ExampleContext extends AbstractContext {

	public ExampleContext() {
		gui = new ExamplePresentation(this);
		session = new ExampleSession(this);
		locale = Locale.US;
	}
}
