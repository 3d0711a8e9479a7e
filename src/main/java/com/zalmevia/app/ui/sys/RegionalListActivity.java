/*
 * Lists region codes loaded from the server and returns the tapped one to the caller. init()
 * creates the backing list and hands that same list object to the adapter, so
 * getRegionalEntityList can fill it in place and only notify the adapter. Tapping a row puts that
 * entry's getNum() value under RESULT_EXT with RESULT_OK and closes the screen. An expired session
 * clears stored user data and closes the screen without a result.
 */
package com.zalmevia.app.ui.sys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.MyApplication;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.entity.BaseEntity;
import com.zalmevia.app.entity.RegionalEntity;
import com.zalmevia.app.frame.DisposableErrObserver;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;
import com.zalmevia.app.frame.service.SysService;
import com.zalmevia.app.ui.sys.adapter.RegionalListAdapter;
import com.zalmevia.app.util.ToastUtils;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表
 */
public class RegionalListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Extra key read by LoginActivity, which shows the value after a "+".
     */
    public static final String RESULT_EXT = "regional_code";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CompositeDisposable compositeDisposable;
    private SysService sysService;
    /**
     * Shared with the adapter by reference; assigning a new list here instead of changing its
     * contents would leave the adapter showing the old one.
     */
    private List<RegionalEntity> regionalEntityList;
    private RegionalListAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_list);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.number_place, R.color.color_text, R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, R.string.back, null);
        StatusBarFontHelper.setStatusBarMode(this, true);

        // init() must run first, because getRegionalEntityList uses the disposable, the service
        // and the adapter it creates.
        init();
        getRegionalEntityList();
    }

    private void init() {
        compositeDisposable = new CompositeDisposable();
        sysService = MyApplication.instance.getAppComponent().getSysService();
        regionalEntityList = new ArrayList<>();

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new RegionalListAdapter(regionalEntityList);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);

    }

    /**
     * 获取地区列表
     */
    private void getRegionalEntityList() {
        showLoadDialog();
        compositeDisposable.add(sysService.loadRegionalList(UserInfoUtils.getLocalStr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableErrObserver<BaseEntity<List<RegionalEntity>>>() {
                    @Override
                    public void onCatchNext(BaseEntity<List<RegionalEntity>> baseEntity) {
                        if(!isFinishing()) {
                            if (baseEntity != null) {
                                if (baseEntity.isSuccess()) {
                                    // Appends to the list the adapter already holds; getData()
                                    // must be non-null, and an empty list just leaves no rows.
                                    regionalEntityList.addAll(baseEntity.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShortToast(RegionalListActivity.this, baseEntity.getMsg());
                                    // On TOKEN_TIME_OUT the stored user info is wiped and the
                                    // screen closes without setResult, so the caller gets
                                    // RESULT_CANCELED and keeps its current region.
                                    if (baseEntity.getCode() == ApiCode.APPFlag.TOKEN_TIME_OUT) {
                                        UserInfoUtils.cleanUserInfo();
                                        finish();
                                    }
                                }
                            }
                            // Hidden only while the screen is not finishing; the error path below
                            // hides it without that check.
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onExceptionError(ApiException t) {
                        ToastUtils.showShortToast(RegionalListActivity.this, t.getMessage());
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // position indexes the same list the adapter shows, since both share one list object.
        intent.putExtra(RESULT_EXT, regionalEntityList.get(position).getNum());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight, so its callbacks do not run on a destroyed screen.
        compositeDisposable.dispose();
    }
}
