/*
 * Declares a class with no fields or methods, so it does no work on its own.
 */
package com.zallario.pdf.editor.reader.home.adapter;

public class SpinnerAdapter {

    
}
