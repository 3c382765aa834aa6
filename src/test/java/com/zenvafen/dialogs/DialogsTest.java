/*
 * Checks the dialog fragments shown on a plain AppCompatActivity: CustomDialog built through its
 * Builder in message, input, list, styled and ad forms, then ReturnToApplicationDialog and
 * UserConsentDialog. Each test shows a dialog on the host's fragment manager and idles the main
 * looper so the fragment's view exists. It then clicks the button rows and checks what the
 * listeners wrote into calls, and whether the fragment was removed. TestAd is a NativeAdDelegate
 * that draws a single TextView, so the ad slot's wiring can be checked.
 */
package com.zenvafen.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Host activity;
    private FragmentManager fm;
    /**
     * Listener calls in the order they arrive; JUnit makes a new instance for each test, so the
     * list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the host through create, start and resume so fragments can be shown on it.
        activity = Robolectric.buildActivity(Host.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    @Test
    public void confirmDialogShowsItsTextsAndReportsTheButtonPressed() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title("Delete file").message("Delete report.pdf?")
                .positive(android.R.string.ok).negative("Cancel").neutral("Later").build(activity);
        dialog.setButtonListener(button -> calls.add(button.name()));
        View view = show(dialog);

        assertEquals("Delete report.pdf?", text(view, R.id.dialog_custom_textView_message));
        assertEquals(activity.getString(android.R.string.ok), text(view, R.id.dialog_custom_textView_positive));
        // A plain message dialog hides the input field, the item list and the ad slot.
        assertEquals(View.GONE, view.findViewById(R.id.dialog_custom_textInputLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_custom_recyclerView_items).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_custom_relativeLayout_nativeAd).getVisibility());

        click(view, R.id.dialog_custom_linearLayout_neutral);
        assertEquals(Arrays.asList("NEUTRAL"), calls);
        // After the button click, no fragment remains under the CUSTOM_DIALOG tag.
        assertNull("the dialog closes", fm.findFragmentByTag(CustomDialog.CUSTOM_DIALOG));
    }

    @Test
    public void inputDialogHandsTheTypedValueToItsListener() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title("Rename").inputHint("File name").positive("OK").negative("Cancel").build(activity);
        // The listener gets the pressed button together with the text in the field at the moment
        // of the click.
        dialog.setInputValueListener((button, value) -> calls.add(button + " " + value));
        View view = show(dialog);

        assertEquals("File name", ((TextInputLayout) view.findViewById(R.id.dialog_custom_textInputLayout)).getHint());
        ((EditText) view.findViewById(R.id.dialog_custom_editText_inputValue)).setText("invoice");
        click(view, R.id.dialog_custom_linearLayout_positive);
        assertEquals(Arrays.asList("POSITIVE invoice"), calls);
    }

    @Test
    public void listCheckboxAndProgressReportInOrderBeforeTheButton() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.PRIRIDEX)
                .titles(new ArrayList<>(Arrays.asList("A4", "Letter", "Legal")), 0)
                .checkboxText("Remember").checked(true).showProgressBar(true)
                .positive("OK").build(activity);
        dialog.setSelectedItemListener((button, item, index) -> calls.add(item.getTitle() + " " + index));
        dialog.setCheckboxValueListener((button, checked) -> calls.add("checked " + checked));
        dialog.setButtonListener(button -> calls.add(button.name()));
        View view = show(dialog);
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialog_custom_progressBar).getVisibility());

        RecyclerView list = view.findViewById(R.id.dialog_custom_recyclerView_items);
        // Clicks the second row, Letter, in place of the preselected index 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        click(view, R.id.dialog_custom_linearLayout_positive);
        // The selected item, the checkbox state and then the button arrive in that order.
        assertEquals(Arrays.asList("Letter 1", "checked true", "POSITIVE"), calls);
    }

    @Test
    public void aDialogWithoutItemsHandsItsSelectedItemListenerNoItem() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO).message("Sort?").negative("Cancel").build(activity);
        dialog.setSelectedItemListener((button, item, index) -> calls.add(button + " " + item + " " + index));
        click(show(dialog), R.id.dialog_custom_linearLayout_negative);
        // With no titles and no row picked, the negative button hands the listener a null item and
        // index -1.
        assertEquals(Arrays.asList("NEGATIVE null -1"), calls);
    }

    @Test
    public void eachStyleInflatesItsOwnLayout() {
        assertTitleColour(DialogStyle.PRIRIDEX, R.color.blue_priridex);
        // UNDEFINED is expected to give the same title colour as the style on the line above.
        assertTitleColour(DialogStyle.UNDEFINED, R.color.blue_priridex);
        assertTitleColour(DialogStyle.TRANSLATE_VOICE, R.color.colorPrimary);
        assertTitleColour(DialogStyle.ZALLARIO, R.color.blue_zallario_dark);
    }

    @Test
    public void adDialogRendersTheProvidersAdAndStopsItWhenClosed() {
        TestAd ad = new TestAd();
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .message("Saved").positive("OK").showAd(true).build(activity);
        // The listener receives the dialog's ad container. TestAd keeps it so that loadAd can draw
        // into it and the test can check that it is that same container.
        dialog.setNativeAdRendererConfigListener(container -> {
            ad.container = container;
            return ad;
        });
        View view = show(dialog);

        RelativeLayout container = view.findViewById(R.id.dialog_custom_relativeLayout_nativeAd);
        assertSame(container, ad.container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The container's first child is the TextView that TestAd.loadAd added.
        assertEquals("Test ad", ((TextView) container.getChildAt(0)).getText().toString());

        click(view, R.id.dialog_custom_linearLayout_positive);
        // Closing the dialog through its button called onDestroy on the delegate.
        assertTrue("the mediation ends with the dialog", ad.destroyed);
    }

    @Test
    public void adDialogWithoutAProviderFailsToShow() {
        new CustomDialog.Builder(DialogStyle.ZALLARIO).showAd(true).build(activity).show(fm);
        // show only schedules the transaction; running it raises the error, and its message names
        // ProvideNativeAdDelegateListener.
        RuntimeException error = assertThrows(RuntimeException.class, fm::executePendingTransactions);
        assertTrue(error.getMessage().contains("ProvideNativeAdDelegateListener"));
    }

    @Test
    public void returnDialogNamesTheAppAndOnlyItsButtonClosesIt() {
        // The app name given last is formatted into the return_dialog_content string.
        ReturnToApplicationDialog dialog = ReturnToApplicationDialog.create(android.R.string.ok, false, DialogStyle.ZALLARIO, "PDF Editor");
        dialog.show(fm, ReturnToApplicationDialog.TAG);
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        assertEquals(activity.getString(R.string.return_dialog_content, "PDF Editor"), text(view, R.id.textView_content));
        assertEquals(View.GONE, view.findViewById(R.id.relativeLayout_nativeAd).getVisibility());

        // Back is sent to the dialog directly, and the fragment staying added shows that back is
        // ignored.
        dialog.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue("back does not close it", dialog.isAdded());

        click(view, R.id.linearLayout_positive);
        // The positive button reports to the host activity through its listener interface, not
        // through a listener set on the dialog.
        assertEquals(Arrays.asList("return"), activity.calls);
        assertNull(fm.findFragmentByTag(ReturnToApplicationDialog.TAG));
    }

    @Test
    public void consentDialogReportsTheChoiceAndHidesTheEmptyRow() {
        UserConsentDialog dialog = new UserConsentDialog.Builder(DialogStyle.ZALLARIO)
                .title("Your data").message("May we show personalised ads?")
                .positive("Accept").negative("Decline").build(activity);
        dialog.setButtonListener(button -> calls.add(button.name()));
        dialog.show(fm);
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        assertEquals("May we show personalised ads?", text(view, R.id.textViewMessage));
        // With only positive and negative set, the bottom button row is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.linearLayoutBottomButtons).getVisibility());

        click(view, R.id.linearLayoutNegative);
        assertEquals(Arrays.asList("NEGATIVE"), calls);
        assertNull(fm.findFragmentByTag(UserConsentDialog.USER_CONSENT_DIALOG));
    }

    /**
     * Shows a titled dialog in the given style and compares the title's text colour with the
     * expected colour resource. It then dismisses the dialog so the next style's dialog is shown
     * alone.
     */
    private void assertTitleColour(DialogStyle style, int colour) {
        CustomDialog dialog = new CustomDialog.Builder(style).title("Title").build(activity);
        TextView title = show(dialog).findViewById(R.id.dialog_custom_textView_title);
        assertEquals(style.name(), ContextCompat.getColor(activity, colour), title.getCurrentTextColor());
        dialog.dismiss();
    }

    /**
     * Idles the looper after show so the fragment's view has been created before getView reads it.
     */
    private View show(CustomDialog dialog) {
        dialog.show(fm);
        ShadowLooper.idleMainLooper();
        return dialog.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Implements the return dialog's listener because ReturnToApplicationDialog reports its
     * positive button to the activity.
     */
    public static class Host extends AppCompatActivity implements ReturnToApplicationDialog.ReturnToApplicationDialogListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPositiveReturnDialog() {
            calls.add("return");
        }
    }

    /** Renders one plain view into the container the dialog hands over. */
    private static class TestAd implements NativeAdDelegate {
        RelativeLayout container;
        Context context;
        boolean destroyed;

        @Override
        public void onCreate(Context context) {
            // Keeps the context that loadAd needs later to create its TextView.
            this.context = context;
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }

        /**
         * Draws into the container synchronously and reports itself loaded; container must be set
         * by the renderer listener before this runs.
         */
        @Override
        public void loadAd(LoadingAdListener<NativeAdDelegate> listener) {
            TextView view = new TextView(context);
            view.setText("Test ad");
            container.addView(view);
            listener.onAdLoaded(this);
        }
    }
}
