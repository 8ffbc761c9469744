/*
 * Declares three fixed public int constants in a final class with no other members.
 */
package com.google.ads.mediation.inmobi.waterfall.NUFf.ixxfteozientfeegthtkgne;

public final class prqurwassmayqjsjrwqvpqwsqjslb {

    public static final int LWRGJGSXVT = -1256650365;

    public static final int UKYRQIMVLW = -562047538;

    public static final int WOHYAIKXEB = -25965012;
}
