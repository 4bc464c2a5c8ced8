package com.galnoto.astrologytools.clickastro;

public interface StorageListener {
	AccessMode getAccessState();
}
