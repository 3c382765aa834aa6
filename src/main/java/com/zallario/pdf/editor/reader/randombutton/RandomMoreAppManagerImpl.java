/*
 * Keeps a fixed catalogue of six promoted apps plus a state per package, and chooses which of them
 * to show. Each pick first restarts every timer if a shown app has since been installed. It then
 * refreshes states from the device and from how many days each NONINSTALLED app has been eligible,
 * and returns NONINSTALLED apps up to the requested count. States and dates live only in this
 * object's map, so a new instance starts all periods at its construction time.
 */
package com.zallario.pdf.editor.reader.randombutton;

import android.content.Context;

import com.zallario.pdf.editor.reader.R;
import com.zenvafen.helper.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RandomMoreAppManagerImpl implements RandomMoreAppManager {

    /**
     * Whole days a NONINSTALLED app stays eligible before it is moved to UNINSTALLED.
     */
    private static final int DAYS_TRANSITION = 3;

    private List<RandomMoreApp> randomMoreApps;
    /**
     * The iteration order of this map, not catalogue order, decides which apps are picked first.
     */
    private HashMap<String, InfoAppState> intelligentMoreApps;

    private Context context;

    public RandomMoreAppManagerImpl(Context context) {
        this.context = context;
        this.randomMoreApps = new ArrayList<>();
        this.intelligentMoreApps = new HashMap<>();

        insertRandomApp(R.drawable.icon_image_converter,context.getString(R.string.image_converter),"com.zenvafen.imageconverter");
        insertRandomApp(R.drawable.icon_cam_scanner,context.getString(R.string.camera_scanner),"com.zenvafen.scannerdocument");
        insertRandomApp(R.drawable.icon_music_converter,context.getString(R.string.music_converter),"com.zenvafen.musicconverter");
        insertRandomApp(R.drawable.icon_video_converter,context.getString(R.string.video_converter),"com.zenvafen.videoconverter");
        insertRandomApp(R.drawable.icon_camera_translator,context.getString(R.string.camera_translator),"com.zenvafen.cameratranslator");
        insertRandomApp(R.drawable.icon_voice_translator,context.getString(R.string.voice_translator),"com.zenvafen.translatevoice");



    }
    /**
     * Counts whole days by truncating the millisecond difference: 71 hours gives 2 and 72 hours
     * gives 3. An added time less than a day in the future gives 0.
     */
    private int checkGapDate(Calendar calendarToday, Calendar calendarAdded){
        Date dateToday = calendarToday.getTime();
        Date dateAdded = calendarAdded.getTime();
        long millisecondsAdded = dateAdded.getTime();
        long millisecondsToday = dateToday.getTime();
        long diff = millisecondsToday - millisecondsAdded;
        long diffSeconds = diff / 1000;
        return (int) (diffSeconds / 60 / 60 / 24);
    }

    /**
     * One eligible app found installed is enough to restart every timer, hence the break. This
     * must run before updateAppStates relabels that app INSTALLED.
     */
    private void checkIfAppDisplayedUpHasBeingInstalledToResetDates(){
        for(String packageName : intelligentMoreApps.keySet()) {
            if(Helper.isAppInstalled(context, packageName)){ // if the app is installed
                if(intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.NONINSTALLED)){ // but it was previously is the displayed list
                    resetDates();
                    break;
                }
            }
        }
    }

    private void insertIntelligentApp(String packageName){
        if(Helper.isAppInstalled(context, packageName)){
            intelligentMoreApps.put(packageName, InfoAppState.create(InfoAppState.typeStates.INSTALLED));
        }else{
            intelligentMoreApps.put(packageName, InfoAppState.create(InfoAppState.typeStates.NONINSTALLED));
        }
    }

    /**
     * A repeated package name adds a second catalogue entry but replaces the state entry, and
     * picking then returns both catalogue entries.
     */
    private void insertRandomApp(int icon, String appName,String packageName){
        randomMoreApps.add(RandomMoreApp.create(icon,appName,packageName));
        insertIntelligentApp(packageName);
    }

    /**
     * Restarting all entries at once means every eligible app counts its days from the same
     * moment.
     */
    private void resetDates(){
        for(InfoAppState appState: intelligentMoreApps.values()){
            appState.setDateAddedTo(Calendar.getInstance());
        }
    }

    private void resetStates(){
        for(InfoAppState appState: intelligentMoreApps.values()){
            if(appState.getAppState().equals(InfoAppState.typeStates.UNINSTALLED)){
                appState.setAppState(InfoAppState.typeStates.NONINSTALLED);
            }
        }
        resetDates();
    }
    /**
     * activateRestart stays true only when no NONINSTALLED app is still inside its period. Then
     * resetStates returns held-back apps to NONINSTALLED, or, if every app is installed, only
     * restarts the timers.
     */
    private void updateAppStates(){
        boolean activateRestart = true;
            for (String packageName : intelligentMoreApps.keySet()) {
                if(Helper.isAppInstalled(context, packageName)){ // if the app is installed
                    intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.INSTALLED);
                }else{ //If the app is not installed
                    if(intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.INSTALLED)) // Was it installed before? If it was
                    intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.UNINSTALLED);
                    else if(intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.NONINSTALLED)) {
                        intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.NONINSTALLED);
                        // Chech if it's time to get back to the show it up zone
                        Calendar calendar = Calendar.getInstance();
                        int gap = checkGapDate(calendar, intelligentMoreApps.get(packageName).getDateAddedTo());
                        // resetDates here gives any NONINSTALLED app reached later in this loop a
                        // gap of 0. That keeps it eligible and clears activateRestart, so which
                        // apps rotate out depends on map order.
                        if(gap >= DAYS_TRANSITION){ // It's time to get back to show it up zone
                            intelligentMoreApps.get(packageName).setAppState(InfoAppState.typeStates.UNINSTALLED);
                            this.resetDates();
                        }else{
                            activateRestart = false;
                        }
                    }
                }
            }
        if(activateRestart) this.resetStates();
    }

    /**
     * Zero or a negative quantity yields an empty list; results follow map order, and nothing here
     * shuffles them.
     */
    @Override
    public List<RandomMoreApp> pickAppsThatAreNotInstalled(int quantity) {
    // getting states of apps && updating states of apps
        checkIfAppDisplayedUpHasBeingInstalledToResetDates(); // Check if in  a previous app load we clicked in other app and installed that app before the time to restart to show the list
        updateAppStates();
        List<RandomMoreApp> randomMoreAppToDisplay = new ArrayList<>();
            for(String packageName: intelligentMoreApps.keySet()) {
                if (randomMoreAppToDisplay.size() < quantity && intelligentMoreApps.get(packageName).getAppState().equals(InfoAppState.typeStates.NONINSTALLED)) {
                    for(RandomMoreApp randomapp:randomMoreApps){
                        if(randomapp.getPackageName().equals(packageName)){
                            randomMoreAppToDisplay.add(randomapp);
                        }
                    }
            }
        }
        return randomMoreAppToDisplay;
    }
}
