/** Stand-in for Realm's io.realm.RealmQuery: a query over the rows of the in-memory store (the native core cannot load here). */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Conditions on the fields of one class, read by reflection when the query runs. Conditions join
 * with AND; {@link #or()} starts a new alternative, so {@code a b or() c} matches (a AND b) OR c.
 * Sorts and limits apply in the order they were given. A field name the class does not have, or
 * a value of the wrong type for the field, is an error as in a real query.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    /** The alternatives; a row matches when every condition of one of them holds. */
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    /** Sorts and limits, in the order they were given. */
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, Kind.STRING, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, Kind.INTEGER, fieldValue -> sameNumber(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, Kind.INTEGER, fieldValue -> sameNumber(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, Kind.BOOLEAN, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, Kind.STRING, fieldValue -> !Objects.equals(fieldValue, value));
    }

    /** Text fields holding the value (case-sensitive); a null field or value matches nothing. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return condition(fieldName, Kind.STRING,
                fieldValue -> fieldValue != null && value != null && ((String) fieldValue).contains(value));
    }

    /** Whole-number fields from {@code from} through {@code to}. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return condition(fieldName, Kind.INTEGER, fieldValue -> fieldValue != null
                && ((Number) fieldValue).longValue() >= from && ((Number) fieldValue).longValue() <= to);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return condition(fieldName, Kind.NULLABLE, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(fieldName, Kind.NULLABLE, Objects::nonNull);
    }

    /** The empty text or an empty list; null is not empty. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return condition(fieldName, Kind.NULLABLE, fieldValue -> "".equals(fieldValue)
                || fieldValue instanceof Collection && ((Collection<?>) fieldValue).isEmpty());
    }

    /**
     * Ends the current alternative; the conditions that follow form the next one.
     */
    public RealmQuery<E> or() {
        if (alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(order(fieldName, sortOrder));
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(order(fieldName1, sortOrder1).thenComparing(order(fieldName2, sortOrder2)));
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        }
        steps.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    public long count() {
        return run().size();
    }

    /**
     * The largest value of a numeric field among the matching rows (a Long for whole numbers, a
     * Double otherwise); null when no row has a value.
     */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = field.getType();
        if (!Kind.INTEGER.accepts(type) && !Kind.DECIMAL.accepts(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type.getSimpleName() + ", expected a number.");
        }
        Number max = null;
        for (E row : matching()) {
            Number value = (Number) Realm.read(field, row);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        return Kind.INTEGER.accepts(type) ? (Number) max.longValue() : (Number) max.doubleValue();
    }

    public RealmResults<E> findAll() {
        // Realm's own results are live and follow later writes. Here the list is fixed when the
        // query runs, so a row stored afterwards never appears in it.
        return new RealmResults<>(realm, run());
    }

    /** Runs the query at once; the results are loaded when they are handed back. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> condition(String fieldName, Kind kind, Predicate<Object> test) {
        // Realm's query methods first check that the Realm is open and on its own thread. Here,
        // building a condition only looks up the field and its type and checks neither.
        Field field = Realm.field(clazz, fieldName);
        if (!kind.accepts(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + field.getType().getSimpleName() + ", expected " + kind + ".");
        }
        alternatives.get(alternatives.size() - 1).add(row -> test.test(Realm.read(field, row)));
        return this;
    }

    private RealmQuery<E> sort(Comparator<E> order) {
        steps.add(rows -> {
            List<E> sorted = new ArrayList<>(rows);
            sorted.sort(order);
            return sorted;
        });
        return this;
    }

    /** Ascending puts null first; descending is the exact reverse. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> order(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<E> ascending = (a, b) -> {
            Comparable x = (Comparable) Realm.read(field, a);
            Comparable y = (Comparable) Realm.read(field, b);
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? -1 : 1;
            }
            return x.compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    /** The stored rows that meet the conditions, in stored order. */
    private List<E> matching() {
        if (alternatives.size() > 1 && alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing right-hand side of OR");
        }
        List<E> matched = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    matched.add(row);
                    break;
                }
            }
        }
        return matched;
    }

    /** The matching rows after the sorts and limits. */
    private List<E> run() {
        List<E> rows = matching();
        for (UnaryOperator<List<E>> step : steps) {
            rows = step.apply(rows);
        }
        return rows;
    }

    private static boolean sameNumber(Object fieldValue, Number value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        return ((Number) fieldValue).longValue() == value.longValue();
    }

    /** The field types a condition accepts. */
    private enum Kind {
        STRING, INTEGER, DECIMAL, BOOLEAN, NULLABLE;

        boolean accepts(Class<?> type) {
            switch (this) {
                case STRING:
                    return type == String.class;
                case INTEGER:
                    return type == int.class || type == long.class || type == short.class || type == byte.class
                            || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
                case DECIMAL:
                    return type == float.class || type == double.class || type == Float.class || type == Double.class;
                case BOOLEAN:
                    return type == boolean.class || type == Boolean.class;
                default:
                    return !type.isPrimitive();
            }
        }
    }
}
