// Stand-in for the Realm database engine (io.realm): a small in-memory store with only the members this app calls.
package io.realm;

/**
 * Order of RealmQuery.findAllSorted.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
