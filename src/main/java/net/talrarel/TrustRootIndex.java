/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be matched to a
 * trusted CA. The constructor groups the given CAs by subject principal in argument order.
 * findByIssuerAndSignature looks up the group whose subject equals the certificate's issuer and
 * returns the first CA whose public key verifies the signature, or null.
 */
package net.talrarel;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Keyed by each CA's subject principal, which is the name an issued certificate carries as its
     * issuer.
     */
    private final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public TrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map certsBySubject = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = (Set) certsBySubject.get(subjectX500Principal);
            // Several CAs may share one subject. They are kept in one set in argument order, and
            // equal certificates are stored once.
            if (set == null) {
                set = new LinkedHashSet();
                certsBySubject.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
        this.certsByIssuer = certsBySubject;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X509Certificate next;
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> iterable = this.certsByIssuer.get(issuerX500Principal);
        if (iterable == null) {
            return null;
        }
        Iterator<X509Certificate> it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            try {
                // Any verify failure, such as a wrong key or an unsupported algorithm, is
                // swallowed and the next candidate is tried. If none verifies, next ends as null.
                cert.verify(next.getPublicKey());
                break;
            } catch (Exception ignored) {
            }
        }
        return next;
    }

    public boolean equals(Object obj) {
        // Equality depends only on the map contents, so two indexes built from the same CAs are
        // equal whatever their order.
        return obj == this || ((obj instanceof TrustRootIndex) && Intrinsics.areEqual(((TrustRootIndex) obj).certsByIssuer, this.certsByIssuer));
    }

    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
