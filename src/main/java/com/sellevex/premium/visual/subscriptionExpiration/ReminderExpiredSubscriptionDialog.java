/*
 * Shows a reminder that a subscription has expired, with accept and cancel choices, and reports
 * the choice to the hosting activity. newInstance stores the subscription id and three texts in
 * the fragment arguments, and onAttach casts the context to Listener. onCreateDialog then reads
 * the arguments back, inflates the layout binding into an AlertDialog, and wires each button to a
 * listener call followed by dismiss. If any of the four values is missing, onCreateDialog throws
 * instead of returning a dialog.
 */
package com.sellevex.premium.visual.subscriptionExpiration;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellevex.premium.visual.databinding.LibPremiumSubscriptionExpiredBinding;

public class ReminderExpiredSubscriptionDialog extends DialogFragment {
    /**
     * Keys shared by newInstance and onCreateDialog; changing one side alone makes every lookup
     * return null, so the dialog throws on creation.
     */
    private static final String K_SUBSCRIPTION_ID = "subscription_id";
    private static final String K_TITLE = "title";
    private static final String K_BODY_TOP = "body_top";
    private static final String K_BODY_BOTTOM = "body_bottom";

    /**
     * Implemented by the host activity; each button calls one of these methods with the
     * subscription id given to newInstance.
     */
    public interface Listener {
        void onResubscription(String subscriptionId);
        void onCancelResubscription(String subscriptionId);
    }

    /**
     * Values are kept in arguments rather than fields so they are present again when the framework
     * re-creates the fragment; a null for any of the four makes onCreateDialog throw.
     */
    public static ReminderExpiredSubscriptionDialog newInstance(
            String subscriptionId,
            CharSequence title,
            CharSequence bodyTop,
            CharSequence bodyBottom
    ) {
        Bundle args = new Bundle();
        args.putString(K_SUBSCRIPTION_ID, subscriptionId);
        args.putCharSequence(K_TITLE, title);
        args.putCharSequence(K_BODY_TOP, bodyTop);
        args.putCharSequence(K_BODY_BOTTOM, bodyBottom);

        ReminderExpiredSubscriptionDialog dialog = new ReminderExpiredSubscriptionDialog();
        dialog.setArguments(args);

        return dialog;
    }

    private Listener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Only the context is checked, so the host activity itself must implement Listener; a
            // failed cast is rethrown with a message.
            mListener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("La actividad debe implementar el Listener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();

        if (arguments != null) {
            // Each value is fetched and checked in turn, and any null falls through to the
            // exception at the end of the method.
            String subscriptionId = arguments.getString(K_SUBSCRIPTION_ID, null);
            if (subscriptionId != null) {
                CharSequence title;
                CharSequence bodyTop;
                CharSequence bodyBottom;

                title = arguments.getCharSequence(K_TITLE, null);
                if (title != null) {
                    bodyTop = arguments.getCharSequence(K_BODY_TOP, null);
                    if (bodyTop != null) {
                        bodyBottom = arguments.getCharSequence(K_BODY_BOTTOM, null);
                        if (bodyBottom != null) {
                            FragmentActivity activity = requireActivity();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            // Inflated without a parent, so the root is attached only through
                            // setView below.
                            LibPremiumSubscriptionExpiredBinding binding = LibPremiumSubscriptionExpiredBinding.inflate(activity.getLayoutInflater());

                            // The listener is called before dismiss, so the host receives the
                            // choice while the dialog is still showing.
                            binding.textViewAccept.setOnClickListener(__ -> {
                                mListener.onResubscription(subscriptionId);
                                dismiss();
                            });
                            binding.textViewCancel.setOnClickListener(__ -> {
                                mListener.onCancelResubscription(subscriptionId);
                                dismiss();
                            });

                            binding.textViewTitle.setText(title);
                            binding.textViewBody1.setText(bodyTop);
                            binding.textViewBody2.setText(bodyBottom);

                            AlertDialog dialog = builder
                                    .setView(binding.getRoot())
                                    .create()
                            ;

                            // A transparent window background leaves only the inflated layout's
                            // own drawing visible instead of the default dialog background.
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            return dialog;
                        }
                    }
                }
            }
        }

        // Reached when arguments are absent or when the id or any of the three texts is null,
        // although the message names only the id.
        throw new IllegalArgumentException("Debe pasar el id de subscripci\u00f3n para crear el dialogo (newInstance(String, CharSequence, CharSequence)");
    }
}
