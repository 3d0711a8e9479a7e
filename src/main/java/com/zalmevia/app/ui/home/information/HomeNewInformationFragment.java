/*
 * Loads the information types from InformationService off the main thread and, on a successful
 * reply, builds one tab per type, each backed by a SubInformationFragment. Tab taps swap these
 * fragments in fl_content by hiding and showing them through the child fragment manager. The root
 * view, type list, fragment array and current fragment outlive view recreation, so tabs are built
 * once. Failed replies and errors pass their code and message to disposeFlag, and the loading
 * dialog shown before the request is hidden when either callback runs.
 */
package com.zalmevia.app.ui.home.information;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.InformationTypeEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.InformationService;
import com.zalmevia.app.ui.home.BaseHomeFragment;
import com.zalmevia.app.util.ArrayListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeNewInformationFragment extends BaseHomeFragment {

    /**
     * Rebound on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private InformationService informationService;
    private CompositeDisposable compositeDisposable;
    /**
     * Filled by appending each successful reply; its order is the tab order and the index into
     * fragments.
     */
    private List<InformationTypeEntity> typeEntityList;
    /**
     * Stays null until initTabs runs, so null means the tabs are not built yet.
     */
    private Fragment[] fragments;
    /**
     * The fragment now shown; it is hidden on the next switch.
     */
    private Fragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached across view recreation, so init runs only on the first creation.
        // The tab request runs again while no tabs are built, as when onDestroyView cut it short.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_new_information, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            // 初始化
            init();
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            // A reused root still needs binding, since unbind in onDestroyView cleared the bound
            // fields.
            unbinder = ButterKnife.bind(this, mRootView);
            if (fragments == null) loadTabs();
        }

        return mRootView;
    }

    /**
     * The list and disposable must exist before loadTabs, because the request is added to the
     * composite and its reply appends to the list.
     */
    private void init() {
        typeEntityList = new ArrayList<>();
        compositeDisposable = new CompositeDisposable();
        informationService = MyApplication.instance.getAppComponent().getInformationService();
        loadTabs();
    }

    private void loadTabs() {
        showLoadDialog();
        compositeDisposable.add(
                informationService.getInformationType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<List<InformationTypeEntity>>>() {
                            @Override
                            public void onCatchNext(BaseEntity<List<InformationTypeEntity>> entity) {
                                if (compositeDisposable != null) {
                                    // A null entity builds nothing but still hides the dialog.
                                    // Success with null data leaves fragments null, so the next
                                    // view creation asks again.
                                    if (null != entity) {
                                        if (entity.isSuccess()) {
                                            if (entity.getData() != null) {
                                                typeEntityList.addAll(entity.getData());
                                                initTabs();
                                            }
                                        } else {
                                            disposeFlag(entity.getCode(), entity.getMsg());
                                        }
                                    }
                                    hideLoadDialog();
                                }
                            }

                            @Override
                            public void onExceptionError(ApiException e) {
                                if (compositeDisposable != null) {
                                    // Errors raised by the request arrive here as an ApiException
                                    // carrying a code.
                                    disposeFlag(e.getCode(), e.getMessage());
                                    hideLoadDialog();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    private void initTabs() {
        // Slots line up with tab positions, so a tab position indexes straight into this array.
        // With no types there is one slot, for the list of every type.
        fragments = new Fragment[Math.max(typeEntityList.size(), 1)];
        for (int i = 0; i < typeEntityList.size(); i++) {
            InformationTypeEntity informationTypeEntity = typeEntityList.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(informationTypeEntity.getName()));
            // Every type's fragment is created up front with its type id, so getFragment finds
            // these slots filled.
            Fragment fragment = SubInformationFragment.getInstance(informationTypeEntity.getType_id());
            fragments[i] = fragment;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as the index into fragments.
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With an empty type list no tab is added and slot 0 is empty, so getFragment fills it
        // with a type 0 fragment.
        switchFragment(0);
    }

    private void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = getFragment(position);
        // The first switch adds and shows its fragment. Later switches hide the current one and
        // add the target only if it is not yet added, so returning to a tab reuses it instead of
        // adding it twice. Each fragment is tagged with its position as text, such as "2".
        if (currentFragment == null) {
            fragmentTransaction.add(R.id.fl_content, fragment, "" + position).show(fragment);
            currentFragment = fragment;
        } else {
            fragmentTransaction.hide(currentFragment);
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.fl_content, fragment, "" + position);
            }
            fragmentTransaction.show(fragment);
            currentFragment = fragment;
        }
        // commit schedules the transaction rather than running it at once.
        fragmentTransaction.commit();
    }

    private Fragment getFragment(int position) {
        // Slots left empty are filled on first use: an empty type list gives a type 0 fragment,
        // otherwise the type id at that position is used. The result is stored so later switches
        // reuse it.
        Fragment fragment = fragments[position];
        if (fragment == null) {
            if (ArrayListUtils.isListEmpty(typeEntityList)) {
                fragment = SubInformationFragment.getInstance(0);
            } else {
                int typeId = typeEntityList.get(position).getType_id();
                fragment = SubInformationFragment.getInstance(typeId);
            }
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again.
        unbinder.unbind();
        // A late reply would build tabs on the unbound views; the root and this container are
        // reused when the view comes back.
        compositeDisposable.clear();
    }
}
