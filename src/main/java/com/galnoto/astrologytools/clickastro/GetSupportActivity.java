/*
 * Support form that prefills the e-mail from OnlineProtection.email. On send it checks both fields
 * and posts device id, e-mail and message as JSON to the server under the SUPPORT request type. It
 * then thanks the user and closes.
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
 * Support request form, posted to the server with HttpPoster.
 */
public class GetSupportActivity extends Activity implements View.OnClickListener {
    EditText emailText;
    EditText messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_support);
        emailText = (EditText) findViewById(R.id.txtSupportEmail);
        messageText = (EditText) findViewById(R.id.txtSupportMessage);
        emailText.setText(OnlineProtection.email);
        findViewById(R.id.btnSendSupport).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both fields are trimmed, so a message of only spaces counts as empty.
        String email = emailText.getText().toString().trim();
        String message = messageText.getText().toString().trim();
        // Uses the same e-mail check as the compatibility purchase; the form stays open for
        // correction.
        if (!BuyCompatibilityDialog.validateEmail(email) || message.equals("")) {
            ToastUtils.show(this, "Please enter your e-mail address and your question");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("device_id", OnlineProtection.deviceId);
            json.put("email", email);
            json.put("message", message);
            // The URL is base URL, then request path, then the encoded rt parameter appended
            // directly.
            HttpPoster.postAsync(json.toString(), SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath()
                    + "rt=" + AppSettings.encodeRequestType("SUPPORT"));
        } catch (JSONException e) {
        }
        // The toast and finish do not depend on any result of postAsync.
        ToastUtils.show(this, "Thank you, we will get back to you");
        finish();
    }
}
