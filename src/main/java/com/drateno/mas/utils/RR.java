package com.drateno.mas.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public class RR {

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
