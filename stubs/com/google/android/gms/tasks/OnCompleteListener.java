/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks, not served).
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
