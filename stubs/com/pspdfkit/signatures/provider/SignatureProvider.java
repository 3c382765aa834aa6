/* Stand-in for the PSPDFKit SDK (not served): signs data with a key (shell). */
package com.pspdfkit.signatures.provider;

public interface SignatureProvider {
}
