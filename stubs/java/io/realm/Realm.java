// Stand-in for Realm's io.realm.Realm: a small working local store for the JVM build.
package io.realm;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.realm.annotations.PrimaryKey;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One process-wide store: per class, a list of the stored objects themselves. Every read and write
 * holds one global lock; a transaction holds it from beginTransaction to commitTransaction. Each
 * commit writes the whole store as JSON (per class name, a list of objects) to the files dir.
 * As in Realm, each thread has one instance, counted per getDefaultInstance and close; once the
 * count is back to 0 the instance is closed (an open transaction is given up) and unusable.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    static final ReentrantLock LOCK = new ReentrantLock();
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static RealmConfiguration configuration = new RealmConfiguration(false);
    private static File file;
    private static boolean loaded;
    private static final ThreadLocal<Realm> INSTANCE = new ThreadLocal<>();
    private int references;
    private boolean closed;

    private Realm() {
    }

    /** Empties the store; it is loaded from this context's files dir on first use. */
    public static void init(Context context) {
        LOCK.lock();
        try {
            STORE.clear();
            file = new File(context.getFilesDir(), "default.realm.json");
            loaded = false;
        } finally {
            LOCK.unlock();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration config) {
        configuration = config;
    }

    public static Realm getDefaultInstance() {
        LOCK.lock();
        try {
            if (!loaded) {
                load();
            }
            Realm realm = INSTANCE.get();
            if (realm == null) {
                realm = new Realm();
                INSTANCE.set(realm);
            }
            realm.references++;
            return realm;
        } finally {
            LOCK.unlock();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz, null);
    }

    public void beginTransaction() {
        checkOpen();
        LOCK.lock();
    }

    public void commitTransaction() {
        checkOpen();
        if (!LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Not in a transaction.");
        }
        try {
            save();
        } finally {
            LOCK.unlock();
        }
    }

    /** Commits afterwards; on an error the transaction is given up (not written) and it is rethrown. */
    public void executeTransaction(Transaction transaction) {
        int depth = LOCK.getHoldCount();
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (LOCK.getHoldCount() > depth) {
                LOCK.unlock();
            }
            throw e;
        }
        commitTransaction();
    }

    /** Runs at once on the calling thread; an error is only logged, as nobody waits for it. */
    public void executeTransactionAsync(Transaction transaction) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            System.err.println("Realm: async transaction failed: " + e);
        }
    }

    /**
     * With a @PrimaryKey already stored, copies object's fields into the stored object and returns
     * that; otherwise stores object itself and returns it.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        LOCK.lock();
        try {
            Class<?> clazz = object.getClass();
            List<RealmObject> rows = rows(clazz);
            Field key = primaryKey(clazz);
            for (RealmObject row : rows) {
                if (row == object) {
                    return object;
                }
                if (key != null && Objects.equals(read(key, row), read(key, object))) {
                    for (Field f : fields(clazz)) {
                        write(f, row, read(f, object));
                    }
                    return (E) row;
                }
            }
            object.deleted = false;
            rows.add(object);
            return object;
        } finally {
            LOCK.unlock();
        }
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    /** A new object (no-arg constructor) with its @PrimaryKey set, stored. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        write(primaryKey(clazz), object, primaryKeyValue);
        return copyToRealmOrUpdate(object);
    }

    /** A detached deep copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        LOCK.lock();
        try {
            return (E) GSON.fromJson(GSON.toJsonTree(object, object.getClass()), object.getClass());
        } finally {
            LOCK.unlock();
        }
    }

    /** Counts down this thread's instance; at 0 it is closed. Objects stay usable. */
    public void close() {
        if (closed || --references > 0) {
            return;
        }
        closed = true;
        INSTANCE.remove();
        while (LOCK.isHeldByCurrentThread()) {
            LOCK.unlock();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // ---- store internals (callers hold LOCK) ----

    static List<RealmObject> rows(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    static void delete(Collection<?> objects) {
        LOCK.lock();
        try {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            gone.addAll(objects);
            for (List<RealmObject> rows : STORE.values()) {
                rows.removeIf(gone::contains);
            }
            for (Object o : objects) {
                ((RealmObject) o).deleted = true;
            }
        } finally {
            LOCK.unlock();
        }
    }

    /** Instance fields of the class and its superclasses (subclass first), minus static and transient. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, k -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = k; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list;
        });
    }

    static Object value(Object row, String name) {
        for (Field f : fields(row.getClass())) {
            if (f.getName().equals(name)) {
                return read(f, row);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + row.getClass().getName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the file ----

    /** An unreadable file is dropped with deleteRealmIfMigrationNeeded; a class that fails is skipped. */
    private static void load() {
        if (file != null && file.exists()) {
            JsonObject root;
            try {
                root = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                if (!configuration.deleteRealmIfMigrationNeeded) {
                    throw new IllegalStateException("Unreadable Realm file " + file, e);
                }
                file.delete();
                root = new JsonObject();
            }
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                try {
                    Class<?> clazz = Class.forName(entry.getKey(), false, Realm.class.getClassLoader());
                    List<RealmObject> rows = new ArrayList<>();
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        rows.add((RealmObject) GSON.fromJson(element, clazz));
                    }
                    STORE.put(clazz, rows);
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    System.err.println("Realm: skipped stored class " + entry.getKey() + ": " + e);
                }
            }
        }
        loaded = true;
    }

    private static void save() {
        if (file == null) {
            return;
        }
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : entry.getValue()) {
                rows.add(GSON.toJsonTree(row, entry.getKey()));
            }
            root.add(entry.getKey().getName(), rows);
        }
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.writeString(tmp.toPath(), root.toString());
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("Realm: could not write " + file + ": " + e);
        }
    }
}
