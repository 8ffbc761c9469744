/*
 * Test Callback that turns each host event into one short string in events and keeps the last
 * request record in record, so tests can compare whole event sequences. Subclasses can override
 * add to send events elsewhere.
 */
package com.drateno.mas.mediation.bigo;

import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's callback: keeps each event that reaches it, in order.
 */
class EventLog implements Yodo1MasAdapterBase.Callback {

    final List<String> events = new ArrayList<>();
    /**
     * Last record from onAdError or onAdRequestFailed; it may be null, since some errors carry
     * none.
     */
    Map<String, Object> record;

    void add(String event) {
        events.add(event);
    }

    @Override
    public void onAdLoaded() {
        add("loaded");
    }

    @Override
    public void onAdError(Yodo1MasError error, String networkCode, String networkMessage, Map<String, Object> adRequestResult) {
        record = adRequestResult;
        // A null networkCode or networkMessage prints as null, e.g. error -600202 (null: null).
        add("error " + error.getCode() + " (" + networkCode + ": " + networkMessage + ")");
    }

    @Override
    public void onAdRequestFailed(Map<String, Object> adRequestResult) {
        record = adRequestResult;
        add("request failed " + adRequestResult);
    }

    @Override
    public void onAdOpened(double price) {
        add("open " + price);
    }

    @Override
    public void onAdClicked() {
        add("click");
    }

    @Override
    public void onAdClosed() {
        add("close");
    }

    @Override
    public void onAdEvent(int code, String message) {
        // Only the code is logged; the message is left out.
        add("event " + code);
    }

    @Override
    public void onAdapterStateChanged(Yodo1MasBannerAdapterBase.AdvertAdapterState state) {
        add("state " + state);
    }
}
