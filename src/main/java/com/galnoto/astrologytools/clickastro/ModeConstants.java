package com.galnoto.astrologytools.clickastro;

/** Usage mode: A trial, B online daily quota, Z only the free screens. */
public enum ModeConstants {
	ModeA, ModeB, ModeZ
}
