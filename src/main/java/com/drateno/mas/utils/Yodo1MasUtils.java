/*
 * Reads the app's display label from its manifest application info.
 */
package com.drateno.mas.utils;

import android.content.Context;

public class Yodo1MasUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
