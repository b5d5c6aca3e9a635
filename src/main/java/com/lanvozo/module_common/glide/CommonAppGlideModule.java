package com.lanvozo.module_common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's generated API (GlideApp, GlideRequests, GlideRequest,
 * GlideOptions) is made for it, in this package.
 */
@GlideModule
public final class CommonAppGlideModule extends AppGlideModule {
}
