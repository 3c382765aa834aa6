/*
 * Keeps the app's user settings and its daily free-use quotas in the Prefs store, plus a few
 * values held only in static fields. The constructor writes a default for each seeded key that is
 * still missing and loads the sort code into memory. For each of the four quota features (new
 * document, scan, signature, add picture), an add method raises a stored counter up to a limit, an
 * isFree check compares the counter with that limit, and updateUse sets the counter back to 0 once
 * 24 hours have passed since the first use was timestamped. The limits come from setAppConfig, so
 * it must run before the quotas mean anything. All fields are static, so every instance shares
 * them.
 */
package com.zallario.pdf.editor.reader.util;

import android.content.Context;

import com.google.gson.Gson;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.config.AppConfig;
import com.zenvafen.helper.config.AppConfigManager;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.format.DateTimeFormat;

/**
 * The AppConfigManager overrides let this class accept a remote config as JSON and report whether
 * one has been loaded.
 */
public class PrefUtil implements AppConfigManager {

    private static final int SECONDS_ON_A_DAY = 86400;

    private static final String FIRST_USE_KEY = "FIRST_USE";

    private static final String NEW_DOCUMENT_COUNT_KEY = "NEW_DOCUMENT_COUNT";
    private static final String NEW_PAGE_COUNT_KEY = "NEW_PAGE_COUNT";

    private static final String LAST_USE_NEW_DOCUMENT_KEY = "LAST_USE_NEW_DOCUMENT";
    private static final String LAST_USE_NEW_PAGE_KEY = "LAST_USE_NEW_PAGE";

    private static final String NEW_SCAN_COUNT_KEY = "NEW_SCAN_COUNT";
    private static final String LAST_USE_SCAN_DOCUMENT_KEY = "LAST_USE_SCAN_DOCUMENT";

    private static final String NEW_SIGNATURE_COUNT_KEY = "NEW_SIGNATURE_COUNT";
    private static final String LAST_USE_NEW_SIGNATURE_KEY = "LAST_USE_NEW_SIGNATURE";

    private static final String ADD_PICTURE_COUNT_KEY = "ADD_PICTURE_COUNT";
    private static final String LAST_USE_ADD_PICTURE_KEY = "LAST_USE_ADD_PICTURE";

    private static final String SORT_CODE_KEY = "SORT_CODE";

    private static final String RATED_APP_KEY = "RATED_APP";
    private static final String RATED_APP_COUNT_KEY = "RATED_APP_COUNT";

    private static final String OVERWRITE_INCOMMING_FILE_KEY = "OVERWRITE_INCOMMING_FILE_KEY";

    private static final String PDF_THEME_MODE_KEY = "PDF_THEME_MODE";

    private static final String PDF_PAGE_TRANSITION_KEY = "PDF_PAGE_TRANSITION";

    private static final String PDF_PAGE_LAYOUT_KEY = "PDF_PAGE_LAYOUT";

    private static final String PDF_SCROLL_DIRECTION_KEY = "PDF_SCROLL_DIRECTION";

    private static final String PDF_FROM_CAM_SCANNER_KEY = "PDF_FROM_CAM_SCANNER";
    private static final String PDF_CAM_SCANNER_OPEN_THEN_KEY = "PDF_CAM_SCANNER_OPEN_THEN";

    private static final String CAM_SCANNER_FOLDER_KEY = "CAM_SCANNER_FOLDER";
    private static final String CAM_SCANNER_PAGE_KEY = "CAM_SCANNER_PAGE";

    private static final String CLOSE_WHEN_FINISH_KEY = "CLOSE_WHEN_FINISH_KEY";

    /**
     * These two are kept only in memory: adsCount returns to 0 with each new instance, and
     * appRatingCount is reloaded from resources by the constructor.
     */
    private static int adsCount;
    private static int appRatingCount;

    /**
     * Per-feature daily caps, each 0 until setAppConfig runs; with a cap of 0 every isFree check
     * returns false and the use counters stay at 0.
     */
    private static int newDocumentLimit;
    private static int newPageLimit;
    private static int newScanLimit;
    private static int newSignatureLimit;
    private static int addPictureLimit;

    /**
     * In-memory sort choice, read from SORT_CODE_KEY by the constructor and changed by setSortCode
     * or setSortType.
     */
    private static int sortType;

