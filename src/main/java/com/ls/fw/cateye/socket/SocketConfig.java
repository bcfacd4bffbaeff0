/*
 * Holds fixed TCP socket options with getters only: no-delay and keep-alive on, address reuse off,
 * buffer sizes and linger at -1, and an accept backlog of 1024 pending connections.
 */
package com.ls.fw.cateye.socket;

/**
 * TCP options applied by the acceptors to their bootstraps. A buffer size of -1 keeps the system
 * default.
 */
public class SocketConfig {

    private boolean tcpNoDelay = true;
    private int tcpSendBufferSize = -1;
    private int tcpReceiveBufferSize = -1;
    private boolean tcpKeepAlive = true;
    private int soLinger = -1;
    private boolean reuseAddress = false;
    private int acceptBackLog = 1024;

    public boolean isTcpNoDelay() {
        return tcpNoDelay;
    }

    public int getTcpSendBufferSize() {
        return tcpSendBufferSize;
    }

    public int getTcpReceiveBufferSize() {
        return tcpReceiveBufferSize;
    }

    public boolean isTcpKeepAlive() {
        return tcpKeepAlive;
    }

    public int getSoLinger() {
        return soLinger;
    }

    public boolean isReuseAddress() {
        return reuseAddress;
    }

    public int getAcceptBackLog() {
        return acceptBackLog;
    }
}
