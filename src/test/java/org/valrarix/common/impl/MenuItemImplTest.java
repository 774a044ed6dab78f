/*
 * Tests that a menu item reads label, image, selected and open from its argument array in that
 * order, with missing entries giving null. It also tests that sort orders sub-items by value, with
 * the null value first.
 */
package org.valrarix.common.impl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MenuItemImplTest {

	@Test
	void itemsComeFromArgsAndSubItemsSortByValue() {
		MenuItemImpl item = new MenuItemImpl("orders", new String[] {"Orders", "orders.png", "true", "false"});
		assertEquals("Orders", item.getLabel());
		assertEquals("orders.png", item.getImage());
		assertTrue(item.isSelected());
		assertFalse(item.isOpen());
		assertNull(new MenuItemImpl("plain", new String[] {"Plain"}).getImage());

		MenuItemImpl menu = new MenuItemImpl("Main", "main");
		menu.add(item);
		menu.add(new MenuItemImpl("Accounts", "Accounts"));
		menu.add(new MenuItemImpl());
		menu.sort();
		assertNull(menu.get(0).getValue());
		assertEquals("Accounts", menu.get(1).getValue());
		assertSame(item, menu.get(2));
	}
}
