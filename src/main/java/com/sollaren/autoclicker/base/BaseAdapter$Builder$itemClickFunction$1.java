/*
 * Default click callback for the builder: the generic invoke forwards to invoke_2, which does
 * nothing, then returns w_2.a, so clicks are ignored until a handler is supplied.
 */
package com.sollaren.autoclicker.base;

import jc.w_2;

import vc.l_2;

final class BaseAdapter$Builder$itemClickFunction$1 extends l_2 implements uc.l_2 {
    public static final BaseAdapter$Builder$itemClickFunction$1 INSTANCE = new BaseAdapter$Builder$itemClickFunction$1();

    public BaseAdapter$Builder$itemClickFunction$1() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        invoke_2(it);
        return w_2.a;
    }

    public final void invoke_2(Object it) {
    }
}
