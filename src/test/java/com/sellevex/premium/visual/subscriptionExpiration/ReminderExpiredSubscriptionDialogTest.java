/*
 * Shows the expired-subscription reminder dialog from a real AppCompat activity. It checks the
 * dialog's texts, the call each button makes on the host, and that a missing text is refused. The
 * dialog reports through a Listener the host implements, so HostActivity records each call as a
 * string in order.
 */
package com.sellevex.premium.visual.subscriptionExpiration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellevex.premium.visual.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderExpiredSubscriptionDialogTest {

    public static class HostActivity extends AppCompatActivity implements ReminderExpiredSubscriptionDialog.Listener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onResubscription(String subscriptionId) {
            calls.add("renew " + subscriptionId);
        }

        @Override
        public void onCancelResubscription(String subscriptionId) {
            calls.add("cancel " + subscriptionId);
        }
    }

    private static Dialog show(HostActivity host, ReminderExpiredSubscriptionDialog dialog) {
        dialog.show(host.getSupportFragmentManager(), "reminder");
        // Commits the show transaction at once, so the fragment has created its Dialog and
        // getDialog does not return null.
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog.getDialog();
    }

    @Test
    public void acceptAndCancelReportTheSubscriptionToTheHost() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // newInstance takes the subscription id, the title and two body texts. The id is what the
        // buttons report back.
        Dialog shown = show(host, ReminderExpiredSubscriptionDialog.newInstance("premium_one_year_v22", "Expired", "top", "bottom"));
        assertEquals("Expired", ((TextView) shown.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("bottom", ((TextView) shown.findViewById(R.id.textViewBody2)).getText().toString());

        // Accept must report renew for this id and dismiss the dialog.
        shown.findViewById(R.id.textViewAccept).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());

        // A second dialog with another id checks that cancel reports its own id, recorded after
        // the first dialog's renew.
        show(host, ReminderExpiredSubscriptionDialog.newInstance("premium_one_month_v22", "t", "a", "b"))
                .findViewById(R.id.textViewCancel).performClick();
        assertEquals(List.of("renew premium_one_year_v22", "cancel premium_one_month_v22"), host.calls);
    }

    @Test
    public void missingTextIsRefused() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The lambda both builds and shows the dialog, so the IllegalArgumentException for the
        // null top text may come from either step.
        assertThrows(IllegalArgumentException.class,
                () -> show(host, ReminderExpiredSubscriptionDialog.newInstance("id", "title", null, "bottom")));
    }
}
