/*
 * A presentation without a screen, used by the tests and the example. Its display methods do
 * nothing, and prompt always answers false. Thrown failures collect in failures. Code tables come
 * from the shared CodetableImpl instance, while each presentation has its own i18n and password
 * filter.
 */
package org.valrarix.example;

import java.util.ArrayList;
import java.util.List;

import org.valrarix.common.impl.AbstractPresentation;
import org.valrarix.common.impl.CodetableImpl;
import org.valrarix.common.impl.I18nImpl;
import org.valrarix.common.impl.PasswordFilter;
import org.valrarix.common.model.ICodetable;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IFilter;
import org.valrarix.common.model.II18n;
import org.valrarix.common.model.IPanel;

/**
 * An application's presentation with no screen: it keeps the request state and the reported
 * failures.
 */
public class ExamplePresentation extends AbstractPresentation {
	public final List<Throwable> failures = new ArrayList<Throwable>();
	private final II18n i18n = new I18nImpl();
	private final IFilter passwordFilter = new PasswordFilter();

	public ExamplePresentation(IContext ctx) {
		this.ctx = ctx;
	}

	public void close(IPanel panel) { }
	public void popupOnly(IPanel panel) { }
	public void message(String title, String message) { }
	/**
	 * Tests read failures to see exceptions raised by rules; nothing here ever clears this list.
	 */
	public void message(Throwable throwable) { failures.add(throwable); }
	public boolean prompt(String title, String message) { return false; }
	public void saveDisplay(IPanel[] panels, String owner) { }
	public void showDisplay(String owner, String url, int width, int height) { }
	public ICodetable getCodetableInstance() { return CodetableImpl.getInstance(); }
	public II18n getI18nInstance() { return i18n; }
	public IFilter getPasswordFilter() { return passwordFilter; }
	/**
	 * The root path is the working directory.
	 */
	public String getRootPath() { return "."; }
	public boolean isBackground() { return false; }
	public boolean isDebugMode() { return false; }
}
