// Stand-in for the PayUmoney SDK's payment activity: shows the login screen. Closing it gives RESULT_CANCELED;
// a declined login gives RESULT_OK with a FAILED TransactionResponse and the error in "result".
package com.payumoney.sdkui.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.payumoney.core.callbacks.WarningCallback;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.core.requests.FragmentPaymentHandler;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

public class PayUmoneyActivity extends BaseActivity implements WarningCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(TransactionResponse.TransactionStatus.CANCELLED, null)));
        if (savedInstanceState == null) {
            new FragmentPaymentHandler(this).showFragment(this, getSupportFragmentManager(), 0, "login");
        }
    }

    @Override
    public void onError(String message, String merchantResponse) {
        setResult(RESULT_OK, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(TransactionResponse.TransactionStatus.FAILED, null))
                .putExtra("result", new ResultModel(message)));
        finish();
    }

    @Override
    public void onWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
