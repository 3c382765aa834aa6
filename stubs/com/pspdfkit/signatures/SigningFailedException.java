/* Stand-in for the PSPDFKit SDK (not served): a signing that failed. */
package com.pspdfkit.signatures;

public class SigningFailedException extends RuntimeException {
    private final SigningStatus status;

    public SigningFailedException(Throwable cause) {
        super(cause);
        this.status = SigningStatus.FAILED;
    }

    public SigningFailedException(SigningStatus status) {
        super("Signing failed: " + status);
        this.status = status;
    }

    public SigningStatus getStatus() {
        return status;
    }
}
