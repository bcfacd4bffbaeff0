package com.evteza.lib_common.event;

/**
 * EventBus payload: a tag that tells receivers what happened and an optional message.
 */
public class CommonEvent<T> {
    private final String tag;
    private final T message;

    public CommonEvent(String tag) {
        this(tag, null);
    }

    public CommonEvent(String tag, T message) {
        // tag is what receivers switch on; message is null when the event carries none.
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public T getMessage() {
        return message;
    }
}
