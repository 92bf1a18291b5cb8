/*
 * Shows saved translations in a RecyclerView and lets the user mark entries and delete them. Each
 * row's checked state lives on its model's isDelete flag, and isState switches every row between
 * normal mode and selection mode, where the checkbox and trash icon are shown. A delete first
 * rebuilds the data list without the removed rows, then asks RealmController to remove each entry
 * by its textTranslate, with a Handler callback that shows a toast on failure. isFavFragment picks
 * the history or favourite store for single-row deletes; for bulk deletes the caller chooses
 * deleteTranslates or deleteTranslatesFavorite.
 */
package com.jalnotia.translate.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotia.translate.R;
import com.jalnotia.translate.inf.OnCheckedItem;
import com.jalnotia.translate.inf.OnClickItem;
import com.jalnotia.translate.inf.OnLongClickItem;
import com.jalnotia.translate.model.TranslateModel;
import com.jalnotia.translate.realm.RealmController;
import com.jalnotia.translate.realm.RealmResult;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.MyVh> {

    /**
     * True in selection mode; refresh sets it and toInit clears it.
     */
    private boolean isState;
    private Context context;
    /**
     * This is the caller's own list, not a copy, so the clear-and-refill deletes below also change
     * it for the caller.
     */
    private List<TranslateModel> data;
    private OnLongClickItem onLongClickItem;
    private OnCheckedItem onCheckedItem;
    private OnClickItem onClickItem;
    /**
     * Chooses which Realm store a trash-icon delete goes to; false sends it to history.
     */
    private boolean isFavFragment = false;

    public Adapter(Context context, OnLongClickItem onLongClickItem, List<TranslateModel> data,
                   OnCheckedItem onCheckedItem,
                   OnClickItem onClickItem) {
        this.context = context;
        this.data = data;
        this.onLongClickItem = onLongClickItem;
        this.onCheckedItem = onCheckedItem;
        this.onClickItem = onClickItem;
    }

    public void setFavFragment(boolean favFragment) {
        isFavFragment = favFragment;
    }

    @Override
    public MyVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item, parent, false);

        return new MyVh(v);
    }

    /**
     * Rows are recycled, so the checked state and visibility are set in both branches, and each
     * listener is replaced so it captures this row's model and bind-time position.
     */
    @Override
    public void onBindViewHolder(final MyVh holder, final int position) {
        final TranslateModel translateModel = data.get(position);
        holder.tvInput.setText(translateModel.textTranslate);
        holder.tvTranslate.setText(translateModel.resultGoogleTranslate);

        if (translateModel.isDelete) {
            holder.cbSelected.setChecked(true);
        } else {
            holder.cbSelected.setChecked(false);
        }

        if (isState) {
            holder.cbSelected.setVisibility(View.VISIBLE);
            holder.ivTrash.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelected.setVisibility(View.GONE);
            holder.ivTrash.setVisibility(View.GONE);
        }

        // The model's flag is toggled only when a listener is registered. The list is then scanned
        // for an unflagged item. Example: with three items and two flagged, checking the third
        // gives isSelectAll true and notHideTextDelete false.
        holder.cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckedItem != null) {
                    if (translateModel.isDelete) {
                        translateModel.isDelete = false;
                    } else {
                        translateModel.isDelete = true;
                    }

                    boolean isSelectAll = true;
                    for (TranslateModel translate : data) {
                        if (!translate.isDelete) {
                            isSelectAll = false;
                            break;
                        }
                    }

                    onCheckedItem.setCheckedClick(isSelectAll, notHideTextDelete());
                }
            }
        });

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItem != null) {
                    onClickItem.showTranslate(translateModel);
                }
            }
        });

        // A long press flags its own row before entering selection mode, so that row starts out
        // checked. The listener fires only outside selection mode. Returning true consumes the
        // event, so no click follows.
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                translateModel.isDelete = true;
                if (!isState && onLongClickItem != null) {
                    onLongClickItem.setOnLongClick();
                }
                return true;
            }
        });

        // The position captured at bind time is used as the index. The full notifyDataSetChanged
        // after removal rebinds every row with fresh positions.
        holder.ivTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFavFragment) {
                    deleteOneItemTranslateFavorite(translateModel.textTranslate, position);
                } else {
                    deleteOneItemTranslate(translateModel.textTranslate, position);
                }
            }
        });
    }

    /**
     * Flags every item and redraws; it does not change isState.
     */
    public void setAllChecked() {
        for (TranslateModel translate : data) {
            translate.isDelete = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Enters selection mode and redraws all rows so checkboxes and trash icons appear.
     */
    public void refresh() {
        isState = true;
        notifyDataSetChanged();
    }

    /**
     * Leaves selection mode and unflags every item, so no selection carries into the next session.
     */
    public void toInit() {
        isState = false;

        for (TranslateModel item : data) {
            item.isDelete = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns true when no item is flagged, e.g. flags [false, false] give true and [false, true]
     * give false. The loop never exits early, but the result is the same.
     */
    public boolean notHideTextDelete() {
        boolean isHide = true;
        for (TranslateModel item : data) {
            if (item.isDelete) {
                isHide = false;
            }
        }
        return isHide;
    }

    /**
     * The copy is taken first because the list-view step drops flagged items from data. The copy
     * still holds them, so their text can be sent to Realm.
     */
    public void deleteTranslates() {
        List<TranslateModel> lstTranslate = new ArrayList<>();
        lstTranslate.addAll(data);

        //Item listview
        deleteTranslatesListView();

        //Item local
        deleteTranslatesLocal(lstTranslate);
    }

    private void deleteTranslatesLocal(List<TranslateModel> lstTranslate) {
        for (TranslateModel translateModel : lstTranslate) {
            if (translateModel.isDelete) {
                deleteTranslateLocal(translateModel.textTranslate);
            }
        }
    }

    /**
     * Keeps only unflagged items, then clears and refills the same list object rather than
     * replacing it.
     */
    private void deleteTranslatesListView() {
        ArrayList<TranslateModel> translateModels = new ArrayList<>();
        for (TranslateModel translateModel : data) {
            if (!translateModel.isDelete) {
                translateModels.add(translateModel);
            }
        }
        data.clear();
        data.addAll(translateModels);

        notifyDataSetChanged();
    }

    private void deleteOneItemTranslate(String textTranslate, int position) {
        //Update listview
        deleteTranslateListView(position);

        //Update local Realm
        deleteTranslateLocal(textTranslate);
    }

    private void deleteOneItemTranslateFavorite(String textTranslate, int position) {
        //Update listview
        deleteTranslateListView(position);

        //Update local Realm
        deleteTranslateFavoriteLocal(textTranslate);
    }

    /**
     * Removes by index. A position at or past the end removes nothing, and the whole list is still
     * redrawn.
     */
    private void deleteTranslateListView(int position) {
        ArrayList<TranslateModel> translateModels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                translateModels.add(data.get(i));
            }
        }
        data.clear();
        data.addAll(translateModels);

        notifyDataSetChanged();
    }

    /**
     * STATUS_SUCCESS is silent, STATUS_FAIL shows the Realm error, and any other status shows the
     * generic error. A null message or payload shows its own toast. Returns true only when a result
     * arrived.
     */
    private void deleteTranslateLocal(String textTranslate) {
        // new Handler(Callback) binds to the calling thread's Looper. When called from a row
        // click, the callback and its toasts run on the UI thread.
        RealmController.removeHistoryTranslate(textTranslate, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                boolean result = false;

                if (message != null && message.obj != null) {

                    RealmResult realmResult = (RealmResult) message.obj;

                    switch (realmResult.status) {

                        case RealmResult.STATUS_SUCCESS:
                            break;

                        case RealmResult.STATUS_FAIL:
                            Toast.makeText(context, context.getString(R.string.error_delete_item_realm_fail), Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            Toast.makeText(context, context.getString(R.string.error_delete_item_fail), Toast.LENGTH_SHORT).show();
                            break;
                    }

                    result = true;

                } else {
                    Toast.makeText(context, context.getString(R.string.error_delete_item_message_null), Toast.LENGTH_SHORT).show();
                }

                return result;
            }
        }));
    }

    /**
     * Same sequence as deleteTranslates, copy then prune then delete, but each flagged entry is
     * removed from the favourite store.
     */
    public void deleteTranslatesFavorite() {
        List<TranslateModel> lstTranslate = new ArrayList<>();
        lstTranslate.addAll(data);
        deleteTranslatesListView();
        for (TranslateModel translateModel : lstTranslate) {
            if (translateModel.isDelete) {
                deleteTranslateFavoriteLocal(translateModel.textTranslate);
            }
        }
    }

    /**
     * Handles the result exactly as deleteTranslateLocal does; only the RealmController call
     * differs.
     */
    private void deleteTranslateFavoriteLocal(String textTranslate) {
        RealmController.removeFavoriteTranslate(textTranslate, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                boolean result = false;

                if (message != null && message.obj != null) {

                    RealmResult realmResult = (RealmResult) message.obj;

                    switch (realmResult.status) {

                        case RealmResult.STATUS_SUCCESS:
                            break;

                        case RealmResult.STATUS_FAIL:
                            Toast.makeText(context, context.getString(R.string.error_delete_item_realm_fail), Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            Toast.makeText(context, context.getString(R.string.error_delete_item_fail), Toast.LENGTH_SHORT).show();
                            break;
                    }

                    result = true;

                } else {
                    Toast.makeText(context, context.getString(R.string.error_delete_item_message_null), Toast.LENGTH_SHORT).show();
                }

                return result;
            }
        }));
    }

    /**
     * view keeps the row root so onBindViewHolder can attach click and long-click listeners.
     * ButterKnife.bind fills the four annotated fields through Adapter$MyVh_ViewBinding.
     */
    class MyVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_input_translate)
        TextView tvInput;

        @BindView(R.id.tv_translate)
        TextView tvTranslate;

        @BindView(R.id.cb_selected)
        CheckBox cbSelected;

        @BindView(R.id.iv_trash)
        ImageView ivTrash;

        View view;

        public MyVh(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }
    }
}
