/*
 * Shows a small dialog-sized window with the translation of one word passed in through intent
 * extras. onCreate reads the word and the from and to languages, then getTranWord wraps them in a
 * TranslateEntry inside a WebserviceMess and hands it to ServerDataController on a background
 * executor. The reply comes back through a Handler, which hides the progress bar and shows either
 * the returned text or an error text. A static text-to-speech engine is started in onCreate and
 * released in finish. finish also sometimes shows an interstitial ad, which is reloaded after each
 * close.
 */
package com.jalnotia.translate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotia.translate.common.Util;
import com.jalnotia.translate.common.UtilRandom;
import com.jalnotia.translate.model.TranslateEntry;
import com.jalnotia.translate.model.WebserviceMess;
import com.jalnotia.translate.restful.ServerDataController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class DictionaryActivity extends Activity {

    /**
     * Set only by onInit of the engine built in initializeTTS; speakUSLocale speaks only while
     * this is true and tts is non-null.
     */
    static boolean isTTSInitialized = false;
    /**
     * One engine shared by all instances; finish() shuts it down and clears it, as does the next
     * initializeTTS.
     */
    static TextToSpeech tts = null;
    /**
     * The defaults are replaced in onCreate from the extras whenever a word is given.
     */
    String word = "";
    String to = "";
    String from = "en";
    String mean = "";

    LinearLayout lnMeanWord;
    LinearLayout mean_list;
    TextView textTitle;
    TextView main_mean;
    ImageView btnSearch;


    /**
     * Stays null when no word arrives, which is why finish checks it before trying to show an ad.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Created in getTranWord; it receives the reply posted for the request built there.
     */
    Handler handler;

    /**
     * Setup is asynchronous: the constructor returns at once and onInit sets the flag later from
     * the reported status. If construction throws, the error is only logged and tts stays null, so
     * speakUSLocale does nothing.
     */
    static public void initializeTTS(final Context context) {
        // A new instance (or one made again on rotation) replaces the engine of the one before it.
        shutdownTTS();
        try {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status == TextToSpeech.SUCCESS) {
                        isTTSInitialized = true;
                        Log.d("TTS", "isTTSInitialized = true;");
                    }else {
                        isTTSInitialized = false;
                        Log.d("TTS", "isTTSInitialized = false;");
                    }
                }
            });
        }catch (Exception e) {
            Log.e("TTS", "initializeTTS : "+e.toString());
        }
    }

    /**
     * US English is selected only when isLanguageAvailable reports LANG_AVAILABLE or better;
     * otherwise the engine's current language is used. QUEUE_FLUSH drops any speech still queued.
     */
    static public void speakUSLocale(String txt) {
        if(isTTSInitialized && tts != null) {
            try {
                if(tts.isLanguageAvailable(Locale.US) >= TextToSpeech.LANG_AVAILABLE) {
                    tts.setLanguage(Locale.US);
                }
                tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
            }catch (Exception e) {
                Log.e("TTS", "speakUSLocale : "+e.toString());
            }
        }
    }

    /**
     * Exceptions from shutdown are ignored, and tts is cleared so that repeat calls do nothing.
     */
    static public void shutdownTTS() {
        if (tts != null) {
            try {
                tts.shutdown();
            } catch (Exception e) {

            }
            tts = null;
        }
    }
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_dictionary);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The width comes from Util.getSreenWidth for the factor 0.9, and the height follows the
        // content.
        this.getWindow().setLayout(Util.getSreenWidth(this, 0.9), LayoutParams.WRAP_CONTENT);

        textTitle = (TextView) this.findViewById(R.id.txt_example_title);
        main_mean = (TextView) this.findViewById(R.id.main_mean);
        mean_list = (LinearLayout) this.findViewById(R.id.mean_list);

        lnMeanWord = (LinearLayout) this.findViewById(R.id.ln_mean_word);
        btnSearch = (ImageView) this.findViewById(R.id.btn_search);

        // This runs before the word check, so the engine also starts when the activity closes at
        // once; finish shuts it down.
        initializeTTS(DictionaryActivity.this);

        // setFinishOnTouchOutside needs API 11, so touching outside the window closes it only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(android.R.style.Theme_Holo_Light);
            this.setFinishOnTouchOutside(true);
        }

        // Without a word, the activity closes and no lookup, listener or ad is set up.
        word = getIntent().getStringExtra("EXTRA_WORD_TRANSLATE");
        if (word == null) {
            finish();
        } else {
            word = word.trim();

            // getExtras() is non-null here because the word extra was found. Missing language
            // extras leave to or from null.
            to = getIntent().getExtras().getString("EXTRA_TO_TRANSLATE");
            from = getIntent().getExtras().getString("EXTRA_FROM_TRANSLATE");

            textTitle.setText(word);
            getTranWord();

            findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the next screen by its action string, not by a class reference.
                    final Intent intent = new Intent("com.jalnotia.translate.ComboTranslateActivity");
                    startActivity(intent);
                }
            });

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            // The ad reloads after each close, so a later finish may find one ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();
        }

    }

    private void showSearchEditText() {
        btnSearch.setVisibility(View.GONE);
        textTitle.setVisibility(View.GONE);
    }

    private void hideSearchEditText() {
        btnSearch.setVisibility(View.VISIBLE);
        textTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Empties the result area and shows the progress bar again, ready for a new lookup.
     */
    protected void clearData() {
        mean_list.removeAllViews();

        main_mean.setText("");
        main_mean.setVisibility(View.GONE);

        final ProgressBar progressTransWord = (ProgressBar) this.findViewById(R.id.progressTransWord);
        progressTransWord.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    private void getTranWord() {
        // The Handler is built on the thread that calls getTranWord, which is the UI thread from
        // onCreate, so handleMessage can touch views.
        handler = new Handler(new Handler.Callback() {

            @Override
            @SuppressLint("DefaultLocale")
            public boolean handleMessage(final Message msg) {
                final ProgressBar progressTransWord = (ProgressBar) DictionaryActivity.this.findViewById(R.id.progressTransWord);
                progressTransWord.setVisibility(View.GONE);


                // msg.obj is expected to be a WebserviceMess whose data is a String; null data is
                // treated as a failed lookup.
                WebserviceMess res = (WebserviceMess) msg.obj;
                mean = (String)res.getData();

                if (mean == null) {
                    error();
                } else {
                    showResult();
                }
                return false;
            }
        });
        TranslateEntry entry = new TranslateEntry();
        entry.setFrom(from);
        entry.setWord(word);
        entry.setTo(to);
        
        WebserviceMess reqMessage = new WebserviceMess();
        reqMessage.setData(entry);
        reqMessage.setMessId(1);
        ServerDataController controller = new ServerDataController(this, handler, reqMessage);
        // Uses the thread pool rather than the serial default executor, so this request does not
        // wait behind other AsyncTasks.
        controller.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint({"DefaultLocale", "ResourceAsColor"})
    private void showResult() {
        // An empty reply also counts as a failure, so null and "" both show the error text.
        if (mean != null && !mean.equals("")) {
            main_mean.setVisibility(View.VISIBLE);
            main_mean.setText(mean);

        } else {
            error();
        }
    }

    private void error() {
        ((TextView) this.findViewById(R.id.main_mean)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.main_mean)).setText("ERROR TRANSLATE");
    }

    @Override
    public void finish() {

        // The engine is released before the window closes, whether or not an ad follows.
        shutdownTTS();

        super.finish();
        // This replaces the default close animation with the zoom pair and must come right after
        // super.finish().
        this.overridePendingTransition(R.animator.zoom_in,
                R.animator.zoom_out);
        int numberRandom = UtilRandom.random(0, 9);
        // Only a draw above 8 tries to show the ad, and only when one was set up (a word came).
        if (numberRandom > 8 && mInterstitialAd != null) {
            showInterstitial();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.

        if (Util.isConnectionAvailable(DictionaryActivity.this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                requestNewInterstitial();
            }
        }
    }
}
