/* Stand-in for the PSPDFKit SDK (not served): the contents of a signature (shell). */
package com.pspdfkit.signatures.contents;

public interface SignatureContents {
}
