/*
 * Builds TLS contexts for the server. One is a Netty SslContext built from certificate-chain and
 * private-key streams and cached in a static field after the first success. The other is a JDK
 * SSLContext built anew on each call from the key and trust stores named in a Configuration.
 */
package com.ls.fw.cateye.socket.utils;

import com.ls.fw.cateye.socket.Configuration;

import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.IdentityCipherSuiteFilter;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SslFactory {
    /**
     * Shared by all callers once built, and stays null until a build succeeds.
     */
    private static SslContext sslContext;

    private static Logger logger = LoggerFactory.getLogger(SslFactory.class);

    /**
     * The three AES-128-GCM suites the Netty server context offers.
     */
    public static final String[] CIPHER_ARRAY = new String[]{
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256"};


    public static SslContext createSSLContext(InputStream certificateChain, InputStream privateKey) {
        // Double-checked locking means only the first successful call uses its streams. Later
        // calls return the cached context and ignore their arguments.
        if (sslContext == null) {
            synchronized (SslFactory.class) {
                if (sslContext == null) {

                    try {
                        sslContext = SslContextBuilder.forServer(certificateChain, privateKey)
                                .clientAuth(ClientAuth.NONE)
                                .ciphers(Arrays.asList(CIPHER_ARRAY), IdentityCipherSuiteFilter.INSTANCE_DEFAULTING_TO_SUPPORTED_CIPHERS)
                                .build();
                    } catch (SSLException e) {
                        // On failure the error is logged and null is returned. The field stays
                        // null, so a later call tries the build again.
                        logger.error("SSL错误：" + e.toString());
                    }
                }
            }
        }
        return sslContext;
    }

    public static SSLContext createSSLContext(Configuration configuration) throws Exception {
        TrustManager[] tms = null;

        // Without a trust store, tms stays null, and SSLContext.init then falls back to the
        // default trust managers.
        if (configuration.getTrustStore() != null) {
            KeyStore ts = KeyStore.getInstance(configuration.getTrustStoreFormat());
            ts.load(configuration.getTrustStore(), configuration.getTrustStorePassword().toCharArray());

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ts);
            tms = tmf.getTrustManagers();
        }

        KeyStore ks = KeyStore.getInstance(configuration.getKeyStoreFormat());
        ks.load(configuration.getKeyStore(), configuration.getKeyStorePassword().toCharArray());

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(configuration.getKeyManagerFactoryAlgorithm());
        // The key store password is also used to unlock the private keys inside it.
        kmf.init(ks, configuration.getKeyStorePassword().toCharArray());

        SSLContext sslCtx = SSLContext.getInstance(configuration.getSSLProtocol());
        // A null SecureRandom lets the platform choose its default source.
        sslCtx.init(kmf.getKeyManagers(), tms, null);

        return sslCtx;
    }
}
