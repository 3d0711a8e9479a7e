/*
 * Connects BillDetailActivity's annotated view fields and click method to the inflated layout. The
 * constructor looks up each id, casts the view to the field type and assigns it. It also wires
 * three views to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail.bill_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null to detect a second call.
     */
    private BillDetailActivity target;

    /**
     * Views holding click listeners are kept so that unbind can remove those listeners.
     */
    private View tvTransactionIdView;
    private View flReceiverAddressView;
    private View flPayAddressView;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type. The description string names the field in that error.
        target.ivStatue = Utils.findRequiredViewAsType(source, R.id.iv_statue, "field 'ivStatue'", ImageView.class);
        target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        target.tvPayAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'tvPayAddress'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // The transaction-id view is both a field and a click target, so it is found once, cast
        // for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_transaction_id, "field 'tvTransactionId' and method 'onViewClicked'");
        target.tvTransactionId = Utils.castView(view, R.id.tv_transaction_id, "field 'tvTransactionId'", TextView.class);
        tvTransactionIdView = view;
        // Debounces repeated taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The address rows have no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.fl_receiver_address, "method 'onViewClicked'");
        flReceiverAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_pay_address, "method 'onViewClicked'");
        flPayAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatue = null;
        target.tvStatue = null;
        target.tvMoney = null;
        target.tvReceiverAddress = null;
        target.tvPayAddress = null;
        target.tvRemark = null;
        target.tvTransactionId = null;
        target.tvTime = null;

        tvTransactionIdView.setOnClickListener(null);
        tvTransactionIdView = null;
        flReceiverAddressView.setOnClickListener(null);
        flReceiverAddressView = null;
        flPayAddressView.setOnClickListener(null);
        flPayAddressView = null;
    }
}
