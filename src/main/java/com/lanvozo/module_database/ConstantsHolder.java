/*
 * A final class whose only member is a private constructor, so no instances can be made outside
 * it.
 */
package com.lanvozo.module_database;

public final class ConstantsHolder {

  private ConstantsHolder() {
  }
}
