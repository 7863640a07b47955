/*
 * Stores Session objects as Gson JSON strings in the default shared preferences, under keys the
 * caller picks. get decodes a stored string, save encodes and writes one, and invalidate chains
 * the two around Session.invalidateToken.
 */
package com.obmenix.catchapp.network.common;

import android.content.SharedPreferences;

import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.ioc.ServiceLocator;
import com.obmenix.catchapp.network.model.Session;
import com.google.gson.Gson;

public class SessionManager {
    private final String TAG = this.getClass().getName();

    /**
     * Construct only after ServiceLocator.init, because the preferences are read through
     * getInstance().
     */
    public SessionManager() {
        Logger.logDebug(TAG, "constructor()");
        gson = new Gson();
        sharedPreferences = ServiceLocator.getInstance().getSharedPreferences();
    }

    private final Gson gson;
    private final SharedPreferences sharedPreferences;

    public void delete(String key) {
        Logger.logDebug(TAG, "delete()");
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().remove(key).apply();
    }

    public void deleteAll() {
        Logger.logDebug(TAG, "deleteAll()");
        // clear removes every key in the default preferences, not only sessions, because this is
        // the same object ServiceLocator hands out.
        sharedPreferences.edit().clear().apply();
    }

    public Session get(String key) {
        Logger.logDebug(TAG, "get()");
        String jsonString = sharedPreferences.getString(key, null);
        // A key that was never saved, or was deleted, gives null.
        if (jsonString == null) return null;
        return gson.fromJson(jsonString, Session.class);
    }

    public void invalidate(String key) {
        Session session = get(key);
        // A missing session stays missing; nothing is written.
        if (session != null) {
            session.invalidateToken();
            save(key, session);
        }
    }

    public void save(String key, Session session) {
        Logger.logDebug(TAG, "save()");
        String jsonString = gson.toJson(session, Session.class);
        sharedPreferences.edit().putString(key, jsonString).apply();
    }
}
