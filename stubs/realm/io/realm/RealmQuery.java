// Stand-in for the Realm database engine (io.realm): a small in-memory store with only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Equality conditions (ANDed) over the stored objects of one class. Nothing is read until a
 * terminal method (count, findFirst, findAllSorted, max) is called.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    public long count() {
        return matches().size();
    }

    /**
     * The first match in insertion order, or null.
     */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * A new list of the matching stored objects, sorted by a Comparable field (nulls lowest).
     * Equal values keep insertion order.
     */
    public List<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = findField(clazz, fieldName);
        List<E> found = matches();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Object x = readField(field, a);
                Object y = readField(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                if (!(x instanceof Comparable)) {
                    throw new IllegalArgumentException("Field is not Comparable: " + field.getName());
                }
                return ((Comparable) x).compareTo(y);
            }
        };
        if (sortOrder == Sort.DESCENDING) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(found, comparator);
        return found;
    }

    /**
     * The largest value of a numeric field among the matches, or null when none match.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Number max(String fieldName) {
        Field field = findField(clazz, fieldName);
        Object max = null;
        for (E object : matches()) {
            Object value = readField(field, object);
            if (!(value instanceof Number)) {
                throw new IllegalArgumentException("Field is not numeric: " + fieldName);
            }
            if (max == null || ((Comparable) value).compareTo(max) > 0) {
                max = value;
            }
        }
        return (Number) max;
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    /**
     * The stored objects meeting every condition, in insertion order, in a new list.
     */
    private List<E> matches() {
        List<Field> fields = new ArrayList<Field>();
        for (String name : fieldNames) {
            fields.add(findField(clazz, name));
        }
        List<E> result = new ArrayList<E>();
        synchronized (Realm.STORE) {
            List<RealmObject> objects = Realm.STORE.get(clazz);
            if (objects == null) {
                return result;
            }
            for (RealmObject object : objects) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    Object actual = readField(fields.get(i), object);
                    Object wanted = values.get(i);
                    match = wanted == null ? actual == null : wanted.equals(actual);
                }
                if (match) {
                    result.add(clazz.cast(object));
                }
            }
        }
        return result;
    }

    /**
     * The field of that name declared in the class or a superclass, private ones included.
     */
    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + field.getName(), e);
        }
    }
}
