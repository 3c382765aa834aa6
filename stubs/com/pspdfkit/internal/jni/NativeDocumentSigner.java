/* Stand-in for the PSPDFKit SDK (not served): the native signer (shell: there is no native library, so create() fails). */
package com.pspdfkit.internal.jni;

import com.pspdfkit.internal.OutputStreamDataSink;
import com.pspdfkit.internal.SignatureContentsAdapter;

public abstract class NativeDocumentSigner {
    /**
     * Always throws in this stub, whereas the SDK's native signer factory returns a signer
     * instance, so no method below can be reached here.
     */
    public static NativeDocumentSigner create() {
        throw new UnsupportedOperationException("Digital signing is not available");
    }

    public abstract void setDataSource(Object dataSource);

    public abstract void embedSignatureContentsInFormField(NativeFormField formField, SignatureContentsAdapter contents, OutputStreamDataSink sink,
            NativeDocumentSignerCallback callback);

    public abstract void prepareFormFieldToBeSigned(NativeFormField formField, SignatureContentsAdapter contents, OutputStreamDataSink sink,
            NativeSignatureMetadata metadata, NativeDocumentSignerCallback callback);

    public abstract void signFormElementAsync(NativeFormField formField, NativeX509Certificate certificate, OutputStreamDataSink sink,
            NativeSignatureMetadata metadata, Object delegate, NativeDocumentSignerCallback callback);
}
