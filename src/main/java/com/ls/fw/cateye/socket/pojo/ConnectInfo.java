/*
 * Value object that describes one connection: an id plus local and remote SocketInfo endpoints.
 * equals and hashCode both use all three fields and treat null as an ordinary value. Two instances
 * with the same id and equal endpoints therefore match as map or set keys, even when some of those
 * fields are null.
 */
package com.ls.fw.cateye.socket.pojo;

import java.io.Serializable;

/**
 * <p>
 * 连接信息
 * </p>
 *
 */
public class ConnectInfo implements Serializable {
    
    /**
     * 连接端ID
     */
    private String id;
    /**
     * 本地连接信息
     */
    private SocketInfo local;
    /**
     * 远程连接信息
     */
    private SocketInfo remote;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public SocketInfo getLocal() {
        return local;
    }
    public void setLocal(SocketInfo local) {
        this.local = local;
    }
    public SocketInfo getRemote() {
        return remote;
    }
    public void setRemote(SocketInfo remote) {
        this.remote = remote;
    }

    @Override
    public String toString() {
        return "ConnectInfo [id=" + id + ", local=" + local + ", remote=" + remote + "]";
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Standard fold with multiplier 31, where each null field contributes 0; for example, all
        // three fields null gives 31*(31*(31*1+0)+0)+0 = 29791.
        result = prime * result + (id == null ? 0 : id.hashCode());
        result = prime * result + (local == null ? 0 : local.hashCode());
        result = prime * result + (remote == null ? 0 : remote.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact runtime classes, so a subclass instance never equals a plain ConnectInfo,
        // even when every field is identical.
        if (getClass() != obj.getClass())
            return false;
        ConnectInfo other = (ConnectInfo) obj;
        // Two null ids count as equal, but a null id against a non-null one does not; local and
        // remote follow the same rule.
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (local == null) {
            if (other.local != null)
                return false;
        } else if (!local.equals(other.local))
            return false;
        if (remote == null) {
            if (other.remote != null)
                return false;
        } else if (!remote.equals(other.remote))
            return false;
        return true;
    }

    
}
