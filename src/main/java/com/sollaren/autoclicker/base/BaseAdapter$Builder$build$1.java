/*
 * Concrete adapter subclass that Builder.build creates, adding nothing beyond the layout id.
 */
package com.sollaren.autoclicker.base;

public final class BaseAdapter$Builder$build$1 extends BaseAdapter {

   public BaseAdapter$Builder$build$1(int layoutId) {
      super(layoutId);
   }

}
