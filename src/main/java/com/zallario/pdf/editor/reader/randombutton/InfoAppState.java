/*
 * Pairs an app's rotation state with the moment its current state period started, taken as the
 * current time when the object is built.
 */
package com.zallario.pdf.editor.reader.randombutton;

import android.util.Log;

import java.util.Calendar;

public class InfoAppState {

    /**
     * Only NONINSTALLED entries are picked for display; UNINSTALLED ones wait until the manager
     * turns them back into NONINSTALLED.
     */
    public enum typeStates {
        INSTALLED,
        NONINSTALLED,
        UNINSTALLED,
    };

    private Calendar dateAddedTo;
    private typeStates appState;


    public InfoAppState(typeStates appState) {
        this.appState = appState;
        this.dateAddedTo = Calendar.getInstance();
        Log.d("fecha", dateAddedTo.toString());
    }

    public static InfoAppState create(typeStates stateApp){
        return new InfoAppState(stateApp);
    }

    // GETTERS AND SETTERS
    public typeStates getAppState() {
        return appState;
    }

    public Calendar getDateAddedTo() {
        return dateAddedTo;
    }

    public void setAppState(typeStates appState) {
        this.appState = appState;
    }

    public void setDateAddedTo(Calendar dateAddedTo) {
        this.dateAddedTo = dateAddedTo;
    }
}
