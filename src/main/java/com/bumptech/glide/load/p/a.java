/*
 * Wraps one non-null object as a Glide Resource with a fixed size of 1 and no recycling work.
 */
package com.bumptech.glide.load.p;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class a<T> implements Resource<T> {
  protected final T t;

  public a(@NonNull T data) {
    this.t = Preconditions.checkNotNull(data);
  }

  @Override
  public void recycle() {
    // do nothing.
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @NonNull
  @Override
  public Class<T> getResourceClass() {
    // Reports the runtime class of the stored object, which may be a subclass of T.
    return (Class<T>) t.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return t;
  }
}
