/*
 * Adds the ads group's one route to the map the caller passes in: a provider entry that points at
 * AdServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_common.api.ext.AdServiceImpl;

import java.util.Map;

public class ARouter$$Group$$ads implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps a capital S, but the path argument is all lower case, so a lookup must use
    // the key exactly as written.
    atlas.put("/ads/adsService", RouteMeta.build(RouteType.PROVIDER, AdServiceImpl.class, "/ads/adsservice", "ads", null, -1, -2147483648));
  }
}