    private static AppConfig appConfig;

    /**
     * Page names for a scanned document, kept only in memory and null until the setter is first
     * called.
     */
    private static ArrayList<String> camScannerDocumentPagesName;

    public static void setNewPageLimit(int premiumPageLimit) {
        PrefUtil.newPageLimit = premiumPageLimit;
    }

    public static void setNewDocumentLimit(int setNewDocumentLimit) {
        PrefUtil.newDocumentLimit = setNewDocumentLimit;
    }

    public static void setNewScanLimit(int newScanLimit) {
        PrefUtil.newScanLimit = newScanLimit;
    }

    public static void setAddPictureLimit(int addPictureLimit) {
        PrefUtil.addPictureLimit = addPictureLimit;
    }

    public static void setNewSignatureLimit(int newSignatureLimit) {
        PrefUtil.newSignatureLimit = newSignatureLimit;
    }

    /**
     * Writes each default only when its key is absent, so building a new instance never overwrites
     * a value the user already changed.
     */
    public PrefUtil(Context c) {

        appRatingCount = c.getResources().getInteger(R.integer.app_ratting_count);

        if (!Prefs.with(c).contains(NEW_DOCUMENT_COUNT_KEY)) {
            Prefs.with(c).writeInt(NEW_DOCUMENT_COUNT_KEY, 0);
        }
        if (!Prefs.with(c).contains(NEW_PAGE_COUNT_KEY)) {
            Prefs.with(c).writeInt(NEW_PAGE_COUNT_KEY, 0);
        }
        if (!Prefs.with(c).contains(NEW_SCAN_COUNT_KEY)) {
            Prefs.with(c).writeInt(NEW_SCAN_COUNT_KEY, 0);
        }
        if (!Prefs.with(c).contains(NEW_SIGNATURE_COUNT_KEY)) {
            Prefs.with(c).writeInt(NEW_SIGNATURE_COUNT_KEY, 0);
        }
        if (!Prefs.with(c).contains(ADD_PICTURE_COUNT_KEY)) {
            Prefs.with(c).writeInt(ADD_PICTURE_COUNT_KEY, 0);
        }

        if (!Prefs.with(c).contains(FIRST_USE_KEY)) {
            Prefs.with(c).writeBoolean(FIRST_USE_KEY, true);
        }
        if (!Prefs.with(c).contains(SORT_CODE_KEY)) {
            Prefs.with(c).writeInt(SORT_CODE_KEY, 0);
        }
        // Runs after the default write above, so sortType is 0 on a first launch and the saved
        // code afterwards.
        sortType = Prefs.with(c).readInt(SORT_CODE_KEY);

        if (!Prefs.with(c).contains(RATED_APP_KEY)) {
            Prefs.with(c).writeBoolean(RATED_APP_KEY, true);
        }

        if (!Prefs.with(c).contains(RATED_APP_COUNT_KEY)) {
            Prefs.with(c).writeInt(RATED_APP_COUNT_KEY, 0);
        }

        if (!Prefs.with(c).contains(PDF_THEME_MODE_KEY)) {
            Prefs.with(c).writeInt(PDF_THEME_MODE_KEY, 0);
        }

        if (!Prefs.with(c).contains(PDF_PAGE_TRANSITION_KEY)) {
            Prefs.with(c).writeInt(PDF_PAGE_TRANSITION_KEY, 0);
        }

        if (!Prefs.with(c).contains(PDF_PAGE_LAYOUT_KEY)) {
            Prefs.with(c).writeInt(PDF_PAGE_LAYOUT_KEY, 0);
        }

        // Scroll direction is the one PDF viewer setting that defaults to 1 instead of 0.
        if (!Prefs.with(c).contains(PDF_SCROLL_DIRECTION_KEY)) {
            Prefs.with(c).writeInt(PDF_SCROLL_DIRECTION_KEY, 1);
        }
        if (!Prefs.with(c).contains(PDF_FROM_CAM_SCANNER_KEY)) {
            Prefs.with(c).writeBoolean(PDF_FROM_CAM_SCANNER_KEY, false);
        }
        if (!Prefs.with(c).contains(CAM_SCANNER_FOLDER_KEY)) {
            Prefs.with(c).write(CAM_SCANNER_FOLDER_KEY, "");
        }
        if (!Prefs.with(c).contains(CAM_SCANNER_PAGE_KEY)) {
            Prefs.with(c).writeInt(CAM_SCANNER_PAGE_KEY, 0);
        }
        if (!Prefs.with(c).contains(PDF_CAM_SCANNER_OPEN_THEN_KEY)) {
            Prefs.with(c).writeBoolean(PDF_CAM_SCANNER_OPEN_THEN_KEY, false);
        }

        adsCount = 0;
    }

