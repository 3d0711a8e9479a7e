/*
 * Fills the rows of a detail list. Each row shows a type name and a creation time, then an amount
 * whose sign, number format and colour depend on the detail type passed to the constructor. The
 * constructor also uses that type, through getTypeLayout, to choose one row layout, so every row
 * in one adapter shares a layout. convert then fills each row from its item. Several branches
 * downcast the item to a subclass entity and keep it in a field that is overwritten on the next
 * bind.
 */
package com.zalmevia.app.ui.robot.financial_details.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevia.app.R;
import com.zalmevia.app.entity.ConversionDetailListEntity;
import com.zalmevia.app.entity.DetailListEntity;
import com.zalmevia.app.entity.GameTopUpEntity;
import com.zalmevia.app.entity.WalletDetailListEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 明细适配器
 */

public class FinancialDetailAdapter extends BaseQuickAdapter<DetailListEntity, BaseViewHolder> {
    /**
     * Set once in the constructor and used twice: once to pick the layout, and again on every bind
     * to pick the convert branch. A value that matches no case still gets layout type_3 but only
     * the common texts.
     */
    private int mDetailType;//明细类型 =》视图类型
    /**
     * These three fields hold only the item most recently cast in convert, so they describe the
     * last bound row, not any fixed row.
     */
    private ConversionDetailListEntity conversionDetailListEntity;
    private WalletDetailListEntity walletDetailListEntity;
    private GameTopUpEntity gameTopUpEntity;

