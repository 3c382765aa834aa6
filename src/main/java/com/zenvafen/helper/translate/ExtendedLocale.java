/*
 * Holds one selectable language entry: a Locale plus a display name, a flag resource id, and flags
 * for voice-to-voice support, suggestion, premium need and whether voice-to-voice mode is on. All
 * of these are set through plain setters with no checks. getLanguageCode is the only derived
 * value, choosing between the auto marker and the Locale's own code.
 */
package com.zenvafen.helper.translate;

import java.util.Locale;

public class ExtendedLocale {

    /**
     * Code that getLanguageCode reports for the automatic-detection entry in place of a locale
     * code.
     */
    public final static String AUTO = "auto";

    private Locale locale;
    private boolean isAuto;
    private String displayLanguage;
    private int flagId;
    private boolean supportVoiceToVoice;
    private boolean suggested;
    private boolean premiumRequired;
    private boolean inVoiceToVoiceMode;

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public int getFlagId() {
        return flagId;
    }

    /**
     * When isAuto is set the Locale is not read, so an auto entry may leave it unset. Otherwise
     * Locale.toString gives codes such as "en" or "en_US", and a null locale throws
     * NullPointerException here.
     */
    public String getLanguageCode() {
        if (isAuto) {
            return AUTO;
        } else {
            return locale.toString();
        }
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public boolean isInVoiceToVoiceMode() {
        return inVoiceToVoiceMode;
    }

    public boolean isPremiumRequired() {
        return premiumRequired;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public boolean isSupportVoiceToVoice() {
        return supportVoiceToVoice;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public void setInVoiceToVoiceMode(boolean inVoiceToVoiceMode) {
        this.inVoiceToVoiceMode = inVoiceToVoiceMode;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setPremiumRequired(boolean premiumRequired) {
        this.premiumRequired = premiumRequired;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    public void setSupportVoiceToVoice(boolean supportVoiceToVoice) {
        this.supportVoiceToVoice = supportVoiceToVoice;
    }
}
