/*
 * Keeps process-wide lists of Activity references behind one static instance and finishes them in
 * bulk. The lists are plain ArrayLists with no synchronization.
 */
package com.lanvozo.module_common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities (BaseActivity adds and removes itself), and a second list of pages that a
 * flow closes together (addOtherActivity / finishOtherActivities).
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> otherActivities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivitiesOf(Class<? extends Activity> cls) {
        // A copy is iterated, so a removal during the loop, such as removeActivity from
        // BaseActivity.onDestroy, cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void addOtherActivity(Activity activity) {
        otherActivities.add(activity);
    }

    public void removeOtherActivity(Activity activity) {
        otherActivities.remove(activity);
    }

    public void finishOtherActivities() {
        for (Activity activity : new ArrayList<>(otherActivities)) {
            activity.finish();
        }
        // Cleared here, so the list is empty after this call whether or not the finished pages
        // also call removeOtherActivity.
        otherActivities.clear();
    }

    public void exitApp() {
        // This only finishes the pages. Entries leave the list only through removeActivity, which
        // BaseActivity calls from onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
