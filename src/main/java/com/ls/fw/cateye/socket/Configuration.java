/*
 * Holds network settings: hostname and port, netty thread counts, SSL key and trust stores, socket
 * options, frame and HTTP size limits, the websocket path, and idle-time limits. Only hostname and
 * port have setters; every other field keeps the default assigned here and is read through its
 * getter. The SocketConfig is made together with the configuration, and the same object is
 * returned on each call.
 */
package com.ls.fw.cateye.socket;

import java.io.InputStream;

import javax.net.ssl.KeyManagerFactory;

/**
 * Settings shared by the client and server acceptors. Only host and port are changed by callers;
 * every other value is the default below.
 */
public class Configuration {

    private String hostname;
    /**
     * -1 until setPort is called; hostname likewise stays null until setHostname.
     */
    private int port = -1;

    /** 0 lets netty pick its default thread count (twice the CPU count). */
    private int bossThreads = 0;
    private int workerThreads = 0;
    private boolean useLinuxNativeEpoll = false;

    /**
     * SSL is off and has no setter, so the key and trust stores and their passwords below stay
     * null.
     */
    private boolean openSSL = false;
    private InputStream keyStore;
    private String keyStoreFormat = "JKS";
    private String keyStorePassword;
    private InputStream trustStore;
    private String trustStoreFormat = "JKS";
    private String trustStorePassword;
    /**
     * Read from KeyManagerFactory.getDefaultAlgorithm when the object is built, so it follows the
     * security settings of the running JVM.
     */
    private String keyManagerFactoryAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
    private String sslProtocol = "TLSv1.2";

    /**
     * Made eagerly, one per configuration, so getSocketConfig never returns null.
     */
    private SocketConfig socketConfig = new SocketConfig();

    /** Largest frame body accepted by the TCP decoder. */
    private int maxFramePayloadLength = 64 * 1024;
    /**
     * 64 * 1024 = 65536 bytes, the same limit as frame payloads.
     */
    private int maxHttpContentLength = 64 * 1024;
    private boolean websocketCompression = true;
    /** Path of the websocket endpoint. */
    private String context = "/cateye";
    /** Milliseconds a short-connection session waits for its client before it is removed. */
    private long upgradeTimeout = 10000;

    /**
     * A connection counts as reader-idle after 60 seconds without input; writer-idle detection is
     * off at 0.
     */
    private int readerIdleTimeSeconds = 60;
    private int writerIdleTimeSeconds = 0;
    /** 0 disables closing idle connections. */
    private int closeReaderIdleTimes = 0;
    private int closeWriterIdleTimes = 0;
    private boolean checkLogin = true;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getBossThreads() {
        return bossThreads;
    }

    public int getWorkerThreads() {
        return workerThreads;
    }

    public boolean isUseLinuxNativeEpoll() {
        return useLinuxNativeEpoll;
    }

    public boolean isOpenSSL() {
        return openSSL;
    }

    public InputStream getKeyStore() {
        return keyStore;
    }

    public String getKeyStoreFormat() {
        return keyStoreFormat;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public InputStream getTrustStore() {
        return trustStore;
    }

    public String getTrustStoreFormat() {
        return trustStoreFormat;
    }

    public String getTrustStorePassword() {
        return trustStorePassword;
    }

    public String getKeyManagerFactoryAlgorithm() {
        return keyManagerFactoryAlgorithm;
    }

    public String getSSLProtocol() {
        return sslProtocol;
    }

    public SocketConfig getSocketConfig() {
        return socketConfig;
    }

    public int getMaxFramePayloadLength() {
        return maxFramePayloadLength;
    }

    public int getMaxHttpContentLength() {
        return maxHttpContentLength;
    }

    public boolean isWebsocketCompression() {
        return websocketCompression;
    }

    public String getContext() {
        return context;
    }

    public long getUpgradeTimeout() {
        return upgradeTimeout;
    }

    public int getReaderIdleTimeSeconds() {
        return readerIdleTimeSeconds;
    }

    public int getWriterIdleTimeSeconds() {
        return writerIdleTimeSeconds;
    }

    public int getCloseReaderIdleTimes() {
        return closeReaderIdleTimes;
    }

    public int getCloseWriterIdleTimes() {
        return closeWriterIdleTimes;
    }

    public boolean isCheckLogin() {
        return checkLogin;
    }
}
