package com.avision.components;

/** One prediction: its title and the raw markup of its nested items ("" when it has none). */
public final class PredictionItem {
	private final String title;
	private final String subItems;

	PredictionItem(String title, String subItems) {
		this.title = title;
		this.subItems = subItems;
	}

	public String getTitle() {
		return title;
	}

	public String getSubItems() {
		return subItems;
	}
}
