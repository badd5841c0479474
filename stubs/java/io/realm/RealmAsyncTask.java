/** Stand-in for Realm's io.realm.RealmAsyncTask: the handle of a write started by Realm#executeTransactionAsync. */
package io.realm;

/**
 * Handle of an asynchronous write. The in-memory store finishes the write before handing the
 * handle back, so cancelling only marks it.
 */
public interface RealmAsyncTask {

    void cancel();

    boolean isCancelled();
}
