/* Stand-in for the PSPDFKit SDK (not served): what Signer signs and where it writes (shell). */
package com.pspdfkit.signatures.signers;

import com.pspdfkit.forms.SignatureFormField;
import com.pspdfkit.signatures.contents.SignatureContents;

import java.io.OutputStream;

public class SignerOptions {
    SignatureFormField signatureFormField;
    SignatureContents signatureContents;
    OutputStream destination;
    Object signatureMetadata;
    Object signatureAppearance;
    Object biometricSignatureData;
    int estimatedSignatureSize;
}
