package com.evteza.lib_common.util;

/**
 * Carries a value that may be null through an Rx stream, which does not allow null items.
 */
public class Optional<T> {
    /**
     * May be null; callers check get() for it.
     */
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
