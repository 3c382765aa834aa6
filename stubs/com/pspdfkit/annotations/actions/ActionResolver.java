/* Stand-in for the PSPDFKit SDK (not served): runs PDF actions. */
package com.pspdfkit.annotations.actions;

public interface ActionResolver {
    void executeAction(Action action);
}
