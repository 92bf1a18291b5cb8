/*
 * Hosts the three tabs of the app and routes toolbar actions to whichever fragment is shown.
 * onCreate wires the tab, Edit, star and more-apps clicks, shows the Translate tab and schedules
 * the daily reminder. It then may open a favourite named by the launching intent and may start the
 * promotion screen. The Translate fragment is created once and kept in fragmentHome, so its item
 * survives tab switches, while History and Favorite fragments are made anew each time. The star
 * reads and flips the favourite mark of fragmentHome's current item through RealmController, and
 * Handler callbacks created here bring each answer back to the main thread.
 */
package com.jalnotia.translate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.translate.awabeapp.AdmodJalnotiaAppActivity;
import com.jalnotia.translate.awabeapp.AppEntry;
import com.jalnotia.translate.awabeapp.JalnotiaAppActivity;
import com.jalnotia.translate.awabeapp.JalnotiaAppController;
import com.jalnotia.translate.awabeapp.ReferenceControl;
import com.jalnotia.translate.common.Util;
import com.jalnotia.translate.fragment.FragmentFavorite;
import com.jalnotia.translate.fragment.FragmentHistory;
import com.jalnotia.translate.fragment.FragmentHome;
import com.jalnotia.translate.inf.OnChangeTitle;
import com.jalnotia.translate.inf.OnRefreshListener;
import com.jalnotia.translate.model.TranslateModel;
import com.jalnotia.translate.model.WebserviceMess;
import com.jalnotia.translate.realm.RealmController;
import com.jalnotia.translate.realm.RealmResult;

import java.util.List;

/**
 * The app's start: a toolbar, the fragment of the chosen tab (Translate, History, Favorite) and
 * the tabs.
 */
public class MainActivity extends BaseActivity implements OnChangeTitle, OnRefreshListener {

    /**
     * Intent extra holding a position in the favourites list; onCreate opens that favourite when
     * it is 0 or more, and -1 means none.
     */
    public static final String EXTRA_PHRASE_ENTRY_POS = "EXTRA_PHRASE_ENTRY_POS";

