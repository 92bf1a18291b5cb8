/*
 * Connects FragmentFavorite's empty-text label, list and delete-bar fields to views in its layout,
 * and sends taps on Delete and Select all to its delete and selectAll methods through ButterKnife
 * helpers. The constructor fills the target's fields. unbind clears them and both listeners and
 * may run only once, since a second call finds target null and throws.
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
 * Binds FragmentFavorite's views and its Select all and Delete click handlers.
 */
public class FragmentFavorite_ViewBinding<T extends FragmentFavorite> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The Delete button, kept only so unbind can remove its listener.
   */
  private View view2131558519;

  /**
   * The Select all button, kept for the same reason.
   */
  private View view2131558518;

  @UiThread
  public FragmentFavorite_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another class, so a
    // layout mismatch fails at bind time rather than later.
    target.tvFavoriteEmpty = Utils.findRequiredViewAsType(source, R.id.tv_favorite_empty, "field 'tvFavoriteEmpty'", TextView.class);
    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
    target.lnDelete = Utils.findRequiredViewAsType(source, R.id.ln_delete, "field 'lnDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131558519 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one tap deletes once.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFavoriteEmpty = null;
    target.rvFavorite = null;
    target.lnDelete = null;
    target.btnDelete = null;
    target.btnSelectAll = null;

    // Detaching the listeners stops the views from holding a reference to the fragment.
    view2131558519.setOnClickListener(null);
    view2131558519 = null;
    view2131558518.setOnClickListener(null);
    view2131558518 = null;

    this.target = null;
  }
}
