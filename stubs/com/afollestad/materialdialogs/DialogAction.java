/*
 * Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs 0.9.x, whose served
 * build needs the pre-AndroidX support library): the button a MaterialDialog callback answers.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
