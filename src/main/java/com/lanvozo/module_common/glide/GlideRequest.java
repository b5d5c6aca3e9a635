/*
 * Request builder for the app's Glide API. Each override calls the RequestBuilder method of the
 * same name and casts the result back, so placeholder, override, apply, transition and load can be
 * chained while keeping the GlideRequest type. None of them adds behaviour: decoding, sizing,
 * placeholders and loading all happen in Glide. The constructor is package-private, so code
 * outside this package cannot create one directly.
 */
package com.lanvozo.module_common.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Contains all public methods from {@link RequestBuilder<TranscodeType>}, all options from
 * {@link com.bumptech.glide.request.RequestOptions} and all generated options from
 * {@link com.bumptech.glide.annotation.GlideOption} in annotated methods in
 * {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * <p>Generated code, do not modify.
 *
 * @see RequestBuilder<TranscodeType>
 * @see com.bumptech.glide.request.RequestOptions
 */
@SuppressWarnings({
    "unused",
    "deprecation"
})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    // Arguments are passed on unchanged, binding the request to this Glide instance, request
    // manager and result class.
    super(glide, requestManager ,transcodeClass, context);
  }

  /**
   * @see GlideOptions#placeholder(int)
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
    // id is a drawable resource shown while the load is in progress.
    return (GlideRequest<TranscodeType>) super.placeholder(id);
  }

  /**
   * @see GlideOptions#override(int, int)
   */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> override(int width, int height) {
    // width and height are the pixel size the image is decoded to, used in place of the target
    // view's own size.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    // Merges the given options into this request; options set later in the chain override earlier
    // ones for the same setting.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
    // Sets the animation used when the loaded image replaces what the target showed before.
    return (GlideRequest<TranscodeType>) super.transition(options);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable Object o) {
    // This form takes any model object Glide has a loader for; the String and Integer overloads
    // below are chosen when the argument has those static types.
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer id) {
    // id must name a raw or drawable resource, as its annotations require.
    return (GlideRequest<TranscodeType>) super.load(id);
  }
}
