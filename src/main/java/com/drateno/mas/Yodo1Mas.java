/*
 * Names the ad formats; request records are tagged with one.
 */
package com.drateno.mas;

public class Yodo1Mas {

    public enum AdType {
        AppOpen, Banner
    }
}
