/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package app.push.config;

public interface ConfigMarker {
}
