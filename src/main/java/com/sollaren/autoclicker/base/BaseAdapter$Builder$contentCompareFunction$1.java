/*
 * Default content comparator for the builder; its one shared instance returns true for every pair,
 * so matched items always count as unchanged.
 */
package com.sollaren.autoclicker.base;

import uc.p_2;

import vc.l_2;

final class BaseAdapter$Builder$contentCompareFunction$1 extends l_2 implements p_2 {
    public static final BaseAdapter$Builder$contentCompareFunction$1 INSTANCE = new BaseAdapter$Builder$contentCompareFunction$1();

    public BaseAdapter$Builder$contentCompareFunction$1() {
        super(2);
    }

    public final Boolean invoke(Object first, Object second) {
        return true;
    }
}
