package com.galnoto.astrologytools.clickastro;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.AppServer;

/** Tests against the server replacement: started once per class, every server call pointed at it. */
public abstract class WithServer {
	static AppServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppServer.start(0);
		System.setProperty("astro.server", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		System.clearProperty("astro.server");
		server.stop();
	}
}
