/*
 * Default identity comparator installed by the BaseAdapter constructor; it returns false for every
 * pair, so no old item is matched to a new one.
 */
package com.sollaren.autoclicker.base;

import uc.p_2;

import vc.l_2;

final class BaseAdapter$onCompare$1 extends l_2 implements p_2 {
    public static final BaseAdapter$onCompare$1 INSTANCE = new BaseAdapter$onCompare$1();

    public BaseAdapter$onCompare$1() {
        super(2);
    }

    public final Boolean invoke(Object first, Object second) {
        return false;
    }
}
