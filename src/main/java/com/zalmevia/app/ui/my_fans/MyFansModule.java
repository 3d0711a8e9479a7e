/*
 * Holds the fragment's view and the two initial counts passed in at construction, and exposes each
 * of them to Dagger as a binding.
 */
package com.zalmevia.app.ui.my_fans;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class MyFansModule {
    private final MyFansContract.View mView;
    private int mShareCount;
    private int mTeamCount;

    public MyFansModule(MyFansContract.View view, int shareCount, int teamCount) {
        mView = view;
        mShareCount = shareCount;
        mTeamCount = teamCount;
    }

    @Provides
    MyFansContract.View provideContractView() {
        return mView;
    }

    /**
     * The qualifier keeps this binding apart from the team count, because both bindings have the
     * type int.
     */
    @Provides
    @Named("ShareCount")
    int provideShareCount() {
        return mShareCount;
    }

    @Provides
    @Named("TeamCount")
    int provideTeamCount() {
        return mTeamCount;
    }
}
