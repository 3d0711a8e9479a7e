/*
 * Binds one market entry into a holder_market_item row: type, formatted volume, price and yuan
 * price with zero fallbacks, plus a signed ratio whose colour follows the lose field.
 */
package com.zalmevia.app.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.MarketListEntity;

import java.util.List;

public class MarketListAdapter extends BaseQuickAdapter<MarketListEntity, BaseViewHolder> {

    public MarketListAdapter(@Nullable List<MarketListEntity> data) {
        super(R.layout.holder_market_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketListEntity item) {
        // A null volume, price, yuan price or ratio shows a zero text instead. A lose above 0
        // means a minus sign, orange badge and orange price, so ratio "2.5%" shows as "-2.5%". A
        // lose of 0 or below shows "+2.5%" in green.
        helper.setText(R.id.tv_currency_type, item.getType())
                .setText(R.id.tv_turnover, String.format(mContext.getString(R.string.market_value), item.getVol() == null ? "0.0" : item.getVol()))
                .setText(R.id.tv_price, item.getBuy() == null ? "0.0" : item.getBuy())
                .setText(R.id.tv_rmb_price, item.getYuan() == null ? "¥ 0.0" : item.getYuan())
                .setText(R.id.tv_ratio, (item.getLose() > 0 ? "-" : "+") + (item.getRatio() == null ? "0.0%" : item.getRatio()))
                .setBackgroundRes(R.id.tv_ratio, item.getLose() > 0 ? R.drawable.shape_rect_orange_e54c2e_round_5 : R.drawable.shape_rect_green_00cf8c_round_5)
                .setTextColor(R.id.tv_price, mContext.getResources().getColor(item.getLose() > 0 ? R.color.orange_E54C2E : R.color.green_00CF8C));
    }
}
