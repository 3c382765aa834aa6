/*
 * Declares an empty class with no fields or methods.
 */
package com.zallario.pdf.editor.reader.notification;

public class FirebaseInstanceIDService {
}
