/*
 * Stand-in for com.kennyc.bottomsheet.BottomSheetListener (kennyc BottomSheet, which no registry
 * serves): the callbacks a BottomSheet makes while it is shown, used and dismissed.
 */
package com.kennyc.bottomsheet;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BottomSheetListener {

    void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object);

    void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item, @Nullable Object object);

    /** dismissEvent is 1 when the sheet closed after an item was chosen, else 0. */
    void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent);
}
