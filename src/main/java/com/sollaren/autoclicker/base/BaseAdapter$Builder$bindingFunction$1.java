/*
 * Default binding callback used by the adapter builder: invoking it with a view and an item passes
 * the view to j0_2.i, leaves both untouched and returns w_2.a, so rows keep the inflated layout
 * unchanged.
 */
package com.sollaren.autoclicker.base;

import android.view.View;

import fd.j0_2;

import jc.w_2;

import uc.p_2;

import vc.l_2;

final class BaseAdapter$Builder$bindingFunction$1 extends l_2 implements p_2 {
    public static final BaseAdapter$Builder$bindingFunction$1 INSTANCE = new BaseAdapter$Builder$bindingFunction$1();

    public BaseAdapter$Builder$bindingFunction$1() {
        super(2);
    }

    @Override
    public Object invoke(Object view, Object item) {
        invoke((View) view, item);
        return w_2.a;
    }

    public final void invoke(View view, Object item) {
        j0_2.i(view, "<anonymous parameter 0>");
    }
}
