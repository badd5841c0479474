/** Stand-in for Realm's io.realm.RealmConfiguration: names an in-memory store (the native core cannot load here). */
package io.realm;

import java.io.File;

/**
 * Which store a {@link Realm} opens: a name inside the app's files directory (the directory
 * {@link Realm#init} was given). The schema version is kept; with no file there is nothing to
 * migrate.
 */
public class RealmConfiguration {

    private final String path;
    private final long schemaVersion;

    private RealmConfiguration(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /** The path that identifies the store; two configurations with one path open the same store. */
    String getPath() {
        // This accessor is package-private here, while Realm's getPath is public, so code outside
        // io.realm cannot read the path.
        return path;
    }

    /**
     * Builds a configuration. {@link Realm#init} must have run first, as it gives the directory.
     */
    public static class Builder {

        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;

        public Builder() {
            directory = Realm.filesDirectory();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath(), schemaVersion);
        }
    }
}
