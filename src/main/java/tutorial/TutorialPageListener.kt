/*
 * The no-argument constructor builds a fan-out over a list of initial capacity 3, sending each
 * event to every callback in order. The activity constructor reacts only to page selection; its
 * scroll events fall to the default no-op callbacks. The meaning of target, and the cast applied
 * to it, depend on mode.
 */
package tutorial

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * In mode 0 tracks the tutorial page of a [TutorialActivity]; in mode 1 forwards every event
 * to a list of callbacks.
 */
@Suppress("UNCHECKED_CAST")
class TutorialPageListener private constructor(private val mode: Int, private val target: Any) :
    ViewPager2.OnPageChangeCallback() {

    constructor() : this(1, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    internal constructor(activity: TutorialActivity) : this(0, activity)

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            // Iterating an ArrayList fails fast if the list changes during the loop; that
            // exception is rethrown as IllegalStateException with the original as its cause.
            1 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> super.onPageScrollStateChanged(state)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            1 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                super.onPageSelected(position)
                val activity = target as TutorialActivity
                // TutorialClickListener reads currentPage to find the back and next targets. Page
                // 0 hides the back arrow with INVISIBLE, which keeps its layout space.
                activity.currentPage = position
                (activity.binding.backArrow as ImageView).visibility = if(position == 0) View.INVISIBLE else View.VISIBLE
            }
            else -> try {
                // Any mode other than 0 dispatches here, which matches the mode 1 branch of the
                // other two methods.
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
        }
    }
}
