/*
 * Connects HomeGameFragment's annotated fields to views found by id under the given root view, and
 * routes clicks on the bulletin and more-hot-game views to its onViewClicked. Lookups are
 * required, so a missing id or wrong view type throws with the field name in the message. unbind
 * nulls every field it set and removes both click listeners, and a second call throws because the
 * target is already cleared.
 */
package com.zalmevia.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class HomeGameFragment_ViewBinding implements Unbinder {
  private HomeGameFragment target;

  /**
   * Kept so unbind can remove the listener from the bulletin view.
   */
  private View view2131296624;

  /**
   * Kept so unbind can remove the listener from the more-hot-game view.
   */
  private View view2131296685;

  @UiThread
  public HomeGameFragment_ViewBinding(final HomeGameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bulletin, "field 'tvBulletin' and method 'onViewClicked'");
    target.tvBulletin = Utils.castView(view, R.id.tv_bulletin, "field 'tvBulletin'", TextView.class);
    view2131296624 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding the click
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_hot_game, "field 'tvMoreHotGame' and method 'onViewClicked'");
    target.tvMoreHotGame = Utils.castView(view, R.id.tv_more_hot_game, "field 'tvMoreHotGame'", TextView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.llHotGames = Utils.findRequiredViewAsType(source, R.id.ll_everybody_like, "field 'llHotGames'", LinearLayout.class);
    target.tvMoreGame = Utils.findRequiredViewAsType(source, R.id.tv_more_game, "field 'tvMoreGame'", TextView.class);
    target.llGameList = Utils.findRequiredViewAsType(source, R.id.ll_game_list, "field 'llGameList'", LinearLayout.class);
    target.tvVrGame = Utils.findRequiredViewAsType(source, R.id.tv_vr_game, "field 'tvVrGame'", TextView.class);
    target.llVrGame = Utils.findRequiredViewAsType(source, R.id.ll_vr_game, "field 'llVrGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once, instead of calling
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBulletin = null;
    target.tvMoreHotGame = null;
    target.llParent = null;
    target.llHotGames = null;
    target.tvMoreGame = null;
    target.llGameList = null;
    target.tvVrGame = null;
    target.llVrGame = null;

    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
