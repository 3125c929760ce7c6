/*
 * Declares an abstract clean step for a certificate chain and hostname. A companion's buildCleaner
 * asks OkHttp's current Platform to build its own cleaner from the given trust manager.
 */
package net.talrarel;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

import kotlin.jvm.internal.Intrinsics;

public abstract class CertificateChainCleaner {
    public static final Companion Companion = new Companion(null);

    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname);

    public static final class Companion {
        private Companion() {
        }

        public final okhttp3.internal.tls.CertificateChainCleaner buildCleaner(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            // The result is OkHttp's cleaner type, not a subclass of this class.
            return Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        }

        public Companion(Void marker) {
            this();
        }
    }
}
