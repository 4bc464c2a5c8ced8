/*
 * Receives the UserDetail that UserDetailRequest fetches for a user.
 */
package com.payumoney.core.callbacks;

import com.payumoney.core.response.UserDetail;

public interface UserDetailCallback extends BaseCallback {
    void onUserDetail(UserDetail userDetail);
}
