/*
 * Holds one private int constant, 99, named as a permission request code.
 */
package com.sollaren.autoclicker.ui.prepare;

public final class PrepareActivityKt {
  private static final int PERMISSION_CODE = 99;
}
