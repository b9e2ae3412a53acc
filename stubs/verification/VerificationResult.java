package verification;

/**
 * Stand-in for the identity-verification SDK's result (made-up name garsavex; not served): how a
 * verification session ended, read back from the result Intent of the SDK's screen (see
 * ResultExtras). Status order matters to the caller: 0 canceled, 1 error, 2 submitted.
 */
public final class VerificationResult {

    public enum Status {
        CANCELED,
        ERROR,
        SUBMITTED
    }

    public enum ErrorCode {
        NETWORK_ERROR,
        UNKNOWN_ERROR
    }

    public final Status status;
    /** Set only when status is ERROR. */
    public final ErrorCode error;

    public VerificationResult(Status status, ErrorCode error) {
        this.status = status;
        this.error = error;
    }
}