    /**
     * Tab views in the order Translate, History, Favorite; the array index is the tab number
     * showTab works with.
     */
    private View[] tabs;
    private TextView tvEdit;
    private ImageView ivFavorite;
    private FragmentHome fragmentHome;
    /**
     * The fragment now in the container; setEditMode checks its type to pick which list to switch.
     */
    private Fragment currentFragment;
    /**
     * Whether the shown list is in selection mode; showTab resets it, so switching tabs always
     * leaves edit mode.
     */
    private boolean isEditing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
        tabs = new View[]{findViewById(R.id.tab_translate), findViewById(R.id.tab_history),
                findViewById(R.id.tab_favorite)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own index rather than the loop
            // variable.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!isEditing);
            }
        });
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
        findViewById(R.id.iv_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, JalnotiaAppActivity.class));
            }
        });

        // Created before showTab(0), which puts it in the container; passing this lets it report
        // the favourite mark back through setFavorite.
        fragmentHome = FragmentHome.newInstance(this);
        showTab(0);
        // Rescheduled on every start, which moves the first reminder to one day after this launch.
        Util.setAlarmLearnWordFav(this);
        // A launch without the extra gets -1 and opens nothing; a value of 2 opens the third
        // favourite once the list has loaded.
        int position = getIntent().getIntExtra(EXTRA_PHRASE_ENTRY_POS, -1);
        if (position >= 0) {
            openFavorite(position);
        }
        // Promotion is tried only while the stored count is below NUM_ADS_APP.
        if (ReferenceControl.getNumAdsApp(this) < AdmodJalnotiaAppActivity.NUM_ADS_APP) {
            showPromotion();
        }
    }

    /**
     * Puts the tab's fragment in the container; the lists are made anew so they load afresh.
     */
    private void showTab(int tab) {
        // Edit mode is dropped on every switch; Edit shows only on the two list tabs, while the
        // star shows only on Translate.
        isEditing = false;
        tvEdit.setText(R.string.edit);
        tvEdit.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
        ivFavorite.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        if (tab == 0) {
            currentFragment = fragmentHome;
        } else if (tab == 1) {
            currentFragment = FragmentHistory.newInstance(this);
        } else {
            currentFragment = FragmentFavorite.newInstance(this);
        }
        // commitNow applies the replacement synchronously instead of queueing it; reusing
        // fragmentHome lets its onCreateView reshow the kept item.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commitNow();
    }

    /**
     * Edit puts the shown list in selection mode; Done leaves it.
     */
    private void setEditMode(boolean edit) {
        // On the Translate tab neither branch runs, though the flag and label still change; the
        // Edit button is hidden there anyway.
        if (currentFragment instanceof FragmentHistory) {
            FragmentHistory fragment = (FragmentHistory) currentFragment;
            if (edit) {
                // Entering edit mode reloads the list before showing the Select all and Delete
                // bar; leaving it restores the plain list and hides the bar.
                fragment.refresh();
                fragment.showViewDelete();
            } else {
                fragment.toInitListHistory();
                fragment.hideViewDelete();
            }
        } else if (currentFragment instanceof FragmentFavorite) {
            FragmentFavorite fragment = (FragmentFavorite) currentFragment;
            if (edit) {
                fragment.refresh();
                fragment.showViewDelete();
            } else {
                fragment.toInitListFavorite();
                fragment.hideViewDelete();
            }
        }
        isEditing = edit;
        tvEdit.setText(edit ? R.string.done : R.string.edit);
    }

    @Override
    public void setTitleDoneEdit() {
        // Only the flag and label change here; the fragment's list is left as it is, and the next
        // Edit tap leaves edit mode.
        isEditing = true;
        tvEdit.setText(R.string.done);
    }

    /**
     * Called by the translate screen with the shown item's favourite mark.
     */
    @Override
    public void setFavorite(boolean isFavorite) {
        ivFavorite.setImageResource(isFavorite ? R.drawable.ic_star_on : R.drawable.ic_star_off);
    }

    /**
     * Marks the shown text favourite, or unmarks it when it already is one.
     */
    private void toggleFavorite() {
        // No item is shown until a translation has been saved or opened, so until then the star
        // does nothing.
        final TranslateModel model = fragmentHome.getTranslateModel();
        if (model == null) {
            return;
        }
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The mark flips only after the store reports success, so a failed write leaves
                // both the star and the model unchanged.
                if (((RealmResult) msg.obj).status == RealmResult.STATUS_SUCCESS) {
                    model.isFavorite = !model.isFavorite;
                    // The star is redrawn only if the same item is still shown, because a newer
                    // translation may have replaced it in the meantime.
                    if (model == fragmentHome.getTranslateModel()) {
                        setFavorite(model.isFavorite);
                    }
                }
                return true;
            }
        });
        // The current mark picks the call: a favourite is removed, and anything else is added,
        // keyed by the source text.
        if (model.isFavorite) {
            RealmController.removeFavoriteTranslate(model.textTranslate, handler);
        } else {
            RealmController.setFavoriteTranslate(model.textTranslate, handler);
        }
    }

    /**
     * Switches to the Translate tab before showing the item, so fragmentHome is the fragment in
     * the container.
     */
    public void openfragmentHomeFromItemTranslate(TranslateModel item) {
        showTab(0);
        fragmentHome.showTranslate(item);
    }

    /**
     * Shows the favourite at that position of the favourites list (the reminder's notification).
     */
    private void openFavorite(final int position) {
        RealmController.getFavoriteTranslate(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                RealmResult realmResult = (RealmResult) msg.obj;
                List<TranslateModel> favorites = (List<TranslateModel>) realmResult.data;
                // A position past the end, for example 5 when only 3 favourites remain, shows
                // nothing.
                if (realmResult.status == RealmResult.STATUS_SUCCESS && position < favorites.size()) {
                    openfragmentHomeFromItemTranslate(favorites.get(position));
                }
                return true;
            }
        }));
    }

    /**
     * Promotes the first listed app that is not installed, until NUM_ADS_APP promotions were shown.
     */
    private void showPromotion() {
        WebserviceMess reqMessage = new WebserviceMess();
        // Message id 0 asks for the apps list; the controller copies this id onto its answer.
        reqMessage.setMessId(0);
        new JalnotiaAppController(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                WebserviceMess ws = (WebserviceMess) msg.obj;
                // A failed fetch gives a null message, and an activity that is being closed starts
                // nothing.
                if (ws == null || isFinishing()) {
                    return false;
                }
                // Only the first listed app that is not already installed is promoted, so at most
                // one screen opens per start.
                for (AppEntry entry : (List<AppEntry>) ws.getData()) {
                    if (!Util.isAppInstall(MainActivity.this, entry.getStrpackage())) {
                        Intent intent = new Intent(MainActivity.this, AdmodJalnotiaAppActivity.class);
                        intent.putExtra(AdmodJalnotiaAppActivity.EXTRA_APP_ENTRY, entry);
                        startActivity(intent);
                        break;
                    }
                }
                return true;
            }
        }), reqMessage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
