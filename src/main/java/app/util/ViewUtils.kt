package app.util

import android.content.res.Resources
import io.reactivex.rxjava3.subjects.PublishSubject

/** Density-independent pixels to pixels of the screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun createPublishSubject(): PublishSubject<Any> = PublishSubject.create()
