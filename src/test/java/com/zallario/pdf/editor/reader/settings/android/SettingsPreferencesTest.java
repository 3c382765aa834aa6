/*
 * Exercises the general card of the settings screen. The sort-order dialog saves a choice that
 * changes how a newly created home screen lists and labels its files. The default-folder item
 * first asks for storage write permission. When it is granted, a folder chooser appears; when it
 * is denied, an advice dialog leads to the app's system settings page. The helpers answer
 * permission requests through Robolectric's shadows, press dialog buttons and search a dialog's
 * view tree for its list.
 */
package com.zallario.pdf.editor.reader.settings.android;

import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.click;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.item;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.openSettings;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.subText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.home.android.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import playbilling.PlayBillingBinding;

/** The general card: the home list's sort order and the default output folder. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPreferencesTest {

    /**
     * This is the emulated external storage root; files and folders created here are what the home
     * list and the folder chooser see.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        PlayBillingBinding.bind();
    }

    private static String dialogPositive(AlertDialog dialog) {
        // The helper presses the positive button, runs the posted work, and returns the latest
        // toast's text, which is null if no toast was shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sortByChoiceOrdersTheHomeListFromItsNextStart() throws Exception {
        // Three empty files are created out of name order, so the sorted list is not just their
        // creation order.
        for (String name : new String[]{"b.pdf", "c.pdf", "a.pdf"}) {
            assertTrue(new File(storage, name).createNewFile());
        }
        SettingsActivity settings = openSettings(SettingsScreens.home());

        click(settings, "Sort by");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.sort_group);
        // The first radio button starts checked; the message names it as the saved choice, date
        // new to old.
        assertEquals("the saved choice, date new to old, is checked", group.getChildAt(0).getId(), group.getCheckedRadioButtonId());
        // The fourth button (index 3) is picked. The later asserts show it as name, Z to A: c, b,
        // a, with the spinners on "Name" and "Z to A".
        group.check(group.getChildAt(3).getId());
        assertEquals("Preferences changed", dialogPositive(dialog));

        // A new home screen is built so it reads the saved sort order when it starts.
        HomeActivity home = SettingsScreens.home();
        ShadowLooper.idleMainLooper();
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        List<String> names = new ArrayList<>();
        for (File file : homeFragment.showAllDocuments()) {
            names.add(file.getName());
        }
        assertEquals(java.util.Arrays.asList("c.pdf", "b.pdf", "a.pdf"), names);
        assertEquals("Name", ((Spinner) home.findViewById(R.id.spinner_type)).getSelectedItem().toString());
        assertEquals("Z to A", ((Spinner) home.findViewById(R.id.spinner_options)).getSelectedItem().toString());
    }

    private static void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The first requested permission must be write external storage; otherwise the answer
        // would go to the wrong request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // On grant, the permission is given to the shadow application before the result is
            // delivered, so later permission checks see it granted. A denial only passes the
            // result code.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void defaultFolderAsksForStorageThenSavesTheChosenFolder() throws Exception {
        File scans = new File(storage, "Scans");
        assertTrue(scans.mkdirs());
        SettingsActivity settings = openSettings(SettingsScreens.home());

        click(settings, "Default folder");
        answerPermission(settings, PackageManager.PERMISSION_GRANTED);

        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView folders = findList(chooser);
        // The Scans row is clicked and then confirmed; the item's sub text must then show the
        // folder's absolute path.
        shadowOf(folders).performItemClick(indexOf(folders, "Scans"));
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(scans.getAbsolutePath(), subText(item(settings, "Default folder")));
    }

    @Test
    public void deniedStorageAdvisesAndOpensTheAppSettings() throws Exception {
        SettingsActivity settings = openSettings(SettingsScreens.home());

        click(settings, "Default folder");
        answerPermission(settings, PackageManager.PERMISSION_DENIED);

        DialogFragment advice = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            // The last DialogFragment found is kept. If none is present, advice stays null and the
            // next line fails the test with a NullPointerException.
            if (fragment instanceof DialogFragment) advice = (DialogFragment) fragment;
        }
        advice.requireView().findViewById(R.id.dialog_custom_linearLayout_positive).performClick();
        ShadowLooper.idleMainLooper();

        Intent appSettings = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // The settings intent's data is a package: URI with the app's id.
        assertEquals("package:com.zallario.pdf.editor.reader", appSettings.getDataString());
    }

    private static ListView findList(AlertDialog dialog) {
        // The chooser's ListView is located by searching the dialog window's whole decor view
        // tree.
        return (ListView) findOfType(dialog.getWindow().getDecorView(), ListView.class);
    }

    private static android.view.View findOfType(android.view.View view, Class<?> type) {
        // The search runs depth first and visits a parent before its children. It returns the
        // first view of the type, or null when there is none.
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findOfType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are compared to the text with equals, so only an item equal to
            // that string matches. If no item matches, an AssertionError naming the text fails the
            // test.
            if (text.equals(list.getAdapter().getItem(i))) return i;
        }
        throw new AssertionError(text + " not listed");
    }
}
