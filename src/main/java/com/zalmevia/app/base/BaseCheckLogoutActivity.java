/*
 * Closes the activity on every resume, including when returning from another screen, whenever
 * UserInfoUtils.needLogin() returns true.
 */
package com.zalmevia.app.base;

import com.zalmevia.app.util.UserInfoUtils;

public abstract class BaseCheckLogoutActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfoUtils.needLogin()) {
            finish();
        }
    }
}
