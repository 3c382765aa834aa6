/*
 * Checks the counters PrefUtil stores: separate quotas for new documents and scans, a 24-hour
 * window per quota, a rating-prompt counter that wraps, and viewer settings that outlive a
 * PrefUtil instance. The limits are static, so resetLimits puts both back to 0 after each test to
 * keep them from leaking into the next one.
 */
package com.zallario.pdf.editor.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import es.dmoral.prefs.Prefs;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefUtil prefUtil = new PrefUtil(context);

    @After
    public void resetLimits() {
        PrefUtil.setNewDocumentLimit(0);
        PrefUtil.setNewScanLimit(0);
    }

    @Test
    public void scansAndNewDocumentsHaveTheirOwnQuota() {
        // A document limit of 1 and a scan limit of 2 let one quota run out while the other still
        // has room.
        PrefUtil.setNewDocumentLimit(1);
        PrefUtil.setNewScanLimit(2);

        prefUtil.addNewDocumentUseCount(context);
        assertFalse(prefUtil.isFreeNewDocumentAvailable(context));
        assertTrue(prefUtil.isFreeNewScanAvailable(context));

        prefUtil.addNewScanUseCount(context);
        prefUtil.addNewScanUseCount(context);
        // A third scan past the limit of 2 is not counted, so the count stays at 2.
        prefUtil.addNewScanUseCount(context);
        assertEquals(2, prefUtil.getNewScanUseCount(context));
        assertEquals(1, prefUtil.getNewDocumentUseCount(context));
        assertFalse(prefUtil.isFreeNewScanAvailable(context));
    }

    @Test
    public void aQuotaComesBackAfter24HoursFromItsFirstUse() {
        PrefUtil.setNewDocumentLimit(1);
        PrefUtil.setNewScanLimit(1);
        prefUtil.addNewDocumentUseCount(context);
        prefUtil.addNewScanUseCount(context);

        // Backdates the document's first use by 23 hours; updateUse keeps the quota used until 24
        // hours have passed.
        Prefs.with(context).writeLong("LAST_USE_NEW_DOCUMENT", new DateTime().minusHours(23).getMillis());
        prefUtil.updateUse(context);
        assertFalse(prefUtil.isFreeNewDocumentAvailable(context));

        // At 24 hours updateUse frees the document quota, while the scan, first used just now,
        // stays used up.
        Prefs.with(context).writeLong("LAST_USE_NEW_DOCUMENT", new DateTime().minusHours(24).getMillis());
        prefUtil.updateUse(context);
        assertTrue(prefUtil.isFreeNewDocumentAvailable(context));
        assertFalse("the scan window runs on its own", prefUtil.isFreeNewScanAvailable(context));
    }

    @Test
    public void ratingPromptEveryFifthCloseAndViewerSettingsPersist() {
        assertTrue(prefUtil.canShowAppRating(context));
        prefUtil.increaseRatedAppCount(context);
        assertFalse(prefUtil.canShowAppRating(context));
        // Increments two through five bring the count back to 0, the same count as at the start,
        // when the prompt was allowed.
        for (int i = 1; i < 5; i++) prefUtil.increaseRatedAppCount(context);
        assertEquals("wraps at app_ratting_count", 0, prefUtil.getRatedAppCount(context));

        // Scroll direction reads 1 before anything has been stored.
        assertEquals(1, prefUtil.getPdfScrollDirection(context));
        prefUtil.setPdfScrollDirection(context, 0);
        prefUtil.setPdfThemeMode(context, 1);
        PrefUtil again = new PrefUtil(context);
        assertEquals(0, again.getPdfScrollDirection(context));
        assertEquals(1, again.getPdfThemeMode(context));
    }
}
