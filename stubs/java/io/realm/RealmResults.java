// Stand-in for Realm's io.realm.RealmResults: a snapshot list of stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults() {
    }

    /** A query over these rows only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** A new sorted RealmResults (stable; nulls first when ascending). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String field, Sort order) {
        Comparator<Object> values = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
        Comparator<E> byField = (x, y) -> values.compare(Realm.value(x, field), Realm.value(y, field));
        Realm.LOCK.lock();
        try {
            RealmResults<E> out = new RealmResults<>();
            out.addAll(this);
            out.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
            return out;
        } finally {
            Realm.LOCK.unlock();
        }
    }

    /** Deletes these rows from the store (they become invalid) and empties this list. */
    public void deleteAllFromRealm() {
        Realm.delete(this);
        clear();
    }
}
