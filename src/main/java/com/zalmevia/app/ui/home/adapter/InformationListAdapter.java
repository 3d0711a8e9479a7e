/*
 * Binds each information entry into one holder_information row: time, title and content text,
 * colours chosen by the recommended flag, like and unlike counts, and tap targets that reach
 * whoever listens for child clicks on this adapter.
 */
package com.zalmevia.app.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.InformationListEntity;

import java.util.List;

public class InformationListAdapter extends BaseQuickAdapter<InformationListEntity, BaseViewHolder> {

    /**
     * The constructor's list is kept so convert can tell which row is the last one.
     */
    private List<InformationListEntity> dataList;

    public InformationListAdapter(@Nullable List<InformationListEntity> data) {
        super(R.layout.holder_information, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListEntity item) {
        // v_1 shows on every row but the first and v_2 on every row but the last, so with three
        // rows row 0 hides v_1, row 2 hides v_2 and row 1 shows both. An is_rec of 0 gives the
        // default text colour and the grey-stroked white dot. Any other value turns time, title
        // and dot orange.
        helper.setGone(R.id.v_1, helper.getAdapterPosition() != 0)
                .setGone(R.id.v_2, helper.getAdapterPosition() != dataList.size() - 1)
                .setText(R.id.tv_time, item.getCreate_stamp())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getInfo())
                .setTextColor(R.id.tv_time, mContext.getResources().getColor(item.getIs_rec() == 0 ? R.color.color_text : R.color.orange_FC7320))
                .setTextColor(R.id.tv_title, mContext.getResources().getColor(item.getIs_rec() == 0 ? R.color.color_text : R.color.orange_FC7320))
                .setBackgroundRes(R.id.v_point, item.getIs_rec() == 0 ? R.drawable.shape_oval_white_stroke_gray : R.drawable.shape_oval_orange_fc7320)
                .setText(R.id.tv_like, String.valueOf(item.getUp_num()))
                .setText(R.id.tv_unlike, String.valueOf(item.getDown_num()))
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.iv_unlike)
                .addOnClickListener(R.id.tv_unlike)
                .addOnClickListener(R.id.tv_content);
        // a tap on the text (isShowMore) shows it whole
        ((TextView) helper.getView(R.id.tv_content)).setMaxLines(item.isShowMore() ? Integer.MAX_VALUE : 3);
    }
}
