// Stand-in for the Realm database engine (io.realm): a small in-memory store with only the members this app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A handle on one process-wide in-memory store. Nothing is persisted: the store lives as long as
 * the process.
 */
public class Realm {

    /**
     * Stored objects per exact class, in insertion order. Every read or change synchronizes on it.
     */
    static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<Class<?>, List<RealmObject>>();

    /**
     * One daemon thread, so transactions run one at a time in submission order.
     */
    private static final ExecutorService TRANSACTION_EXECUTOR = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "realm-transactions");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * Looper of the thread that opened this Realm; null if that thread has none.
     */
    private final Looper looper;

    private Realm(Looper looper) {
        this.looper = looper;
    }

    /**
     * A new Realm over the shared store, bound to the calling thread's Looper.
     */
    public static Realm getDefaultInstance() {
        return new Realm(Looper.myLooper());
    }

    /**
     * A block of work run by executeTransactionAsync, with its result callbacks.
     */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Runs the block on the shared background thread, then posts onSuccess, or onError with what
     * the block threw, to the Looper of the thread that opened this Realm. A null callback is
     * skipped. Changes made before a throw are not rolled back.
     *
     * @throws IllegalStateException if a callback is given but the opening thread had no Looper
     */
    public void executeTransactionAsync(final Transaction transaction,
                                        final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("transaction is null");
        }
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException(
                    "Callbacks need a Looper on the thread that opened this Realm");
        }
        final Realm realm = this;
        TRANSACTION_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Throwable thrown = null;
                try {
                    transaction.execute(realm);
                } catch (Throwable error) {
                    thrown = error;
                }
                if (thrown == null) {
                    if (onSuccess != null) {
                        new Handler(looper).post(new Runnable() {
                            @Override
                            public void run() {
                                onSuccess.onSuccess();
                            }
                        });
                    }
                } else if (onError != null) {
                    final Throwable error = thrown;
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            onError.onError(error);
                        }
                    });
                }
            }
        });
    }

    /**
     * A query over the stored objects of exactly this class, evaluated by its terminal methods.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(clazz);
    }

    /**
     * Creates an object with its no-arg constructor, sets its @PrimaryKey field to the value,
     * stores it and returns the stored object.
     *
     * @throws IllegalArgumentException if the class has no @PrimaryKey field, or an object of the
     *                                  class with an equal key is already stored
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field keyField = primaryKeyField(clazz);
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot instantiate " + clazz.getName(), e);
        }
        try {
            keyField.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot set " + keyField.getName(), e);
        }
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(clazz);
            if (objects == null) {
                objects = new ArrayList<RealmObject>();
                STORE.put(clazz, objects);
            }
            // Read back from the field, so a primitive key compares in its boxed form.
            Object key = RealmQuery.readField(keyField, object);
            for (RealmObject stored : objects) {
                Object storedKey = RealmQuery.readField(keyField, stored);
                if (key == null ? storedKey == null : key.equals(storedKey)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key);
                }
            }
            objects.add(object);
        }
        return object;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }
}
