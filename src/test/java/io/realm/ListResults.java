/*
 * Hands a plain list to code that expects RealmResults: nulls go to RealmResults' constructor, and
 * size, get and iteration read the list. The list is kept, not copied, so later changes to it show
 * through, including in an already-returned iterator.
 */
package io.realm;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Query results held in a plain list (Realm's native core can't run on the JVM): emits itself once.
 */
public class ListResults<E> extends RealmResults<E> {
    private final List<E> list;

    @SuppressWarnings("unchecked")
    public ListResults(List<E> list) {
        super(null, null, (Class<E>) null);
        this.list = list;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E get(int location) {
        // A location out of range throws IndexOutOfBoundsException from the list.
        return list.get(location);
    }

    @Override
    public Iterator<E> iterator() {
        return list.iterator();
    }

    @Override
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.just(this);
    }
}
