/*
 * One listener class serves the back, next and skip buttons, selected by state. Back and next move
 * the activity's ViewPager2 with a smooth scroll, while next on the last page, or skip, marks the
 * tutorial as seen in Hawk and finishes the activity.
 */
package tutorial

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity
import com.orhanobut.hawk.Hawk

class TutorialClickListener internal constructor(private val activity: TutorialActivity,private val state:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(state){
            0 -> { // Back
                val currentItem = activity.currentPage
                // On the first page a back press does nothing.
                if(currentItem != 0){
                    (activity.binding.viewPager as ViewPager2).setCurrentItem(currentItem - 1,true)
                }
            }
            1 -> { // Next
                val currentItem = activity.currentPage

                val itemCount = activity.tutorialAdapter.items.size

                // For example, with 4 items and currentPage 3 this is the last page, so the
                // tutorial ends instead of scrolling.
                if (itemCount == currentItem + 1){
                    // Reading value forces the lazy settings to initialize; the result is
                    // discarded.
                    activity.settingsLazy.value
                    Hawk.put("apptutorial1", true)
                    activity.finish()
                } else {
                    (activity.binding.viewPager as ViewPager2).setCurrentItem(currentItem + 1,true)
                }
            }
            else -> { // Skip
                activity.settingsLazy.value
                Hawk.put("apptutorial1", true)
                activity.finish()
            }
        }
    }
}
