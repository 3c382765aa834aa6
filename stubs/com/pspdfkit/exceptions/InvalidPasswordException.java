/* Stand-in for the PSPDFKit SDK (not served): thrown when a document needs another password. */
package com.pspdfkit.exceptions;

import java.io.IOException;

public class InvalidPasswordException extends IOException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
