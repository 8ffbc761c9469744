/*
 * Banner sizes an adapter can be configured with; only one exists.
 */
package com.drateno.mas.banner;

public enum Yodo1MasBannerAdSize {
    Banner
}
