/*
 * Supplies a view pager with one CurrencyChildFragment per tab title. Each page is created on its
 * first request and cached in an array indexed by position. The same titles give the page count
 * and the tab labels.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalmevia.app.ui.wallet.currency_data_detail.child_fragment.CurrencyChildFragment;

public class ChildFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Sized to the tab count. A slot stays null until getItem first asks for that position, and
     * later calls return the same instance.
     */
    private Fragment[] fragments;
    private String[] mTabs;

    public ChildFragmentAdapter(FragmentManager fm, @NonNull String[] tabs) {
        super(fm);
        this.mTabs = tabs;
        fragments = new Fragment[mTabs.length];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments[position];
        if (fragment == null) {
            fragment = new CurrencyChildFragment();
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabs == null ? 0 : mTabs.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs[position];
    }
}
