/*
 * Map key for scheduled tasks, compared by type and sessionId so that keys built separately for
 * one session find the same entry.
 */
package com.ls.fw.cateye.socket.support.scheduler;

/**
 * Key of a scheduled task: what it is for and which session it belongs to.
 */
public class SchedulerKey {

    public enum Type {
        UPGRADE_TIMEOUT
    }

    private final Type type;

    private final String sessionId;

    public SchedulerKey(Type type, String sessionId) {
        this.type = type;
        this.sessionId = sessionId;
    }

    @Override
    public int hashCode() {
        // Hashes sessionId, then type, with null counting as 0.
        int result = 31 + (sessionId == null ? 0 : sessionId.hashCode());
        return 31 * result + (type == null ? 0 : type.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SchedulerKey other = (SchedulerKey) obj;
        // Enum constants compare by identity, so == is enough for type; two keys of
        // UPGRADE_TIMEOUT and session "s1" are equal, so scheduling under the second cancels the
        // first.
        return type == other.type
                && (sessionId == null ? other.sessionId == null : sessionId.equals(other.sessionId));
    }

    @Override
    public String toString() {
        return "SchedulerKey [type=" + type + ", sessionId=" + sessionId + "]";
    }
}
