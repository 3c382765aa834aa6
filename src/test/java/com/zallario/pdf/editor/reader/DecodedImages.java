/*
 * Robolectric host stand-in for android.provider.MediaStore.Images.Media: Robolectric's own shadow
 * hands back a blank 100×100 bitmap, so this empty one lets the real getBitmap decode the picture.
 */
package com.zallario.pdf.editor.reader;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class DecodedImages {
}