    public FinancialDetailAdapter(@Nullable List<DetailListEntity> data, int detailType) {
        super(data);
        mDetailType = detailType;
        // Assigning the BaseQuickAdapter layout field after super(data) makes every row inflate
        // the layout chosen for this detail type.
        mLayoutResId = getTypeLayout(detailType);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailListEntity item) {
        // Runs for every type, so each layout that getTypeLayout can return must contain
        // tv_financial_type and tv_time.
        helper.setText(R.id.tv_financial_type, item.getType_name())
                .setText(R.id.tv_time, item.getCreate_time());
        switch (mDetailType) {
            case 101:
                if (item instanceof ConversionDetailListEntity) {
                    conversionDetailListEntity = (ConversionDetailListEntity) item;
                    // Type 1 shows true_money as a positive blue tv_gyb and money as a negative
                    // orange tv_gyc; any other type swaps the signs and colours. The pattern
                    // "0.########" keeps up to eight decimals and drops trailing zeros, so 1.5
                    // gives "1.5" and 3.0 gives "3".
                    if (conversionDetailListEntity.getType() == 1) {
                        helper.setText(R.id.tv_gyb, "+" + new DecimalFormat("0.########").format(conversionDetailListEntity.getTrue_money()))
                                .setTextColor(R.id.tv_gyb, mContext.getResources().getColor(R.color.color_main_blue))
                                .setText(R.id.tv_gyc, "-" + new DecimalFormat("0.########").format(conversionDetailListEntity.getMoney()))
                                .setTextColor(R.id.tv_gyc, mContext.getResources().getColor(R.color.orange_FC7320));
                    } else {
                        helper.setText(R.id.tv_gyb, "-" + new DecimalFormat("0.########").format(conversionDetailListEntity.getMoney()))
                                .setTextColor(R.id.tv_gyb, mContext.getResources().getColor(R.color.orange_FC7320))
                                .setText(R.id.tv_gyc, "+" + new DecimalFormat("0.########").format(conversionDetailListEntity.getTrue_money()))
                                .setTextColor(R.id.tv_gyc, mContext.getResources().getColor(R.color.color_main_blue));
                    }
                }
                break;
            case 102:
                walletDetailListEntity = (WalletDetailListEntity) item;
                // A positive type gives a "+" in blue, and zero or below gives a "-" in orange.
                // The pattern "0.00#" keeps two or three decimals, so 1.5 gives "1.50" and 0.125
                // gives "0.125".
                helper.setText(R.id.tv_money, (walletDetailListEntity.getType() > 0 ? "+" : "-") + new DecimalFormat("0.00#").format(walletDetailListEntity.getMoney()))
                        .setText(R.id.tv_balance, walletDetailListEntity.getGyb_balance())
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(walletDetailListEntity.getType() > 0 ? R.color.color_main_blue : R.color.orange_FC7320));
                break;
            case 103:
                // No sign is added here. "0.##" allows at most two decimals, so 12.5 gives "12.5",
                // 3 gives "3" and 0.456 gives "0.46".
                helper.setText(R.id.tv_money, new DecimalFormat("0.##").format(item.getMoney()))
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.orange_FC7320));
                break;
            case 104:
                // Type 1 is shown as a deduction in the plain text colour; any other type is shown
                // as a blue addition.
                if (item.getType() == 1) {
                    helper.setText(R.id.tv_money, "-" + new DecimalFormat("0.##").format(item.getMoney()))
                            .setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.color_text));
                } else {
                    helper.setText(R.id.tv_money, "+" + new DecimalFormat("0.##").format(item.getMoney()))
                            .setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.color_main_blue));
                }
                break;
            case 105:
                helper.setText(R.id.tv_money, new DecimalFormat("0.##").format(item.getMoney()))
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.orange_FC7320));
                break;
            // These six types share one format and colour, with "0.00#" decimals and no sign.
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
                helper.setText(R.id.tv_money, new DecimalFormat("0.00#").format(item.getMoney()))
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.color_main_blue));
                break;
            case 112:
                // Unlike 101, the direction is fixed: money is always negative and true_money
                // always positive. This type uses layout type_4.
                if (item instanceof ConversionDetailListEntity) {
                    conversionDetailListEntity = (ConversionDetailListEntity) item;
                    helper.setText(R.id.tv_gyb, "-" + new DecimalFormat("0.########").format(conversionDetailListEntity.getMoney()))
                            .setTextColor(R.id.tv_gyb, mContext.getResources().getColor(R.color.orange_FC7320))
                            .setText(R.id.tv_gyc, "+" + new DecimalFormat("0.########").format(conversionDetailListEntity.getTrue_money()))
                            .setTextColor(R.id.tv_gyc, mContext.getResources().getColor(R.color.color_main_blue));
                }
                break;
            case 113:
                if (item instanceof GameTopUpEntity) {
                    gameTopUpEntity = (GameTopUpEntity) item;
                    helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.color_text));
                    // The text is sign, then number, then name. With gyb_num 5 and a name three
                    // characters long, the text is "+5" plus the name, five characters in total.
                    SpannableString string = new SpannableString((gameTopUpEntity.getType() > 0 ? "+" : "-") + gameTopUpEntity.getGyb_num() + gameTopUpEntity.getGyb_name());
                    try {
                        // 只给数量部分着色，名称保持默认颜色
                        string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(gameTopUpEntity.getType() > 0 ? R.color.color_main_blue : R.color.orange_FC7320)), 0, string.length() - gameTopUpEntity.getGyb_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        // Any exception raised while working out or applying the span is only
                        // printed. The row still gets the text, uncoloured, in the color_text set
                        // above.
                        e.printStackTrace();
                    }
                    helper.setText(R.id.tv_money, string);
                }
                break;
        }
    }

    /**
     * Maps 101 to type_1, 102 to type_2 and 112 to type_4. Every other value, including 103 to 111
     * and 113, gets type_3, so type_3 must hold tv_money.
     */
    private int getTypeLayout(int mType) {
        switch (mType) {
            case 101:
                return R.layout.holder_detail_list_type_1;
            case 102:
                return R.layout.holder_detail_list_type_2;
            case 112:
                return R.layout.holder_detail_list_type_4;
            default:
                return R.layout.holder_detail_list_type_3;

        }
    }

}
