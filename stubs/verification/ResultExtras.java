package verification;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): the names of
 * the result Intent's extras, holding a VerificationResult.Status name and, for ERROR, an
 * ErrorCode name.
 */
public final class ResultExtras {

    public static final String STATUS_EXTRA = "verification.status";
    public static final String ERROR_EXTRA = "verification.error";

    private ResultExtras() {
    }
}
