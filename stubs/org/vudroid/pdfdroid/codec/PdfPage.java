/* Stand-in for vudroid (not served): a PDF page, sized in points as shown (rotation applied). */
package org.vudroid.pdfdroid.codec;

import com.pspdfkit.utils.Size;

import org.vudroid.core.codec.CodecPage;

public class PdfPage implements CodecPage {
    private final Size size;

    PdfPage(Size size) {
        this.size = size;
    }

    @Override
    public int getWidth() {
        return Math.round(size.width);
    }

    @Override
    public int getHeight() {
        return Math.round(size.height);
    }
}
