/*
 * Base for Robolectric tests of the home screen. Before each test it grants the storage
 * permission, binds billing, creates the PDF folder if needed and clears the FileProvider root
 * cache; after each test it clears that cache again. A test writes PDFs into the folder with pdf
 * and launches HomeActivity through start, which sets activity and fragment. It then drives the
 * list, the bottom sheets and the CustomDialog through the helpers, which idle the main looper
 * after each click so posted work has run before the next assertion. started drains the recorded
 * activity starts, so each call sees only the starts since the one before.
 */
package com.zallario.pdf.editor.reader.home.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallario.pdf.editor.reader.R;
import com.zenvafen.dialogs.CustomDialog;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import playbilling.PlayBillingBinding;
import playbilling.PlayBillingService;

/** The home screen as the user meets it: HomeActivity with its HomeFragment over the PDF folder. */
public abstract class HomeTestBase {
    protected Application app;
    /**
     * Documents/PDF Manager under external storage; pdf writes its files here.
     */
    protected File folder;
    protected PlayBillingService store;
    /**
     * Null until a test calls start, so every helper that reads activity or fragment needs start
     * first.
     */
    protected HomeActivity activity;
    protected HomeFragment fragment;

    @Before
    public void setUpStorage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = PlayBillingBinding.bind();
        folder = new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager");
        folder.mkdirs();
        // Clearing here as well as after each test removes roots that an earlier test class left
        // in the static cache.
        clearFileProviderRoots();
    }

    /** FileProvider keeps each authority's roots in a static cache: no test may leave its folders there. */
    @After
    public void clearFileProviderRoots() throws Exception {
        // The private static field is reached by reflection; if the field is absent,
        // getDeclaredField throws NoSuchFieldException and setup fails.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Saves a PDFBox document of the given number of blank pages into the folder;
     * try-with-resources closes the document even when save throws.
     */
    protected File pdf(String name, int pages) throws IOException {
        File file = new File(folder, name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        return file;
    }

    protected void start() {
        start(new Intent(app, HomeActivity.class));
    }

    protected void start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the fragment is attached
        // before it is looked up.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        activity = controller.get();
        // Fragment transactions committed during creation may still be posted, and
        // findFragmentByTag would miss the fragment until they run.
        idle();
        fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The list's rows, top first, by the names they show. */
    protected List<String> rows() {
        RecyclerView list = fragment.fileRecyclerView;
        // An unmeasured RecyclerView binds no rows and findViewHolderForAdapterPosition returns
        // null. A row below the 4000-pixel height gets no holder, and the cast on the next lines
        // then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            names.add(((TextView) row.itemView.findViewById(R.id.file_name_tv)).getText().toString());
        }
        return names;
    }

    protected void tapRow(String name) {
        // rows() both lays out the list and supplies the position; a name that is not shown yields
        // -1.
        int index = rows().indexOf(name);
        fragment.fileRecyclerView.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    /** Taps the item of the open bottom sheet that reads label. */
    protected void chooseInSheet(int label) {
        // getLatestDialog is the last Dialog shown, so the most recently opened sheet is searched,
        // and its item is matched by the text of the string resource.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View item = find(sheet.getWindow().getDecorView(), app.getString(label));
        assertNotNull("no sheet item " + app.getString(label), item);
        item.performClick();
        idle();
    }

    protected static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, spans included. The search is
        // depth-first over children in order and returns the first match, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home dialog on top. */
    protected CustomDialog customDialog() {
        // Keeps the last CustomDialog in the manager's list, taken as the one on top; with none
        // shown it returns null and dialogMessage and answer then throw.
        CustomDialog shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomDialog) {
                shown = (CustomDialog) f;
            }
        }
        return shown;
    }

    protected String dialogMessage() {
        return ((TextView) customDialog().requireView().findViewById(R.id.dialog_custom_textView_message)).getText().toString();
    }

    /** Types into the dialog's input (when given) and presses its positive button. */
    protected void answer(String input) {
        View view = customDialog().requireView();
        // Null leaves the field untouched, for dialogs that only ask for confirmation.
        if (input != null) {
            ((EditText) view.findViewById(R.id.dialog_custom_editText_inputValue)).setText(input);
        }
        view.findViewById(R.id.dialog_custom_linearLayout_positive).performClick();
        idle();
    }

    /** The activities started so far, oldest first, taken off the record. */
    protected List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        // Each intent returned is removed from the record, so a second call with no new starts
        // gives an empty list.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            intents.add(next);
        }
        return intents;
    }

    protected static String component(Intent intent) {
        // Null for implicit intents, which carry no explicit component.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
