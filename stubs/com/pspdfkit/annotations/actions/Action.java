/* Stand-in for the PSPDFKit SDK (not served): a PDF action. No action is read from files here. */
package com.pspdfkit.annotations.actions;

public abstract class Action {
}
