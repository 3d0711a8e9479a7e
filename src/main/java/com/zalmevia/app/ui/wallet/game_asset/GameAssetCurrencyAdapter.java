/*
 * Binds each game asset currency to a row: the name upper-cased, the amount, and the logo loaded
 * through Glide with a placeholder icon shown while it loads.
 */
package com.zalmevia.app.ui.wallet.game_asset;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.GameAssetCurrencyEntity;

import java.util.List;

public class GameAssetCurrencyAdapter extends BaseQuickAdapter<GameAssetCurrencyEntity, BaseViewHolder> {

    public GameAssetCurrencyAdapter(@Nullable List<GameAssetCurrencyEntity> data) {
        super(R.layout.holder_game_currency, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameAssetCurrencyEntity item) {
        // getName must not be null, because toUpperCase is called on it directly.
        ImageView iv = helper.setText(R.id.tv_currency_type, item.getName().toUpperCase()).setText(R.id.tv_asset, item.getNum())
                .getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getLogo())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_main_currency_icon)).into(iv);
    }
}