    /**
     * Zeroes the new-document counter when its first-use timestamp is at least 24 hours old; if no
     * timestamp has been stored yet, nothing changes.
     */
    private void updateNewDocumentUse(Context c){
        Prefs prefs = Prefs.with(c);
        if(!prefs.contains(LAST_USE_NEW_DOCUMENT_KEY)){
            return;
        }
        long time = prefs.readLong(LAST_USE_NEW_DOCUMENT_KEY,new DateTime().getMillis());
        DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
        DateTime previousUse = new DateTime(time);
        Hours hours = Hours.hoursBetween(previousUse,new DateTime());
        // Hours.hoursBetween counts whole hours only, so 23 h 59 min gives 23 and no reset, while
        // exactly 24 h resets.
        if(hours.getHours()>=24) {
            resetNewDocumentUse(c);
        }
    }

    /**
     * Same 24-hour rule as updateNewDocumentUse, applied to the scan counter and its timestamp.
     */
    private void updateNewScanUse(Context c){
        Prefs prefs = Prefs.with(c);
        if(!prefs.contains(LAST_USE_SCAN_DOCUMENT_KEY)){
            return;
        }
        long time = prefs.readLong(LAST_USE_SCAN_DOCUMENT_KEY,new DateTime().getMillis());
        DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
        DateTime previousUse = new DateTime(time);
        Hours hours = Hours.hoursBetween(previousUse,new DateTime());
        if(hours.getHours()>=24) {
            resetNewScanUse(c);
        }
    }

    /**
     * Same 24-hour rule, applied to the signature counter.
     */
    private void updateNewSignatureUse(Context c){
        Prefs prefs = Prefs.with(c);
        if(!prefs.contains(LAST_USE_NEW_SIGNATURE_KEY)){
            return;
        }
        long time = prefs.readLong(LAST_USE_NEW_SIGNATURE_KEY,new DateTime().getMillis());
        DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
        DateTime previousUse = new DateTime(time);
        Hours hours = Hours.hoursBetween(previousUse,new DateTime());
        if(hours.getHours()>=24) {
            resetNewSignatureUse(c);
        }
    }

    /**
     * Same 24-hour rule, applied to the add-picture counter.
     */
    private void updateAddPictureUse(Context c){
        Prefs prefs = Prefs.with(c);
        if(!prefs.contains(LAST_USE_ADD_PICTURE_KEY)){
            return;
        }
        long time = prefs.readLong(LAST_USE_ADD_PICTURE_KEY,new DateTime().getMillis());
        DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
        DateTime previousUse = new DateTime(time);
        Hours hours = Hours.hoursBetween(previousUse,new DateTime());
        if(hours.getHours()>=24) {
            resetAddPictureUse(c);
        }
    }
    /**
     * Raises the stored counter by one, capped at the current limit, and starts the 24-hour window
     * on the first use after a reset.
     */
    public  void addNewDocumentUseCount(Context c){
        int count =  getNewDocumentUseCount(c);
        count++;
        // With a limit of 3 and a stored 3, count becomes 4 here and is pulled back to 3, so the
        // stored value never passes the limit.
        if(count>newDocumentLimit){
            count=newDocumentLimit;
        }
        // The timestamp is written only when the count reaches exactly 1, so later uses within the
        // window do not push the reset time further out. With a limit of 0 the count is clamped to
        // 0 and no timestamp is ever written.
        if(count==1){
            setLastUseNewDocument(c);
        }
        Prefs.with(c).writeInt(NEW_DOCUMENT_COUNT_KEY, count);
    }

    /**
     * Same increment, clamp and first-use timestamp as addNewDocumentUseCount, for scans.
     */
    public  void  addNewScanUseCount(Context c){
        int count =  getNewScanUseCount(c);
        count++;
        if(count>newScanLimit){
            count=newScanLimit;
        }
        if(count==1){
            setLastUseNewScan(c);
        }
        Prefs.with(c).writeInt(NEW_SCAN_COUNT_KEY, count);
    }

