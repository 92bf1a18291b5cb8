/*
 * Shows the saved favorite translations in a list and runs its select-and-delete mode.
 * onCreateView binds the layout views, then setup asks RealmController for the favorites and gets
 * the result back through a Handler callback. That callback either shows the empty-list text or
 * builds the Adapter and attaches it to the RecyclerView. This fragment is passed to the Adapter
 * in three argument positions and implements OnLongClickItem, OnCheckedItem and OnClickItem, whose
 * methods switch the delete bar and its two buttons. Every method that touches the adapter first
 * checks it for null, because it exists only after a non-empty successful load.
 */
package com.jalnotia.translate.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotia.translate.MainActivity;
import com.jalnotia.translate.R;
import com.jalnotia.translate.adapter.Adapter;
import com.jalnotia.translate.inf.OnChangeTitle;
import com.jalnotia.translate.inf.OnCheckedItem;
import com.jalnotia.translate.inf.OnClickItem;
import com.jalnotia.translate.inf.OnLongClickItem;
import com.jalnotia.translate.model.TranslateModel;
import com.jalnotia.translate.realm.RealmController;
import com.jalnotia.translate.realm.RealmResult;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavorite extends BaseFragment implements OnLongClickItem, OnCheckedItem,OnClickItem {


    @BindView(R.id.tv_favorite_empty)
    TextView tvFavoriteEmpty;
    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorite;
    @BindView(R.id.ln_delete)
    LinearLayout lnDelete;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    /**
     * Starts as an empty list and is replaced outright, not filled, by the list from a successful
     * load.
     */
    private List<TranslateModel> listWords = new ArrayList<>();
    /**
     * Set only by newInstance, so a fragment built through its no-argument constructor has no
     * listener; setOnLongClick checks for that.
     */
    private OnChangeTitle listener;
    /**
     * Captured in onCreate, before onCreateView runs setup, so the load callback can use it for
     * toasts and for building the Adapter.
     */
    private Context context;
    /**
     * Stays null until a load succeeds with at least one item.
     */
    private Adapter favoriteAdapter;

    /**
     * The listener is kept only in a field, not in the arguments Bundle.
     */
    public static FragmentFavorite newInstance(OnChangeTitle listener) {
        FragmentFavorite fragmentFavorite = new FragmentFavorite();
        fragmentFavorite.listener = listener;
        return fragmentFavorite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_favorite,
                container, false);
        // Binding must come before setup, because the load callback writes to tvFavoriteEmpty and
        // rvFavorite.
        ButterKnife.bind(this, view);
        initView();
        setup();
        return view;
    }

    private void initView() {

    }

    private void setup() {
        // A Handler built from just a Callback uses the Looper of the thread that creates it, here
        // the thread running onCreateView, which is where the callback's view changes are made.
        RealmController.getFavoriteTranslate(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Returns true when a RealmResult was handled, whatever its status, and false only
                // for a null message or null payload.
                boolean result = false;
                if (message != null && message.obj != null) {
                    RealmResult realmResult = (RealmResult) message.obj;
                    // STATUS_SUCCESS carries the list and STATUS_FAIL means the load failed. Any other
                    // status gets its own error toast.
                    switch (realmResult.status) {
                        case RealmResult.STATUS_SUCCESS:
                            // Unchecked cast: a success result is expected to carry a List of
                            // TranslateModel in data.
                            listWords = (List<TranslateModel>) realmResult.data;
                            // For an empty list no adapter is created. refresh, toInitListFavorite,
                            // select-all and delete then do nothing.
                            if (listWords.size() == 0) {
                                tvFavoriteEmpty.setVisibility(View.VISIBLE);
                            } else {
                                tvFavoriteEmpty.setVisibility(View.GONE);
                                // Only this fragment calls setFavFragment(true); FragmentHistory
                                // builds the same Adapter without it.
                                favoriteAdapter = new Adapter(context,FragmentFavorite.this, listWords,FragmentFavorite.this,FragmentFavorite.this);
                                favoriteAdapter.setFavFragment(true);
                                // The layout manager is set only on this branch, so after an empty
                                // load the RecyclerView has neither adapter nor layout manager.
                                rvFavorite.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvFavorite.setAdapter(favoriteAdapter);
                            }
                            break;
                        case RealmResult.STATUS_FAIL:
                            Toast.makeText(context, context.getString(R.string.error_get_favorite_fail), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.error_get_favorite_realm_fail), Toast.LENGTH_SHORT).show();
                            break;
                    }
                    result = true;
                } else {
                    // Reached when the message or its obj is null, so no status can be read.
                    Toast.makeText(context, context.getString(R.string.error_get_favorite_message_null), Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        }));
    }

    public void refresh() {
        if(favoriteAdapter != null){
            favoriteAdapter.refresh();
        }
    }

    public void toInitListFavorite(){
        if(favoriteAdapter != null){
            favoriteAdapter.toInit();
        }
    }

    /**
     * Three cases. isSelectAll true shows Delete and hides Select all. isSelectAll false with
     * isHideTextDelete false shows Delete and leaves Select all as it was. Otherwise Delete is
     * hidden and Select all is shown, centred.
     */
    @Override
    public void setCheckedClick(boolean isSelectAll,boolean isHideTextDelete) {
        if (isSelectAll){
            btnDelete.setVisibility(View.VISIBLE);
            btnSelectAll.setVisibility(View.GONE);
        } else if (!isHideTextDelete){
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnSelectAll.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnSelectAll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * The adapter refresh and the delete bar happen only once a list is loaded, but the title
     * listener is told to switch to its done-edit state either way.
     */
    @Override
    public void setOnLongClick() {
        if(favoriteAdapter != null){
            favoriteAdapter.refresh();
            showViewDelete();
        }
        if (listener != null) {
            listener.setTitleDoneEdit();
        }
    }

    /**
     * The buttons swap even with no adapter, so Delete can appear over an empty list, where
     * delete() then does nothing.
     */
    @OnClick(R.id.btn_select_all)
    void selectAll() {
        if (favoriteAdapter != null) {
            favoriteAdapter.setAllChecked();
        }
        btnDelete.setVisibility(View.VISIBLE);
        btnSelectAll.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_delete)
    void delete() {
        if (favoriteAdapter != null) {
            favoriteAdapter.deleteTranslatesFavorite();
        }
    }

    /**
     * Delete is shown only when an adapter exists and notHideTextDelete() is false. A null adapter
     * falls into the else branch, which shows just a centred Select all.
     */
    public void showViewDelete() {
        lnDelete.setVisibility(View.VISIBLE);

        if(favoriteAdapter != null && !favoriteAdapter.notHideTextDelete()) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            btnSelectAll.setVisibility(View.VISIBLE);
            btnSelectAll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }
    /**
     * Only the container is hidden; the button visibilities stay as they were until the next
     * showViewDelete.
     */
    public void hideViewDelete() {
        lnDelete.setVisibility(View.GONE);
    }


    @Override
    public void showTranslate(TranslateModel item) {
        // activity is inherited from BaseFragment. A null value passes the cast and is skipped,
        // but a host of any other activity class makes the cast throw ClassCastException.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.openfragmentHomeFromItemTranslate(item);
        }
    }
}
