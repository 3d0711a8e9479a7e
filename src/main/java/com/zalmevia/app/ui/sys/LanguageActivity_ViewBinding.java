/*
 * Fills LanguageActivity's two radio buttons and radio group from the layout. It wires no click
 * handlers, and unbind nulls all three fields exactly once.
 */
package com.zalmevia.app.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevia.app.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has the wrong type.
    target.rbLanguageCn = Utils.findRequiredViewAsType(source, R.id.rb_language_cn, "field 'rbLanguageCn'", RadioButton.class);
    target.rbLanguageEn = Utils.findRequiredViewAsType(source, R.id.rb_language_en, "field 'rbLanguageEn'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLanguageCn = null;
    target.rbLanguageEn = null;
    target.radioGroup = null;
  }
}
