/*
 * A list adapter that binds each AddressEntity's address name into the tv_regional text of a
 * holder_regional_list row. The data list passed in may be null.
 */
package com.zalmevia.app.ui.select_address.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.AddressEntity;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressSelectAdapter(@Nullable List<AddressEntity> data) {
        super(R.layout.holder_regional_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.tv_regional,item.getAddressName());
    }
}
