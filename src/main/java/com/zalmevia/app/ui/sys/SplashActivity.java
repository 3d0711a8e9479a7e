/*
 * Opens the app in one of two ways. On first launch it records that fact and shows a three-page
 * image pager, whose last page leads to HomeActivity. On later launches it fades in the splash
 * layout, starts a 500 ms ticker and, if a login exists, refreshes the user info. The ticker and
 * getUserInfo share isLoadFinish: after more than 2000 ms the splash leaves as soon as no login is
 * needed or the user info call has ended, and at 5000 ms it leaves regardless. Both subscriptions
 * live in compositeDisposable, which stays null on first launch.
 */
package com.zalmevia.app.ui.sys;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.UserInfoEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.constant.Constant;
import com.zalmevia.app.frame.service.MemberService;
import com.zalmevia.app.ui.home.HomeActivity;
import com.zalmevia.app.util.SPUtils;
import com.zalmevia.app.util.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    private TextView tvCount;

    /**
     * Upper bound on the wait; once reached, the ticker leaves whatever else is pending.
     */
    private final int MAX_LOAD_MILLISECONDS = 5000;
    /**
     * Lower bound on the wait, which the ticker must exceed before leaving. It also serves as the
     * timeout for the user info request.
     */
    private final int MIN_LOAD_MILLISECONDS = 2000;
    private final int TIME_PERIOD = 500;

    /**
     * Elapsed time counted in ticks rather than read from a clock, so tick n gives n × 500.
     */
    private int currentLoadMill = 0;

    private CompositeDisposable compositeDisposable;
    private MemberService memberService;
    /**
     * Set by getUserInfo when a response or error arrives, and read by the ticker.
     */
    private boolean isLoadFinish;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The default is true, so a fresh install takes the pager path.
        if (SPUtils.getInstance().getBoolean(Constant.SP_IS_FIRST_LOAD, true)) {
            doOnFirst();
        } else {
            View rootView = findViewById(R.id.ll_parent);
            rootView.setVisibility(View.VISIBLE);
            // Fades the root view from transparent to opaque over 1000 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(rootView,
                    "Alpha", new float[]{0.0F, 1.0F}).setDuration(1000);
            animator.start();
            tvCount = findViewById(R.id.tv_count);
            compositeDisposable = new CompositeDisposable();
            memberService = MyApplication.instance.getAppComponent().getMemberService();
            startTime();
            initUserData();
        }
    }

    /**
     * 首次打开
     */
    private void doOnFirst() {
        // The flag is written before the pager appears, so even if the user leaves early, the next
        // launch takes the splash path.
        SPUtils.getInstance().put(Constant.SP_IS_FIRST_LOAD, false);

        ViewPager viewPager = findViewById(R.id.view_page);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new PagerAdapter() {
            int[] imgs = {R.mipmap.bg_splash_0, R.mipmap.bg_splash_1, R.mipmap.bg_splash_2};
            // Pages are built lazily and cached by position; a cached page is simply added to the
            // container again.
            View[] views = new View[imgs.length];

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views[position];
                if (view == null) {
                    ImageView imageView = new ImageView(SplashActivity.this);
                    view = imageView;
                    Glide.with(SplashActivity.this).load(imgs[position]).into(imageView);
                    views[position] = view;
                    // Only the last image, position 2, gets a click handler that leads home.
                    if(position==imgs.length-1){
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToHome();
                            }
                        });
                    }
                }
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return imgs.length;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page from the container but keeps it in the views cache for reuse.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        });
    }

    private void startTime() {
        // Ticks every 500 ms and handles each tick on the main thread.
        Observable.interval(TIME_PERIOD, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // The observer disposes it itself before jumping. It is also in
                    // compositeDisposable, so leaving the splash stops it.
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        currentLoadMill += TIME_PERIOD;
                        // The comparison is strict: tick 4 gives 2000, which is not greater, so
                        // the earliest exit is tick 5 at 2500 ms. If the user info never ends,
                        // tick 10 at 5000 ms leaves through the check below.
                        if (currentLoadMill > MIN_LOAD_MILLISECONDS) {
                            if (UserInfoUtils.needLogin()) {
                                // Disposing first stops any further tick from calling jumpToHome
                                // again.
                                disposable.dispose();
                                jumpToHome();
                                return;
                            } else if (isLoadFinish) {
                                disposable.dispose();
                                jumpToHome();
                                return;
                            }
                        }
                        if (currentLoadMill >= MAX_LOAD_MILLISECONDS) {
                            disposable.dispose();
                            jumpToHome();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initUserData() {

        // Without a login, nothing is loaded; the ticker leaves on needLogin at 2500 ms.
        if (UserInfoUtils.needLogin()) {
            return;
        }
        getUserInfo();
    }


    private void getUserInfo() {

        compositeDisposable.add(memberService.getUserInfo()
                .timeout(MIN_LOAD_MILLISECONDS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableErrObserver<BaseEntity<UserInfoEntity>>() {
                    @Override
                    public void onCatchNext(BaseEntity<UserInfoEntity> userInfo) {
                        // A null response leaves isLoadFinish false, so the ticker waits until
                        // 5000 ms.
                        if (userInfo != null) {
                            if (userInfo.isSuccess()) {
                                if (userInfo.getData() != null) {
                                    userInfo.getData().setC_show(SplashActivity.this, R.string.main_currency_name);
                                    UserInfoUtils.setUserData(userInfo.getData());
                                }
                            } else {
                                // Only a token timeout clears the stored user info; other failure
                                // codes keep it.
                                if (userInfo.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                    UserInfoUtils.cleanUserInfo();
                                }
                            }
                            isLoadFinish = true;
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException e) {
                        if (!isFinishing()) {
                            // Parse, network and timeout errors clear the stored user info, and
                            // any other code keeps it. Either way isLoadFinish is set, unless the
                            // activity is finishing.
                            switch (e.getCode()) {
                                case ApiCode.Request.PARSE_ERROR:
                                case ApiCode.Request.NETWORK_ERROR:
                                case ApiCode.Request.TIMEOUT_ERROR:
                                    UserInfoUtils.cleanUserInfo();
                                    break;
                            }
                            isLoadFinish = true;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void jumpToHome() {
        // Null when coming from the first-launch pager, which never creates it. Otherwise
        // disposing stops the ticker and any pending request before leaving.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        // Finishing means that pressing back on the home screen does not return to the splash.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
