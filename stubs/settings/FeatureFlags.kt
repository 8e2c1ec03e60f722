// Stands in for the premium-helper SDK's settings-screen options (settings.FeatureFlags, not served):
// keeps the arguments given and hands the set ones to the fragment as "flag<position>".
package settings

import android.os.Bundle

class FeatureFlags(private vararg val flags: Any?) {
    fun toBundle(): Bundle = Bundle().apply {
        flags.forEachIndexed { i, flag -> if (flag is Boolean) putBoolean("flag$i", flag) }
    }
}
