package com.avision.components;

import java.util.ArrayList;

/**
 * Reads the top-level {@code <tag>} elements of a report, e.g.
 * {@code <item><title>Career</title><item><title>A good year.</title></item></item>}.
 * An element's title is its text before the first nested element ({@code <title>} tags dropped);
 * its sub-items are the markup from there on.
 */
public final class ItemParser {
	public static ArrayList<PredictionItem> parse(String xml, String tag) {
		ArrayList<PredictionItem> items = new ArrayList<PredictionItem>();
		String open = "<" + tag + ">", close = "</" + tag + ">";
		int pos = xml.indexOf(open);
		while (pos >= 0) {
			int start = pos + open.length(), end = start, depth = 1;
			while (depth > 0) {
				int nextOpen = xml.indexOf(open, end), nextClose = xml.indexOf(close, end);
				if (nextClose < 0)
					return items;
				if (nextOpen >= 0 && nextOpen < nextClose) {
					depth++;
					end = nextOpen + open.length();
				} else {
					depth--;
					end = nextClose + close.length();
				}
			}
			String body = xml.substring(start, end - close.length());
			int nested = body.indexOf(open);
			String head = nested < 0 ? body : body.substring(0, nested);
			items.add(new PredictionItem(head.replace("<title>", "").replace("</title>", "").trim(),
					nested < 0 ? "" : body.substring(nested).trim()));
			pos = xml.indexOf(open, end);
		}
		return items;
	}
}
