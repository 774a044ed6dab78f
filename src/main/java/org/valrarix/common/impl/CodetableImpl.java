/*
 * Keeps code tables, which are lists of label, value and optional description items, for each
 * locale in a static cache, and mirrors each table as an XML ".ctl" file under a home directory. A
 * single lazily created instance owns the shared parser and transformer. putCodetable fills the
 * cache and writes the file. Reads go through the cache, but a table is reloaded when its file is
 * newer than the recorded time, and the lookup falls back from language and country to language
 * alone to the bare name. setHomePath empties both static maps, so every table is read again from
 * the new directory.
 */
package org.valrarix.common.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.CodetableItem;
import org.valrarix.common.model.ICodetable;
import org.valrarix.util.ContainerUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CodetableImpl implements ICodetable {

  /** The Constant log. */
  static final Log log = LogFactory.getLog(CodetableImpl.class);

  /**
   * The keys carry locale suffixes, for example "status_en_US", "status_en" or plain "status",
   * matching the file names without ".ctl".
   */
  private static final Map<String, List<CodetableItem>> codetables = new HashMap<String, List<CodetableItem>>();

  /**
   * Holds each file's last-modified time as of the last write or load. getCodetable compares the
   * file against it to notice edits made outside this class.
   */
  private static final Map<String, Date> dates = new HashMap<String, Date>();

  private static CodetableImpl impl = null;

  private static DocumentBuilder builder = null;

  private static Transformer transformer = null;

  private static File homePath = null;

  /**
   * The constructor is private, so instances come only from getInstance. It fills the static
   * builder and transformer; if that fails, the exception is only logged.
   */
  private CodetableImpl() {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // Codetable files never carry a DOCTYPE; rejecting it blocks external entities.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      builder = factory.newDocumentBuilder();
      transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
    }
    catch (Exception e) {
      log.error("", e);
    }
  }

  /**
   * Synchronized on the class, so concurrent first calls still create just one instance.
   */
  public static synchronized ICodetable getInstance() {
    if (impl == null) {
      impl = new CodetableImpl();
    }
    return impl;
  }

  @Override
  public synchronized void setHomePath(String homePath) {
    CodetableImpl.homePath = new File(homePath);
    codetables.clear();
    dates.clear();
  }

  @Override
  public synchronized void putCodetable(Locale locale, String name, List<CodetableItem> items) {
    // Only the full language and country key is written here. The shorter fallback keys are never
    // produced by this method.
    name = name + "_" + locale.getLanguage() + "_" + locale.getCountry();
    // The caller's list itself is cached before the file is written, so the cache holds the new
    // items even if the write fails.
    codetables.put(name, items);
    Document doc = builder.newDocument();
    Element codetable = doc.createElement("codetable");
    Element item = null;
    for (CodetableItem ctItem : items) {
      item = doc.createElement("item");
      item.setAttribute("label", ctItem.getLabel());
      item.setAttribute("value", ctItem.getValue());
      if (ctItem.getDescription() != null) {
        item.setAttribute("description", ctItem.getDescription());
      }
      codetable.appendChild(item);
    }
    doc.appendChild(codetable);
    File file = new File(homePath, name + ".ctl");
    try {
      transformer.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e) {
      log.error("", e);
    }
    // The date is recorded after writing, so the next read does not see the file as newer and does
    // not reparse it.
    dates.put(name, new Date(file.lastModified()));
  }

  /**
   * The file is reloaded when it is newer than the cached copy, or when nothing is cached but the
   * file exists. The method returns null only when neither exists, and that null is what triggers
   * the locale fallback. After a parse error, the items read so far are cached with the file's
   * date and are not read again until the file changes.
   */
  private List<CodetableItem> getCodetable(String name) {
    List<CodetableItem> codetable = codetables.get(name);
    File file = new File(homePath, name + ".ctl");
    Date lastDate = dates.get(name);
    if ((codetable != null && FileUtils.isFileNewer(file, lastDate)) || (codetable == null && file.exists())) {
      codetable = new ArrayList<CodetableItem>();
      try {
        Document doc = builder.parse(file);
        NodeList items = doc.getDocumentElement().getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
          Element element = (Element) items.item(i);
          codetable.add(new CodetableItem(element.getAttribute("label"), element.getAttribute("value"), element.getAttribute("description")));
        }
      }
      catch (Exception e) {
        log.error(e.getMessage());
      }
      codetables.put(name, codetable);
      dates.put(name, new Date(file.lastModified()));
    }
    return codetable;
  }

  @Override
  public synchronized List<CodetableItem> getCodetable(Locale locale, String name) {
    // A null locale or an empty name yields an immutable empty list and touches neither the cache
    // nor the files.
    if (locale == null || ContainerUtils.isEmpty(name)) {
      return Collections.emptyList();
    }
    // For name "status" and locale en_US, the keys tried in order are "status_en_US", "status_en"
    // and "status"; the first that exists wins.
    List<CodetableItem> codetable = getCodetable(name + "_" + locale.getLanguage() + "_" + locale.getCountry());
    if (codetable == null)
      codetable = getCodetable(name + "_" + locale.getLanguage());
    if (codetable == null)
      codetable = getCodetable(name);
    if (codetable == null) {
      return Collections.emptyList();
    }
    return codetable;
  }

  @Override
  public String getCodetableDescription(Locale locale, String name, String label) {
    // A linear scan in which the first matching label wins. A null label throws
    // NullPointerException when equals is called on it.
    for (CodetableItem item : getCodetable(locale, name)) {
      if (label.equals(item.getLabel())) {
        return item.getDescription();
      }
    }
    return null;
  }

  @Override
  public String getCodetableLabel(Locale locale, String name, String value) {
    for (CodetableItem item : getCodetable(locale, name)) {
      if (value.equals(item.getValue())) {
        return item.getLabel();
      }
    }
    return null;
  }

  @Override
  public CodetableItem getCodetableItem(Locale locale, String name, Object value) {
    // The value is compared as text through toString, so an Integer 3 matches the item value "3".
    // A null value short-circuits to null.
    return value == null ? null : getCodetableItem(getCodetable(locale, name), value.toString());
  }

  @Override
  public CodetableItem getCodetableItem(List<CodetableItem> items, String value) {
    for (CodetableItem item : items) {
      if (value.equals(item.getValue())) {
        return item;
      }
    }
    return null;
  }

  @Override
  public String getCodetableValue(Locale locale, String name, String label) {
    for (CodetableItem item : getCodetable(locale, name)) {
      if (label.equals(item.getLabel())) {
        return item.getValue();
      }
    }
    return null;
  }
}
