/*
 * Stores translations in Realm as RealmTranslateModel rows keyed by their source text, where one
 * row can belong to history, favourites or both through two flags. Each data operation runs its
 * work in an asynchronous transaction on the shared singleton Realm, then wraps the outcome in a
 * RealmResult and posts it as Message.obj to the caller's Handler, if one was given. Reads copy
 * rows into plain TranslateModel objects before the transaction ends. Writes give a saved or
 * updated row the next highest id, so the descending id sort puts it first. A row is deleted only
 * when clearing one flag would leave neither flag set.
 */
package com.jalnotia.translate.realm;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.translate.model.TranslateModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmController {
    /**
     * Created lazily on the first getInstance call; all static operations share it and its Realm.
     */
    private static RealmController instance;
    /**
     * Opened once in the constructor with Realm.getDefaultInstance, so it belongs to the thread
     * that created the controller; async transactions hand execute a separate background Realm
     * instead.
     */
    private final Realm realm;
    /**
     * These strings are query field names and must match the field names of RealmTranslateModel,
     * otherwise the queries throw inside execute and the handler receives STATUS_FAIL.
     */
    private final static String KEY_TRANSLATE = "textTranslate";
    private final static String IS_FAVORITE = "isFavorite";
    private final static String IS_HISTORY = "isHistory";
    public RealmController(){
        realm=Realm.getDefaultInstance();
    }
    public Realm getRealm(){
        return realm;
    }
    /**
     * Check-then-create without locking. The first caller's thread owns the Realm, and async
     * transactions with callbacks need that thread to have a Looper.
     */
    public static RealmController getInstance(){
        if(instance==null){
            instance=new RealmController();
        }
        return instance;
    }
    /**
     * Inserts a new row for translateModel.textTranslate, marked as history and carrying its
     * favourite flag and four translations. If a row with that text already exists, createObject
     * throws on the primary key and the handler receives STATUS_FAIL, so use updateTranslate for
     * texts that may already be stored.
     */
    public static void saveTranslate(final TranslateModel translateModel, final Handler handler){
        // Set on the callback thread and posted as Message.obj; write operations leave data null,
        // so receivers read only status.
        final RealmResult realmResult=new RealmResult();
        // executeTransactionAsync runs execute on a background thread, then calls exactly one of
        // onSuccess or onError back on this thread.
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The second argument is the primary key value, so the text itself identifies the
                // row.
                RealmTranslateModel realmTranslateModel=realm.createObject(RealmTranslateModel.class,
                        translateModel.textTranslate);
                realmTranslateModel.realmSet$isHistory(true);
                realmTranslateModel.realmSet$isFavorite(translateModel.isFavorite);
                realmTranslateModel.realmSet$resultYandexTranslate(translateModel.resultYandexTranslate);
                realmTranslateModel.realmSet$resultMicrosoftTranslate(translateModel.resultMicrosoftTranslate);
                realmTranslateModel.realmSet$resultYourTranslate(translateModel.resultYourTranslate);
                realmTranslateModel.realmSet$resultGoogleTranslate(translateModel.resultGoogleTranslate);
                // The new row already exists with id 0 inside this transaction, so max is never
                // null here. With stored ids 3 and 7 it reads 7 and sets 8, placing the row first
                // in the descending sorts.
                realmTranslateModel.realmSet$id(realm.where(RealmTranslateModel.class).max("id").intValue()+1);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status= RealmResult.STATUS_SUCCESS;
                // With a null handler the row is still saved; only the notification is skipped.
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // The Throwable is not passed on; callers see only the failed status.
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Upsert by text: updates the existing row, or creates one exactly as saveTranslate does, and
     * in both cases gives it the next id.
     */
    public static void updateTranslate(final TranslateModel translateModel, final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> query=realm.where(RealmTranslateModel.class)
                        .equalTo(KEY_TRANSLATE,translateModel.textTranslate);
                if(query.count()>0){
                    RealmTranslateModel realmTranslateModel=query.findFirst();
                    // isHistory is left as stored, so a row kept only as a favourite is not put
                    // back into history by this branch.
                    realmTranslateModel.realmSet$isFavorite(translateModel.isFavorite);
                    realmTranslateModel.realmSet$resultYandexTranslate(translateModel.resultYandexTranslate);
                    realmTranslateModel.realmSet$resultMicrosoftTranslate(translateModel.resultMicrosoftTranslate);
                    realmTranslateModel.realmSet$resultYourTranslate(translateModel.resultYourTranslate);
                    realmTranslateModel.realmSet$resultGoogleTranslate(translateModel.resultGoogleTranslate);
                    // The row moves to max+1 even when it already holds the max. With ids 2, 5 and
                    // 9 and this row at 5, it becomes 10 and sorts first.
                    realmTranslateModel.realmSet$id(realm.where(RealmTranslateModel.class).max("id").intValue()+1);
                }else {
                    RealmTranslateModel realmTranslateModel=realm.createObject(RealmTranslateModel.class,
                            translateModel.textTranslate);
                    realmTranslateModel.realmSet$isHistory(true);
                    realmTranslateModel.realmSet$isFavorite(translateModel.isFavorite);
                    realmTranslateModel.realmSet$resultYandexTranslate(translateModel.resultYandexTranslate);
                    realmTranslateModel.realmSet$resultMicrosoftTranslate(translateModel.resultMicrosoftTranslate);
                    realmTranslateModel.realmSet$resultYourTranslate(translateModel.resultYourTranslate);
                    realmTranslateModel.realmSet$resultGoogleTranslate(translateModel.resultGoogleTranslate);
                    realmTranslateModel.realmSet$id(realm.where(RealmTranslateModel.class).max("id").intValue()+1);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Changes only the user-supplied translation of an existing row; its id, flags and other
     * translations stay as they were. An unknown text changes nothing and still reports
     * STATUS_SUCCESS.
     */
    public static void updateYourTranslate(final TranslateModel translateModel, final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> query=realm.where(RealmTranslateModel.class)
                        .equalTo(KEY_TRANSLATE,translateModel.textTranslate);
                if(query.count()>0){
                    RealmTranslateModel realmTranslateModel=query.findFirst();
                    realmTranslateModel.realmSet$resultYourTranslate(translateModel.resultYourTranslate);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Clears the favourite flag while the row is still in history; otherwise the row would have
     * neither flag, so it is deleted instead. A missing text is a no-op that reports success.
     */
    public static void removeFavoriteTranslate(final String textTranslate,final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> query=realm.where(RealmTranslateModel.class)
                        .equalTo(KEY_TRANSLATE,textTranslate);
                if(query.count()>0){
                    RealmTranslateModel realmTranslateModel=query.findFirst();
                    // isHistory decides whether the row must survive for the history list.
                    if(realmTranslateModel.realmGet$isHistory()){
                        realmTranslateModel.realmSet$isFavorite(false);
                    }else {
                        realmTranslateModel.deleteFromRealm();
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Marks an existing row as favourite without changing its id, so its place in the descending
     * lists stays the same. It creates nothing when the text is absent.
     */
    public static void setFavoriteTranslate(final String textTranslate,final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> query=realm.where(RealmTranslateModel.class)
                        .equalTo(KEY_TRANSLATE,textTranslate);
                if(query.count()>0){
                    RealmTranslateModel realmTranslateModel=query.findFirst();
                    realmTranslateModel.realmSet$isFavorite(true);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Mirror of removeFavoriteTranslate: a favourite row is kept but dropped from history, and any
     * other row is deleted.
     */
    public static void removeHistoryTranslate(final String textTranslate,final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> query=realm.where(RealmTranslateModel.class)
                        .equalTo(KEY_TRANSLATE,textTranslate);
                if(query.count()>0){
                    RealmTranslateModel realmTranslateModel=query.findFirst();
                    if(realmTranslateModel.realmGet$isFavorite()){
                        realmTranslateModel.realmSet$isHistory(false);
                    }else {
                        realmTranslateModel.deleteFromRealm();
                    }
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads every history row, highest id first, as an ArrayList<TranslateModel> in
     * RealmResult.data; with no rows, data is an empty list rather than null.
     */
    public static void getHistoryTranslate(final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> realmQuery=realm.where(RealmTranslateModel.class)
                        .equalTo(IS_HISTORY,true);
                // A descending sort on id puts the most recently saved or updated rows first.
                List<RealmTranslateModel> contents = realmQuery.findAllSorted("id", Sort.DESCENDING);
                ArrayList<TranslateModel> arrTranslate=new ArrayList<>();
                for(RealmTranslateModel translate:contents){
                    // Rows are copied into plain objects inside execute because Realm objects are
                    // tied to the background thread's Realm and cannot be used from the handler's
                    // thread.
                    TranslateModel translateModel=new TranslateModel(translate);
                    arrTranslate.add(translateModel);
                }
                // Assigned only after the whole loop, so a failure partway through leaves data
                // null.
                realmResult.data=arrTranslate;
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Same as getHistoryTranslate but filters on the favourite flag; rows that carry both flags
     * appear in both lists.
     */
    public static void getFavoriteTranslate(final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<RealmTranslateModel> realmQuery=realm.where(RealmTranslateModel.class)
                        .equalTo(IS_FAVORITE,true);
                List<RealmTranslateModel> contents = realmQuery.findAllSorted("id", Sort.DESCENDING);
                ArrayList<TranslateModel> arrTranslate=new ArrayList<>();
                for(RealmTranslateModel translate:contents){
                    TranslateModel translateModel=new TranslateModel(translate);
                    arrTranslate.add(translateModel);
                }
                realmResult.data=arrTranslate;
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Looks up one row by exact text. RealmResult.data is a TranslateModel, or null with
     * STATUS_SUCCESS when nothing matches, so callers must check data as well as status.
     */
    public static void getItemTranslate(final String textTranslate, final Handler handler){
        final RealmResult realmResult=new RealmResult();
        getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                TranslateModel translateModel=null;
                RealmQuery<RealmTranslateModel> query=realm.where(RealmTranslateModel.class)
                        .equalTo(KEY_TRANSLATE,textTranslate);
                if(query.count()>0){
                    RealmTranslateModel realmTranslateModel=query.findFirst();
                    translateModel=new TranslateModel(realmTranslateModel);
                }
                realmResult.data=translateModel;
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realmResult.status=RealmResult.STATUS_SUCCESS;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realmResult.status=RealmResult.STATUS_FAIL;
                if(handler!=null){
                    Message msg=new Message();
                    msg.obj=realmResult;
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
