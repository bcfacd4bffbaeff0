/*
 * Set whose add, remove, contains and size hold a read/write lock around a wrapped set; other
 * AbstractSet methods, such as addAll or clear, reach the set through these methods and the
 * iterator.
 */
package com.ls.fw.cateye.socket.support.lock;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Set guarded by a read/write lock. Iteration walks a copy taken under the read lock, so other
 * threads may change the set meanwhile; the iterator's remove removes from the set itself.
 */
public class SetWithLock<T> extends AbstractSet<T> {

    private final Set<T> set;

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * The given set is kept as is, not copied, so code that holds it directly bypasses the lock.
     */
    public SetWithLock(Set<T> set) {
        this.set = set;
    }

    @Override
    public boolean add(T t) {
        lock.writeLock().lock();
        try {
            return set.add(t);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public boolean remove(Object o) {
        lock.writeLock().lock();
        try {
            return set.remove(o);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public boolean contains(Object o) {
        lock.readLock().lock();
        try {
            return set.contains(o);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public int size() {
        lock.readLock().lock();
        try {
            return set.size();
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public Iterator<T> iterator() {
        final List<T> copy;
        lock.readLock().lock();
        try {
            // The snapshot is taken under the read lock, and the lock is released before
            // iteration, so no lock is held while the caller walks the elements.
            copy = new ArrayList<>(set);
        } finally {
            lock.readLock().unlock();
        }
        final Iterator<T> it = copy.iterator();
        return new Iterator<T>() {
            private T last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                last = it.next();
                return last;
            }

            @Override
            public void remove() {
                // Removing from the copy first makes a remove without a preceding next throw
                // IllegalStateException before the set is touched; only then is the element
                // removed from the live set under the write lock.
                it.remove();
                SetWithLock.this.remove(last);
            }
        };
    }
}
