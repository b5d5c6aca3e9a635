/*
 * Stand-in for the Matomo Android SDK's TrackHelper (org.matomo.sdk.extra), written from the app's callers:
 * not the real library. Builds a screen view or a search and hands it to a Tracker.
 */
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public Search search(String keyword) {
        return new Search(keyword);
    }

    /** A screen view: the screen's path and, when given, its title. */
    public static class Screen {
        private final String path;
        private String title;

        Screen(String path) {
            this.path = path;
        }

        public Screen title(String title) {
            this.title = title;
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track("screen", title == null ? path : path + " (" + title + ")");
        }
    }

    /** A search in the app, by its keyword. */
    public static class Search {
        private final String keyword;

        Search(String keyword) {
            this.keyword = keyword;
        }

        public void with(Tracker tracker) {
            tracker.track("search", keyword);
        }
    }
}
