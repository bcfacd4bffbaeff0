package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A page of results; ImClient only ever returns an empty one.
 */
public class EMCursorResult<T> {
}
