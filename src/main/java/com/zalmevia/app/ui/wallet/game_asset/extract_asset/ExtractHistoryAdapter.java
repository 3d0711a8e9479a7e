/*
 * Fills one row per AssetExtractHistoryEntity from the holder_extract_history layout. The library
 * calls convert for each row it shows.
 */
package com.zalmevia.app.ui.wallet.game_asset.extract_asset;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.AssetExtractHistoryEntity;

import java.util.List;

/**
 * Rows of a game asset's extractions: amount, receiving address, time and status.
 */
public class ExtractHistoryAdapter extends BaseQuickAdapter<AssetExtractHistoryEntity, BaseViewHolder> {

    public ExtractHistoryAdapter(@Nullable List<AssetExtractHistoryEntity> data) {
        super(R.layout.holder_extract_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetExtractHistoryEntity item) {
        // The amount is shown with a leading minus sign, and status 1 means done while any other
        // value shows processing. For example, num "2.5" with status 0 gives "-2.5" and the
        // processing text.
        helper.setText(R.id.tv_amount, "-" + item.getNum())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_status, mContext.getString(item.getStatus() == 1 ? R.string.extract_status_done : R.string.extract_status_processing));
    }
}
