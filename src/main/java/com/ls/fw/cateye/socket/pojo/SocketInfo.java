/*
 * Value object for an ip and port, compared by value so it can key maps and sets.
 */
package com.ls.fw.cateye.socket.pojo;

import java.io.Serializable;

/**
 * Address of one end of a connection.
 */
public class SocketInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ip;

    private int port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public int hashCode() {
        // Hashes ip, then port: with ip null and port 80 it gives 31 * 31 + 80 = 1041.
        return 31 * (31 + (ip == null ? 0 : ip.hashCode())) + port;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SocketInfo other = (SocketInfo) obj;
        // Equal only when both port and ip match, with two null ips counted as equal.
        return port == other.port && (ip == null ? other.ip == null : ip.equals(other.ip));
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
