/*
 * ButterKnife binding for CurrencyDataDetailFragment. The constructor looks up each required view
 * in the inflated layout and stores it in the fragment's fields. It also attaches debounced click
 * listeners to the receive and transfer buttons, and both listeners forward to onViewClicked.
 * unbind clears those fields and listeners and may be called only once.
 */
package com.zalmevia.app.ui.wallet.currency_data_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class CurrencyDataDetailFragment_ViewBinding implements Unbinder {
    private CurrencyDataDetailFragment target;

    /**
     * These keep the two clickable views so unbind can remove their listeners after the fragment
     * fields are cleared.
     */
    private View view2131296699;
    private View view2131296734;

    @UiThread
    public CurrencyDataDetailFragment_ViewBinding(final CurrencyDataDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type.
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.ivCurrency = Utils.findRequiredViewAsType(source, R.id.iv_currency, "field 'ivCurrency'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
        view2131296699 = view;
        // The debouncing listener drops a click that comes right after another one, so a quick
        // double tap does not open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onViewClicked'");
        view2131296734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrencyDataDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrency = null;
        target.tvRmb = null;
        target.ivCurrency = null;
        target.tabLayout = null;
        target.flContent = null;

        // The listeners are removed so the anonymous classes stop holding a reference to the old
        // fragment.
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
    }
}
