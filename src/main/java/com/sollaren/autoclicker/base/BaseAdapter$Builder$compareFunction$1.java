/*
 * Default item-identity comparator for the builder; its one shared instance returns false for
 * every pair, so no old item matches a new one.
 */
package com.sollaren.autoclicker.base;

import uc.p_2;

import vc.l_2;

final class BaseAdapter$Builder$compareFunction$1 extends l_2 implements p_2 {
    public static final BaseAdapter$Builder$compareFunction$1 INSTANCE = new BaseAdapter$Builder$compareFunction$1();

    public BaseAdapter$Builder$compareFunction$1() {
        super(2);
    }

    public final Boolean invoke(Object first, Object second) {
        return false;
    }
}
