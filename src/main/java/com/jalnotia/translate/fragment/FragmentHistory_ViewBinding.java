/*
 * Sets FragmentHistory's list, empty-text label and delete-bar fields from views in its layout,
 * and routes Delete and Select all taps to its delete and selectAll methods via ButterKnife
 * helpers. Binding happens in the constructor and is undone by one call to unbind, which nulls
 * every field it set and removes both click listeners; a second unbind throws
 * IllegalStateException.
 */
package com.jalnotia.translate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.translate.R;

/**
 * Binds FragmentHistory's views and its Select all and Delete click handlers.
 */
public class FragmentHistory_ViewBinding<T extends FragmentHistory> implements Unbinder {
  /**
   * The fragment whose fields were set; it becomes null after unbind.
   */
  protected T target;

  /**
   * The Delete button, kept so unbind can drop its listener.
   */
  private View view2131558519;

  /**
   * The Select all button, kept for the same purpose.
   */
  private View view2131558518;

  @UiThread
  public FragmentHistory_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time when the id is absent or the view has the wrong
    // class.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.tvHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.tv_history_empty, "field 'tvHistoryEmpty'", TextView.class);
    target.lnDelete = Utils.findRequiredViewAsType(source, R.id.ln_delete, "field 'lnDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131558519 = view;
    // The debouncing listener drops clicks that come before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'selectAll'");
    target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
    view2131558518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHistory = null;
    target.tvHistoryEmpty = null;
    target.lnDelete = null;
    target.btnDelete = null;
    target.btnSelectAll = null;

    // Removing the listeners breaks the views' references to the fragment.
    view2131558519.setOnClickListener(null);
    view2131558519 = null;
    view2131558518.setOnClickListener(null);
    view2131558518 = null;

    this.target = null;
  }
}
