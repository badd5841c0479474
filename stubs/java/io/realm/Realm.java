/** Stand-in for Realm's io.realm.Realm: an in-memory object store (the native core cannot load here). */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One open instance of a store. A store is kept in memory per configuration path for the life of
 * the process; it holds the rows of each {@link RealmObject} class as plain objects and reads and
 * writes their fields by reflection. The rows a query returns are the stored objects themselves,
 * {@link #copyFromRealm} hands out detached copies. Writes need a transaction; one transaction
 * runs at a time per store, and {@link #cancelTransaction} puts back the rows and field values
 * as they were when it began. {@link #executeTransactionAsync} runs its write on the calling thread
 * and calls the success callback when the write has been committed.
 */
public class Realm implements Closeable {

    private static File filesDirectory;
    private static RealmConfiguration defaultConfiguration;
    /** Stores by configuration path. */
    private static final Map<String, Store> STORES = new HashMap<>();
    /** Stored fields per class, in declaration order, superclass fields first. */
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Store store;
    private boolean closed;
    /** The state to go back to when the open transaction is cancelled; null outside a transaction. */
    private Snapshot undo;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Remembers the app's files directory, where configurations place their stores.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        filesDirectory = context.getFilesDir();
    }

    static synchronized File filesDirectory() {
        if (filesDirectory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDirectory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens a new instance on the default configuration's store, creating the store on first use.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        }
        Store store = STORES.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new Store();
            // Nothing is written to the file at that path, so the data is gone when the process
            // ends; Realm keeps it in that file.
            STORES.put(defaultConfiguration.getPath(), store);
        }
        // Each call gives a new instance with its own transaction state, while Realm hands a
        // thread its cached instance and counts the opens.
        return open(store);
    }

    private static synchronized Realm open(Store store) {
        store.openInstances++;
        return new Realm(store);
    }

    /**
     * Gives back the unused room of the store's tables. Like the real call it needs every instance
     * of the store closed, and answers false otherwise.
     */
    public static synchronized boolean compactRealm(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.getPath());
        if (store == null) {
            return true;
        }
        if (store.openInstances > 0) {
            return false;
        }
        synchronized (store) {
            for (ArrayList<RealmObject> table : store.tables.values()) {
                table.trimToSize();
            }
        }
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Closes this instance; an open transaction is cancelled. Closing twice does nothing.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (undo != null) {
            cancelTransaction();
        }
        closed = true;
        synchronized (Realm.class) {
            store.openInstances--;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Starts a write; waits while another instance of the store is writing.
     */
    public void beginTransaction() {
        checkOpen();
        if (undo != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        undo = store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        undo = null;
        store.writeLock.unlock();
    }

    /**
     * Puts back the rows of every table, and the field values of every row, as they were when
     * the transaction began.
     */
    public void cancelTransaction() {
        checkInTransaction();
        store.restore(undo);
        undo = null;
        store.writeLock.unlock();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null);
    }

    /**
     * Runs the transaction on a second instance of the store, commits it (or cancels it and
     * rethrows when it fails), then calls onSuccess.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Realm realm = open(store);
        try {
            realm.beginTransaction();
            try {
                transaction.execute(realm);
                realm.commitTransaction();
            } catch (RuntimeException | Error e) {
                realm.cancelTransaction();
                throw e;
            }
        } finally {
            realm.close();
        }
        // onSuccess runs on the calling thread before this method returns; Realm runs the block on
        // a background thread and posts onSuccess to the caller's looper later.
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        // Cancelling only sets the flag, since the write has already committed; Realm's task can
        // still stop a write that has not run yet.
        return new RealmAsyncTask() {
            private volatile boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    /**
     * Removes every row of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.table(clazz).clear();
        }
    }

    /**
     * A detached copy of a row: later changes to either side do not reach the other.
     */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        // Any object is copied here, whether it is stored or not; Realm's copyFromRealm takes only
        // valid objects it manages and throws for others.
        return copyOf(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> copied = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            copies.add(copyOf(realmObject, copied));
        }
        return copies;
    }

    /**
     * Stores the object's values under its primary key (replacing the row with the same key, or
     * adding one) and returns the stored row.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(copyToRealmOrUpdate(object, flags));
        }
        return rows;
    }

    /**
     * Stores the object's values: the row with the same primary key takes them, else (or when the
     * class has no primary key) a new row is added. The given object stays detached.
     */
    public void insertOrUpdate(RealmObject object) {
        store(object);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E store(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        synchronized (store) {
            ArrayList<RealmObject> table = store.table(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (RealmObject row : table) {
                    if (Objects.equals(read(key, row), value)) {
                        copyFields(object, row, new IdentityHashMap<>());
                        return (E) row;
                    }
                }
            }
            E row = copyOf(object, new IdentityHashMap<>());
            table.add(row);
            return row;
        }
    }

    /** The stored rows of a class, as a list of their own (the rows are the stored objects). */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            // The list is taken now and gains no rows added later, unlike Realm's results, which
            // are live.
            return new ArrayList<>((List<E>) store.table(clazz));
        }
    }

    /** Removes one stored row; false when it was no longer stored. */
    boolean remove(RealmObject row) {
        checkInTransaction();
        synchronized (store) {
            ArrayList<RealmObject> table = store.table(row.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == row) {
                    table.remove(i);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Only closing is checked; Realm also throws when an instance is used on a thread other than
     * the one that opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (undo == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- fields by reflection ----

    /** The stored fields of a class: every field below RealmObject that is not static, final or transient. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            if (clazz.getSuperclass() != null && clazz.getSuperclass() != RealmObject.class
                    && clazz.getSuperclass() != Object.class) {
                fields.addAll(fields(clazz.getSuperclass()));
            }
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /** The stored field of that name; an unknown name is an error, as in a real query. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E source, Map<Object, Object> copied) {
        if (source == null) {
            return null;
        }
        Object done = copied.get(source);
        if (done != null) {
            return (E) done;
        }
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copied.put(source, copy);
            copyFields(source, copy, copied);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a constructor without arguments: " + source.getClass(), e);
        }
    }

    /** Writes every stored field of from into to; linked rows are copied, not shared. */
    private static void copyFields(Object from, Object to, Map<Object, Object> copied) {
        try {
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                // Copied linked rows are held only by this field and never join their own class's
                // table, whereas Realm stores the linked objects too.
                field.set(to, value instanceof RealmObject ? copyOf(value, copied) : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A write block run by {@link #executeTransactionAsync}.
     */
    public interface Transaction {

        void execute(Realm realm);

        /**
         * Called once the write has been committed.
         */
        interface OnSuccess {
            void onSuccess();
        }
    }

    /** The tables of one configuration path. */
    private static final class Store {
        final Map<Class<?>, ArrayList<RealmObject>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        int openInstances;

        ArrayList<RealmObject> table(Class<?> clazz) {
            ArrayList<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        synchronized Snapshot snapshot() {
            Snapshot snapshot = new Snapshot();
            for (Map.Entry<Class<?>, ArrayList<RealmObject>> entry : tables.entrySet()) {
                snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject row : entry.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = read(fields.get(i), row);
                    }
                    snapshot.values.put(row, values);
                }
            }
            return snapshot;
        }

        synchronized void restore(Snapshot snapshot) {
            tables.clear();
            tables.putAll(snapshot.tables);
            try {
                for (Map.Entry<RealmObject, Object[]> entry : snapshot.values.entrySet()) {
                    List<Field> fields = fields(entry.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        fields.get(i).set(entry.getKey(), entry.getValue()[i]);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Rows and field values of a store at one moment. */
    private static final class Snapshot {
        final Map<Class<?>, ArrayList<RealmObject>> tables = new HashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
    }
}
