/*
 * Invokes one of ten composable renderers, picked by kind, with the same variables and modifier.
 * Every branch passes changed with bit 0 set through p0.b_2.r, and the updateFlags argument is
 * ignored. Kind 5 goes to AppUtils.renderRowContent, and any kind outside 0 to 8 goes to
 * AppUtils.renderSubplanInfo.
 */
package compose.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.AppUtils

class ComposableCall(
    val variables: LinkedHashMap<String, Any?>,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, updateFlags: Int) {
        when (kind) {
            0 -> android.support.v4.media.session.a_2.b(variables, modifier, composer, p0.b_2.r(changed or 1))
            1 -> bn.a_2.a(variables, modifier, composer, p0.b_2.r(changed or 1))
            2 -> com.bumptech.glide.c_2.a(variables, modifier, composer, p0.b_2.r(changed or 1))
            3 -> eu.a_2.d(variables, modifier, composer, p0.b_2.r(changed or 1))
            4 -> qo.a_2.b(variables, modifier, composer, p0.b_2.r(changed or 1))
            5 -> AppUtils.renderRowContent(variables, modifier, composer, p0.b_2.r(changed or 1))
            6 -> kotlin.jvm.internal.l.c(variables, modifier, composer, p0.b_2.r(changed or 1))
            7 -> o9.g_2.c(variables, modifier, composer, p0.b_2.r(changed or 1))
            8 -> ob.c_2.d(variables, modifier, composer, p0.b_2.r(changed or 1))
            else -> AppUtils.renderSubplanInfo(variables, modifier, composer, p0.b_2.r(changed or 1))
        }
    }
}
