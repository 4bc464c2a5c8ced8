/*
 * Checks that ItemParser.parse returns only the top-level elements of the given tag as
 * PredictionItems, keeps their nested markup as a sub-item string that can be parsed again, and
 * stops at an element with no closing tag.
 */
package com.avision.components;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ItemParserTest {
	@Test
	public void readsTopLevelItemsAndKeepsNestedOnesForLater() {
		ArrayList<PredictionItem> items = ItemParser.parse(
				"<item><title>Career</title><item><title>Good year</title></item><item>Travel</item></item><item>Health</item>", "item");
		assertEquals(2, items.size());
		assertEquals("Career", items.get(0).getTitle());
		ArrayList<PredictionItem> nested = ItemParser.parse(items.get(0).getSubItems(), "item");
		assertEquals("Good year", nested.get(0).getTitle());
		assertEquals("Travel", nested.get(1).getTitle());
		assertEquals("Health", items.get(1).getTitle());
		// An item holding only text has an empty sub-item string rather than null.
		assertEquals("", items.get(1).getSubItems());
	}

	@Test
	public void stopsAtAnUnclosedItem() {
		// The second item has no closing tag, so only the first is returned.
		assertEquals(1, ItemParser.parse("<item>A</item><item>B", "item").size());
	}
}
