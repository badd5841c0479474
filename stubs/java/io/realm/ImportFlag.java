/** Stand-in for Realm's io.realm.ImportFlag: the code only passes an empty array of it. */
package io.realm;

/**
 * Options of copyToRealmOrUpdate. The code passes none, and the in-memory store has no option to
 * offer, so the type has no constants.
 */
public enum ImportFlag {
}
