/*
 * Collects every UI change requested during one request so that a concrete subclass can render the
 * changes afterwards. Most setters write the new state onto the object itself as an attribute
 * ("REQUIRED", "ENABLE", "VISIBLE", "MODIFY", "CODEVALUES") and also append the object to a
 * matching list. The attribute holds the latest state, and the list says which objects were
 * touched. Error messages, row operations, a popup panel, a chained transaction name and a logout
 * request are kept in fields of their own. clearRequest empties all of this state, and dispose
 * calls it before handing off to the superclass. The lists are plain ArrayLists, so an object
 * changed twice appears twice.
 */
package org.valrarix.common.impl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.valrarix.common.model.CodetableItem;
import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.ICodetable;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IFilter;
import org.valrarix.common.model.II18n;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IPanel;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.RowOpItem;
import org.valrarix.common.model.RowOpType;
import org.valrarix.exception.ContainerException;

/**
 * The Class AbstractPresentation.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractPresentation extends AbstractNullPresentation {

  /** The table row map. */
  public final Map<IModuleList, List<RowOpItem>> tableRowMap = new HashMap<IModuleList, List<RowOpItem>>();

  /** The message map. */
  public final Map<IBaseObject, String> messageMap = new HashMap<IBaseObject, String>();

  /** The table modify list. */
  public final List<IModuleList> tableModifyList = new ArrayList<IModuleList>();

  /** The modify list. */
  public final List<IBaseObject> modifyList = new ArrayList<IBaseObject>();

  /** The visible list. */
  public final List<IBaseObject> visibleList = new ArrayList<IBaseObject>();

  /** The code values list. */
  public final List<IBaseObject> codeValuesList = new ArrayList<IBaseObject>();

  /** The enable list. */
  public final List<IBaseObject> enableList = new ArrayList<IBaseObject>();

  /** The required list. */
  public final List<IBaseObject> requiredList = new ArrayList<IBaseObject>();

  /** The popup panel. */
  public IPanel popupPanel = null;

  /** The transaction name. */
  public String transactionName = null;

  /** The logout flag. */
  public Boolean logoutFlag = null;

  /**
   * Returns early when the superclass has already been disposed. Otherwise the per-request
   * collections are emptied first, so nothing still refers to request objects once super.dispose
   * runs.
   */
  @Override
  public synchronized void dispose() {
    if (disposed) {
      return;
    }
    clearRequest();
    super.dispose();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#clearRequest()
   */
  @Override
  public final void clearRequest() throws ContainerException {
    // Resets every collection and the popup, transaction and logout fields, so the next request
    // starts with no pending changes. The method is final, which stops a subclass from skipping
    // any of these resets.
    tableRowMap.clear();
    messageMap.clear();
    tableModifyList.clear();
    modifyList.clear();
    visibleList.clear();
    codeValuesList.clear();
    enableList.clear();
    requiredList.clear();

    popupPanel = null;
    transactionName = null;
    logoutFlag = null;
  }

  @Override
  public abstract void close(IPanel panel) throws ContainerException;

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#chain(java.lang.String)
   */
  @Override
  public final void chain(String transactionName) throws ContainerException {
    // Only the most recent name survives; a later call within the same request overwrites an
    // earlier one, until clearRequest sets it back to null.
    this.transactionName = transactionName;
  }

  @Override
  public void logout() throws ContainerException {
    // The Boolean is null when no logout has been requested. It is only ever set to true here and
    // goes back to null in clearRequest.
    logoutFlag = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#popup(org.valrarix.common.model.IPanel)
   */
  @Override
  public final void popup(IPanel popupPanel) {
    // The panel's default rules run before it is stored. If they throw, popupPanel keeps its
    // previous value. The boolean result of invokeDefaultRules is not used.
    popupPanel.invokeDefaultRules(ctx);
    this.popupPanel = popupPanel;
  }

  @Override
  public abstract void popupOnly(IPanel panel) throws ContainerException;

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#error(org.valrarix.common.model.IDatafield, java.lang.String, java.lang.Object[])
   */
  @Override
  public final void error(IDatafield field, String code, Object... parms) throws ContainerException {
    // Each String parameter is replaced in the caller's own array by the result of getI18nValue;
    // other types are left as they are for MessageFormat. For example, parms {"label", 5} becomes
    // {getI18nValue("label"), 5}, and the localized code is then used as the pattern.
    for (int i = 0; i < parms.length; i++) {
      if (!(parms[i] instanceof String))
        continue;
      parms[i] = getI18nValue((String) parms[i]);
    }
    // The map holds one message per field, so a second error on the same field replaces the first.
    // noError reports true only while this map is empty.
    messageMap.put(field, MessageFormat.format(getI18nValue(code), parms));
  }

  @Override
  public abstract void message(String title, String message) throws ContainerException;

  @Override
  public abstract void message(Throwable throwable) throws ContainerException;

  @Override
  public abstract boolean prompt(String title, String message) throws ContainerException;

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#setRequired(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void setRequired(IBaseObject parent) throws ContainerException {
    // setNotRequired appends to this same list, so requiredList records changes in both
    // directions. The attribute tells which way each change went.
    parent.setAttribute("REQUIRED", true);
    requiredList.add(parent);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#setNotRequired(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public void setNotRequired(IBaseObject parent) throws ContainerException {
    parent.setAttribute("REQUIRED", false);
    requiredList.add(parent);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#isRequired(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public boolean isRequired(IBaseObject parent) throws ContainerException {
    // A missing attribute counts as not required.
    Boolean b = (Boolean) parent.getAttribute("REQUIRED");
    return b == null ? false : b;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#enable(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void enable(IBaseObject parent) throws ContainerException {
    // enable and disable share enableList and write the same attribute with opposite values.
    parent.setAttribute("ENABLE", true);
    enableList.add(parent);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#disable(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void disable(IBaseObject parent) throws ContainerException {
    parent.setAttribute("ENABLE", false);
    enableList.add(parent);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#isEnabled(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final boolean isEnabled(IBaseObject parent) throws ContainerException {
    // A missing attribute counts as enabled, unlike isRequired, which defaults to false.
    Boolean b = (Boolean) parent.getAttribute("ENABLE");
    return b == null ? true : b;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#visible(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void visible(IBaseObject parent) throws ContainerException {
    // visible and invisible share visibleList. isVisible treats a missing attribute as visible.
    parent.setAttribute("VISIBLE", true);
    visibleList.add(parent);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#invisible(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void invisible(IBaseObject parent) throws ContainerException {
    parent.setAttribute("VISIBLE", false);
    visibleList.add(parent);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#isVisible(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final boolean isVisible(IBaseObject parent) throws ContainerException {
    Boolean b = (Boolean) parent.getAttribute("VISIBLE");
    return b == null ? true : b;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#setModified(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void setModified(IBaseObject baseObject) throws ContainerException {
    // The attribute is set only on the object passed in. The private overload then records the
    // change in modifyList or in the row operations, without setting attributes on children.
    baseObject.setAttribute("MODIFY", true);
    setModified(baseObject, true);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#resetModified(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final void resetModified(IBaseObject baseObject) throws ContainerException {
    baseObject.setAttribute("MODIFY", false);
    setModified(baseObject, false);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#isModified(org.valrarix.common.model.IBaseObject)
   */
  @Override
  public final boolean isModified(IBaseObject baseObject) throws ContainerException {
    // Reads only this object's own "MODIFY" attribute. A datafield reached by the recursion in the
    // private setModified is not flagged here unless it was passed in directly.
    Boolean b = (Boolean) baseObject.getAttribute("MODIFY");
    return b == null ? false : b;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#setValues(org.valrarix.common.model.IBaseObject, java.util.List)
   */
  @Override
  public final void setValues(IBaseObject baseObject, List<CodetableItem> values) throws ContainerException {
    // The list reference is stored as the attribute, and codeValuesList records which objects
    // received new code values.
    baseObject.setAttribute("CODEVALUES", values);
    codeValuesList.add(baseObject);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#listRowChange(org.valrarix.common.model.IModuleList, org.valrarix.common.model.RowOpType, int, int)
   */
  @Override
  public final void listRowChange(IModuleList moduleList, RowOpType opType, int rowIndex, int rowSize) throws ContainerException {
    // The list is appended on every call, so tableModifyList can hold duplicates. tableRowMap
    // keeps each list's operations in call order. For example, two OP_CHANGE calls for rows 0 and
    // 2 leave two RowOpItems under that list.
    tableModifyList.add(moduleList);
    List<RowOpItem> rowOps = tableRowMap.get(moduleList);
    if (rowOps == null) {
      rowOps = new ArrayList<RowOpItem>();
      tableRowMap.put(moduleList, rowOps);
    }
    rowOps.add(new RowOpItem(opType, rowIndex, rowSize));
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#getSelectedRowIndex(org.valrarix.common.model.IModuleList)
   */
  @Override
  public final int getSelectedRowIndex(IModuleList moduleList) {
    // The selected index is kept by the module list itself, not by this presentation.
    return moduleList.getIndex();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#setSelectedRowIndex(org.valrarix.common.model.IModuleList, int)
   */
  @Override
  public final void setSelectedRowIndex(IModuleList moduleList, int index) {
    moduleList.setIndex(index);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#saveDisplay(org.valrarix.common.model.IPanel, java.lang.String)
   */
  @Override
  public final void saveDisplay(IPanel panel, String owner) throws ContainerException {
    // Wraps the single panel in a one-element array and delegates to the abstract array form.
    saveDisplay(new IPanel[] {panel}, owner);
  }

  @Override
  public abstract void saveDisplay(IPanel[] panels, String owner) throws ContainerException;

  @Override
  public abstract void showDisplay(String owner, String url, int width, int height) throws ContainerException;

  @Override
  public abstract ICodetable getCodetableInstance() throws ContainerException;

  @Override
  public abstract II18n getI18nInstance() throws ContainerException;

  @Override
  public abstract IFilter getPasswordFilter() throws ContainerException;

  @Override
  public abstract String getRootPath() throws ContainerException;

  @Override
  public abstract boolean isBackground() throws ContainerException;

  @Override
  public abstract boolean isDebugMode() throws ContainerException;

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.impl.AbstractNullPresentation#setDescription(org.valrarix.common.model.IDatafield, java.lang.String)
   */
  @Override
  public final void setDescription(IDatafield datafield, String description) {
    // Stored only as an attribute; no list records it, so it never appears among the pending
    // changes.
    datafield.setAttribute("DESCRIPTION", description);
  }

  /**
   * Sets the modified.
   * 
   * @param baseObject the base object
   * @param setOrReset the set or reset flag
   */
  private final void setModified(IBaseObject baseObject, boolean setOrReset) {
    // A module list is marked as a change of all its rows: start 0, count fullSize(). setOrReset
    // is ignored in this branch, so a reset also records an OP_CHANGE.
    if (baseObject instanceof IModuleList) {
      listRowChange((IModuleList) baseObject, RowOpType.OP_CHANGE, 0, ((IModuleList) baseObject).fullSize());
    }
    else if (baseObject instanceof IModule) {
      // A module whose parent is not a list is handled by recursing into its child modules and
      // datafields. The recursion ends only at datafields and module lists.
      if (!(baseObject.getParent() instanceof IModuleList)) {
        for (IParent child : ((IModule) baseObject).getModules())
          setModified(child, setOrReset);
        for (IDatafield field : ((IModule) baseObject).getDatafields())
          setModified(field, setOrReset);
      }
      else {
        // A module inside a list is treated as one row, and its name is parsed as the row index. A
        // row module named "4" records OP_CHANGE at 4 with size 1. A non-numeric name makes
        // Integer.parseInt throw NumberFormatException.
        listRowChange((IModuleList) baseObject.getParent(), RowOpType.OP_CHANGE, Integer.parseInt(baseObject.getName()), 1);
      }
    }
    else if (baseObject instanceof IDatafield) {
      // A set adds the datafield to modifyList. A reset removes only its first occurrence, so a
      // field set twice stays listed after one reset.
      if (setOrReset)
        modifyList.add(baseObject);
      else
        modifyList.remove(baseObject);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.valrarix.common.model.IPresentation#noError()
   */
  @Override
  public final boolean noError() throws ContainerException {
    return messageMap.isEmpty();
  }
}
