/*
 * Adds the home group's two activity routes, about and main_page, to the provided map. Neither
 * declares extras, so both pass null for the parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_main.ui.activity.AboutActivity;
import com.lanvozo.module_main.ui.activity.MainActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/home/about", "home", null, -1, -2147483648));
    // The key and path are identical here, unlike the provider entries in other groups, so no case
    // mismatch applies.
    atlas.put("/home/main_page", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main_page", "home", null, -1, -2147483648));
  }
}
