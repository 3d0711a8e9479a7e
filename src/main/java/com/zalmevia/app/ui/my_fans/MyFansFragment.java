/*
 * Shows two paged lists of fans, share and team, in one RecyclerView and switches between them
 * with two tabs. Each list has its own adapter, backing list and page counter. Choosing a tab for
 * the first time, or scrolling to the end, asks the presenter for the next page. The presenter
 * reports back through showShareList, showTeamList or showLoadError. The header counts come from
 * setInitData and are read when the view is created, and tapping a row's child view opens the
 * dialer with that fan's number.
 */
package com.zalmevia.app.ui.my_fans;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseFragment;
import com.zalmevia.app.entity.FansEntity;
import com.zalmevia.app.entity.FansListEntity;
import com.zalmevia.app.ui.my_fans.adapter.MyFansListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFansFragment extends BaseFragment implements MyFansContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    private MyFansContract.Presenter mPresenter;
    /**
     * Marks the selected tab. It also decides which list an item click refers to.
     */
    private TextView lastClick;
    private int mShareCount;
    private int mTeamCount;
    private MyFansListAdapter shareAdapter;
    private MyFansListAdapter teamAdapter;
    private List<FansEntity> shareList;
    private List<FansEntity> teamList;
    /**
     * The last page requested for each list, where 0 means nothing has been requested yet. The
     * counter goes up before each request and back down on failure, so it always points at the
     * page to retry.
     */
    private int teamPage;
    private int sharePage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_my_fans, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initView(inflater);
        return mRootView;
    }

    private void initView(LayoutInflater inflater) {
        // mShareCount and mTeamCount must be set through setInitData before this runs, or the tabs
        // show 0.
        tvShare.setText(String.format(getString(R.string.fans_friend), mShareCount));
        tvTeam.setText(String.format(getString(R.string.fans_fans), mTeamCount));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Glide requests pause while the list settles after a fling and resume when it is idle or
        // being dragged. The early returns skip this once the fragment is detached or the activity
        // is finishing.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!isActive()){
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) return;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                }
            }
        });
        shareList = new ArrayList<>();
        teamList = new ArrayList<>();
        shareAdapter = new MyFansListAdapter(shareList, 0);
        teamAdapter = new MyFansListAdapter(teamList, 1);
        teamPage = 0;
        sharePage = 0;
        // Each listener increments its page before the request, so page 1 is followed by 2, 3 and
        // so on.
        shareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadShareList(++sharePage);
            }
        }, recycler);
        teamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadTeamList(++teamPage);
            }
        }, recycler);

        shareAdapter.setOnItemChildClickListener(this);
        shareAdapter.setEmptyView(inflater.inflate(R.layout.layout_list_empty, null));
        teamAdapter.setOnItemChildClickListener(this);
        teamAdapter.setEmptyView(inflater.inflate(R.layout.layout_list_empty, null));
        //默认点击分享
        onViewClicked(tvShare);
    }

    @Override
    public void setPresenter(MyFansContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @OnClick({R.id.tv_share, R.id.tv_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Tapping the tab that is already selected does nothing. lastClick is null only on
                // the first call, which comes from initView and selects share.
                if (lastClick != null && lastClick == tvShare) return;
                tvShare.setTextColor(getResources().getColor(R.color.color_main_blue));
                tvTeam.setTextColor(getResources().getColor(R.color.color_text));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                lastClick = tvShare;
                recycler.setAdapter(shareAdapter);
                // Only the first visit loads, behind the progress dialog; later visits reuse the
                // list the adapter already holds. If that first load failed, the page is back at 0
                // and the next visit tries again.
                if (sharePage == 0) {
                    showLoadDialog();
                    mPresenter.loadShareList(++sharePage);
                }
                break;
            case R.id.tv_team:
                if (lastClick != null && lastClick == tvTeam) return;
                tvShare.setTextColor(getResources().getColor(R.color.color_text));
                tvTeam.setTextColor(getResources().getColor(R.color.color_main_blue));
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                lastClick = tvTeam;
                recycler.setAdapter(teamAdapter);
                if (teamPage == 0) {
                    showLoadDialog();
                    mPresenter.loadTeamList(++teamPage);
                }
                break;
        }
    }

    /*--------------------------------------------------- presenter api-------------------------------------------------------------*/
    @Override
    public void showShareList(FansListEntity entity) {
        shareList.addAll(entity.getZhitui());
        // A page of fewer than 10 items counts as the last and ends load-more; a full page keeps
        // it enabled. For example, pages of 10, 10 and 4 items stop after page 3.
        if (entity.getZhitui().size() < 10) {
            shareAdapter.loadMoreEnd();
        } else {
            shareAdapter.loadMoreComplete();
        }
        shareAdapter.notifyDataSetChanged();
        hideLoadDialog();
    }

    @Override
    public void showTeamList(FansListEntity entity) {
        teamList.addAll(entity.getTeam());
        if (entity.getTeam().size() < 10) {
            teamAdapter.loadMoreEnd();
        } else {
            teamAdapter.loadMoreComplete();
        }
        teamAdapter.notifyDataSetChanged();
        hideLoadDialog();
    }

    @Override
    public void setInitData(int shareCount, int teamCount) {
        this.mShareCount = shareCount;
        this.mTeamCount = teamCount;
    }

    @Override
    public void showLoadError(int code, String msg, boolean share) {
        // Undoing the page increment lets the next load-more ask for the same page again. If page
        // 3 fails, sharePage drops to 2 and the retry requests 3.
        disposeFlag(code, msg);
        hideLoadDialog();
        if (share) {
            shareAdapter.loadMoreFail();
            sharePage--;
            shareAdapter.notifyDataSetChanged();
        } else {
            teamAdapter.loadMoreFail();
            teamPage--;
            teamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FansEntity item = lastClick == tvShare ? (shareList.size() > position ? shareList.get(position) : teamList.get(position))
                : teamList.get(position);
        callPhone(getContext(), item.getMobile());
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call. NEW_TASK allows
     * starting it from a context that is not an activity, and empty numbers are ignored.
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }
}
