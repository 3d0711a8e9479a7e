/*
 * Binds the fragment's three tab labels and its list from the inflated view and sends each label's
 * clicks to onViewClicked. ButterKnife.bind creates it in onCreateView, and unbind, called from
 * onDestroyView, nulls those fields and removes the listeners. A second unbind throws.
 */
package com.zalmevia.app.ui.select_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class AddressSelectFragment_ViewBinding implements Unbinder {
  private AddressSelectFragment target;

  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View tvLevel0ClickView;

  private View tvLevel1ClickView;

  private View tvLevel2ClickView;

  @UiThread
  public AddressSelectFragment_ViewBinding(final AddressSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_level_0, "field 'tvLevel0' and method 'onViewClicked'");
    target.tvLevel0 = Utils.castView(view, R.id.tv_level_0, "field 'tvLevel0'", TextView.class);
    tvLevel0ClickView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_1, "field 'tvLevel1' and method 'onViewClicked'");
    target.tvLevel1 = Utils.castView(view, R.id.tv_level_1, "field 'tvLevel1'", TextView.class);
    tvLevel1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_2, "field 'tvLevel2' and method 'onViewClicked'");
    target.tvLevel2 = Utils.castView(view, R.id.tv_level_2, "field 'tvLevel2'", TextView.class);
    tvLevel2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding, so only its field is set.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectFragment target = this.target;
    // target also marks the bound state: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel0 = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.recycler = null;

    // Listeners are removed before the references go, since the views may outlive this binding.
    tvLevel0ClickView.setOnClickListener(null);
    tvLevel0ClickView = null;
    tvLevel1ClickView.setOnClickListener(null);
    tvLevel1ClickView = null;
    tvLevel2ClickView.setOnClickListener(null);
    tvLevel2ClickView = null;
  }
}
