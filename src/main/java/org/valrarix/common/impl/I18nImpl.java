/*
 * Resolves message keys: a key of the form "/bundle/id" is looked up in that ResourceBundle for
 * the locale, and any other key is returned unchanged.
 */
package org.valrarix.common.impl;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.II18n;

/**
 * I18nImpl Implementation.
 * 
 */
public class I18nImpl implements II18n {

  /** The Constant log. */
  static final Log log = LogFactory.getLog(I18nImpl.class);

  @Override
  public String getString(Locale locale, String bundleName, String resId) {
    if (locale == null) {
      locale = Locale.getDefault();
    }
    // A missing bundle makes getBundle throw MissingResourceException, which is outside the try
    // and reaches the caller.
    ResourceBundle resourceBundle = ResourceBundle.getBundle(bundleName, locale);
    try {
      return resourceBundle.getString(resId);
    }
    catch (Exception e) {
      // A missing id returns "???id???", for example "???title???".
      return "???" + resId + "???";
    }

  }

  @Override
  public String getString(Locale locale, String key) {
    if (key != null && key.startsWith("/")) {
      // "/messages/title" splits into "", "messages" and "title", so the length is 3. "/a/b/c"
      // gives 4 and is returned as is.
      String[] items = key.split("/");
      if (items.length != 3) {
        return key;
      }
      return getString(locale, items[1], items[2]);
    }
    else {
      return key;
    }
  }
}
