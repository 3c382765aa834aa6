package com.pspdfkit.signatures.signers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.forms.SignatureFormField;
import com.pspdfkit.internal.BackgroundThreadUtils;
import com.pspdfkit.internal.NativeConverters;
import com.pspdfkit.internal.OutputStreamDataSink;
import com.pspdfkit.internal.SignatureContentsAdapter;
import com.pspdfkit.internal.e;
import com.pspdfkit.internal.f0;
import com.pspdfkit.internal.jni.NativeDataSink;
import com.pspdfkit.internal.jni.NativeDocumentSigner;
import com.pspdfkit.internal.jni.NativeDocumentSignerCallback;
import com.pspdfkit.internal.jni.NativeDocumentSignerStatus;
import com.pspdfkit.internal.jni.NativeX509Certificate;
import com.pspdfkit.signatures.SigningFailedException;
import com.pspdfkit.signatures.SigningStatus;
import com.pspdfkit.signatures.contents.SignatureContents;
import com.pspdfkit.signatures.provider.SignatureProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * Base class for all signers. The class supports both blocking and non-blocking signing methods.
 * <p>
 * {@link #prepareFormFieldForSigningAsync(SignerOptions)} Prepares a form field to be signed.
 * <p>
 * {@link #embedSignatureInFormFieldAsync(SignatureFormField, SignatureContents, OutputStream)}
 * Embeds a signature in a form field.
 * <p>
 * {@link #signFormField(SignerOptions)} performs the actual signing.
 */
public abstract class Signer {
    /**
     * Display name of the signer.
     */
    private final String displayName;

    /**
     * displayName is required and is returned unchanged by getDisplayName().
     */
    protected Signer(@NonNull final String displayName) {
        e.a(displayName, "displayName");
        this.displayName = displayName;
    }

    /**
     * Each call creates its own native signer. The result arrives only through the callback, which
     * completes or fails the emitter.
     */
    private void embedSignatureContents(@NonNull final SignatureFormField formField,
                                        @NonNull final SignatureContents contents,
                                        @NonNull final OutputStream destination,
                                        @NonNull final CompletableEmitter emitter) throws Exception {
        // Embed the signature contents.
        NativeDocumentSigner nativeDocumentSigner = NativeDocumentSigner.create();
        nativeDocumentSigner.embedSignatureContentsInFormField(
                formField.getInternal().getNativeFormField(),
                new SignatureContentsAdapter(contents),
                new OutputStreamDataSink(destination),
                nativeDocumentSignerCallback(emitter));
    }

    private void prepareFormFieldForSigning(@NonNull final SignerOptions signerCreationOptions,
                                            @NonNull final CompletableEmitter emitter) throws Exception {
        // Prepare the form field for signing.
        NativeDocumentSigner nativeDocumentSigner = NativeDocumentSigner.create();
        // No provider and no biometric data are passed because no signature is computed at this
        // stage. Only the appearance and the estimated size are used, so the field can be sized
        // for contents that are embedded later.
        nativeDocumentSigner.setDataSource(new DocumentSignerDataSourceShim(
                null,
                signerCreationOptions.signatureAppearance,
                null,
                signerCreationOptions.estimatedSignatureSize));
        nativeDocumentSigner.prepareFormFieldToBeSigned(
                signerCreationOptions.signatureFormField.getInternal().getNativeFormField(),
                new SignatureContentsAdapter(signerCreationOptions.signatureContents),
                new OutputStreamDataSink(signerCreationOptions.destination),
                NativeConverters.toNativeSignatureMetadata(signerCreationOptions.signatureMetadata),
                nativeDocumentSignerCallback(emitter));
    }

    /**
     * This runs inside the subclass's OnSigningParametersReadyCallback. Any failure while setting
     * up is reported to the emitter here, so the Completable still fails even if the subclass
     * calls back later, outside the try block of the caller.
     */
    private void signFormElement(@NonNull final SignerOptions signerCreationOptions,
                                 @NonNull final CompletableEmitter emitter,
                                 @NonNull SignatureProvider signatureProvider,
                                 @NonNull X509Certificate signingCertificate) {
        try {
            e.a(signingCertificate, "certificate");
            e.a(signerCreationOptions.signatureFormField, "signatureFormField");
            e.a(signerCreationOptions.destination, "destination");

            NativeX509Certificate nativeX509Certificate = e.a(signingCertificate, false);
            NativeDocumentSigner nativeDocumentSigner = NativeDocumentSigner.create();
            // The same provider is given to both the data source shim and the delegate shim.
            nativeDocumentSigner.setDataSource(new DocumentSignerDataSourceShim(signatureProvider,
                    signerCreationOptions.signatureAppearance,
                    signerCreationOptions.biometricSignatureData,
                    signerCreationOptions.estimatedSignatureSize));

            nativeDocumentSigner.signFormElementAsync(
                    signerCreationOptions.signatureFormField.getInternal().getNativeFormField(),
                    nativeX509Certificate,
                    new OutputStreamDataSink(signerCreationOptions.destination),
                    NativeConverters.toNativeSignatureMetadata(signerCreationOptions.signatureMetadata),
                    new DocumentSignerDelegateShim(signatureProvider),
                    nativeDocumentSignerCallback(emitter));
        } catch (Exception e) {
            // Once the subscriber has disposed, nothing is emitted. In RxJava2, calling onError on
            // a disposed emitter would route the error to the global error handler instead.
            if (!emitter.isDisposed()) {
                emitter.onError(new SigningFailedException(e));
            }
        }
    }

    /**
     * Main internal signing method.
     *
     * @param signerCreationOptions Signer options.
     * @param emitter               RxJava2 emitter to notify when signing is completed or
     *                              an error occurs.
     */
    private void signFormElement(@NonNull final SignerOptions signerCreationOptions,
                                 @NonNull final CompletableEmitter emitter) throws Exception {
        try {
            // Subclasses must call this callback. If they never do, the emitter is never
            // terminated and the returned Completable never completes.
            OnSigningParametersReadyCallback wrapperCallback = (signatureProvider, certificate) -> {
                signFormElement(signerCreationOptions, emitter, signatureProvider, certificate);
            };
            prepareSigningParameters(wrapperCallback);
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(new SigningFailedException(e));
            }
        }
    }

    /**
     * Internally converts a native {@link NativeDocumentSignerStatus} to a
     * {@link SigningFailedException}.
     *
     * @param status Native document signer status.
     * @return {@link SigningFailedException} with the appropriate {@link SigningStatus} mapped from native.
     */
    private SigningFailedException convertToSigningFailedException(
            @NonNull NativeDocumentSignerStatus status) {
        return new SigningFailedException(NativeConverters.convertEnum(status, SigningStatus.class));
    }

    private NativeDocumentSignerCallback nativeDocumentSignerCallback(
            CompletableEmitter emitter) {
        return new NativeDocumentSignerCallback() {
            @Override
            public void complete(@NonNull NativeDocumentSignerStatus status,
                                 @Nullable NativeDataSink pdfDataSink,
                                 @NonNull ArrayList<Long> repositionedFields) {

                // Only SIGNED counts as success. Every other status fails the Completable with the
                // mapped SigningStatus.
                if (status != NativeDocumentSignerStatus.SIGNED) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(convertToSigningFailedException(status));
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        };
    }

    /**
     * This throws synchronously on the caller's thread, before any Completable is created. A
     * missing license feature therefore surfaces as a thrown exception, not as onError.
     */
    void checkDigitalSignatureLicense() {
        if (!f0.j().d()) {
            throw new InvalidPSPDFKitLicenseException("Signing form fields requires digital signature feature in your license!");
        }
    }

    /**
     * Embeds signature contents in a form field.
     *
     * @param signatureFormField The form field to embed the signature into.
     * @param contents           The signature contents to embed.
     * @param destination        The destination output stream.
     * @return Completable which completes when embedding is done.
     */
    @NonNull
    public final Completable embedSignatureInFormFieldAsync(@NonNull final SignatureFormField signatureFormField,
                                                            @NonNull final SignatureContents contents,
                                                            @NonNull final OutputStream destination) {
        checkDigitalSignatureLicense();
        // Arguments are checked at call time, before any work is scheduled.
        e.b(signatureFormField, "signatureFormField");
        e.b(contents, "contents");
        e.b(destination, "destination");

        // Completable.create is lazy: nothing runs until subscription. subscribeOn moves the
        // native work off the subscribing thread.
        return Completable.create(
                        emitter -> embedSignatureContents(signatureFormField, contents, destination, emitter))
                .subscribeOn(f0.q().b());
    }

    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Prepares a form field to be signed by the signer.
     *
     * @param signerCreationOptions Options for signing.
     * @return Completable which completes when preparation is done.
     */
    @NonNull
    public final Completable prepareFormFieldForSigningAsync(@NonNull final SignerOptions signerCreationOptions) {
        checkDigitalSignatureLicense();
        e.b(signerCreationOptions, "Signer options may not be null.");
        e.b(signerCreationOptions.signatureContents, "Signature contents may not be null.");

        return Completable.create(
                        emitter -> prepareFormFieldForSigning(signerCreationOptions, emitter))
                .subscribeOn(f0.q().b());
    }

    /**
     * Signs a form field, blocking until signing is done. Must not be called from the main thread.
     *
     * @param signerCreationOptions Options for signing.
     */
    public final void signFormField(@NonNull SignerOptions signerCreationOptions) {
        BackgroundThreadUtils.ensureBackgroundThread("signFormField() may not be called from the main thread.");

        // blockingAwait holds this thread until the Completable terminates and rethrows its
        // failure. Doing this on the main thread would freeze the UI.
        signFormFieldAsync(signerCreationOptions).blockingAwait();
    }

    /**
     * Signs a form field.
     *
     * @param signerCreationOptions Options for signing.
     * @return Completable that will complete when signature is created or error if the signing failed.
     */
    @NonNull
    public Completable signFormFieldAsync(@NonNull SignerOptions signerCreationOptions) {
        // Unlike the other entry points, the options are not checked here. A missing form field or
        // destination is detected later in signFormElement and reported through onError.
        checkDigitalSignatureLicense();
        return Completable.create(
                        emitter -> signFormElement(signerCreationOptions, emitter))
                .subscribeOn(f0.q().b());
    }

    /**
     * Internal method that is implemented by child classes to set up signature parameters like providers
     * and certificates.
     *
     * The callback method is the only place where this information can be passed over
     * in order to create a signature.
     *
     * @param callback Callback method that receives the signing parameters.
     */
    protected void prepareSigningParameters(@NonNull OnSigningParametersReadyCallback callback) {

    }

    /**
     * Subclasses pass the provider and certificate through this interface; it is the only path by
     * which they reach the native signer.
     */
    protected interface OnSigningParametersReadyCallback {
        void onSigningParametersReady(@NonNull SignatureProvider signatureProvider,
                                      @NonNull X509Certificate certificate);
    }
}
