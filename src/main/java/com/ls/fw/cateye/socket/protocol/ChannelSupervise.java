/*
 * Static, process-wide registry: addChannel puts a channel in a netty ChannelGroup and maps its
 * short id to its full ChannelId, and findChannel follows short id to ChannelId to the live
 * channel.
 */
package com.ls.fw.cateye.socket.protocol;

import io.netty.channel.Channel;
import io.netty.channel.ChannelId;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the open channels of this process, looked up by the channel's short id.
 */
public class ChannelSupervise {

    /**
     * A DefaultChannelGroup also drops a channel by itself once that channel closes.
     */
    private static final ChannelGroup GLOBAL_GROUP = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    private static final Map<String, ChannelId> CHANNEL_IDS = new ConcurrentHashMap<>();

    public static void addChannel(Channel channel) {
        GLOBAL_GROUP.add(channel);
        CHANNEL_IDS.put(channel.id().asShortText(), channel.id());
    }

    public static void removeChannel(Channel channel) {
        GLOBAL_GROUP.remove(channel);
        CHANNEL_IDS.remove(channel.id().asShortText());
    }

    public static void removeChannel(String shortId) {
        // Removing from the map first yields the full id, which the group needs in order to drop
        // the channel.
        ChannelId channelId = CHANNEL_IDS.remove(shortId);
        if (channelId != null) {
            GLOBAL_GROUP.remove(channelId);
        }
    }

    public static Channel findChannel(String shortId) {
        ChannelId channelId = CHANNEL_IDS.get(shortId);
        // Returns null both when the short id is unknown and when the group no longer holds the
        // channel.
        return channelId == null ? null : GLOBAL_GROUP.find(channelId);
    }
}
