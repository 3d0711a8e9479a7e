/*
 * Builds a home tab with three parts: a looping banner of ads fetched from the server, a row of
 * three featured games, and a vertical list of games built from a fixed list in code. The root
 * view is inflated once and kept in mRootView. Later onCreateView calls only detach it from its
 * old parent and rebind views, so initView and loadBanner run only on first creation. Every start
 * button goes through checkInstallAndStartGame, which launches an installed app by package name or
 * otherwise opens the game's link in a browser. The banner's page list is filled asynchronously,
 * and its auto-scroll is started in onStart and stopped in onStop.
 */
package com.zalmevia.app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.BannerEntity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.GameEntity;
import com.zalmevia.app.entity.GameLabelEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.HomeService;
import com.zalmevia.app.ui.brow.WebBrowActivity;
import com.zalmevia.app.util.UIUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.WebUtils;
import com.zalmevia.app.view.banner.ConvenientBanner;
import com.zalmevia.app.view.banner.holder.BannerAdHolder;
import com.zalmevia.app.view.banner.holder.CBViewHolderCreator;
import com.zalmevia.app.view.banner.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeGameFragment extends BaseHomeFragment implements OnItemClickListener {
    /**
     * Reassigned on every onCreateView and released in onDestroyView, because unbinding nulls the
     * annotated view fields and they must be bound again before use.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_bulletin)
    TextView tvBulletin;
    @BindView(R.id.tv_more_hot_game)
    TextView tvMoreHotGame;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Created in initBanner and inserted at index 0 of llParent, so it sits above the children
     * declared in the layout.
     */
    private ConvenientBanner convenientBanner;
    /**
     * This same list instance is handed to the banner in setPages. loadBanner appends to it in
     * place and then calls notifyDataSetChanged, so replacing the list object would leave the
     * banner showing the old one.
     */
    private List<BannerEntity> bannerList;
    private HomeService homeService;
    /**
     * Holds the banner request subscription and is created in initView, before loadBanner adds to
     * it.
     */
    private CompositeDisposable compositeDisposable;
    @BindView(R.id.ll_everybody_like)
    LinearLayout llHotGames;
    @BindView(R.id.tv_more_game)
    TextView tvMoreGame;
    @BindView(R.id.ll_game_list)
    LinearLayout llGameList;
    @BindView(R.id.tv_vr_game)
    TextView tvVrGame;
    @BindView(R.id.ll_vr_game)
    LinearLayout llVrGame;

    /**
     * Used only by the first featured card; the other two cards attach their own listeners with a
     * different package name and link.
     */
    private View.OnClickListener mStartGameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkInstallAndStartGame("com.RedBird.Arcade.Customer", "https://dl.arcade-games.example/");
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view outlives onDestroyView, so views are built and banners requested only the
        // first time. Otherwise the featured cards and game rows would be appended again each time
        // the view is recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_game, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            initView();
            loadBanner();
        } else {
            // A view can have only one parent, and adding one that is still attached throws, so it
            // is detached before being returned for re-attachment.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            // Needed because onDestroyView unbinds, which nulls the bound fields even though the
            // view tree itself is kept.
            unbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    private void initView() {
        // Must exist before loadBanner, which onCreateView calls right after initView.
        compositeDisposable = new CompositeDisposable();
        homeService = MyApplication.instance.getAppComponent().getHomeService();
        //创建轮播器
        initBanner();
        initHotGame();
        initGameList();
    }

    /**
     * 创建轮播器
     */
    private void initBanner() {
        convenientBanner = new ConvenientBanner(getContext());
        // Full width and a fixed 135dp height converted to pixels for the current screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.dip2px(getContext(), 135f));
        convenientBanner.setLayoutParams(layoutParams);
        convenientBanner.setCanLoop(true);
        llParent.addView(convenientBanner, 0);
        bannerList = new ArrayList<>();
        // The creator makes a fresh BannerAdHolder for each page. Clicks on a page come back to
        // this fragment through onLoopItemClick.
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerAdHolder>() {
                    @Override
                    public BannerAdHolder createHolder() {
                        return new BannerAdHolder();
                    }
                }, bannerList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this);
    }

    //火热游戏
    private void initHotGame() {
        // Each of the three cards gets a third of the screen width; for example, a 1080px screen
        // gives 360px each, and integer division drops any remainder.
        int width = UIUtils.getScreenWidth(getContext()) / 3;

        // Inflated with a null parent, so the root's XML layout params are not applied; explicit
        // params are set on the next line instead.
        View view = View.inflate(getContext(), R.layout.holder_home_hot_game, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView iv_game = view.findViewById(R.id.iv_game);
        iv_game.setImageResource(R.mipmap.game_1);
        TextView tv_game_name = view.findViewById(R.id.tv_game_name);
        tv_game_name.setText(R.string.jolly_fight);
        TextView tv_start_game = view.findViewById(R.id.tv_start_game);
        tv_start_game.setOnClickListener(mStartGameListener);
        llHotGames.addView(view);

        View view2 = View.inflate(getContext(), R.layout.holder_home_hot_game, null);
        view2.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView iv_game2 = view2.findViewById(R.id.iv_game);
        iv_game2.setImageResource(R.mipmap.game_8);
        TextView tv_game_name2 = view2.findViewById(R.id.tv_game_name);
        tv_game_name2.setText(R.string.zenpen_cq);
        TextView tv_start_game2 = view2.findViewById(R.id.tv_start_game);
        tv_start_game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInstallAndStartGame("com.zpyx.legend", "https://dl.game-portal.example/redirect/zpcq.html");
            }
        });
        llHotGames.addView(view2);

        View view3 = View.inflate(getContext(), R.layout.holder_home_hot_game, null);
        view3.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView iv_game3 = view3.findViewById(R.id.iv_game);
        iv_game3.setImageResource(R.mipmap.game_9);
        TextView tv_game_name3 = view3.findViewById(R.id.tv_game_name);
        tv_game_name3.setText(R.string.longevity_tips);
        TextView tv_start_game3 = view3.findViewById(R.id.tv_start_game);
        tv_start_game3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInstallAndStartGame("com.gametaiwan.csjapk", "https://dl.game-portal.example/redirect/csj.html");
            }
        });
        llHotGames.addView(view3);
    }

    private void initVRGame() {

    }

    //所有游戏界面
    private void initGameList() {

        // Rows appear in this order. An entry with an empty package name but a link opens the link
        // in a browser, and an entry with an empty link is shown as coming soon.
        List<GameEntity> gameList = new ArrayList<>();
        gameList.add(new GameEntity(R.mipmap.game_4, getString(R.string.jolly_fight), "com.RedBird.Arcade.Customer", "https://dl.arcade-games.example/",
                getString(R.string.game_describe_1),
                new GameLabelEntity[]{
                        new GameLabelEntity(getString(R.string.competitive_products), R.color.color_main_blue, R.drawable.shape_rect_white_stroke_blue_round_3)}));
        gameList.add(new GameEntity(R.mipmap.ic_the_new_swordsman, getString(R.string.the_new_swordsman), "com.efun.jxqy.tw", "https://dl.game-portal.example/redirect/jxqy.html",
                getString(R.string.game_describe_3),
                new GameLabelEntity[]{
                        new GameLabelEntity(getString(R.string.first_publish), R.color.color_main_blue, R.drawable.shape_rect_white_stroke_blue_round_3),
                        new GameLabelEntity(getString(R.string.hot), R.color.orange_FF682F, R.drawable.shape_rect_white_stroke_orange_round_3)}));
        gameList.add(new GameEntity(R.mipmap.ic_fantasy_westward_journey, getString(R.string.fantasy_westward_journey), "", "https://dl.game-portal.example/redirect/xyH5.html",
                getString(R.string.game_describe_3),
                new GameLabelEntity[]{
                        new GameLabelEntity(getString(R.string.first_publish), R.color.color_main_blue, R.drawable.shape_rect_white_stroke_blue_round_3),
                        new GameLabelEntity(getString(R.string.hot), R.color.orange_FF682F, R.drawable.shape_rect_white_stroke_orange_round_3)}));
        gameList.add(new GameEntity(R.mipmap.ic_love_and_sword, getString(R.string.love_and_sword), "", "",
                getString(R.string.game_describe_3),
                new GameLabelEntity[]{
                        new GameLabelEntity(getString(R.string.first_publish), R.color.color_main_blue, R.drawable.shape_rect_white_stroke_blue_round_3),
                        new GameLabelEntity(getString(R.string.hot), R.color.orange_FF682F, R.drawable.shape_rect_white_stroke_orange_round_3)}));
        gameList.add(new GameEntity(R.mipmap.ic_fantasy_zhu_xian, getString(R.string.fantasy_zhu_xian), "", "",
                getString(R.string.game_describe_3),
                new GameLabelEntity[]{
                        new GameLabelEntity(getString(R.string.first_publish), R.color.color_main_blue, R.drawable.shape_rect_white_stroke_blue_round_3),
                        new GameLabelEntity(getString(R.string.hot), R.color.orange_FF682F, R.drawable.shape_rect_white_stroke_orange_round_3)}));
        gameList.add(new GameEntity(R.mipmap.ic_mu_miracle, getString(R.string.mu_miracle), "", "",
                getString(R.string.game_describe_3),
                new GameLabelEntity[]{
                        new GameLabelEntity(getString(R.string.first_publish), R.color.color_main_blue, R.drawable.shape_rect_white_stroke_blue_round_3),
                        new GameLabelEntity(getString(R.string.hot), R.color.orange_FF682F, R.drawable.shape_rect_white_stroke_orange_round_3)}));
        // Rows are appended to llGameList, so this must run only once per root view, which the
        // mRootView check in onCreateView ensures.
        inflateGameList(gameList);
    }

    //填充列表数据
    private void inflateGameList(List<GameEntity> gameList) {
        // Each tag gets 1dp vertical and 3dp horizontal padding, and the 3dp value is also reused
        // as the end margin between neighbouring tags.
        int tagSpacing = UIUtils.dip2px(getContext(), 1f);
        int tagPadding = UIUtils.dip2px(getContext(), 3f);
        for (int i = 0; i < gameList.size(); i++) {
            GameEntity game = gameList.get(i);
            View view = View.inflate(getContext(), R.layout.holder_home_game_list, null);
            ImageView iv_game = view.findViewById(R.id.iv_game);
            iv_game.setImageResource(game.getGameImgRes());
            // Tags are added only when the locale string from UserInfoUtils equals "cn", ignoring
            // case; for any other locale the tag row stays empty.
            if (UserInfoUtils.getLocalStr().equalsIgnoreCase("cn")) {
                LinearLayout ll_game_tags = view.findViewById(R.id.ll_game_tags);
                for (int j = 0; j < game.getGameLabels().length; j++) {
                    final GameLabelEntity labelEntity = game.getGameLabels()[j];
                    TextView tag = new TextView(getContext());
                    tag.setText(labelEntity.getLabel());
                    tag.setTextSize(10);
                    tag.setPadding(tagPadding, tagSpacing, tagPadding, tagSpacing);
                    // The label stores a color resource id, which is resolved to a color value
                    // here.
                    tag.setTextColor(getResources().getColor(labelEntity.getTextColorRes()));
                    tag.setBackgroundResource(labelEntity.getBackgroundRes());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginEnd(tagPadding);
                    tag.setLayoutParams(layoutParams);
                    ll_game_tags.addView(tag);
                }
            }
            TextView tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_game_name.setText(game.getGameName());
            TextView tv_game_msg = view.findViewById(R.id.tv_game_msg);
            tv_game_msg.setText(game.getGameMsg());
            TextView tv_start_game = view.findViewById(R.id.tv_start_game);
            // A null or empty link marks a game with nowhere to go. Its button is restyled grey
            // with the coming soon text and gets no click listener.
            if (!TextUtils.isEmpty(game.getGameDownLoadLink())) {
                // The game is stored as the button's tag so one lambda can read which entry was
                // clicked, instead of capturing the loop variable.
                tv_start_game.setTag(game);
                tv_start_game.setOnClickListener(v -> {
                    if (v.getTag() != null && v.getTag() instanceof GameEntity) {
                        GameEntity gameEntity = (GameEntity) v.getTag();
                        checkInstallAndStartGame(gameEntity.getGamePackage(), gameEntity.getGameDownLoadLink());
                    }
                });
            } else {
                tv_start_game.setText(R.string.coming_soon);
                tv_start_game.setTextColor(getResources().getColor(R.color.gray_999999));
                tv_start_game.setBackgroundResource(R.drawable.shape_rect_white_stroke_gray_round_3);
            }

            llGameList.addView(view);
        }

    }

    private void checkInstallAndStartGame(String packageName, String link) {
        // An empty package name together with a link means the game is played from the web: the
        // browser opens directly and no install check is made, as for the third list entry.
        if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(link)) {
            WebUtils.jumpToBrow(getContext(), link);
            return;
        }
        // If the package is installed, the package manager's launch intent for it is started;
        // otherwise the link is opened in a browser.
        if (MyApplication.instance.isAppInstall(packageName)) {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } else {
            WebUtils.jumpToBrow(getContext(), link);
        }
    }

    private void loadBanner() {
        // The request runs on an IO thread and delivers on the main thread, so the banner list and
        // adapter are updated on the UI thread.
        compositeDisposable.add(homeService.getBannerList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<BannerEntity>>>() {

                    @Override
                    public void onExceptionError(ApiException e) {
                        // The response may arrive after the fragment has been removed, so errors
                        // are reported only while it is still added.
                        if (isAdded()) disposeFlag(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onCatchNext(BaseEntity<List<BannerEntity>> baseEntity) {
                        // A response that is not successful is passed to disposeFlag with its code
                        // and message. A successful one with null data leaves the banner empty.
                        if (isAdded() && baseEntity != null) {
                            if (baseEntity.isSuccess()) {
                                if (baseEntity.getData() != null) {
                                    // Appends rather than replaces. Since loadBanner runs only on
                                    // first view creation, the list is filled once.
                                    bannerList.addAll(baseEntity.getData());
                                    convenientBanner.notifyDataSetChanged();
                                }
                            } else {
                                disposeFlag(baseEntity.getCode(), baseEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pages advance every 2000 ms while the fragment is visible. The null check covers onStart
        // running before any view was built.
        if (convenientBanner != null) convenientBanner.startTurning(2000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (convenientBanner != null) convenientBanner.stopTurning();
    }


    /**
     * Walks every installed package and returns true on the first exact name match. It returns
     * false when the list is null or nothing matches.
     */
    public boolean isAppInstall(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if ((pinfo.get(i).packageName).equals(packageName))
                    return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tv_bulletin, R.id.tv_more_hot_game})
    public void onViewClicked(View view) {
        // Both bound views are dispatched here by id.
        switch (view.getId()) {
            case R.id.tv_bulletin:
                break;
            case R.id.tv_more_hot_game:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes their click listeners; mRootView itself is kept
        // and rebound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onLoopItemClick(int position) {
        try {
            // The position indexes bannerList directly. An out-of-range position or a null entry
            // is caught and only logged, and an entry with an empty link does nothing.
            BannerEntity bannerEntity = bannerList.get(position);
            if (!TextUtils.isEmpty(bannerEntity.getLink()))
                WebBrowActivity.start(getContext(), bannerEntity.getLink());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
