/*
 * Holds a constant tag computed once from a fixed name by s_2.f.
 */
package app.work

import androidx.work.s_2

object ConstraintTrackingWorkerTags {
    val TAG: String = s_2.f("ConstraintTrkngWrkr")
}
