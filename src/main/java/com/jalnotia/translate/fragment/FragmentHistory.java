/*
 * Shows the stored translation history in a list and runs its select-and-delete mode. onCreateView
 * binds the views, then setup asks RealmController for the history and handles the reply in a
 * Handler callback that either shows the empty text or builds the Adapter. The fragment is handed
 * to that Adapter in three argument positions and implements its long-click, checked and click
 * interfaces, which update the delete bar and the Delete and Select all buttons. historyAdapter
 * and listWords stay null until a non-empty load succeeds, so each method that uses the adapter
 * checks it first.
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

import java.util.List;

public class FragmentHistory extends BaseFragment implements OnLongClickItem, OnCheckedItem,OnClickItem {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_history_empty)
    TextView tvHistoryEmpty;
    @BindView(R.id.ln_delete)
    LinearLayout lnDelete;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    /**
     * Null until a successful load assigns the list carried in the RealmResult.
     */
    private List<TranslateModel> listWords;
    /**
     * Assigned only in newInstance; null for a fragment built any other way.
     */
    private OnChangeTitle listener;
    private Context context;
    /**
     * Created only for a non-empty successful load, and built without the setFavFragment(true)
     * call FragmentFavorite makes.
     */
    private Adapter historyAdapter;

    public static FragmentHistory newInstance(OnChangeTitle listener) {
        FragmentHistory fragmentHistory = new FragmentHistory();
        fragmentHistory.listener = listener;
        return fragmentHistory;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so it is ready when the load callback shows toasts and builds the
        // adapter.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_history,
                container, false);
        // Must run before setup, whose callback changes tvHistoryEmpty and rvHistory.
        ButterKnife.bind(this, view);
        initView(view);
        setup();
        return view;
    }

    private void initView(View view) {

    }

    private void setup() {
        // The Handler takes the Looper of the creating thread, so handleMessage runs there too.
        RealmController.getHistoryTranslate(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // True once any RealmResult was handled; false only when the message or its
                // payload is null.
                boolean result = false;
                if (message != null && message.obj != null) {
                    RealmResult realmResult = (RealmResult) message.obj;
                    // STATUS_SUCCESS carries the list and STATUS_FAIL means the load failed. Any other
                    // status gets its own toast.
                    switch (realmResult.status) {
                        case RealmResult.STATUS_SUCCESS:
                            // Unchecked cast of the result payload to the list of translations.
                            listWords = (List<TranslateModel>) realmResult.data;
                            if (listWords.size() == 0) {
                                tvHistoryEmpty.setVisibility(View.VISIBLE);
                            } else {
                                tvHistoryEmpty.setVisibility(View.GONE);
                                historyAdapter = new Adapter(context,FragmentHistory.this, listWords,FragmentHistory.this,FragmentHistory.this);
                                // Unlike FragmentFavorite, the layout manager is built from the
                                // stored context rather than getActivity().
                                rvHistory.setLayoutManager(new LinearLayoutManager(context));
                                rvHistory.setAdapter(historyAdapter);
                            }
                            break;
                        case RealmResult.STATUS_FAIL:
                            Toast.makeText(context, context.getString(R.string.error_get_history_fail), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.error_get_history_realm_fail), Toast.LENGTH_SHORT).show();
                            break;
                    }
                    result = true;
                } else {
                    // Covers a null message or a null obj, where there is no status to switch on.
                    Toast.makeText(context, context.getString(R.string.error_get_history_message_null), Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        }));
    }

    public void refresh(){
        if(historyAdapter != null){
            historyAdapter.refresh();
        }
    }

    public void toInitListHistory(){
        if(historyAdapter != null){
            historyAdapter.toInit();
        }
    }

    /**
     * Unlike FragmentFavorite, Select all is made visible at the end whatever the adapter and
     * listener state.
     */
    @Override
    public void setOnLongClick() {
        if(historyAdapter != null){
            historyAdapter.refresh();
            showViewDelete();
        }
        if (listener != null) {
            listener.setTitleDoneEdit();
        }
        btnSelectAll.setVisibility(View.VISIBLE);
    }

    /**
     * Same three cases as in FragmentFavorite except the middle one: with isSelectAll false and
     * isHideTextDelete false, both Delete and Select all are shown here.
     */
    @Override
    public void setCheckedClick(boolean isSelectAll,boolean isHideTextDelete) {
        if (isSelectAll){
            btnDelete.setVisibility(View.VISIBLE);
            btnSelectAll.setVisibility(View.GONE);
        } else if (!isHideTextDelete){
            btnDelete.setVisibility(View.VISIBLE);
            btnSelectAll.setVisibility(View.VISIBLE);
        } else {
            btnSelectAll.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnSelectAll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * The button swap happens even when no adapter exists.
     */
    @OnClick(R.id.btn_select_all)
    void selectAll() {
        if (historyAdapter != null) {
            historyAdapter.setAllChecked();
        }
        btnDelete.setVisibility(View.VISIBLE);
        btnSelectAll.setVisibility(View.GONE);
    }

    /**
     * Calls deleteTranslates, where FragmentFavorite calls deleteTranslatesFavorite on the same
     * Adapter class.
     */
    @OnClick(R.id.btn_delete)
    void delete() {
        if (historyAdapter != null) {
            historyAdapter.deleteTranslates();
        }
    }

    /**
     * A null adapter, or notHideTextDelete() returning true, hides Delete and shows a centred
     * Select all.
     */
    public void showViewDelete() {
        lnDelete.setVisibility(View.VISIBLE);
        if(historyAdapter != null && !historyAdapter.notHideTextDelete()) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            btnSelectAll.setVisibility(View.VISIBLE);
            btnSelectAll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }
    /**
     * Leaves both buttons' visibility untouched for the next time the bar is shown.
     */
    public void hideViewDelete() {
        lnDelete.setVisibility(View.GONE);
    }

    @Override
    public void showTranslate(TranslateModel item) {
        // activity comes from BaseFragment; null skips the call, and any non-MainActivity host
        // makes the cast throw.
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity != null) {
            mainActivity.openfragmentHomeFromItemTranslate(item);
        }
    }
}
