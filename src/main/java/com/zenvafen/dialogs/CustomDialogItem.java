package com.zenvafen.dialogs;

import java.io.Serializable;

/**
 * One row of a CustomDialog list. Serializable because the list is kept in the arguments Bundle.
 */
public interface CustomDialogItem extends Serializable {

    String getTitle();
}
