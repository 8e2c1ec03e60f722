package app.accessibility

import android.app.Activity
import android.content.Intent

/** The main screen's premium route (MainClickListener action 2): opens the purchase screen. */
object ActivityNavigator {
    fun navigate(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.sollaren.autoclicker.buy.BuyActivity"))
    }
}
