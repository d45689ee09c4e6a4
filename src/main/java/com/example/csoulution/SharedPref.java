/*
 * Keeps the signed-in user's name and id in the private preferences file named by
 * SHARED_PREF_NAME, shared through the single instance that getInstance returns. storeUserName
 * writes both keys, isLoggedIn and the two getters read them back, and logout empties the file and
 * opens LaunchingActivity.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class SharedPref {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public static final String SHARED_PREF_NAME = "RDC";
    public static final String USER_NAME = "username";
    public static final String USER_ID = "userid";
    public static SharedPref mInstance;
    /**
     * Static, so each constructor call replaces it and every instance reads through the latest
     * context.
     */
    public static Context mCtx;



    /**
     * Opens the files named by USER_NAME and then USER_ID; pref ends up on the second, and editor
     * is built from that one.
     */
    public SharedPref(Context context) {
        mCtx = context;
        this.pref = mCtx.getSharedPreferences(USER_NAME, Context.MODE_PRIVATE);
        this.pref = mCtx.getSharedPreferences(USER_ID, Context.MODE_PRIVATE);
        this.editor = pref.edit();
    }

    /**
     * Synchronized so two threads can't both see null and build two instances; only the first
     * caller's context is kept.
     */
    public static synchronized SharedPref getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPref(context);
        }
        return mInstance;
    }

    public void storeUserName(String names, String id) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_NAME, names);
        editor.putString(USER_ID, id);
        editor.commit();
    }


    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Login state rests on the name key alone, so an id stored without a name still reads as
        // logged out.
        return sharedPreferences.getString(USER_NAME, null) != null;
    }

    public String LoggedInUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_NAME, null);
    }


    public String LoggedInUserId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ID, null);
    }

    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this file, not just the two user keys.
        editor.clear();
        editor.commit();
        mCtx.startActivity(new Intent(mCtx, LaunchingActivity.class));
    }

}
