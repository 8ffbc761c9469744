/*
 * Builds the flat map that describes one ad request for the host's tracking.
 */
package com.drateno.mas.utils;

import com.drateno.mas.Yodo1Mas;

import java.util.LinkedHashMap;
import java.util.Map;

public class Yodo1MasAdRequestTrackUtil {

    /**
     * The record of one ad request, as the host reads it.
     */
    public static Map<String, Object> getYodo1MediationAdRequestResult(Yodo1Mas.AdType type, String advertCode, String adUnitId, boolean success, long duration, String errorCode, String errorMessage) {
        // Keeps insertion order, so a printed record always lists type first and errorMessage
        // last; null values are kept.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type);
        result.put("advertCode", advertCode);
        result.put("adUnitId", adUnitId);
        result.put("success", success);
        result.put("duration", duration);
        result.put("errorCode", errorCode);
        result.put("errorMessage", errorMessage);
        return result;
    }
}
