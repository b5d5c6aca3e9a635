package com.lanvozo.module_main.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.internal.DebouncingOnClickListener;
import com.lanvozo.module_common.utils.ScreenUtils;
import java.io.File;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import java.util.Set;
import java.util.TreeSet;

/** Robolectric's application (robolectric.properties): lets MainApp's ARouter.init find the route tables. */
public class TestApp extends MainApp {
    @Override
    public void onCreate() {
        try {
            forgetEarlierTests();
            prepareARouter(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();   // ARouter.init(this)
    }

    /** Other statics that outlive a test: EventBus' default bus (pages of earlier tests stay subscribed to it),
     *  ButterKnife's click debounce flag (left off by a click whose re-enable never ran) and the app's tap guard. */
    static void forgetEarlierTests() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's one-tap-a-second guard (real time): a tap at the end of the last test must not swallow this one's.
        Field lastClick = ScreenUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    static void prepareARouter(Application app) throws Exception {
        // ARouter's statics outlive Robolectric's per-test Application: forget the previous test's init.
        try {
            ARouter.getInstance().destroy();               // hasInit = false (clears nothing unless debuggable)
        } catch (InitException firstTestInThisJvm) {
            // not initialised yet
        }
        LogisticsCenter.suspend();                         // Warehouse.clear()
        // A non-debug ARouter.init whose app version matches the stored one takes the route class
        // names from its SharedPreferences cache ("Load router map from cache") instead of scanning dex files.
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", pi.versionName)
                .putInt("LAST_VERSION_CODE", pi.versionCode)
                .putStringSet("ROUTER_MAP", routeClasses())
                .commit();
    }

    /** What the dex scan would find: the classes of package com.alibaba.android.arouter.routes
     *  (arouter-api's own and the app's; AAR classes are unpacked into target/classes). */
    static Set<String> routeClasses() {
        Set<String> names = new TreeSet<>();
        for (String f : new File("target/classes/com/alibaba/android/arouter/routes").list()) {
            names.add("com.alibaba.android.arouter.routes." + f.replace(".class", ""));
        }
        return names;
    }
}
