package com.sollaren.autoclicker.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.RxEvents
import app.rate.RateManager
import app.events.RecordMode
import app.ui.binding.DrawerScreenBinding
import app.ui.callbacks.ItemModeInflater
import app.ui.callbacks.MainCallback
import app.ui.callbacks.MainClickListener
import com.sollaren.autoclicker.R
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.sollaren.autoclicker.databinding.ItemModeBinding
import com.sollaren.autoclicker.utils.DuoDrawerLayout2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.ServiceModeController
import service.ServiceStateEvent
import unnamed.BindingAdapter

/**
 * The main screen: the list of modes, the switch that starts and stops the picked mode through
 * the one mode switcher, and the drawer (settings, tutorial, restart).
 * A settings load (from the widgets) finishes it; a global stop turns the switch off.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: DrawerScreenBinding

    var drawer: DuoDrawerLayout2? = null

    private val viewModel: MainViewModel by viewModel()

    val serviceController: ServiceModeController by inject()

    private val rxEvents: RxEvents by inject()

    private val disposables = CompositeDisposable()

    /** Play's in-app review, asked for by [RateManager]; made on first use (needs the base context). */
    private var review: ReviewManager? = null
    var reviewManager: ReviewManager
        get() = review ?: ReviewManagerFactory.create(this).also { review = it }
        set(value) { review = value }

    private val modeAdapter = BindingAdapter<RecordMode, ItemModeBinding> { inflater, parent, attach ->
        ItemModeInflater.invoke(inflater, parent, attach) as ItemModeBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        instance = this
        drawer = binding.drawerLayout
        prepareModes()
        prepareDrawer()
        observeEvents()
        RateManager.getInstance(this).recordLaunch()
        RateManager.tryShowPrompt(this)
    }

    override fun onResume() {
        super.onResume()
        binding.enableSwitch.isChecked = serviceController.mode != RecordMode.NONE
    }

    override fun onDestroy() {
        disposables.clear()
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    private fun prepareModes() {
        val running = serviceController.mode ?: RecordMode.NONE
        if (running != RecordMode.NONE) {
            viewModel.selectedMode = running
        }
        modeAdapter.setOnBind { itemBinding, mode -> bindMode(itemBinding, mode) }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = modeAdapter
        modeAdapter.setAll(viewModel.modes.filter { it != RecordMode.NONE })
        binding.enableSwitch.setOnClickListener(MainClickListener(this, 0))
    }

    private fun bindMode(itemBinding: ItemModeBinding, mode: RecordMode) {
        itemBinding.itemModeName.text = getString(modeName(mode))
        itemBinding.itemModeDescription.text = getString(modeDescription(mode))
        itemBinding.itemModeDot.visibility =
            if (mode == viewModel.selectedMode) View.VISIBLE else View.INVISIBLE
        itemBinding.root.setOnClickListener { MainCallback(this, 7).invoke(mode) }
    }

    private fun prepareDrawer() {
        binding.menuIcon.setOnClickListener(MainClickListener(this, 4))
        binding.closeIcon.setOnClickListener(MainClickListener(this, 5))
        binding.firstLabel.setOnClickListener(MainClickListener(this, 6))
        binding.secondLabel.setOnClickListener(MainClickListener(this, 3))
        binding.thirdContainer.setOnClickListener(MainClickListener(this, 1))
    }

    private fun observeEvents() {
        // Manual mode's stop (ManualViewModel.release) publishes fresh "Unsaved" settings: not a load
        rxEvents.manualSettings.filter { it.name != "Unsaved" }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { MainCallback(this, 0).invoke(it) }.addTo(disposables)
        rxEvents.recordSettings.observeOn(AndroidSchedulers.mainThread())
            .subscribe { MainCallback(this, 3).invoke(it) }.addTo(disposables)
        rxEvents.combineSettings.observeOn(AndroidSchedulers.mainThread())
            .subscribe { MainCallback(this, 5).invoke(it) }.addTo(disposables)
        rxEvents.globalEvents.ofType(ServiceStateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { MainCallback(this, 6).invoke(it) }.addTo(disposables)
    }

    /** Starts the picked mode (or [mode] when none is picked) and shows its widget. */
    fun startMode(mode: RecordMode) {
        val picked = if (viewModel.selectedMode != RecordMode.NONE) viewModel.selectedMode else mode
        viewModel.stateEnabled = true
        serviceController.switchServiceMode(picked)
    }

    fun stopMode() {
        viewModel.stateEnabled = false
        serviceController.switchServiceMode(RecordMode.NONE)
    }

    /** Shows [mode] in the list; [select] makes it the picked mode the switch starts. */
    fun showMode(mode: RecordMode, select: Boolean) {
        if (select) {
            viewModel.selectedMode = mode
        }
        modeAdapter.notifyDataSetChanged()
    }

    private fun modeName(mode: RecordMode): Int = when (mode) {
        RecordMode.MANUAL -> R.string.mode_manual
        RecordMode.RECORD -> R.string.mode_recording
        RecordMode.COMBINE -> R.string.mode_combination
        RecordMode.NONE -> R.string.mode_none
    }

    private fun modeDescription(mode: RecordMode): Int = when (mode) {
        RecordMode.MANUAL -> R.string.mode_manual_description
        RecordMode.RECORD -> R.string.mode_recording_description
        RecordMode.COMBINE -> R.string.mode_combination_description
        RecordMode.NONE -> R.string.mode_none_description
    }

    companion object {
        /** The main screen while it exists (the record widget reads it). */
        var instance: MainActivity? = null
    }
}
