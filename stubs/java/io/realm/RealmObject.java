/** Stand-in for Realm's io.realm.RealmObject: the base class of the rows the in-memory store keeps (the native core cannot load here). */
package io.realm;

/**
 * Base class of every stored entity. Rows are plain Java objects whose fields the store reads and
 * writes by reflection; the objects a query returns are the stored rows themselves ("managed"),
 * copies made by {@link Realm#copyFromRealm} are detached from the store.
 */
public abstract class RealmObject {
}
