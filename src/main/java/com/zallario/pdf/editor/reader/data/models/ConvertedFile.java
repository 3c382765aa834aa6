package com.zallario.pdf.editor.reader.data.models;

/**
 * A converted document, as the home list hands it to its view.
 */
public class ConvertedFile {
}
