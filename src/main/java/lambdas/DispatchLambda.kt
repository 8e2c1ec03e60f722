/*
 * Runs one of several small jobs, chosen by kind, each on the single receiver object it was built
 * with. Kinds 0, 3 and 14 look a dependency up in an activity's scope, and kinds 4 and 5 return
 * input-method objects for a held view. Other kinds run position dispatch under a trace section,
 * mark layout or slot state for recomposition and remeasure, or rebuild a shared layer outline.
 * Kinds that only change state return UnitValue.instance, and the rest return the object they
 * built or found. Each branch casts the receiver to its own type, so a receiver that does not
 * match its kind makes the cast throw.
 */
package lambdas

import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.s1_2

import functions.Callback
import functions.Consumer2

import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.service.record.settings.edit.WidgetRecordEditActivity
import com.sollaren.autoclicker.ui.tutorial.TutorialActivity

import nodes.PortalNode

import accessibility.AccessibilityStatusHolder

import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.Lambda

import app.ui.ErrorLogger

import coroutines2.UnitValue

import scopes.ScopeHandle

import positioning.PositionedDispatcher

import input.InputViewHolder

import holders.ValueHolder
import values.HeldValue

import orchestration.OrchestratorHolder

import actions.ActionView
import specs.ActionSpec

import parameters.ParametersHolder

import playback.CombinePlayer

import subcompose.SlotState
import subcompose.SubcomposeStateHolder

import maps.ScopedMap

import layout.LayoutNode
import layout.NodeLayer

import graphics.LayerScope

import app.recording.RecordSettingsProvider

import melrania.SettingsStore

/**
 * kind picks the branch of invoke, and receiver is the one object that branch casts and uses; the
 * arity 0 given to Lambda matches the no-argument invoke.
 */
class DispatchLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Callback<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 3 and 14 share one shape: the activity, which may be null, picks a
                // scope through ErrorLogger.scopeOf, and the result is whatever that scope's get
                // returns for the named class.
                val editActivity = receiver as WidgetRecordEditActivity?
                ErrorLogger.scopeOf(editActivity).get(null, a0_2.a.b(RecordSettingsProvider::class.java), null)
            }
            1 -> {
                val portalNode = receiver as PortalNode
                portalNode.refresh()
                UnitValue.instance
            }
            2 -> {
                val measureScope = receiver as PositionedDispatcher
                // pending is set to null before dispatch runs, so any value dispatch stores there
                // survives this call; the finally block closes the trace section even when
                // dispatch throws.
                measureScope.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    measureScope.dispatch()
                    UnitValue.instance
                } finally {
                    Trace.endSection()
                }
            }
            3 -> {
                val tutorialActivity = receiver as TutorialActivity?
                ErrorLogger.scopeOf(tutorialActivity).get(null, a0_2.a.b(AccessibilityStatusHolder::class.java), null)
            }
            4 -> {
                val renderNodeWrapper = receiver as InputViewHolder
                // The service is looked up through the held view's context, and a null lookup
                // makes the non-null cast throw.
                val inputMethodManager = renderNodeWrapper.view.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager
            }
            5 -> {
                val composeView = receiver as InputViewHolder
                // The false flag is BaseInputConnection's fullEditor argument, so this is a
                // minimal, non-full-editor connection bound to the held view.
                BaseInputConnection(composeView.view, false)
            }
            6 -> {
                receiver as ScopeHandle?
            }
            7 -> {
                val thisLambda = receiver as DispatchLambda
                // Delegates to another DispatchLambda and casts its result, so that instance's
                // kind must yield an s1_2 or null.
                thisLambda.invoke() as s1_2?
            }
            8 -> {
                val holder = receiver as ValueHolder
                holder.value as HeldValue?
            }
            9 -> {
                val orchestratorHolder = receiver as OrchestratorHolder
                orchestratorHolder.orchestrator()
            }
            10 -> {
                val typeMap = receiver as Array<ActionSpec>
                // Only the length of the spec array is used: the result is an ActionView array of
                // the same size with every entry null.
                arrayOfNulls<ActionView>(typeMap.size)
            }
            11 -> {
                // A null holder is rendered as the text null inside the label.
                val param = receiver as ParametersHolder?
                "| >> parameters $param "
            }
            12 -> {
                val subcomposeLayoutState = receiver as SlotState
                // The composition is deactivated only while active is false, and active.value must
                // hold a Boolean or the cast throws.
                if (!(subcomposeLayoutState.active.value as Boolean)) {
                    val state = subcomposeLayoutState.composition
                    state?.deactivate()
                }
                UnitValue.instance
            }
            13 -> {
                val holder = receiver as SubcomposeStateHolder
                val state = holder.state()
                val scenes = state.root.localMap() as ScopedMap
                val stack = scenes.entries
                val version = stack.version
                if (state.lastVersion != version) {
                    val slotSet: CombinePlayer = state.slots

                    // Flags every slot held in the set for recomposition
                    val elements = slotSet.elements
                    val metadata = slotSet.metadata

                    // metadata is read as 8-byte words, one byte per slot; lastIndex is the last
                    // word scanned, and an array of fewer than two words makes it negative and
                    // skips the scan.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            val word = metadata[group]
                            // A word that fails this mask test is skipped whole; otherwise its
                            // bytes are checked one at a time.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // slotCount is 8 for each group before lastIndex and 7 for
                                // lastIndex itself: with lastIndex 3, group 1 gives inv(-2) = 1,
                                // ushr 31 = 0, so 8; group 3 gives inv(0) = -1, ushr 31 = 1, so 7.
                                val slotCount = 8 - (((group - lastIndex).inv()) ushr 31)
                                for (slot in 0 until slotCount) {
                                    val shifted = word shr (slot * 8)
                                    // A byte below 128 counts as a filled slot; slot s of group g
                                    // sits at elements index g * 8 + s, so group 2 slot 5 is index
                                    // 21.
                                    if ((shifted and 255L) < 128L) {
                                        (elements[(group shl 3) + slot] as SlotState).forceRecompose = true
                                    }
                                }
                                // Only the last group is short, so a short group ends the scan.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }

                    val root = state.root
                    // A root with a lookahead root gets a lookahead measure unless one is already
                    // pending; otherwise it gets a normal measure unless one is pending, so no
                    // request is made twice.
                    if (root.lookaheadRoot != null) {
                        if (!root.layoutDelegate.lookaheadMeasurePending) {
                            LayoutNode.scheduleLookaheadMeasure(root, false, 7)
                        }
                    } else if (!root.measurePending()) {
                        LayoutNode.scheduleMeasure(root, false, 7)
                    }
                }
                UnitValue.instance
            }
            14 -> {
                val activity = receiver as WidgetManualSettingsActivity?
                ErrorLogger.scopeOf(activity).get(null, a0_2.a.b(SettingsStore::class.java), null)
            }
            15 -> {
                val layoutNode = receiver as LayoutNode
                val p = layoutNode.layoutDelegate
                // The measure pass is always flagged and the lookahead pass only when present, so
                // each existing pass re-examines the children.
                p.measurePass.childrenDirty = true
                val ownerListener = p.lookaheadPass
                if (ownerListener != null) {
                    ownerListener.childrenDirty = true
                }
                UnitValue.instance
            }
            else -> {
                val dropdownLayout = receiver as Consumer2<LayerScope>
                val subcomposeLayout = NodeLayer.sharedScope
                // The outline is rebuilt after the block runs, so it reflects whatever shape,
                // size, layout direction or density the block set on the shared scope.
                dropdownLayout.invoke(subcomposeLayout)
                subcomposeLayout.outline = subcomposeLayout.shape.createOutline(subcomposeLayout.size, subcomposeLayout.layoutDirection, subcomposeLayout.density)
                UnitValue.instance
            }
        }
    }
}
