/*
 * Binds each transaction record into a history row showing address, time, status text and a signed
 * amount. The amount colour and the row icon are chosen from the record's status and direction.
 * Two parallel helpers check status first and type second, one returning a mipmap and the other a
 * colour resource.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.CurrencyTranEntity;
import com.zalmevia.app.enums.TransactionStatus;
import com.zalmevia.app.enums.TransactionType;

import java.util.List;

public class ChildListAdapter extends BaseQuickAdapter<CurrencyTranEntity, BaseViewHolder> {

    public ChildListAdapter(@Nullable List<CurrencyTranEntity> data) {
        super(R.layout.holder_currency_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyTranEntity item) {
        // The sign comes only from the type: ROLL_OUT gets "-" and every other type gets "+", so
        // an amount "12.5" reads "-12.5" for a roll-out. The chained setters end with getView,
        // which hands back the icon view for Glide.
        ImageView ivIcon = helper.setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_money, (item.getTransact_type() == TransactionType.ROLL_OUT.status ? "-" : "+") + item.getMoney())
                .setText(R.id.tv_statue, item.getStatus_name())
                .setTextColor(R.id.tv_money, mContext.getResources().getColor(getStatueColorRes(item.getTransact_type(), item.getStatus())))
                .getView(R.id.iv_icon);
        Glide.with(mContext)
                .load(getIconRes(item.getTransact_type(), item.getStatus()))
                .into(ivIcon);
    }

    /**
     * A pending status gives the wait icon. Success gives the receive icon for SHIFT_TO and the
     * transfer icon otherwise. Any other status gives the fail icon.
     */
    private int getIconRes(int type, int status) {
        if (status == TransactionStatus.TRADING.status) {
            return R.mipmap.ic_transaction_wait;
        } else if (status == TransactionStatus.SUCCESS.status) {
            if (type == TransactionType.SHIFT_TO.status) {
                return R.mipmap.ic_receive;
            } else {
                return R.mipmap.ic_trans;
            }
        } else {
            return R.mipmap.ic_transaction_fail;
        }
    }

    /**
     * Follows the same branching as getIconRes but returns colour resource ids, which convert
     * resolves through getResources.
     */
    private int getStatueColorRes(int type, int status) {
        if (status == TransactionStatus.TRADING.status) {
            return R.color.color_text;
        } else if (status == TransactionStatus.SUCCESS.status) {
            if (type == TransactionType.SHIFT_TO.status) {
                return R.color.green_02C5CC;
            } else {
                return R.color.blue_3C7FFF;
            }
        } else {
            return R.color.orange_FFAA3C;
        }
    }
}
