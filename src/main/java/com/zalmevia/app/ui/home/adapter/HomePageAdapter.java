package com.zalmevia.app.ui.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of HomeActivity, read from the caller's list. The caller replaces the list's fragments on
 * log-in and log-out and then calls notifyDataSetChanged().
 */
public class HomePageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * A page whose fragment has left the list is dropped, so the pager asks getItem for the new one.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragmentList.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
