package com.sollaren.autoclicker.ui.tutorial

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.databinding.ActivityTutorialBinding
import com.sollaren.autoclicker.databinding.ItemTutorialBinding
import org.koin.android.ext.android.inject
import tutorial.ItemTutorialInflater
import tutorial.Tutorial
import tutorial.TutorialClickListener
import tutorial.TutorialPageListener
import unnamed.BindingAdapter
import app.recorder.Settings

/**
 * The tutorial: a pager of [Tutorial] pages with back, next and skip. Finishing it (next on the
 * last page, or skip) stores the "apptutorial1" flag.
 */
class TutorialActivity : AppCompatActivity() {

    lateinit var binding: ActivityTutorialBinding

    var currentPage = 0

    val settingsLazy = inject<Settings>()

    val tutorialAdapter = BindingAdapter<Tutorial, ItemTutorialBinding>(ItemTutorialInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tutorialAdapter.setOnBind { itemBinding, item -> bindPage(itemBinding, item) }
        binding.viewPager.adapter = tutorialAdapter
        binding.viewPager.registerOnPageChangeCallback(TutorialPageListener(this))
        binding.backArrow.setOnClickListener(TutorialClickListener(this, 0))
        binding.nextButton.setOnClickListener(TutorialClickListener(this, 1))
        binding.skipButton.setOnClickListener(TutorialClickListener(this, 2))
        binding.backArrow.visibility = View.INVISIBLE
        tutorialAdapter.setAll(PAGES.map { Tutorial(it) })
    }

    private fun bindPage(itemBinding: ItemTutorialBinding, item: Tutorial) {
        val content = itemBinding.contentLayout
        content.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val layout = when (item.key) {
            "start" -> R.layout.item_tutorial_start
            "manual_1" -> R.layout.item_tutorial_manual_1
            "recording_1" -> R.layout.item_tutorial_recording_1
            "manual_2", "recording_2" -> R.layout.item_tutorial_gif
            else -> return
        }
        val view = View.inflate(applicationContext, layout, null)
        content.addView(view, params)
        val gif = GIFS[item.key] ?: return
        // Gifs are requested as a square as wide as the screen.
        val width = resources.displayMetrics.widthPixels
        Glide.with(this)
            .load(gif)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(width, width)
            .fitCenter()
            .into(view.findViewById<View>(R.id.itemTutorialImage) as ImageView)
    }

    companion object {
        val PAGES = listOf("start", "manual_1", "manual_2", "recording_1", "recording_2")
        private val GIFS = mapOf(
            "manual_2" to "https://i.imgur.com/Zx5rz4s.gif",
            "recording_2" to "https://i.imgur.com/132WgWr.gif"
        )
    }
}
