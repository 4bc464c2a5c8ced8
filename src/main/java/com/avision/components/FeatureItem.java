package com.avision.components;

/** One row of the subscription feature lists. */
public final class FeatureItem {
	private String standardFeature;
	private String premiumFeature;

	public String getStandardFeature() {
		return standardFeature;
	}

	public void setStandardFeature(String standardFeature) {
		this.standardFeature = standardFeature;
	}

	public String getPremiumFeature() {
		return premiumFeature;
	}

	public void setPremiumFeature(String premiumFeature) {
		this.premiumFeature = premiumFeature;
	}
}