    /**
     * Same increment, clamp and first-use timestamp, for signatures.
     */
    public  void addNewSignatureUseCount(Context c){
        int count =  getNewSignatureUseCount(c);
        count++;
        if(count>newSignatureLimit){
            count=newSignatureLimit;
        }
        if(count==1){
            setLastUseNewSignature(c);
        }
        Prefs.with(c).writeInt(NEW_SIGNATURE_COUNT_KEY, count);
    }

    /**
     * Same increment, clamp and first-use timestamp, for added pictures.
     */
    public  void addAddPictureUseCount(Context c){
        int count =  getAddPictureUseCount(c);
        count++;
        if(count>addPictureLimit){
            count=addPictureLimit;
        }
        if(count==1){
            setLastUseAddPicture(c);
        }
        Prefs.with(c).writeInt(ADD_PICTURE_COUNT_KEY, count);
    }

    public int getNewDocumentUseCount(Context c) {
        Prefs prefs = Prefs.with(c);
        return prefs.readInt(NEW_DOCUMENT_COUNT_KEY);
    }

    public int getNewScanUseCount(Context c) {
        Prefs prefs = Prefs.with(c);
        return prefs.readInt(NEW_SCAN_COUNT_KEY);
    }

    public int getNewSignatureUseCount(Context c) {
        Prefs prefs = Prefs.with(c);
        return prefs.readInt(NEW_SIGNATURE_COUNT_KEY);
    }

    public int getAddPictureUseCount(Context c) {
        Prefs prefs = Prefs.with(c);
        return prefs.readInt(ADD_PICTURE_COUNT_KEY);
    }

    /**
     * Counts only within the current run, because the constructor sets it back to 0.
     */
    public int getAdsCount(){
        return adsCount;
    }

    public int getSortCode(Context c){
        Prefs prefs = Prefs.with(c);
        return prefs.readInt(SORT_CODE_KEY);
    }

    public int getRatedAppCount(Context c) {
        Prefs prefs = Prefs.with(c);
        return prefs.readInt(RATED_APP_COUNT_KEY);
    }

    /**
     * The read gives its own default of false because the constructor does not seed this key.
     */
    public boolean getOverwriteIncommingFile(Context c) {
        Prefs prefs = Prefs.with(c);
        return prefs.readBoolean(OVERWRITE_INCOMMING_FILE_KEY, false);
    }

    public int getPdfThemeMode(Context c) {
        return Prefs.with(c).readInt(PDF_THEME_MODE_KEY);
    }

    public int getPdfPageTransition(Context c) {
        return Prefs.with(c).readInt(PDF_PAGE_TRANSITION_KEY);
    }

    public int getPdfPageLayout(Context c) {
        return Prefs.with(c).readInt(PDF_PAGE_LAYOUT_KEY);
    }

    public int getPdfScrollDirection(Context c) {
        return Prefs.with(c).readInt(PDF_SCROLL_DIRECTION_KEY);
    }

    public boolean getPdfFromCamScanner(Context c) {
        return Prefs.with(c).readBoolean(PDF_FROM_CAM_SCANNER_KEY);
    }

    public boolean getPdfCamScannerOpenThen(Context c) {
        return Prefs.with(c).readBoolean(PDF_CAM_SCANNER_OPEN_THEN_KEY);
    }

    public String getCamScannerFolder(Context c) {
        return Prefs.with(c).read(CAM_SCANNER_FOLDER_KEY);
    }

    public int getCamScannerPage(Context c) {
        return Prefs.with(c).readInt(CAM_SCANNER_PAGE_KEY);
    }

    /**
     * The read defaults to false because the constructor does not seed this key either.
     */
    public boolean getCloseWhenFinish(Context c) {
        return Prefs.with(c).readBoolean(CLOSE_WHEN_FINISH_KEY, false);
    }

    public void increaseAdsCount() {
        adsCount++;
    }

