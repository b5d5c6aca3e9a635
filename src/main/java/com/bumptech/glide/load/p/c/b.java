/*
 * Holds a non-null byte array as a Glide Resource; recycle does nothing and get hands back the
 * same array.
 */
package com.bumptech.glide.load.p.c;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class b implements Resource<byte[]> {
  private final byte[] t;

  public b(byte[] data) {
    this.t = Preconditions.checkNotNull(data);
  }

  @Override
  public void recycle() {
    // do nothing.
  }

  @Override
  public int getSize() {
    // Size is the byte count, e.g. 2048 for a 2048-byte array.
    return t.length;
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    return t;
  }
}
