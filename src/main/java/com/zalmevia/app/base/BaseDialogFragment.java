/*
 * Dialog fragment base that adds itself through a transaction committed with state loss allowed.
 * mIsStateAlreadySaved records whether the fragment is between onPause and the next resume.
 */
package com.zalmevia.app.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {
    boolean mIsStateAlreadySaved = false;
    boolean mPendingShowDialog = false;

    public BaseDialogFragment() {
    }

    /**
     * Commits allowing state loss, so the call also goes through after state is saved. An
     * IllegalStateException is ignored, and the dialog then simply does not appear.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    public void onResume() {
        onResumeFragments();
        super.onResume();
    }

    public void onResumeFragments() {
        mIsStateAlreadySaved = false;
        if (mPendingShowDialog) {
            mPendingShowDialog = false;
        }
    }

    public void onPause() {
        super.onPause();
        mIsStateAlreadySaved = true;
    }
}
