/*
 * Default content comparator installed by the BaseAdapter constructor; returning true for every
 * pair means items matched by onCompare are always treated as unchanged.
 */
package com.sollaren.autoclicker.base;

import uc.p_2;

import vc.l_2;

final class BaseAdapter$onContentCompare$1 extends l_2 implements p_2 {
    public static final BaseAdapter$onContentCompare$1 INSTANCE = new BaseAdapter$onContentCompare$1();

    public BaseAdapter$onContentCompare$1() {
        super(2);
    }

    public final Boolean invoke(Object first, Object second) {
        return true;
    }
}