    /**
     * The count cycles from 0 up to appRatingCount − 1. With appRatingCount 10, nine increments
     * from 0 store 9, and the tenth stores 0 again.
     */
    public void increaseRatedAppCount(Context c) {
        Prefs prefs = Prefs.with(c);
        int count = prefs.readInt(RATED_APP_COUNT_KEY);
        count++;
        if (count == appRatingCount) {
            count = 0;
        }
        prefs.writeInt(RATED_APP_COUNT_KEY, count);
    }

    /**
     * True whenever the stored count is a multiple of 5, including the starting 0. With
     * appRatingCount 10 that means counts 0 and 5 of each cycle.
     */
    public boolean canShowAppRating(Context c) {
        int count = getRatedAppCount(c);
        if (count % 5 == 0) {
            return true;
        }
        return false;
    }

    /**
     * Compares the raw stored counter with the in-memory limit. Before setAppConfig the limit is
     * 0, so this is false even for a count of 0.
     */
    public boolean isFreeNewDocumentAvailable(Context c) {
        int count = Prefs.with(c).readInt(NEW_DOCUMENT_COUNT_KEY);
        if (count < newDocumentLimit) {
            return true;
        }
        return false;
    }

    public boolean isFreeNewScanAvailable(Context c) {
        int count = Prefs.with(c).readInt(NEW_SCAN_COUNT_KEY);
        if (count < newScanLimit) {
            return true;
        }
        return false;
    }

    public boolean isFreeAddPictureAvailable(Context c) {
        int count = Prefs.with(c).readInt(ADD_PICTURE_COUNT_KEY);
        if (count < addPictureLimit) {
            return true;
        }
        return false;
    }

    public boolean isFreeNewSignatureAvailable(Context c) {
        int count = Prefs.with(c).readInt(NEW_SIGNATURE_COUNT_KEY);
        if (count < newSignatureLimit) {
            return true;
        }
        return false;
    }

    /**
     * Only the counter is cleared; the old first-use timestamp stays until the next use brings the
     * count to 1 again and overwrites it.
     */
    public void resetNewDocumentUse(Context c) {
        Prefs.with(c).writeInt(NEW_DOCUMENT_COUNT_KEY, 0);
    }

    public void resetAddPictureUse(Context c) {
        Prefs.with(c).writeInt(ADD_PICTURE_COUNT_KEY, 0);
    }

    public void resetNewScanUse(Context c) {
        Prefs.with(c).writeInt(NEW_SCAN_COUNT_KEY, 0);
    }

    public void resetNewSignatureUse(Context c) {
        Prefs.with(c).writeInt(NEW_SIGNATURE_COUNT_KEY, 0);
    }

    /**
     * Stores the current time in epoch milliseconds. The update methods and
     * getNewDocumentConvertTimeStamp later read it back.
     */
    public void setLastUseNewDocument(Context c){
        DateTime date = new DateTime();
        Prefs.with(c).writeLong(LAST_USE_NEW_DOCUMENT_KEY,date.getMillis());
    }

    public void setLastUseNewScan(Context c){
        DateTime date = new DateTime();
        Prefs.with(c).writeLong(LAST_USE_SCAN_DOCUMENT_KEY,date.getMillis());
    }

    public void setLastUseNewSignature(Context c){
        DateTime date = new DateTime();
        Prefs.with(c).writeLong(LAST_USE_NEW_SIGNATURE_KEY,date.getMillis());
    }

    public void setLastUseAddPicture(Context c){
        DateTime date = new DateTime();
        Prefs.with(c).writeLong(LAST_USE_ADD_PICTURE_KEY,date.getMillis());
    }

    /**
     * Writes the stored code and the in-memory sortType together, so getSortCode and getSortType
     * agree afterwards.
     */
    public void setSortCode(Context c, int sortCode) {
        Prefs.with(c).writeInt(SORT_CODE_KEY, sortCode);
        sortType = sortCode;
    }

    /**
     * Unlike setSortCode, this value is held only in memory: each start begins from the saved
     * sort code.
     */
    public void setSortType(int sortType) {
        PrefUtil.sortType = sortType;
    }

    public void setOverwriteIncommingFile(Context c, boolean value) {
        Prefs.with(c).writeBoolean(OVERWRITE_INCOMMING_FILE_KEY, value);
    }

    public void setPdfThemeMode(Context c, int value) {
        Prefs.with(c).writeInt(PDF_THEME_MODE_KEY, value);
    }

