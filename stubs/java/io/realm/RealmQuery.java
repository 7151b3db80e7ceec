// Stand-in for Realm's io.realm.RealmQuery: conditions on field values, ANDed, run by findAll.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<?> clazz;
    private final List<E> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String distinctField;

    /** Queries all stored objects of clazz, or, when source is not null, only those rows. */
    RealmQuery(Class<?> clazz, List<E> source) {
        this.clazz = clazz;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, v -> !Objects.equals(v, value));
    }

    /** Case-sensitive substring match; a null value matches nothing. */
    public RealmQuery<E> contains(String field, String value) {
        return add(field, v -> value != null && v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        List<String> list = Arrays.asList(values);
        return add(field, list::contains);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return add(field, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    /** Keeps the first row of each value of field. */
    public RealmQuery<E> distinct(String field) {
        distinctField = field;
        return this;
    }

    private RealmQuery<E> add(String field, Predicate<Object> test) {
        conditions.add(row -> test.test(Realm.value(row, field)));
        return this;
    }

    /** A snapshot of the matching rows, in stored order. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        Realm.LOCK.lock();
        try {
            RealmResults<E> out = new RealmResults<>();
            Set<Object> seen = new HashSet<>();
            List<E> rows = source != null ? source : (List<E>) Realm.rows(clazz);
            for (E row : rows) {
                if (!((RealmObject) row).isValid() || !conditions.stream().allMatch(c -> c.test(row))) {
                    continue;
                }
                if (distinctField == null || seen.add(Realm.value(row, distinctField))) {
                    out.add(row);
                }
            }
            return out;
        } finally {
            Realm.LOCK.unlock();
        }
    }

    /** The stored (managed) object itself, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
