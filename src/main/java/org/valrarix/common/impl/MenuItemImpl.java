package org.valrarix.common.impl;

import java.util.Collections;
import java.util.Comparator;

import org.valrarix.common.model.IMenuItem;

/**
 * Menu item implementation.
 * 
 */
public class MenuItemImpl extends AbstractMenuItem {

  private String label;

  /** The value. */
  private String value;

  /** The image. */
  private String image;

  private boolean open;

  private boolean selected;

  public final static Comparator<IMenuItem> comparator = new Comparator<IMenuItem>() {

    public int compare(IMenuItem m1, IMenuItem m2) {
      if (m1 == null || m1.getValue() == null) {
        return (m2 == null || m2.getValue() == null) ? 0 : -1;
      }
      if (m2 == null || m2.getValue() == null) {
        return 1;
      }
      return m1.getValue().compareToIgnoreCase(m2.getValue());
    }
  };

  /**
   * Instantiates an empty MenuItemImpl.
   */
  public MenuItemImpl() {
    this(null, null, null, false, false);
  }

  public MenuItemImpl(String label, String value) {
    this(label, value, null, false, false);
  }

  public MenuItemImpl(String value, String[] args) {
    this.value = value;
    this.label = args[0];
    if (args.length > 1)
      this.image = args[1];
    if (args.length > 2)
      this.selected = Boolean.parseBoolean(args[2]);
    if (args.length > 3)
      this.open = Boolean.parseBoolean(args[3]);
  }

  /**
   * Instantiates a new MenuItemImpl.
   * 
   * @param label menu item label.
   * @param value menu item value.
   * @param image menu item icon.
   * @param selected menu item selected
   */
  public MenuItemImpl(String label, String value, String image, boolean selected) {
    this(label, value, image, false, selected);
  }

  /**
   * Instantiates a new MenuItemImpl.
   * 
   * @param label menu item label.
   * @param value menu item value.
   * @param image menu item icon.
   * @param open menu item open.
   * @param selected menu item selected
   */
  public MenuItemImpl(String label, String value, String image, boolean open, boolean selected) {
    super();
    this.value = value;
    this.label = label;
    this.image = image;
    this.open = open;
    this.selected = selected;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Gets the value
   * 
   * @return the value
   */
  public String getValue() {
    return this.value;
  }

  /**
   * Gets the image
   * 
   * @return the image
   */
  public String getImage() {
    return this.image;
  }

  /**
   * Is open
   * 
   * @return the open
   */
  public boolean isOpen() {
    return this.open;
  }

  /**
   * Is selected
   * 
   * @return the selected
   */
  public boolean isSelected() {
    return this.selected;
  }

  public void sort() {
    Collections.sort(subItems, comparator);
  }
}
