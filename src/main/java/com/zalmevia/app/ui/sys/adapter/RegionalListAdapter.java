/*
 * Binds a list of RegionalEntity rows to the holder_regional_list layout, showing each entry's
 * name and number.
 */
package com.zalmevia.app.ui.sys.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.RegionalEntity;

import java.util.List;

public class RegionalListAdapter extends BaseQuickAdapter<RegionalEntity, BaseViewHolder> {

    public RegionalListAdapter(@Nullable List<RegionalEntity> data) {
        super(R.layout.holder_regional_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RegionalEntity item) {
        // BaseQuickAdapter calls convert once per bound row; setText returns the holder, so both
        // fields are set in one chain.
        holder
                .setText(R.id.tv_regional, item.getName())
                .setText(R.id.tv_regional_num, item.getNum());
    }
}
