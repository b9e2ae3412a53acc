package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowedHostsVerifier implements HostnameVerifier {
    // The default verifier as it was when this class was first loaded; it checks the certificate.
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final String [] allowedHosts;
    public AllowedHostsVerifier(String[] allowedHosts) {
        this.allowedHosts = allowedHosts;
    }
    /**
     * The first allowed entry found as a substring hands the decision to the default verifier.
     * Otherwise the result is false.
     */
    @Override public boolean verify(String s, SSLSession sslSession) {
        for (String allowedHost : allowedHosts) {
            if (s.contains(allowedHost)) {
                return DEFAULT_VERIFIER.verify(s, sslSession);
            }
        }
        return false;
    }
}
