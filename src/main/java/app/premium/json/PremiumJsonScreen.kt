/*
 * Draws one ActionView. The empty sentinel shows a centred progress spinner, the null sentinel
 * closes the host Activity, and a full view state renders the layout with its price and callbacks.
 */
package app.premium.json

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.premium.json.UiStateSentinels.EMPTY_STATE
import app.premium.json.UiStateSentinels.NULL_STATE

@Composable
fun PremiumJsonScreen(value: ActionView) {
    when (value) {
        EMPTY_STATE -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        NULL_STATE -> {
            // The cast throws if the composition's context is not an Activity.
            val dispatcher = LocalContext.current as Activity
            // Because the effect is keyed on the activity, finish is called once when this branch
            // enters composition, not on every recomposition.
            LaunchedEffect(dispatcher) { dispatcher.finish() }
        }
        is PremiumJsonViewState -> {
            PremiumJsonLayout(value.layoutWithVariables, value.priceText, value.onCloseButtonClick, value.onCtaButtonClick)
        }
    }
}
