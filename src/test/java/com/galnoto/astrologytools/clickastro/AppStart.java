package com.galnoto.astrologytools.clickastro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * The app's start (README): runs SCMainActivity under Robolectric as a new user meets it, with the
 * server replacement on 127.0.0.1, and prints what the screen shows at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start(0);
		System.setProperty("astro.server", server.baseUrl());
		try {
			ActivityController<SCMainActivity> controller = Robolectric.buildActivity(SCMainActivity.class).setup();
			SCMainActivity activity = controller.get();
			show("Start: the phone-state permission is asked for", activity.getWindow().getDecorView());
			shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
			activity.onRequestPermissionsResult(123, new String[] { Manifest.permission.READ_PHONE_STATE }, new int[] { 0 });
			idle();
			show("Splash", activity.getWindow().getDecorView());
			Dialog consent = ShadowDialog.getLatestDialog();
			show("Consent dialog", consent.getWindow().getDecorView());
			consent.getWindow().getDecorView().findViewById(android.R.id.button1).performClick();
			waitFor(() -> ShadowDialog.getLatestDialog() != consent);
			Dialog phone = ShadowDialog.getLatestDialog();
			show("After Accept (allowSendData=" + OnlineProtection.allowSendData + ")", phone.getWindow().getDecorView());
			phone.findViewById(R.id.btnPDPhoneCancel2).performClick();
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoInternetDialog);
			show("After the server's answer to the licence check", ShadowDialog.getLatestDialog().getWindow().getDecorView());
		} finally {
			System.clearProperty("astro.server");
			server.stop();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(100);
		}
		idle();
	}

	static void show(String step, View root) {
		System.out.println("== " + step);
		print(root);
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + (view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]"
					: ((TextView) view).getText()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
