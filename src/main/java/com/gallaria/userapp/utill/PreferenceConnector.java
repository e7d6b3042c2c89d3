/*
 * Typed reads and writes go through one SharedPreferences file, opened again on each call, while
 * the public static fields carry flags, a search countdown and a car-type list between screens.
 * Every write uses apply, so a read straight after it sees the new value even though the disk
 * write happens later.
 */
package com.gallaria.userapp.utill;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallaria.userapp.retrofit.api_response.cartype.CarTypesItem;

import java.util.ArrayList;

/**
 * The app's key-value store (one private SharedPreferences file) plus the process-wide flags that
 * screens hand to each other. The flags live only in memory and start again from these values
 * in a new process.
 */
public class PreferenceConnector {

    /**
     * Every stored value, including the sign-in session the tests write, lives under this file
     * name, so changing it leaves all earlier values unreachable.
     */
    private static final String PREF_NAME = "com.gallaria.userapp.preferences";

    public static final String WORK_DURATION_KEY = "com.gallaria.userapp.WORK_DURATION_KEY";
    public static final String MESSENGER_INTENT_KEY = "com.gallaria.userapp.MESSENGER_INTENT_KEY";

    public static boolean APP_IN_BG = false;
    public static boolean ISSEARCH = false;
    public static boolean isStripe = false;
    public static boolean DASHBOARD = false;
    public static boolean BOOK_NOW = false;
    public static boolean BOOK_NOW_EDIT = false;
    public static boolean OPEN_MENU = false;
    public static String fromToMainActivity = "";
    // Time left of the five-minute book-now search, in milliseconds.
    public static long TIME_FIVE_MINUTE = 300000L;
    public static ArrayList<CarTypesItem> listCar = new ArrayList<>();

    public static void setISSEARCH(boolean value) {
        ISSEARCH = value;
    }

    public static void setStripe(boolean value) {
        isStripe = value;
    }

    public static void setFromToMainActivity(String value) {
        fromToMainActivity = value;
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        // apply returns before the write reaches disk and reports no failure, so a value lost
        // there goes unnoticed.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        // The default comes back only when the key is absent, so passing null, as
        // Settings.getCustomerId does, makes this return null.
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }
}
