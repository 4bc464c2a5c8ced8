package com.galnoto.astrologytools.clickastro;

public interface AccessStateProvider {
	AccessMode getAccessState();
}
