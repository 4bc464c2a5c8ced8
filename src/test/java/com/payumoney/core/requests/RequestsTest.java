/*
 * Sends bad and good input to each request class and records, in order, the error message its
 * callback receives. Bad input is refused locally with a fixed message. Good input reaches the
 * server client, whose error here is ServerClient.UNAVAILABLE. Every success callback fails the
 * test, so onError is the only allowed outcome. The list is checked right after the last call with
 * no waiting, so each request must report before its constructor or method returns.
 */
package com.payumoney.core.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.payumoney.core.PaymentParams;
import com.payumoney.core.ServerClient;
import com.payumoney.core.callbacks.CardBinCallback;
import com.payumoney.core.callbacks.PaymentIdCallback;
import com.payumoney.core.callbacks.PaymentOptionsCallback;
import com.payumoney.core.callbacks.ResponseCallback;
import com.payumoney.core.callbacks.StatusCallback;
import com.payumoney.core.callbacks.UserDetailCallback;
import com.payumoney.core.callbacks.WarningCallback;
import com.payumoney.core.entity.CardDetail;
import com.payumoney.core.response.ApiResponse;
import com.payumoney.core.response.PaymentOptionDetails;
import com.payumoney.core.response.UserDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RequestsTest {
    private static final String SERVER = ServerClient.UNAVAILABLE;
    /**
     * Filled by Callbacks.onError in call order; the single assertion depends on that order.
     */
    private final List<String> errors = new ArrayList<>();
    private final Callbacks callback = new Callbacks();

    @Test
    public void badInputIsRefusedAndGoodInputGoesToTheServerClient() {
        // A five-digit card number is refused; six digits goes on to the server client.
        new CardBinRequest(callback, null, "41111", "bin");
        new CardBinRequest(callback, null, "411111", "bin");
        // A blank key and a key containing a space both give "Invalid params".
        new PaymentInitRequest(null, " ", "GST", callback, "init");
        new PaymentInitRequest(null, "bad key", "GST", callback, "init");
        new PaymentInitRequest(null, "key1", "GST", callback, "init");
        // An empty phone gives "Mandatory param is missing".
        new UserDetailRequest(callback, null, "key1", "", "a@b.in", "user");
        new UserDetailRequest(callback, null, "key1", "9876543210", "a@b.in", "user");
        // A null VPA and one without '@' are refused; "name@bank" is sent on.
        new VpaValidationRequest(callback, null, null, "vpa");
        new VpaValidationRequest(callback, null, "name!bank", "vpa");
        new VpaValidationRequest(callback, null, "name@bank", "vpa");
        // A blank payment id gives "Invalid Payment ID".
        new FragmentPaymentHandler(null).fetchPaymentDetails(callback, " ", "pid");
        new FragmentPaymentHandler(null).fetchPaymentDetails(callback, "123", "pid");
        // Even empty PaymentParams reach the server client, so this request makes no local check.
        new PaymentOptionsRequest(callback, null, new PaymentParams(), "options");
        new ResponseRequest(callback, null, "/status");
        // Fourteen entries, one per call above, in the same order.
        assertEquals(Arrays.asList("Invalid card number", SERVER, "Invalid params", "Invalid params", SERVER,
                "Mandatory param is missing", SERVER, "Invalid params", "Invalid params", SERVER,
                "Invalid Payment ID", SERVER, SERVER, SERVER), errors);
    }

    /**
     * One object implements every callback interface, so the same instance can be passed to each
     * request.
     */
    private final class Callbacks implements CardBinCallback, WarningCallback, UserDetailCallback, StatusCallback,
            PaymentIdCallback, PaymentOptionsCallback, ResponseCallback {
        @Override
        public void onError(String message, String merchantResponse) {
            errors.add(message);
        }

        @Override
        public void onCardBinDetails(CardDetail cardDetail) {
            fail();
        }

        @Override
        public void onWarning(String message) {
            fail();
        }

        @Override
        public void onUserDetail(UserDetail userDetail) {
            fail();
        }

        @Override
        public void onStatus(String message) {
            fail();
        }

        @Override
        public void onPaymentIdDetails(UserDetail userDetail) {
            fail();
        }

        @Override
        public void onPaymentOptions(PaymentOptionDetails details) {
            fail();
        }

        @Override
        public void onResponse(ApiResponse response) {
            fail();
        }
    }
}
