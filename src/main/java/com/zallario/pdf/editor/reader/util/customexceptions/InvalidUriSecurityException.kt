/*
 * Wraps a caught exception as its cause for URI-security failures.
 */
package com.zallario.pdf.editor.reader.util.customexceptions

class InvalidUriSecurityException(ex: Exception): Exception(ex)
