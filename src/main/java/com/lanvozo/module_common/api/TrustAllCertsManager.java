/*
 * Implements X509TrustManager by delegating every check and the accepted-issuer list to the
 * platform's default trust manager. Client and server chains are therefore judged against the
 * device's trust store, and any CertificateException reaches the caller unchanged.
 */
package com.lanvozo.module_common.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验证书（https访问）
 */
public class TrustAllCertsManager implements X509TrustManager {

    /**
     * Built during field initialization, so failing to find the default trust manager throws from
     * the constructor.
     */
    private final X509TrustManager systemTrustManager = createSystemTrustManager();

    private static X509TrustManager createSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store, and the first
            // X509TrustManager it offers is the one used.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }

}
