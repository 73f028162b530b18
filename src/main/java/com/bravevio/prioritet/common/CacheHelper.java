/*
 * Keeps the login and password under keys l and p in the private authData SharedPreferences, which
 * ApiHelper reads to sign its requests and rewrites after a login or a password change.
 */
package com.bravevio.prioritet.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class CacheHelper {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public CacheHelper(Context context){
        this.context = context;

        preferences = context.getSharedPreferences("authData", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void writeAuthData(String login, String password){
        editor.putString("l", login);
        editor.putString("p", password);
        editor.apply();
    }

    /**
     * Returns a two-item list, login first, each entry null when not stored.
     */
    public List<String> getAuthData(){
        List<String> data = new ArrayList<>();

        data.add(preferences.getString("l", null));
        data.add(preferences.getString("p", null));

        return data;
    }

    public void removeAuthData(){
        editor.remove("l");
        editor.remove("p");
        editor.apply();
    }
}
