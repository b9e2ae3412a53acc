package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ContainsHostnameVerifier implements HostnameVerifier {
    // The default verifier as it was when this class was first loaded; it checks the certificate.
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final String[] allowedHosts;

    public ContainsHostnameVerifier(String[] allowedHosts) {
        this.allowedHosts = allowedHosts;
    }

    /**
     * A hostname passes only if some allowed entry occurs anywhere in it and the default verifier
     * then accepts it. With no match, or no entries, it is rejected.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        for (String allowedHost : allowedHosts) {
            if (hostname.contains(allowedHost)) {
                return DEFAULT_VERIFIER.verify(hostname, session);
            }
        }
        return false;
    }
}
