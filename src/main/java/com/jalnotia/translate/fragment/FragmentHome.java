/*
 * Runs one translation request against Google, Yandex and Microsoft in parallel and saves the
 * combined result to history. edit builds a new requestModel and fires all three calls. Each
 * handler ignores its answer unless its model is still requestModel, fills its result through
 * showResult and counts down waitingAnswers in onAnswer. When the count reaches zero, the stored
 * copy of the text supplies the favourite mark and own translation, and the saved item becomes
 * translateModel, which the activity's star and the own-translation dialog act on. showTranslate
 * and delete drop any request in flight by clearing requestModel.
 */
package com.jalnotia.translate.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.translate.R;
import com.jalnotia.translate.inf.OnRefreshListener;
import com.jalnotia.translate.model.AccessTokenBingModel;
import com.jalnotia.translate.model.ResultTranslateGoogleModel;
import com.jalnotia.translate.model.TranslateModel;
import com.jalnotia.translate.model.YandexTranslateModel;
import com.jalnotia.translate.realm.RealmController;
import com.jalnotia.translate.realm.RealmResult;
import com.jalnotia.translate.restful.RestfulController;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Translate screen: asks the Google, Yandex and Microsoft services at once, then saves the text and
 * their results to history, keeping the stored favourite mark and own translation.
 */
public class FragmentHome extends BaseFragment {

