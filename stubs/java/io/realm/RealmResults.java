/** Stand-in for Realm's io.realm.RealmResults: the rows a query of the in-memory store found (the native core cannot load here). */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows a query found, in the query's order. The elements are the stored rows, so changing one
 * (inside a transaction) changes the store. The list is taken when the query runs; rows deleted
 * through it leave it at once.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkOpen();
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * A copy of the list that deleting through this one does not change, to iterate while rows
     * are changed or deleted.
     */
    public RealmResults<E> createSnapshot() {
        realm.checkOpen();
        // This returns a RealmResults holding a copied list, whereas Realm's createSnapshot
        // returns an OrderedRealmCollectionSnapshot.
        return new RealmResults<>(realm, new ArrayList<>(rows));
    }

    /**
     * Deletes every row of the list from the store; true when there was any.
     */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            realm.remove(row);
        }
        rows.clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        realm.remove(rows.remove(location));
    }

    /** The rows are in place as soon as the query has run. */
    public boolean load() {
        return true;
    }
}
