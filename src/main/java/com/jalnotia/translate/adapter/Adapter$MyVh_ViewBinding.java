/*
 * Binds the four child views of one list row to the fields of an Adapter.MyVh holder and clears
 * them again. The constructor looks up each view by id inside the row and fails if one is missing
 * or has the wrong type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.jalnotia.translate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotia.translate.R;

public class Adapter$MyVh_ViewBinding<T extends Adapter.MyVh> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter$MyVh_ViewBinding(T target, View source) {
    this.target = target;

    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input_translate, "field 'tvInput'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.ivTrash = Utils.findRequiredViewAsType(source, R.id.iv_trash, "field 'ivTrash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this check keeps the clear from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInput = null;
    target.tvTranslate = null;
    target.cbSelected = null;
    target.ivTrash = null;

    this.target = null;
  }
}
