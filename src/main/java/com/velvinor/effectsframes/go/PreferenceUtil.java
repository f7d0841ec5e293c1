/*
 * Opens the private SharedPreferences file "file" on first use and caches it in a static field.
 * putData returns a new editor that the caller must apply or commit. getData returns the store for
 * reading.
 */
package com.velvinor.effectsframes.go;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static SharedPreferences sharedPreferences;

    public static SharedPreferences.Editor putData(Context context) {
        if (sharedPreferences == null) {
           sharedPreferences = context.getSharedPreferences("file", Context.MODE_PRIVATE);
        }
        return sharedPreferences.edit();
    }

    /**
     * Mode 0 equals Context.MODE_PRIVATE, so whichever method runs first opens the same store.
     */
    public static SharedPreferences getData(Context context){
        if (sharedPreferences == null)
         sharedPreferences = context.getSharedPreferences("file", 0);

        return sharedPreferences;
    }

}
