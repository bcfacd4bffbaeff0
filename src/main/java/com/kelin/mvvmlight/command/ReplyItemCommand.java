package com.kelin.mvvmlight.command;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;

/**
 * A command for the items of a list: the binding adapter calls it with an item's position and
 * its view each time the item is bound.
 */
public class ReplyItemCommand<T, R> {

    private BiConsumer<T, R> execute;

    public ReplyItemCommand(BiConsumer<T, R> execute) {
        this.execute = execute;
    }

    public void execute(T t, R r) {
        // With a null consumer the call does nothing.
        if (execute != null) {
            try {
                execute.accept(t, r);
            } catch (Exception e) {
                // Checked exceptions come back wrapped in a runtime exception; unchecked ones pass
                // through unchanged.
                throw Exceptions.propagate(e);
            }
        }
    }
}
