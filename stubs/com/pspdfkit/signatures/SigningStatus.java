/* Stand-in for the PSPDFKit SDK (not served): the outcome of a signing. */
package com.pspdfkit.signatures;

public enum SigningStatus {
    SIGNED, FAILED
}
