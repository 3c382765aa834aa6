/* Stand-in for the PSPDFKit SDK (not served): when the document tab bar shows. */
package com.pspdfkit.configuration.activity;

public enum TabBarHidingMode {
    HIDE
}
