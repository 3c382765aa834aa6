/* Stand-in for the PSPDFKit SDK (not served): lets the native signer call a SignatureProvider (shell). */
package com.pspdfkit.signatures.signers;

import com.pspdfkit.signatures.provider.SignatureProvider;

class DocumentSignerDelegateShim {
    DocumentSignerDelegateShim(SignatureProvider provider) {
    }
}
