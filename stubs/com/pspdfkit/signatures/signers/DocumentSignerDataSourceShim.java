/* Stand-in for the PSPDFKit SDK (not served): hands signing data to the native signer (shell). */
package com.pspdfkit.signatures.signers;

import com.pspdfkit.signatures.provider.SignatureProvider;

class DocumentSignerDataSourceShim {
    DocumentSignerDataSourceShim(SignatureProvider provider, Object appearance, Object biometricData, int estimatedSize) {
    }
}
