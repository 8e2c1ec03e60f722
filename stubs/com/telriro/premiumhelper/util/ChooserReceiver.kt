// Stands in for the premium-helper SDK's receiver of the share chooser's pick
// (com.telriro.premiumhelper.util.ChooserReceiver, not served; the SDK logs the target): does nothing.
package com.telriro.premiumhelper.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChooserReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
