package resources.cache;

/**
 * Thrown where no branch of a closed set of cases matches, or a lookup finds nothing to return.
 */
public class UnreachableBranchException extends RuntimeException {
    public UnreachableBranchException() {
        super();
    }

    public UnreachableBranchException(boolean unused) {
        super();
    }

    public UnreachableBranchException(String message, int unused) {
        super(message);
    }
}
