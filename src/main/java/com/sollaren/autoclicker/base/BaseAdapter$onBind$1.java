/*
 * Default binding callback that the BaseAdapter constructor installs; it passes the view to
 * j0_2.i, leaves view and item untouched and returns w_2.a, so each row shows its inflated layout
 * as is.
 */
package com.sollaren.autoclicker.base;

import android.view.View;

import fd.j0_2;

import jc.w_2;

import uc.p_2;

import vc.l_2;

final class BaseAdapter$onBind$1 extends l_2 implements p_2 {
    public static final BaseAdapter$onBind$1 INSTANCE = new BaseAdapter$onBind$1();

    public BaseAdapter$onBind$1() {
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
