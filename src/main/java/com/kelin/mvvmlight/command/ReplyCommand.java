package com.kelin.mvvmlight.command;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A command a layout binds to a view event: either an action without a value (execute()) or a
 * consumer of one value (execute(T)).
 */
public class ReplyCommand<T> {

    private Action execute;

    private Consumer<T> consumer;

    public ReplyCommand(Action execute) {
        this.execute = execute;
    }

    public ReplyCommand(Consumer<T> execute) {
        // Only one of execute and consumer is set, by whichever constructor was used.
        this.consumer = execute;
    }

    /** Runs the action; a command made from a consumer does nothing here. */
    public void execute() {
        if (execute != null) {
            try {
                execute.run();
            } catch (Exception e) {
                // Exceptions.propagate rethrows runtime exceptions and errors as they are and
                // wraps checked ones. View callbacks can't throw checked exceptions.
                throw Exceptions.propagate(e);
            }
        }
    }

    /** Hands the value to the consumer; a command made from an action does nothing here. */
    public void execute(T parameter) {
        if (consumer != null) {
            try {
                consumer.accept(parameter);
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }
        }
    }
}
