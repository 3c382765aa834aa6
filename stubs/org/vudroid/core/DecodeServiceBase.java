/* Stand-in for vudroid (not served): opens a document through a codec and hands out its pages. */
package org.vudroid.core;

import android.content.ContentResolver;
import android.net.Uri;

import org.vudroid.core.codec.CodecContext;
import org.vudroid.core.codec.CodecDocument;
import org.vudroid.core.codec.CodecPage;

public class DecodeServiceBase {
    private final CodecContext codecContext;
    private CodecDocument document;

    public DecodeServiceBase(CodecContext codecContext) {
        this.codecContext = codecContext;
    }

    public void setContentResolver(ContentResolver contentResolver) {
        codecContext.setContentResolver(contentResolver);
    }

    /** Opens the file the uri names. */
    public void open(Uri fileUri) {
        document = codecContext.openDocument(Uri.decode(fileUri.getEncodedPath()));
    }

    public int getPageCount() {
        return document.getPageCount();
    }

    public CodecPage getPage(int pageIndex) {
        return document.getPage(pageIndex);
    }
}
