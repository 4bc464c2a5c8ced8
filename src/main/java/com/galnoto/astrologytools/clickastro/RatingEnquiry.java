/*
 * The send button posts the trimmed feedback as JSON, along with the stored device id and e-mail,
 * to the FEEDBACK request on the server, then thanks the user and closes the screen.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.avision.components.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Needs work" answer of the rating prompt: a feedback form posted to the server.
 */
public class RatingEnquiry extends Activity implements View.OnClickListener {
    EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_enquiry);
        feedbackText = (EditText) findViewById(R.id.txtFeedback);
        findViewById(R.id.btnSendFeedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String feedback = feedbackText.getText().toString().trim();
        // Blank or whitespace-only text is refused with a toast, and the form stays open.
        if (feedback.equals("")) {
            ToastUtils.show(this, "Please tell us what needs work");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("device_id", OnlineProtection.deviceId);
            json.put("email", OnlineProtection.email);
            json.put("feedback", feedback);
            // The URL is the base URL plus the request path, followed by the request type as
            // encoded by AppSettings. The reply is not checked here, so the thanks toast and
            // finish follow straight away.
            HttpPoster.postAsync(json.toString(), SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath()
                    + "rt=" + AppSettings.encodeRequestType("FEEDBACK"));
        } catch (JSONException e) {
        }
        ToastUtils.show(this, "Thank you for your feedback");
        finish();
    }
}
