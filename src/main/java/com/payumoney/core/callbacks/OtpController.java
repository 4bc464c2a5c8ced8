/*
 * Hooks for closing an OTP prompt or submitting an entered OTP.
 */
package com.payumoney.core.callbacks;

public interface OtpController{

    void dismiss();

    void submitOtp(String otp);
}
