/*
 * Contract for choosing at most the requested number of apps to promote.
 */
package com.zallario.pdf.editor.reader.randombutton;

import java.util.List;

public interface RandomMoreAppManager {

    public List<RandomMoreApp> pickAppsThatAreNotInstalled(int quantity);

}
