/*
 * Connects FragmentHome's view fields and click handlers to the views under a layout root, and
 * disconnects them again. The constructor looks up each id under source, casts the view to the
 * field's type and stores it on target. Five of those views also get a DebouncingOnClickListener
 * that calls a FragmentHome method, and they are kept in fields so unbind can detach the
 * listeners. unbind nulls every field the constructor set, removes the five listeners and clears
 * target, so each binding can be unbound once.
 */
package com.jalnotia.translate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.translate.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Bounded by FragmentHome, so a subclass of it can be bound as well.
 */
public class FragmentHome_ViewBinding<T extends FragmentHome> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * This and the next four fields keep the views that got click listeners, so unbind can detach
   * them without looking them up again.
   */
  private View view2131624111;

  private View view2131624110;

  private View view2131624139;

  private View view2131624104;

  private View view2131624135;

  @UiThread
  public FragmentHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The edit text is both a bound field and a click target that calls hideViewTranslate.
    view = Utils.findRequiredView(source, R.id.edt_translate, "field 'edtTranslate' and method 'hideViewTranslate'");
    target.edtTranslate = Utils.castView(view, R.id.edt_translate, "field 'edtTranslate'", EditText.class);
    view2131624111 = view;
    // A DebouncingOnClickListener ignores further debounced clicks until the main thread has run
    // its re-enable step, so a quick double tap reaches target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideViewTranslate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'delete'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'edit'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // have no click handler.
    target.spinnerFrom = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinnerFrom'", MaterialSpinner.class);
    target.spinnerTo = Utils.findRequiredViewAsType(source, R.id.spinner_to, "field 'spinnerTo'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.iv_convert, "field 'ivConvert' and method 'convert'");
    target.ivConvert = Utils.castView(view, R.id.iv_convert, "field 'ivConvert'", ImageView.class);
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert();
      }
    });
    target.tvYandexTranslate = Utils.findRequiredViewAsType(source, R.id.tv_yandex_translate, "field 'tvYandexTranslate'", TextView.class);
    target.tvMicrosoftTranslate = Utils.findRequiredViewAsType(source, R.id.tv_microsoft_translate, "field 'tvMicrosoftTranslate'", TextView.class);
    target.tvGoogleTranslate = Utils.findRequiredViewAsType(source, R.id.tv_google_translate, "field 'tvGoogleTranslate'", TextView.class);
    target.tvShowTransGg = Utils.findRequiredViewAsType(source, R.id.tv_show_trans_gg, "field 'tvShowTransGg'", TextView.class);
    target.tvErrorTransYan = Utils.findRequiredViewAsType(source, R.id.tv_error_trans_yan, "field 'tvErrorTransYan'", TextView.class);
    target.tvErrorTransGg = Utils.findRequiredViewAsType(source, R.id.tv_error_trans_gg, "field 'tvErrorTransGg'", TextView.class);
    target.tvErrorTransMs = Utils.findRequiredViewAsType(source, R.id.tv_error_trans_ms, "field 'tvErrorTransMs'", TextView.class);
    target.tvShowTransMs = Utils.findRequiredViewAsType(source, R.id.tv_show_trans_ms, "field 'tvShowTransMs'", TextView.class);
    target.tvYourTranslate = Utils.findRequiredViewAsType(source, R.id.tv_your_translate, "field 'tvYourTranslate'", TextView.class);
    // The Google progress bar is a plain ProgressBar, while the other three are SmoothProgressBar.
    // The cast fails if the layout uses a different type.
    target.progressBarGoogle = Utils.findRequiredViewAsType(source, R.id.pb_google_translate, "field 'progressBarGoogle'", ProgressBar.class);
    target.progressBarYandex = Utils.findRequiredViewAsType(source, R.id.pb_yandex_translate, "field 'progressBarYandex'", SmoothProgressBar.class);
    target.progressBarMicrosoft = Utils.findRequiredViewAsType(source, R.id.pb_microsoft_translate, "field 'progressBarMicrosoft'", SmoothProgressBar.class);
    target.progressBarYour = Utils.findRequiredViewAsType(source, R.id.pb_your_translate, "field 'progressBarYour'", SmoothProgressBar.class);
    target.lnTranslate = Utils.findRequiredViewAsType(source, R.id.ln_translate, "field 'lnTranslate'", LinearLayout.class);
    target.lnYandexTranslate = Utils.findRequiredViewAsType(source, R.id.ln_yandex_translate, "field 'lnYandexTranslate'", LinearLayout.class);
    target.lnGoogleTranslate = Utils.findRequiredViewAsType(source, R.id.ln_google_translate, "field 'lnGoogleTranslate'", LinearLayout.class);
    target.lnMicrosoftTranslate = Utils.findRequiredViewAsType(source, R.id.ln_ms_translate, "field 'lnMicrosoftTranslate'", LinearLayout.class);
    // A LinearLayout that is both a field and a click target, calling editTranslate.
    view = Utils.findRequiredView(source, R.id.ln_your_translate, "field 'lnYourTranslate' and method 'editTranslate'");
    target.lnYourTranslate = Utils.castView(view, R.id.ln_your_translate, "field 'lnYourTranslate'", LinearLayout.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTranslate();
      }
    });
    // The last two fields are looked up like the rest and need no listener.
    target.tvMaxNumTranslateGoogle = Utils.findRequiredViewAsType(source, R.id.tv_max_num_translate_google, "field 'tvMaxNumTranslateGoogle'", TextView.class);
    target.tvMaxNumTranslateBing = Utils.findRequiredViewAsType(source, R.id.tv_max_num_translate_bing, "field 'tvMaxNumTranslateBing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the fragment from holding the old view tree after unbind.
    target.edtTranslate = null;
    target.ivDel = null;
    target.ivEdit = null;
    target.spinnerFrom = null;
    target.spinnerTo = null;
    target.ivConvert = null;
    target.tvYandexTranslate = null;
    target.tvMicrosoftTranslate = null;
    target.tvGoogleTranslate = null;
    target.tvShowTransGg = null;
    target.tvErrorTransYan = null;
    target.tvErrorTransGg = null;
    target.tvErrorTransMs = null;
    target.tvShowTransMs = null;
    target.tvYourTranslate = null;
    target.progressBarGoogle = null;
    target.progressBarYandex = null;
    target.progressBarMicrosoft = null;
    target.progressBarYour = null;
    target.lnTranslate = null;
    target.lnYandexTranslate = null;
    target.lnGoogleTranslate = null;
    target.lnMicrosoftTranslate = null;
    target.lnYourTranslate = null;
    target.tvMaxNumTranslateGoogle = null;
    target.tvMaxNumTranslateBing = null;

    // The listeners are anonymous classes that keep target, so they are removed through the saved
    // views before those references are dropped.
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
    view2131624104.setOnClickListener(null);
    view2131624104 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;

    // Cleared last, so a repeat call reaches the already-cleared check at the top.
    this.target = null;
  }
}
