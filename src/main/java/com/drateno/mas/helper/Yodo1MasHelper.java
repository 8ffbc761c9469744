/*
 * Process-wide singleton holding the user's age as the host sets it; it is 0 until setUserAge
 * runs.
 */
package com.drateno.mas.helper;

public class Yodo1MasHelper {

    private static final Yodo1MasHelper INSTANCE = new Yodo1MasHelper();

    private int userAge;

    public static Yodo1MasHelper getInstance() {
        return INSTANCE;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }
}
