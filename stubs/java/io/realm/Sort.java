/** Stand-in for Realm's io.realm.Sort: the order of a sorted query. */
package io.realm;

/**
 * Sort order of {@link RealmQuery#sort}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
