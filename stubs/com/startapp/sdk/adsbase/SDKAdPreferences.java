/* Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls. */
package com.startapp.sdk.adsbase;

public class SDKAdPreferences {
    public enum Gender { FEMALE, MALE }

    public int age;
    public Gender gender;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
