/*
 * Composable body that emits a reference-positioned row: a leading box, a spacer and a trailing
 * box, then for each tab entry a Row plus a start box and an end box. Every child gets a reference
 * from the controller's scope and a constraint lambda built from other references. Each lambda is
 * cached in a composer slot and rebuilt only when the references or values it captures change. The
 * scope's reference list is cleared and its counter reset at the start of each pass, so references
 * are handed out again in the same order. The emitted children pass slot content three box scopes
 * per entry, plus the entry's fields as a string map.
 */
package app.ui.tabs

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.room.o0_2

import bq.l
import bq.p_2

import g0.f0_2
import g0.i0_2

import app.adapter.k

import coroutines2.d0_2

import p0.n_2
import p0.t_2
import p0.z0_2

class TabRowContent(
    val state: z0_2,
    val controller: k,
    val onClick: bq.a_2,
    val leadingIcon: x0.c_2,
    val spacing: Float,
    val trailingIcon: x0.c_2,
    val items: TabItem,
    val itemWidth: Float,
    val itemHeight: Float,
    val selectedContent: x0.c_2,
    val unselectedContent: x0.c_2,
    val itemContent: x0.c_2
) : p_2 {
    /**
     * o is the Composer and o1 the changed-flags mask. When its low two bits are 2 and the
     * composer reports it can skip, the body returns without emitting anything.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val intValue = (o1 as Number).toInt()
        val integer = 6
        val center = b1.c_2.b
        val unit = d0_2.a
        // Nothing changed: let the composer skip this group
        if ((intValue and 3) == 2) {
            val skipping = composer as t_2
            if (skipping.C()) {
                skipping.T()
                return unit
            }
        }
        // Written on every pass that is not skipped.
        state.setValue(unit)
        val scope = controller
        // Reset the constraint scope before its references are created again
        scope.a.e.clear()
        scope.c = 0
        val composerImpl = composer as t_2
        composerImpl.X(912473303)
        // The references object is created once with gv.j_2 and kept in scope.b, so later passes
        // reuse it.
        var references = scope.b
        if (references == null) {
            references = gv.j_2(scope, 0)
            scope.b = references
        }
        val refScope = references.c as k
        // Refs are drawn in a fixed order: leading, trailing, then spacer. The leading box's
        // constraints use the other two, so all three exist before any lambda is built.
        val leadingRef = refScope.b()
        val trailingRef = refScope.b()
        val spacerRef = refScope.b()
        // Cache pattern used for every child. The f calls compare inputs with remembered values.
        // If any changed, or the slot is still empty, a new lambda is stored with h0; otherwise
        // the cached one is reused.
        val leadingChanged = composerImpl.f(spacerRef) or composerImpl.f(trailingRef)
        var leadingConstraints = composerImpl.N()
        val empty = n_2.a
        if (leadingChanged || leadingConstraints === empty) {
            leadingConstraints = LinkedConstraints(spacerRef, trailingRef, 0)
            composerImpl.h0(leadingConstraints)
        }
        val modifierCompanion = b1.l.b
        val leadingModifier: Modifier = k.a(modifierCompanion, leadingRef, leadingConstraints as l)
        val leadingPolicy = g0.j_2.d(center)
        val leadingKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val leadingLocals = composerImpl.l()
        val leadingMaterialized = eu.a_2.K(composerImpl, leadingModifier)
        val nodeConstructor = y1.d_2.b
        // Node emission: a0 opens the node. While inserting (S is true) a new node is built with
        // the constructor; otherwise k0 reuses the existing one. Then measure policy, locals, key
        // hash and modifier are applied, and p(true) closes the node.
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        val setMeasurePolicy = y1.d_2.e
        p0.b_2.p(composerImpl, setMeasurePolicy, leadingPolicy)
        val setLocals = y1.d_2.d
        p0.b_2.p(composerImpl, setLocals, leadingLocals)
        val setKeyHash = y1.d_2.f
        // The key hash is written only on insertion or when it differs from the remembered value.
        if (composerImpl.S || composerImpl.N() != leadingKeyHash) {
            com.google.android.gms.internal.ads.e_2.n(leadingKeyHash, composerImpl, leadingKeyHash, setKeyHash)
        }
        val setModifier = y1.d_2.c
        p0.b_2.p(composerImpl, setModifier, leadingMaterialized)
        val boxScope = g0.n_2.a
        // The value 6 is passed as the changed mask to every slot lambda.
        leadingIcon.invoke(boxScope, composerImpl, integer)
        composerImpl.p(true)
        // The spacer is sized by spacing, and its constraints depend only on trailingRef.
        val spacerModifier: Modifier = androidx.compose.foundation.layout.b_2.c(modifierCompanion, spacing)
        val spacerChanged = composerImpl.f(trailingRef)
        var spacerConstraints = composerImpl.N()
        if (spacerChanged || spacerConstraints === empty) {
            spacerConstraints = ar.IndexedLambda(trailingRef, 18)
            composerImpl.h0(spacerConstraints)
        }
        com.bumptech.glide.c_2.c(composerImpl, k.a(spacerModifier, spacerRef, spacerConstraints as l))
        // These constraints capture nothing, so one shared instance is cached when the slot is
        // empty and never rebuilt.
        var trailingConstraints = composerImpl.N()
        if (trailingConstraints === empty) {
            trailingConstraints = TrailingConstraints.INSTANCE
            composerImpl.h0(trailingConstraints)
        }
        val trailingModifier: Modifier = k.a(modifierCompanion, trailingRef, trailingConstraints as l)
        val trailingPolicy = g0.j_2.d(center)
        val trailingKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val trailingLocals = composerImpl.l()
        val trailingMaterialized = eu.a_2.K(composerImpl, trailingModifier)
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        p0.b_2.p(composerImpl, setMeasurePolicy, trailingPolicy)
        p0.b_2.p(composerImpl, setLocals, trailingLocals)
        if (composerImpl.S || composerImpl.N() != trailingKeyHash) {
            com.google.android.gms.internal.ads.e_2.n(trailingKeyHash, composerImpl, trailingKeyHash, setKeyHash)
        }
        p0.b_2.p(composerImpl, setModifier, trailingMaterialized)
        trailingIcon.invoke(boxScope, composerImpl, integer)
        composerImpl.p(true)
        val entries = items.entries
        val size = entries.size
        // Prefilled with exactly size fresh refs, so every index from 0 to size-1 can be
        // overwritten below.
        val refList = ArrayList<gv.d_2>(size)
        for (i in 0 until size) {
            refList.add(scope.b())
        }
        composerImpl.X(1553491918)
        val iterator = entries.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val next = iterator.next()
            val nextIndex = index + 1
            if (index < 0) {
                o0_2.R()
                throw NullPointerException()
            }
            val entry = next as TabEntry
            val itemRef = scope.b()
            // The first entry puts leadingRef in slot 0. Each entry also writes its own ref into
            // slot index+1 for its successor. Skipping that write on the final entry matters,
            // because slot size is past the end of refList and would throw.
            if (index == 0) {
                refList[index] = leadingRef
            }
            // The next item is positioned relative to this one
            if (index != o0_2.z(entries)) {
                refList[nextIndex] = itemRef
            }
            // Item constraints are rebuilt when leadingRef, the ref list, the index or either item
            // dimension changes.
            val itemChanged = composerImpl.f(leadingRef) or composerImpl.h(refList) or composerImpl.d(index) or
                composerImpl.c(itemWidth) or composerImpl.c(itemHeight)
            var itemConstraints = composerImpl.N()
            if (itemChanged || itemConstraints === empty) {
                val width = itemWidth
                val height = itemHeight
                val constraints = ItemConstraints(leadingRef, refList, index, width, height)
                composerImpl.h0(constraints)
                itemConstraints = constraints
            }
            val rowModifier: Modifier = k.a(modifierCompanion, itemRef, itemConstraints as l)
            val centerVertically = b1.c_2.l
            val rowPolicy = f0_2.a(g0.h_2.a, centerVertically, composerImpl, 48)
            val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val rowLocals = composerImpl.l()
            val rowMaterialized = eu.a_2.K(composerImpl, rowModifier)
            val rowConstructor = y1.d_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(rowConstructor)
            } else {
                composerImpl.k0()
            }
            val rowSetMeasurePolicy = y1.d_2.e
            p0.b_2.p(composerImpl, rowSetMeasurePolicy, rowPolicy)
            val rowSetLocals = y1.d_2.d
            p0.b_2.p(composerImpl, rowSetLocals, rowLocals)
            val rowSetKeyHash = y1.d_2.f
            if (composerImpl.S || composerImpl.N() != rowKeyHash) {
                com.google.android.gms.internal.ads.e_2.n(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
            }
            val rowSetModifier = y1.d_2.c
            p0.b_2.p(composerImpl, rowSetModifier, rowMaterialized)
            // The map's keys are "name", "iconUrl" and "isPro". The "isPro" value is the entry's
            // isSelected flag as text, such as "true".
            val rowEntry = entries[index] as TabEntry
            val name = rowEntry.name
            val iconUrl = rowEntry.iconUrl
            val selectedText = rowEntry.isSelected.toString()
            val pairs = arrayOf(
                lp.m_2("name", name),
                lp.m_2("iconUrl", iconUrl),
                lp.m_2("isPro", selectedText)
            )
            val map = mp.d0_2.o0(pairs)
            val params = TabEntryParams(map)
            // itemContent receives i0_2.a as its scope together with the entry's parameters.
            itemContent.b(i0_2.a, params, composerImpl, integer)
            composerImpl.p(true)
            // The start box is tied to leadingRef and this item's ref with mode 1, and always
            // shows selectedContent.
            val startBoxRef = scope.b()
            val startChanged = composerImpl.f(leadingRef) or composerImpl.f(itemRef)
            var startConstraints = composerImpl.N()
            if (startChanged || startConstraints === empty) {
                startConstraints = LinkedConstraints(leadingRef, itemRef, 1)
                composerImpl.h0(startConstraints)
            }
            val startModifier: Modifier = k.a(modifierCompanion, startBoxRef, startConstraints as l)
            val startPolicy = g0.j_2.d(center)
            val startKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val startLocals = composerImpl.l()
            val startMaterialized = eu.a_2.K(composerImpl, startModifier)
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(rowConstructor)
            } else {
                composerImpl.k0()
            }
            p0.b_2.p(composerImpl, rowSetMeasurePolicy, startPolicy)
            p0.b_2.p(composerImpl, rowSetLocals, startLocals)
            if (composerImpl.S || composerImpl.N() != startKeyHash) {
                com.google.android.gms.internal.ads.e_2.n(startKeyHash, composerImpl, startKeyHash, rowSetKeyHash)
            }
            p0.b_2.p(composerImpl, rowSetModifier, startMaterialized)
            val selected = this.selectedContent
            selected.invoke(boxScope, composerImpl, integer)
            composerImpl.p(true)
            // The end box is tied to trailingRef and this item's ref with mode 2. It shows
            // unselectedContent for a selected entry and selectedContent otherwise.
            val endBoxRef = scope.b()
            val endChanged = composerImpl.f(trailingRef) or composerImpl.f(itemRef)
            var endConstraints = composerImpl.N()
            if (endChanged || endConstraints === empty) {
                endConstraints = LinkedConstraints(trailingRef, itemRef, 2)
                composerImpl.h0(endConstraints)
            }
            val endModifier: Modifier = k.a(modifierCompanion, endBoxRef, endConstraints as l)
            val endContent = if (entry.isSelected) unselectedContent else selected
            val endPolicy = g0.j_2.d(center)
            val endKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val endLocals = composerImpl.l()
            val endMaterialized = eu.a_2.K(composerImpl, endModifier)
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(rowConstructor)
            } else {
                composerImpl.k0()
            }
            p0.b_2.p(composerImpl, rowSetMeasurePolicy, endPolicy)
            p0.b_2.p(composerImpl, rowSetLocals, endLocals)
            if (composerImpl.S || composerImpl.N() != endKeyHash) {
                com.google.android.gms.internal.ads.e_2.n(endKeyHash, composerImpl, endKeyHash, rowSetKeyHash)
            }
            p0.b_2.p(composerImpl, rowSetModifier, endMaterialized)
            endContent.invoke(boxScope, composerImpl, integer)
            composerImpl.p(true)
            index = nextIndex
        }
        // These two calls balance the two X group starts, closing the inner one opened before the
        // loop first.
        composerImpl.p(false)
        composerImpl.p(false)
        return unit
    }
}