    public void setPdfPageTransition(Context c, int value) {
        Prefs.with(c).writeInt(PDF_PAGE_TRANSITION_KEY, value);
    }

    public void setPdfPageLayout(Context c, int value) {
        Prefs.with(c).writeInt(PDF_PAGE_LAYOUT_KEY, value);
    }

    public void setPdfScrollDirection(Context c, int value) {
        Prefs.with(c).writeInt(PDF_SCROLL_DIRECTION_KEY, value);
    }

    public void setPdfFromCamScanner(Context c, boolean value) {
        Prefs.with(c).writeBoolean(PDF_FROM_CAM_SCANNER_KEY, value);
    }

    public void setPdfCamScannerOpenThen(Context c, boolean value) {
        Prefs.with(c).writeBoolean(PDF_CAM_SCANNER_OPEN_THEN_KEY, value);
    }

    public  void setCamScannerFolder(Context c, String value) {
        Prefs.with(c).write(CAM_SCANNER_FOLDER_KEY, value);
    }

    public void setCamScannerPage(Context c, int value) {
        Prefs.with(c).writeInt(CAM_SCANNER_PAGE_KEY, value);
    }

    public void setCloseWhenFinish(Context c, boolean value) {
        Prefs.with(c).writeBoolean(CLOSE_WHEN_FINISH_KEY, value);
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Becomes true after either setAppConfig overload has run once.
     */
    @Override
    public boolean isAppConfigReady() {
        return appConfig!=null;
    }

    /**
     * Stores the config and copies its five limits into the static fields the quota methods read.
     * The getters are called on the argument, so a null config throws.
     */
    public void setAppConfig(AppConfig appConfig) {
        PrefUtil.appConfig = appConfig;
        setNewDocumentLimit(PrefUtil.appConfig.getNewDocumentLimit());
        setNewPageLimit(PrefUtil.appConfig.getNewPageLimit());
        setNewScanLimit(PrefUtil.appConfig.getNewScanLimit());
        setNewSignatureLimit(PrefUtil.appConfig.getNewSignatureLimit());
        setAddPictureLimit(PrefUtil.appConfig.getNewPictureLimit());
    }

    @Override
    public Map<String, String> getApisKeys() {
        return null;
    }

    @Override
    public boolean usePriridexTranslations() {
        return false;
    }

    @Override
    public void setAppConfig(String json) {
        final AppConfig appConfig = new Gson().fromJson(json,AppConfig.class);
        setAppConfig(appConfig);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Checks all four 24-hour windows in one call, so the counters are fresh before any isFree
     * check runs.
     */
    public void updateUse(Context c) {
        updateNewDocumentUse(c);
        updateNewScanUse(c);
        updateNewSignatureUse(c);
        updateAddPictureUse(c);
    }

    /**
     * Returns milliseconds left in the current 24-hour window. If the last use was 10 hours ago,
     * this gives 86,400,000 − 36,000,000 = 50,400,000 ms. Past a day the result is negative. If no
     * timestamp exists, the default of now gives about a full day.
     */
    public long getNewDocumentConvertTimeStamp(Context c) {
        long lastTime = Prefs.with(c).readLong(LAST_USE_NEW_DOCUMENT_KEY,new DateTime().getMillis());
        long diff = System.currentTimeMillis()-lastTime;
        // one day in milliseconds
        long timeLeft = 86400000L-diff;
        return timeLeft;
    }

    /**
     * Same calculation as getNewDocumentConvertTimeStamp, using the add-picture timestamp.
     */
    public long getAddPictureConvertTimeStamp(Context c) {
        long lastTime = Prefs.with(c).readLong(LAST_USE_ADD_PICTURE_KEY,new DateTime().getMillis());
        long diff = System.currentTimeMillis()-lastTime;
        // one day in milliseconds
        long timeLeft = 86400000L-diff;
        return timeLeft;
    }

    /**
     * Stores a new list holding the caller's entries, so later changes to the caller's list do not
     * reach this field.
     */
    public void setCamScannerDocumentPagesName(ArrayList<String> camScannerPagesName){
        PrefUtil.camScannerDocumentPagesName = new ArrayList<>(camScannerPagesName);
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by later calls.
     */
    public ArrayList<String> getCamScannerDocumentPagesName(){
        return camScannerDocumentPagesName;
    }
}
