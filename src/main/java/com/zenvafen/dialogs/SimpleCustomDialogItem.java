package com.zenvafen.dialogs;

/**
 * A list row that is only its title.
 */
public class SimpleCustomDialogItem implements CustomDialogItem {

    private final String title;

    public SimpleCustomDialogItem(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