    @BindView(R.id.edt_translate)
    EditText edtTranslate;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.spinner_from)
    MaterialSpinner spinnerFrom;
    @BindView(R.id.spinner_to)
    MaterialSpinner spinnerTo;
    @BindView(R.id.iv_convert)
    ImageView ivConvert;
    @BindView(R.id.tv_yandex_translate)
    TextView tvYandexTranslate;
    @BindView(R.id.tv_microsoft_translate)
    TextView tvMicrosoftTranslate;
    @BindView(R.id.tv_google_translate)
    TextView tvGoogleTranslate;
    @BindView(R.id.tv_show_trans_gg)
    TextView tvShowTransGg;
    @BindView(R.id.tv_error_trans_yan)
    TextView tvErrorTransYan;
    @BindView(R.id.tv_error_trans_gg)
    TextView tvErrorTransGg;
    @BindView(R.id.tv_error_trans_ms)
    TextView tvErrorTransMs;
    @BindView(R.id.tv_show_trans_ms)
    TextView tvShowTransMs;
    @BindView(R.id.tv_your_translate)
    TextView tvYourTranslate;
    @BindView(R.id.pb_google_translate)
    ProgressBar progressBarGoogle;
    @BindView(R.id.pb_yandex_translate)
    SmoothProgressBar progressBarYandex;
    @BindView(R.id.pb_microsoft_translate)
    SmoothProgressBar progressBarMicrosoft;
    @BindView(R.id.pb_your_translate)
    SmoothProgressBar progressBarYour;
    @BindView(R.id.ln_translate)
    LinearLayout lnTranslate;
    @BindView(R.id.ln_yandex_translate)
    LinearLayout lnYandexTranslate;
    @BindView(R.id.ln_google_translate)
    LinearLayout lnGoogleTranslate;
    @BindView(R.id.ln_ms_translate)
    LinearLayout lnMicrosoftTranslate;
    @BindView(R.id.ln_your_translate)
    LinearLayout lnYourTranslate;
    @BindView(R.id.tv_max_num_translate_google)
    TextView tvMaxNumTranslateGoogle;
    @BindView(R.id.tv_max_num_translate_bing)
    TextView tvMaxNumTranslateBing;

    /**
     * The host activity, told of the shown item's favourite mark through setFavorite.
     */
    private OnRefreshListener listener;
    /**
     * Language codes that match the languages array index for index, so a spinner index maps
     * straight to a code.
     */
    private String[] languageCodes;
    /**
     * The item shown, once saved or opened from a list; null while nothing is.
     */
    private TranslateModel translateModel;
    /**
     * The request in flight; answers of an older one are dropped.
     */
    private TranslateModel requestModel;
    /**
     * Answers still expected for requestModel; edit sets it to 3 and onAnswer counts it down.
     */
    private int waitingAnswers;

    public static FragmentHome newInstance(OnRefreshListener listener) {
        FragmentHome fragmentHome = new FragmentHome();
        fragmentHome.listener = listener;
        return fragmentHome;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        languageCodes = getResources().getStringArray(R.array.language_codes);
        spinnerFrom.setItems(getResources().getStringArray(R.array.languages));
        spinnerTo.setItems(getResources().getStringArray(R.array.languages));
        // The target language starts on the second entry so that From and To differ.
        spinnerTo.setSelectedIndex(1);
        // A view rebuilt after a tab switch reshows the kept item, including one passed to
        // showTranslate before the views existed.
        if (translateModel != null) {
            showTranslate(translateModel);
        }
        return view;
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    /**
     * Shows a stored item, its text and all four results, without asking the services.
     */
    public void showTranslate(TranslateModel item) {
        translateModel = item;
        // Clearing requestModel makes every handler of an earlier request drop its answer.
        requestModel = null;
        // Before onCreateView binds the views, only the item is kept; onCreateView shows it later.
        if (edtTranslate == null) {
            return;
        }
        edtTranslate.setText(item.textTranslate);
        lnTranslate.setVisibility(View.VISIBLE);
        showResult(item.resultGoogleTranslate, progressBarGoogle, tvGoogleTranslate, tvErrorTransGg);
        showResult(item.resultYandexTranslate, progressBarYandex, tvYandexTranslate, tvErrorTransYan);
        showResult(item.resultMicrosoftTranslate, progressBarMicrosoft, tvMicrosoftTranslate, tvErrorTransMs);
        tvYourTranslate.setText(item.resultYourTranslate);
        progressBarYour.setVisibility(View.GONE);
        listener.setFavorite(item.isFavorite);
    }

    @OnClick(R.id.iv_convert)
    void convert() {
        int from = spinnerFrom.getSelectedIndex();
        // Swaps the two selections; for example, From 0 and To 1 become From 1 and To 0.
        spinnerFrom.setSelectedIndex(spinnerTo.getSelectedIndex());
        spinnerTo.setSelectedIndex(from);
    }

    @OnClick(R.id.edt_translate)
    void hideViewTranslate() {
        // Tapping the text box hides the results while the text is being edited.
        lnTranslate.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_del)
    void delete() {
        edtTranslate.setText("");
        tvGoogleTranslate.setText("");
        tvYandexTranslate.setText("");
        tvMicrosoftTranslate.setText("");
        tvYourTranslate.setText("");
        lnTranslate.setVisibility(View.GONE);
        // With no item set, the activity's star and the own-translation dialog do nothing until a
        // new translation is saved.
        translateModel = null;
        requestModel = null;
        listener.setFavorite(false);
    }

    @OnClick(R.id.iv_edit)
    void edit() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden even when the text is empty and nothing is sent.
        imm.hideSoftInputFromWindow(edtTranslate.getWindowToken(), 0);
        final String text = edtTranslate.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        final String from = languageCodes[spinnerFrom.getSelectedIndex()];
        final String to = languageCodes[spinnerTo.getSelectedIndex()];
        // A fresh model per request; handlers compare it to requestModel by identity, so a later
        // edit, clear or shown item makes this request's answers stale.
        final TranslateModel model = new TranslateModel();
        model.textTranslate = text;
        requestModel = model;
        // No item is current while answers are pending, so the star and the own-translation dialog
        // wait for the save.
        translateModel = null;
        // One count for each service; onAnswer saves the item when the count reaches zero.
        waitingAnswers = 3;
        lnTranslate.setVisibility(View.VISIBLE);
        // Old results and errors are hidden, and each service's bar is shown until its answer
        // arrives.
        for (View view : new View[]{tvGoogleTranslate, tvErrorTransGg, tvYandexTranslate, tvErrorTransYan,
                tvMicrosoftTranslate, tvErrorTransMs}) {
            view.setVisibility(View.GONE);
        }
        progressBarGoogle.setVisibility(View.VISIBLE);
        progressBarYandex.setVisibility(View.VISIBLE);
        progressBarMicrosoft.setVisibility(View.VISIBLE);

        RestfulController.getTranlatedGoogleText(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ResultTranslateGoogleModel result = (ResultTranslateGoogleModel) msg.obj;
                String translated = null;
                // A missing level anywhere in the answer, or an empty list, counts as no
                // translation and shows the error text.
                if (result != null && result.googleTranslateModel != null
                        && result.googleTranslateModel.translations != null
                        && !result.googleTranslateModel.translations.isEmpty()) {
                    translated = result.googleTranslateModel.translations.get(0).translatedText;
                }
                // A stale answer neither shows nor counts down, so waitingAnswers tracks the
                // newest request only.
                if (model == requestModel) {
                    model.resultGoogleTranslate = showResult(translated, progressBarGoogle, tvGoogleTranslate, tvErrorTransGg);
                    onAnswer(model);
                }
                return true;
            }
        }), getString(R.string.google_api_key), from, to, text);

        // Yandex takes the language pair as one string joined by a hyphen, for example en-vi from
        // the codes en and vi.
        RestfulController.getTranlatedYandexText(getString(R.string.yandex_api_key), text, from + "-" + to,
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        YandexTranslateModel result = (YandexTranslateModel) msg.obj;
                        String translated = null;
                        if (result != null && result.translateTexts != null && !result.translateTexts.isEmpty()) {
                            translated = result.translateTexts.get(0);
                        }
                        if (model == requestModel) {
                            model.resultYandexTranslate = showResult(translated, progressBarYandex, tvYandexTranslate, tvErrorTransYan);
                            onAnswer(model);
                        }
                        return true;
                    }
                }));

        // Shared by both Bing steps, so a token failure still reports an empty answer and counts
        // down.
        final Handler bingHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (model == requestModel) {
                    model.resultMicrosoftTranslate = showResult(readXmlString((String) msg.obj),
                            progressBarMicrosoft, tvMicrosoftTranslate, tvErrorTransMs);
                    onAnswer(model);
                }
                return true;
            }
        });
        RestfulController.getTokenBing(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                AccessTokenBingModel token = (AccessTokenBingModel) msg.obj;
                if (token == null || token.access_token == null || token.access_token.isEmpty()) {
                    // An empty Message has a null obj, which readXmlString turns into null and
                    // showResult into the error text.
                    bingHandler.sendMessage(new Message());
                } else {
                    // The token is sent as a Bearer authorization value.
                    RestfulController.getTranlatedBingText("Bearer " + token.access_token, text, to, from, bingHandler);
                }
                return true;
            }
        }));
    }

    /**
     * The text of the answer's XML string element, or null when there is none.
     */
    private static String readXmlString(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // nextTag moves to the root element and nextText returns its text; an answer that is
            // not a single text-only element throws and gives null.
            parser.nextTag();
            return parser.nextText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hides the service's bar and shows its result, or its error text when there is none; returns
     * what is kept for the item ("" for none).
     */
    private String showResult(String result, ProgressBar progressBar, TextView tvResult, TextView tvError) {
        progressBar.setVisibility(View.GONE);
        // Null and empty both count as no result, so the item stores an empty string rather than
        // null.
        boolean empty = result == null || result.isEmpty();
        tvResult.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvError.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvResult.setText(empty ? "" : result);
        return empty ? "" : result;
    }

    /**
     * Once the three services have answered, saves the item to history with its stored favourite
     * mark and own translation.
     */
    private void onAnswer(final TranslateModel model) {
        // Only the call that brings the count to 0 goes on; for example, the third of the Google,
        // Yandex and Microsoft answers, in whatever order they arrive.
        if (--waitingAnswers > 0) {
            return;
        }
        // Looks up an earlier entry for the same text, so saving the new results keeps its
        // favourite mark and own translation.
        RealmController.getItemTranslate(model.textTranslate, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                TranslateModel stored = (TranslateModel) ((RealmResult) msg.obj).data;
                // A text never translated before has no stored entry and keeps the new model's
                // default values.
                if (stored != null) {
                    model.isFavorite = stored.isFavorite;
                    model.resultYourTranslate = stored.resultYourTranslate;
                }
                RealmController.updateTranslate(model, new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The save goes ahead regardless, but the item becomes current only if no
                        // newer request or clear has happened since.
                        if (model == requestModel) {
                            translateModel = model;
                            tvYourTranslate.setText(model.resultYourTranslate);
                            listener.setFavorite(model.isFavorite);
                        }
                        return true;
                    }
                }));
                return true;
            }
        }));
    }

    /**
     * Edits the own translation of the item shown, saving it when OK is tapped.
     */
    @OnClick(R.id.ln_your_translate)
    void editTranslate() {
        // Captured now, so the dialog edits this item even if another is shown before OK is
        // tapped.
        final TranslateModel model = translateModel;
        if (model == null) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setText(model.resultYourTranslate);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.your_translate)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text replaces the own translation in the model before
                        // saving, and the bar stays up until the store answers.
                        model.resultYourTranslate = input.getText().toString().trim();
                        progressBarYour.setVisibility(View.VISIBLE);
                        RealmController.updateYourTranslate(model, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // The label is refreshed from the model whatever the outcome of
                                // the save.
                                progressBarYour.setVisibility(View.GONE);
                                tvYourTranslate.setText(model.resultYourTranslate);
                                return true;
                            }
                        }));
                    }
                })
                .show();
    }
}
