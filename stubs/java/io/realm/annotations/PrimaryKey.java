/** Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field the in-memory store matches rows by. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field that identifies a row: insertOrUpdate and copyToRealmOrUpdate replace the stored row
 * with the same value instead of adding a second one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
