/*
 * Adapts one target object to many callback interfaces by casting target, and usually the
 * argument, to the type each method needs and forwarding the call. Only apply and invoke branch on
 * kind. The other methods always cast target the same way, so calling one whose cast does not fit
 * target throws ClassCastException.
 */
package app.tasker

import android.graphics.drawable.Drawable
import android.view.Display
import app.network.plugins.ConfigBlock
import com.sollaren.autoclicker.plugins.TaskerFireReceiver
import overlay.CombinationListMapper
import overlay.ExportConfigAction
import yads.ac2
import yads.as_2
import yads.iz
import yads.kz
import yads.mf1
import yads.op2
import yads.ph3
import yads.qp_2
import yads.t31
import yads.ta0
import yads.vk1
import yads.wy0
import yads.xk3

class GenericCallbackAdapter(val target: Any?, val kind: Int) : ro.c_2, yads.yj2,
    xk3, op2, ta0, kz, qp_2, wy0, t31, ph3, vk1,
    mf1, as_2, ac2, iz, fe.g_2 {
    override fun a(l: Long, l2: Long, l3: Long) {
        (target as yads.xj2).a(l, l2, l3)
    }

    /**
     * target is treated as the Exception and p1 as the value passed with it to zc0.a.
     */
    override fun accept(p1: Any?) {
        yads.zc0.a(target as Exception, p1 as yads.ok0)
    }

    /**
     * Kinds 0 to 2 run a TaskerFireHandler, discard its result and return Unit. Kinds 25 and 27
     * both use ConfigBlock, and 26 and 28 both use ExportConfigAction. Any unlisted kind falls
     * through to CombinationListMapper, the same as 24.
     */
    override fun apply(p1: Any?): Any? {
        when (kind) {
            0, 1, 2 -> {
                TaskerFireReceiver.DEFAULT_VALUE
                (target as TaskerFireHandler).invoke(p1)
                return Unit
            }

            24 -> return (target as CombinationListMapper).invoke(p1)
            25 -> return (target as ConfigBlock).invoke(p1)
            26 -> return (target as ExportConfigAction).invoke(p1)
            27 -> return (target as ConfigBlock).invoke(p1)
            28 -> return (target as ExportConfigAction).invoke(p1)
            9 -> return (target as yads.sx0).a(p1 as yads.e73)
            // Kind 22 returns p1 itself, cast to t6.p_2, once target has been cast.
            22 -> {
                val obj = target as t6.i_2
                return p1 as t6.p_2
            }

            else -> return (target as CombinationListMapper).invoke(p1)
        }
    }

    override fun e() {
        yads.qv2.a(target as yads.km_2)
    }

    /**
     * Kind 13 calls a on target. Kinds 14 to 17 pass target as the first argument to the static
     * wn0.a. Any other kind uses zn0.a with target as jm1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            13 -> (target as yads.wn0).a(p1 as yads.me2)
            14 -> yads.wn0.a(target as yads.ts1, p1 as yads.me2)
            15 -> yads.wn0.a(target as yads.ig0, p1 as yads.me2)
            16 -> yads.wn0.a(
                target as yads.q20,
                p1 as yads.me2
            )
            17 -> yads.wn0.a(
                target as yads.oj3,
                p1 as yads.me2
            )
            else -> yads.zn0.a(target as yads.jm1, p1 as yads.me2)
        }
    }

    override fun a(l: Long): Long {
        return (target as yads.bw0).a(l)
    }

    override fun a(drawable: Drawable?) {
        yads.tu0.a(target as yads.tu0, drawable)
    }

    /**
     * Unlike its neighbours this is not an override; it only forwards display2 to target's a.
     */
    fun b(display2: Display?) {
        (target as yads.uh3).a(display2)
    }

    override fun a() {
        yads.yf3.a(target as yads.yf3)
    }

    override fun a(o: Any?): Int {
        return yads.wk1.a(target as yads.mx0, o as yads.ik1)
    }
}
