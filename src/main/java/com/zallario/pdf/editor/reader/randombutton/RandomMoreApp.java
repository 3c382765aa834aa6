/*
 * Immutable description of one promoted app: a drawable resource id for its icon, its display
 * name, and the package name the manager uses to match it with its state entry.
 */
package com.zallario.pdf.editor.reader.randombutton;

import android.util.Log;

public class RandomMoreApp {
    private int icon;
    private String appName;
    private String packageName;

    private RandomMoreApp(int icon, String appName, String packageName){
        this.icon = icon;
        Log.d("icon",""+icon);
        this.appName = appName;
        this.packageName = packageName;
    }

    public static RandomMoreApp create(int icon, String appName, String packageName){
        return new RandomMoreApp(icon, appName, packageName);
    }

    public String getAppName() {
        return appName;
    }

    public int getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
