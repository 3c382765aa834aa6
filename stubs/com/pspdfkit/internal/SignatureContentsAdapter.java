/* Stand-in for the PSPDFKit SDK (not served): native signature contents (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.signatures.contents.SignatureContents;

public class SignatureContentsAdapter {
    public SignatureContentsAdapter(SignatureContents contents) {
    }
}
