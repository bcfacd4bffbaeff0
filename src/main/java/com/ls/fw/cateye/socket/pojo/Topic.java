/*
 * Immutable subscription key made of a destination and an optional subscriber id, compared on both
 * so it can sit in sets and maps.
 */
package com.ls.fw.cateye.socket.pojo;

import java.io.Serializable;

/**
 * Subscription: a destination (channel) and the subscriber's optional id.
 */
public class Topic implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    private final String destination;

    /**
     * The id is null here, so this topic equals another only if that one's id is null too.
     */
    public Topic(String destination) {
        this(null, destination);
    }

    public Topic(String id, String destination) {
        this.id = id;
        this.destination = destination;
    }

    public String getId() {
        return id;
    }

    public String getDestination() {
        return destination;
    }

    @Override
    public int hashCode() {
        // Combines id, then destination, with null fields hashing as 0, so new Topic("a") and new
        // Topic(null, "a") share a hash and are equal.
        int result = 31 + (id == null ? 0 : id.hashCode());
        return 31 * result + (destination == null ? 0 : destination.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Topic other = (Topic) obj;
        // Two subscriptions to one destination with different ids are different topics.
        return (id == null ? other.id == null : id.equals(other.id))
                && (destination == null ? other.destination == null : destination.equals(other.destination));
    }

    @Override
    public String toString() {
        return "Topic [id=" + id + ", destination=" + destination + "]";
    }
}
