/*
 * A plugin configuration screen for picking one saved manual setting, recording or combination.
 * onCreate runs ActivitySetup.prepare before edge-to-edge and super.onCreate, then closes with a
 * toast when the PremiumHelper check fails. Otherwise it inflates the layout, binds its views by
 * hand and wires three mode buttons. Each button stores a mode code and calls setupModeList, which
 * swaps the mode picker for an item list, installs a fresh adapter and loads that mode's settings
 * off the main thread from a lazily resolved repository. buildBlurb builds the readable
 * description of a chosen item.
 */
package com.sollaren.autoclicker.plugins

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.enableEdgeToEdge
import androidx.viewbinding.ViewBindings
import app.combine2.CombineSettingsRepository as SchedulerRepository
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.telriro.ads.banner.PhShimmerBannerAdView
import databinding.ActivityTaskerConfigurationBinding
import app.events.RecordMode
import manual.ui.ManualSettingsProvider as SettingsStore
import recorder.RecordSettingsProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import callbacks.CombineStopCallback as ActivitySetup
import com.telriro.premiumhelper.PremiumHelper
import app.tasker.DependencyResolver
import app.tasker.RecordItemBinder
import app.tasker.TaskerItemInflater
import app.tasker.TaskerItemInflater as TaskerItemInflaterAlt
import app.tasker.TaskerItemInflater as TaskerItemInflaterOther
import app.tasker.TaskerResultHandler
import unnamed.RecordSettingsAdapter as PrepareAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ActivityConfigBasicAction : AppCompatActivity() {
    lateinit var binding: ActivityTaskerConfigurationBinding

    /**
     * Each repository is built by DependencyResolver only on first access, which is the first time
     * its mode is chosen. Indexes 0, 1 and 2 match the casts to the recording, combination and
     * manual repository types in setupModeList.
     */
    private val recordRepositoryLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencyResolver(this, 0)
    )

    private val combineRepositoryLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencyResolver(this, 1)
    )

    private val manualRepositoryLazy = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencyResolver(this, 2)
    )

    val blurbExtraKey = "com.twofortyfouram.locale.intent.extra.BLURB"
    /**
     * Mode codes as read by setupModeList: 0 manual, 1 recording, 2 combination.
     */
    private var mode = DEFAULT_MODE

    /**
     * Each adapter is assigned only when its mode is shown, so reading one for a mode not yet
     * chosen throws UninitializedPropertyAccessException.
     */
    lateinit var recordAdapter: PrepareAdapter<RecordSettings>
    lateinit var combineAdapter: PrepareAdapter<CombineSettings>
    lateinit var manualAdapter: PrepareAdapter<ManualSettings>

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // On this branch the layout is never inflated and binding stays uninitialized; finish does
        // not end onCreate, but nothing else runs here.
        if (!PremiumHelper.getInstance().e.g()) {
            Toast.makeText(this, getString(R.string.feature_for_pro), Toast.LENGTH_LONG).show()
            finish()
        } else {
            // Inflated without a parent; setContentView below attaches the root.
            val view = layoutInflater.inflate(R.layout.activity_tasker_configuration, null, false)
            // Binds the layout's views; yields the id of the first required view that is missing
            val missingId = run findViews@{
                val combinations = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerCombinations) as LinearLayout?
                    ?: return@findViews R.id.activityTaskerCombinations
                val manual = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerManual) as LinearLayout?
                    ?: return@findViews R.id.activityTaskerManual
                val recordings = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerRecordings) as LinearLayout?
                    ?: return@findViews R.id.activityTaskerRecordings
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerRecyclerView) as RecyclerView?
                    ?: return@findViews R.id.activityTaskerRecyclerView
                val selectItemContainer = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerSelectItemContainer) as LinearLayout?
                    ?: return@findViews R.id.activityTaskerSelectItemContainer
                val selectModeContainer = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerSelectModeContainer) as LinearLayout?
                    ?: return@findViews R.id.activityTaskerSelectModeContainer
                val startHiddenCheckBox = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerStartHiddenCheckBox) as CheckBox?
                    ?: return@findViews R.id.activityTaskerStartHiddenCheckBox
                val startHiddenContainer = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerStartHiddenContainer) as LinearLayout?
                    ?: return@findViews R.id.activityTaskerStartHiddenContainer
                val toolbarTitle = ViewBindings.findChildViewById<View>(view, R.id.activityTaskerToolbarTitle) as TextView?
                    ?: return@findViews R.id.activityTaskerToolbarTitle
                // These three views are only checked for presence and are not kept in the binding,
                // yet the layout must still contain them or onCreate throws.
                ViewBindings.findChildViewById<View>(view, R.id.banner_container) as PhShimmerBannerAdView?
                    ?: return@findViews R.id.banner_container
                ViewBindings.findChildViewById<View>(view, R.id.itemModeDescription) as TextView?
                    ?: return@findViews R.id.itemModeDescription
                ViewBindings.findChildViewById<View>(view, R.id.itemModeName) as TextView?
                    ?: return@findViews R.id.itemModeName
                // Reached only when every lookup succeeded; the block then yields null to signal
                // that no view is missing.
                binding = ActivityTaskerConfigurationBinding(
                    view as LinearLayout,
                    combinations,
                    manual,
                    recordings,
                    recyclerView,
                    selectItemContainer,
                    selectModeContainer,
                    startHiddenCheckBox,
                    startHiddenContainer,
                    toolbarTitle
                )
                null
            }
            if (missingId != null) {
                // Fails with the full resource name of the first missing view, in the order looked
                // up above.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            setContentView(binding.root)

            // Each tap stores the mode and rebuilds the list, so switching modes replaces the
            // adapter and starts a new load.
            binding.activityTaskerCombinations.setOnClickListener {
                mode = 2
                setupModeList()
            }
            binding.activityTaskerRecordings.setOnClickListener {
                mode = 1
                setupModeList()
            }
            binding.activityTaskerManual.setOnClickListener {
                mode = 0
                setupModeList()
            }
        }
    }

    /**
     * Any mode other than RECORD or COMBINE is described as manual. For example, RECORD, "Daily"
     * and true give "Starts" plus the recording mode string, "named Daily.", the start-hidden line
     * and the volume-up hint; false gives the timeout hint instead.
     */
    fun buildBlurb(
        mode: RecordMode,
        name: String,
        startHidden: Boolean
    ): String {
        val resId = when (mode) {
            RecordMode.RECORD -> R.string.mode_recording
            RecordMode.COMBINE -> R.string.mode_combination
            else -> R.string.mode_manual
        }
        return "Starts ${getString(resId)} named $name. \nStart hidden: $startHidden.${if (startHidden) "\nUse volume up button to show/hide floating widget." else "\nSet timeout to 'Never' if you want to continue flow when Clickmate ends its work."}"
    }

    fun setupModeList() {
        binding.activityTaskerSelectModeContainer.visibility = View.GONE
        // Unknown codes fall through to manual, matching the else branch below so the title and
        // the loaded list agree.
        val modeTitle = when (mode) {
            1 -> getString(R.string.mode_recording)
            2 -> getString(R.string.mode_combination)
            else -> getString(R.string.mode_manual)
        }
        binding.activityTaskerToolbarTitle.text = getString(R.string.title_select_mode, modeTitle)
        binding.activityTaskerStartHiddenContainer.visibility = View.VISIBLE
        binding.activityTaskerSelectItemContainer.visibility = View.VISIBLE

        binding.activityTaskerRecyclerView.layoutManager = LinearLayoutManager(this)

        if (mode == 1) {
            // The numeric arguments line up per mode: recording uses binder 0, adapter result
            // handler 3 and list handler 0; combination uses 1, 4 and 1; manual uses 2, 5 and 2.
            recordAdapter = PrepareAdapter(TaskerItemInflater)
            recordAdapter.itemBinder = RecordItemBinder(this, 0)
            recordAdapter.resultHandler = TaskerResultHandler(this, 3)
            // Once the adapter is attached, all recordings are read on the io scheduler and each
            // emitted value is handed on the main thread to TaskerResultHandler(this, 0).
            binding.activityTaskerRecyclerView.adapter = recordAdapter

            (recordRepositoryLazy.value as RecordSettingsProvider)
                .allSettings
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { TaskerResultHandler(this, 0)(it) }
        } else if (mode == 2) {
            combineAdapter = PrepareAdapter(TaskerItemInflaterAlt)
            combineAdapter.itemBinder = RecordItemBinder(this, 1)
            combineAdapter.resultHandler = TaskerResultHandler(this, 4)
            binding.activityTaskerRecyclerView.adapter = combineAdapter

            (combineRepositoryLazy.value as SchedulerRepository)
                .allSettings
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { TaskerResultHandler(this, 1)(it) }
        } else {
            manualAdapter = PrepareAdapter(TaskerItemInflaterOther)
            manualAdapter.itemBinder = RecordItemBinder(this, 2)
            manualAdapter.resultHandler = TaskerResultHandler(this, 5)
            binding.activityTaskerRecyclerView.adapter = manualAdapter

            (manualRepositoryLazy.value as SettingsStore)
                .getAllSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { TaskerResultHandler(this, 2)(it) }
        }
    }

    companion object {
        /**
         * The activity starts in manual mode until a mode button is tapped.
         */
        const val DEFAULT_MODE = 0
    }
}
