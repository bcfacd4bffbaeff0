/*
 * Wraps a HashMap: reads share the read lock so they can run together, while put and remove take
 * the write lock and exclude every other access.
 */
package com.ls.fw.cateye.socket.support.lock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Map guarded by a read/write lock.
 */
public class MapWithLock<K, V> {

    private final Map<K, V> map = new HashMap<>();

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public V get(K key) {
        lock.readLock().lock();
        try {
            // Null comes back both for a missing key and for a key mapped to null, since HashMap
            // accepts null keys and values.
            return map.get(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    public V put(K key, V value) {
        lock.writeLock().lock();
        try {
            return map.put(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public V remove(K key) {
        lock.writeLock().lock();
        try {
            return map.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
