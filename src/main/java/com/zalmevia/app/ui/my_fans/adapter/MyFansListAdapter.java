package com.zalmevia.app.ui.my_fans.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.FansEntity;
import com.zalmevia.app.util.FormatUtils;

import java.util.List;

/**
 * One holder_my_fans row per fan: default avatar, masked mobile and sign-up date. The call control
 * reports as a child click, so the fragment dials the fan's full number.
 */
public class MyFansListAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

    /**
     * type is 0 for the share (direct invitees) list and 1 for the team list; rows of both look
     * the same.
     */
    public MyFansListAdapter(@Nullable List<FansEntity> data, int type) {
        super(R.layout.holder_my_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        helper.setText(R.id.tv_phone, FormatUtils.getPassPhone(item.getMobile()))
                .setText(R.id.tv_date, item.getCreateDate())
                .addOnClickListener(R.id.tv_call);
    }
}
