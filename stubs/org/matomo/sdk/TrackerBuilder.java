/*
 * Stand-in for the Matomo Android SDK (org.matomo.sdk), written from the app's callers: not the real
 * library. Analytics are not sent anywhere here.
 */
package org.matomo.sdk;

/** Describes the tracker of one site of a Matomo server. */
public class TrackerBuilder {
    private final String apiUrl;
    private final int siteId;

    private TrackerBuilder(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public Tracker build(Matomo matomo) {
        return new Tracker(apiUrl, siteId);
    }
}
