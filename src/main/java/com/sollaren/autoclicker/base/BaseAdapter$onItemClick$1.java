/*
 * Default click handler installed by the BaseAdapter constructor; invoke passes the item to the
 * empty invoke_2 and returns w_2.a, so clicks do nothing until setOnItemClick replaces it.
 */
package com.sollaren.autoclicker.base;

import jc.w_2;

import vc.l_2;

final class BaseAdapter$onItemClick$1 extends l_2 implements uc.l_2 {
    public static final BaseAdapter$onItemClick$1 INSTANCE = new BaseAdapter$onItemClick$1();

    public BaseAdapter$onItemClick$1() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        invoke_2(item);
        return w_2.a;
    }

    public final void invoke_2(Object item) {
    }
}
