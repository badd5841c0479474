/** Stand-in for io.realm.q1.FlagHolder, the marker type io/realm/internal/r/BooleanFlagHolder.kt implements (no such type in the Realm library). */
package io.realm.q1;

/**
 * Marker for a holder of a flag; it declares nothing.
 */
public interface FlagHolder {
}
