/*
 * Stand-in for the Facebook SDK (com.facebook:facebook-core) Profile, written from the app's callers: not the real
 * library. The profile of the signed-in user: null until a sign-in sets it.
 */
package com.facebook;

public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
