// Stand-in for the Realm database engine (io.realm): a small in-memory store with only the members this app calls.
package io.realm;

import java.util.List;

/**
 * Base class of the stored model classes, which need a public no-arg constructor.
 */
public abstract class RealmObject {

    /**
     * Removes this object from the store; does nothing if it is not stored.
     */
    public final void deleteFromRealm() {
        synchronized (Realm.STORE) {
            List<RealmObject> objects = Realm.STORE.get(getClass());
            if (objects == null) {
                return;
            }
            // By identity: the stored object itself, whatever equals() says.
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) == this) {
                    objects.remove(i);
                    return;
                }
            }
        }
    }
}
