/*
 * Implements a named panel tied to a module, holding an opaque window object and a list of event
 * rules. Event rules are sorted before they are first invoked, after the rules the superclass
 * keeps. dispose clears the rules and the module and window references before the superclass
 * disposal.
 */
package org.valrarix.common.impl;

import java.util.ArrayList;
import java.util.List;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IPanel;

/**
 * The Class PanelImpl.
 * 
 */
public class PanelImpl extends AbstractBaseObject implements IPanel {

  protected final transient List<IEventRule> eventRules = new ArrayList<IEventRule>();

  protected transient IModule module;

  protected transient Object window;

  /**
   * Instantiates a new PanelImpl.
   * 
   * @param module the module of panel.
   * @param name the name of panel.
   */
  public PanelImpl(IModule module, String name) {
    // A panel is created with a null parent; its module is kept in its own field.
    super(null);
    this.module = module;
    this.name = name;
  }

  @Override
  public synchronized void dispose() {
    if (IPanel.log.isDebugEnabled()) {
      IPanel.log.debug("Panel disposing:" + this.url);
    }
    eventRules.clear();
    this.module = null;
    this.window = null;
    super.dispose();
  }

  @Override
  public void clear() {
    // ignore.
  }

  @Override
  public IModule getModule() {
    return this.module;
  }

  public void setWindow(Object win) {
    this.window = win;
  }

  public Object getWindow() {
    return this.window;
  }

  public void addEventRule(IEventRule rule) {
    this.eventRules.add(rule);
  }

  @Override
  protected void sort() {
    super.sort();
    RuleUtils.sort2(eventRules);
  }

  @Override
  public boolean invokeEventRules(IContext ctx, Event event) {
    // The sorted flag comes from the superclass. sort() orders the superclass rules first, then
    // the event rules with RuleUtils.sort2.
    if (!sorted) {
      sort();
    }
    return RuleUtils.invoke(eventRules, ctx, event);
  }
}
