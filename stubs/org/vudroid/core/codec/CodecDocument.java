/* Stand-in for vudroid (not served): an open document. */
package org.vudroid.core.codec;

public interface CodecDocument {
    int getPageCount();

    CodecPage getPage(int pageNumber);
}
