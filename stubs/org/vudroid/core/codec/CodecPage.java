/* Stand-in for vudroid (not served): a page, sized in points. */
package org.vudroid.core.codec;

public interface CodecPage {
    int getWidth();

    int getHeight();
}
