/*
 * Bundles several unrelated callback bodies into one two-argument function object, and the stored
 * selector picks which body runs on each invoke. The two captured values come in through the
 * constructor, and the two call arguments arrive at invoke time; every branch casts all four to
 * the types it expects. Selector 0 emits a composable with a pricing-text locals map. Selector 1
 * runs a full pager measure pass that writes into the policy's state. Selector 2 forwards scroll
 * deltas, selector 3 dispatches slot values to remember or release handling, and any other
 * selector renders through ContentHost.
 */
package app.compose2

import androidx.compose.runtime.Composer
import app.autoclicker.internal.o_2
import i0.r_2
import j0.u_2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import p0.e1_2
import p0.g2_2
import p0.s1_2
import p0.t_2
import p0.z1_2
import compose.layout.ContentHost
import compose.layout.ScreenComponent
import w1.w0_2
import z0.q_2

/**
 * Holds one selector and two captured values; which types captured1 and captured2 must have
 * depends entirely on selector, and a mismatch surfaces as a ClassCastException when invoke casts
 * them.
 */
class DispatchingLambda(
    val selector: Int,
    val captured1: Any?,
    val captured2: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes the selector at 4, which no explicit branch matches, so these instances always take
     * the else branch. The Int argument is discarded.
     */
    constructor(onEvent: bq.l, content: x0.c_2, unused: Int) : this(4, onEvent, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                val component = captured1 as ScreenComponent
                val value = captured2 as String
                val composer = p1 as Composer
                val flags = p2 as Int

                val composerImpl = composer as t_2
                // The first argument is flags with only its low bit kept; the second is true
                // unless the low two bits equal 2. For example, flags 2 gives false, so T() is
                // called instead of emitting content.
                if (composerImpl.Q(flags and 0x1, (flags and 0x3) != 0x2)) {
                    // Builds {"pricing_text": {"value": value}} and passes it under the key
                    // "locals" to d_2.d together with the captured component.
                    val locals = buildMap {
                        put("pricing_text", buildMap { put("value", value) })
                    }
                    com.bumptech.glide.d_2.d(component, mapOf("locals" to locals), null, null, composerImpl, 8)
                } else {
                    composerImpl.T()
                }

                Unit
            }

            1 -> {
                val pagerItemProvider = captured1 as r_2
                val policy = captured2 as u_2
                val scope = p1 as w0_2
                val constraintsHolder = p2 as u2.a_2
                // measureScope wraps the item provider and the measure scope; the same object is
                // stored in state.q and passed to every wd.b_2.D page measurement below.
                val measureScope = i0.v_2(pagerItemProvider, scope)
                val constraints = constraintsHolder.a
                val contentPadding = policy.c
                val state = policy.a
                // Read so that the measurement observes this state
                state.C.value
                val orientation = policy.b
                val isVertical = orientation == c0.w0_2.Vertical
                // Receives the incoming constraints and the orientation before any padding is
                // subtracted.
                bn.a_2.u(constraints, if (isVertical) c0.w0_2.Vertical else c0.w0_2.Horizontal)

                // For vertical paging the start and end insets come from contentPadding.d and .b
                // as is. For horizontal paging they swap when the layout direction is not Ltr, so
                // in Rtl startPadding comes from .b.
                val startPadding = if (isVertical) {
                    scope.y(contentPadding.d(scope.layoutDirection))
                } else {
                    val layoutDirection = scope.layoutDirection
                    scope.y(if (layoutDirection == u2.l.Ltr) contentPadding.d(layoutDirection) else contentPadding.b(layoutDirection))
                }
                val endPadding = if (isVertical) {
                    scope.y(contentPadding.b(scope.layoutDirection))
                } else {
                    val layoutDirection = scope.layoutDirection
                    scope.y(if (layoutDirection == u2.l.Ltr) contentPadding.b(layoutDirection) else contentPadding.d(layoutDirection))
                }
                val topPadding = scope.y(contentPadding.c())
                // verticalPadding is bottom plus top. For example, top 8 and bottom 12 give 20,
                // and for a vertical pager beforeContentPadding is 8 and afterContentPadding is
                // 12.
                val verticalPadding = scope.y(contentPadding.a()) + topPadding
                val horizontalPadding = startPadding + endPadding
                val totalMainAxisPadding = if (isVertical) verticalPadding else horizontalPadding
                val beforeContentPadding = if (isVertical) topPadding else startPadding
                val afterContentPadding = totalMainAxisPadding - beforeContentPadding
                // Passes the negated total paddings, so children are measured against constraints
                // offset by the padding on each axis.
                val contentConstraints = u2.b_2.h(-horizontalPadding, -verticalPadding, constraints)
                // Stores the measure scope into the state before any page is measured.
                state.q = measureScope
                val pageSpacing = scope.y(policy.d)
                // Main-axis space left after padding. For example, a max height of 300 with
                // verticalPadding 20 leaves 280; a negative result is clamped to 0 only in
                // pageAvailableSize.
                val mainAxisAvailableSize = if (isVertical) {
                    u2.a_2.g(constraints) - verticalPadding
                } else {
                    u2.a_2.h(constraints) - horizontalPadding
                }
                // Start and top padding packed into one offset value
                val visualPageOffset = (startPadding.toLong() shl 32) or (topPadding.toLong() and 0xffffffffL)
                val pageAvailableSize = if (mainAxisAvailableSize < 0) 0 else mainAxisAvailableSize
                // Records the per-page constraints on the state: the cross axis takes the content
                // constraint, and the main axis takes pageAvailableSize.
                state.z = u2.b_2.b(
                        if (orientation == c0.w0_2.Vertical) u2.a_2.h(contentConstraints) else pageAvailableSize,
                        if (orientation != c0.w0_2.Vertical) u2.a_2.g(contentConstraints) else pageAvailableSize,
                        5
                )
                // Re-invokes the policy's provider on every measure, so a changed page set is
                // picked up each pass.
                val pageProvider = policy.f.invoke() as j0.s_2

                // Page position is read without observing the snapshot
                val snapshot = q_2.e()
                val readObserver = snapshot?.e()
                val previousSnapshot = q_2.h(snapshot)
                // These four values are filled inside the try and used after it; they are declared
                // outside so the finally block can run first.
                var firstPageScrollOffset = 0
                var snapOffset = 0f
                var currentFirstPage = 0
                var pageSizeWithSpacing = 0
                try {
                    val currentPage = state.j()
                    val scrollPosition = state.d
                    // Resolves the page the state considers current against the provider using
                    // scrollPosition.e; a differing result is written back into the scroll
                    // position.
                    currentFirstPage = com.bumptech.glide.d_2.t(currentPage, pageProvider, scrollPosition.e)
                    if (currentPage != currentFirstPage) {
                        (scrollPosition.c as e1_2).i(currentFirstPage)
                        val nearestRange = scrollPosition.f as i0.w_2
                        if (currentPage != nearestRange.c) {
                            nearestRange.c = currentPage
                            // Buckets the page into a window of 30. For example, page 47 gives
                            // windowStart 30 and range 0 until 160, and page 5 gives 0 until 130
                            // because the lower bound is clamped at 0.
                            val windowStart = currentPage / 30 * 30
                            val range = Math.max(windowStart - 100, 0) until windowStart + 130
                            nearestRange.b.value = range
                        }
                    }
                    state.j()
                    val pageOffsetFraction = scrollPosition.a()
                    state.l()
                    snapOffset = 0f
                    pageSizeWithSpacing = pageAvailableSize + pageSpacing
                    // snapOffset is 0 here, so the offset is the negated fraction times the page
                    // stride. For example, a fraction of 0.25 with a 280 page plus 20 spacing
                    // gives -75.
                    firstPageScrollOffset = (snapOffset - pageOffsetFraction * pageSizeWithSpacing).roundToInt()
                } finally {
                    // Hands back the snapshot, the previous snapshot and the read observer even
                    // when a read throws.
                    q_2.k(snapshot, previousSnapshot, readObserver)
                }

                val pinnedItems = state.A
                val beyondBoundsInfo = state.v
                val beyondBoundsIntervals = beyondBoundsInfo.a
                val hasBeyondBoundsIntervals = beyondBoundsIntervals.d != 0
                val pinnedPages: List<Int>
                // Builds pinnedPages only when beyond-bounds intervals or pinned items exist;
                // otherwise it stays an empty list.
                if (!hasBeyondBoundsIntervals && pinnedItems.b.isEmpty()) {
                    pinnedPages = emptyList()
                } else {
                    val pinnedResult = ArrayList<Int>()
                    val beyondBoundsRange: IntRange
                    // Takes the smallest start and largest end across all intervals and clamps the
                    // end to the last page. For example, intervals [3,5] and [2,4] give the range
                    // 2..5.
                    if (beyondBoundsInfo.a.d != 0) {
                        val intervalCount = beyondBoundsIntervals.d
                        if (intervalCount == 0) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val intervals = beyondBoundsIntervals.b
                        var minIndex = (intervals[0] as i0.j_2).a
                        for (intervalIndex in 0 until intervalCount) {
                            val start = (intervals[intervalIndex] as i0.j_2).a
                            if (start < minIndex) {
                                minIndex = start
                            }
                        }
                        if (minIndex < 0) {
                            f0.a_2.a("negative minIndex")
                        }
                        val intervalCount2 = beyondBoundsIntervals.d
                        if (intervalCount2 == 0) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val intervals2 = beyondBoundsIntervals.b
                        var maxIndex = (intervals2[0] as i0.j_2).b
                        for (intervalIndex in 0 until intervalCount2) {
                            val end = (intervals2[intervalIndex] as i0.j_2).b
                            if (end > maxIndex) {
                                maxIndex = end
                            }
                        }
                        val lastIndex = Math.min(maxIndex, pageProvider.c() - 1)
                        beyondBoundsRange = IntRange(minIndex, lastIndex)
                    } else {
                        beyondBoundsRange = IntRange.EMPTY
                    }
                    // Pinned items are kept only when they lie outside beyondBoundsRange and
                    // inside 0 until pageCount. With an empty range (first 1, last 0) every
                    // in-bounds pinned index passes; with the range 2..5, pinned 7 is added and
                    // pinned 4 is not.
                    val pinnedCount = pinnedItems.b.size
                    for (pinnedIndexInList in 0 until pinnedCount) {
                        val pinnedItem = pinnedItems.get(pinnedIndexInList) as i0.x_2
                        val pinnedIndex = com.bumptech.glide.d_2.t(pinnedItem.c, pageProvider, pinnedItem.a)
                        val rangeFirst = beyondBoundsRange.first
                        if ((pinnedIndex > beyondBoundsRange.last || rangeFirst > pinnedIndex) && pinnedIndex >= 0 && pinnedIndex < pageProvider.c()) {
                            pinnedResult.add(pinnedIndex)
                        }
                    }
                    // The range indices are appended after the pinned ones, so pinnedPages is not
                    // sorted; the empty range adds nothing.
                    for (rangeIndex in beyondBoundsRange.first..beyondBoundsRange.last) {
                        pinnedResult.add(rangeIndex)
                    }
                    pinnedPages = pinnedResult
                }

                val beyondViewportWarmup = w.w_2()
                // The page count comes from a provider invoked during this pass, not from
                // pageProvider.c(), which is used only for pinned clamping.
                val pageCount = (policy.g.invoke() as Number).toInt()
                val placementScopeInvalidator = state.B
                val pageOrientation = policy.b
                val pageAlignment = policy.h
                val crossAlignment = b1.c_2.o
                val snapPosition = policy.i
                val coroutineScope = policy.j
                if (beforeContentPadding < 0) {
                    f0.a_2.a("negative beforeContentPadding")
                }
                if (afterContentPadding < 0) {
                    f0.a_2.a("negative afterContentPadding")
                }
                // rawPageSizeWithSpacing keeps the unclamped stride for positioning, while
                // pageSizeWithSpacing is clamped to 0 for the layout loops.
                val rawPageSizeWithSpacing = pageSizeWithSpacing
                if (pageSizeWithSpacing < 0) {
                    pageSizeWithSpacing = 0
                }
                // Takes pageCount only when it is negative; otherwise it is 0.
                val outOfBoundsPageCount = if (pageCount < 0) pageCount else 0

                val result: j0.v_2
                val layoutScope: w1.g0_2
                // With no pages, the layout is the minimum content size plus padding, and the
                // result carries only sizes, offsets and the measure result.
                if (pageCount <= 0) {
                    val minWidth = u2.a_2.j(contentConstraints)
                    val minHeight = u2.a_2.i(contentConstraints)
                    val emptyPlacement = androidx.room.c1_2(19)
                    val measureResult = scope.v(
                            u2.b_2.f(minWidth + horizontalPadding, constraints),
                            u2.b_2.e(minHeight + verticalPadding, constraints),
                            emptyMap(),
                            emptyPlacement
                    )
                    result = j0.v_2(pageAvailableSize, pageSpacing, afterContentPadding, pageOrientation, -beforeContentPadding,
                            mainAxisAvailableSize + afterContentPadding, outOfBoundsPageCount, snapPosition, measureResult, coroutineScope)
                    layoutScope = scope
                } else {
                    // Same construction as the constraints stored in state.z, passed to every page
                    // measurement.
                    val childConstraints = u2.b_2.b(
                            if (pageOrientation == c0.w0_2.Vertical) u2.a_2.h(contentConstraints) else pageAvailableSize,
                            if (pageOrientation != c0.w0_2.Vertical) u2.a_2.g(contentConstraints) else pageAvailableSize,
                            5
                    )
                    // Step back while the scroll offset still reaches earlier pages
                    while (currentFirstPage > 0 && firstPageScrollOffset > 0) {
                        // For example, page 3 with offset 100 and stride 300 steps to page 2 with
                        // offset -200, which the next line turns into a positive scroll offset of
                        // 200.
                        currentFirstPage--
                        firstPageScrollOffset -= pageSizeWithSpacing
                    }
                    var currentFirstPageScrollOffset = firstPageScrollOffset * -1
                    // An index at or past the end clamps to the last page with no scroll offset.
                    if (currentFirstPage >= pageCount) {
                        currentFirstPage = pageCount - 1
                        currentFirstPageScrollOffset = 0
                    }
                    val visiblePages = ArrayDeque<j0.h_2>()
                    val minOffset = -beforeContentPadding
                    // A negative spacing lowers the start, so pages that overlap by the spacing
                    // still count as on screen.
                    val startOffset = minOffset + (if (pageSpacing < 0) pageSpacing else 0)
                    var offset = currentFirstPageScrollOffset + startOffset
                    var maxCrossAxis = 0
                    // While the first page starts after the start edge, earlier pages are measured
                    // and put at the front, and each one pushes offset forward by a stride.
                    while (offset < 0 && currentFirstPage > 0) {
                        currentFirstPage--
                        val page = wd.b_2.D(measureScope, currentFirstPage, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup)
                        visiblePages.add(0, page)
                        maxCrossAxis = Math.max(maxCrossAxis, page.j)
                        offset += pageSizeWithSpacing
                    }
                    // firstPageOffset is how far the first page is scrolled past startOffset,
                    // never negative at this point.
                    var firstPageOffset = (if (offset < startOffset) startOffset else offset) - startOffset
                    val maxOffset = mainAxisAvailableSize + afterContentPadding
                    val maxMainAxis = if (maxOffset < 0) 0 else maxOffset
                    var currentMainAxisOffset = -firstPageOffset
                    var nextIndex = currentFirstPage
                    var dequeIndex = 0
                    // Set whenever pages are dropped or skipped, and passed into the result.
                    var remeasureNeeded = false
                    // Drop pages that already start past the viewport end
                    while (dequeIndex < visiblePages.size) {
                        // nextIndex advances for each kept page, so after this loop it points just
                        // past the front-added pages.
                        if (currentMainAxisOffset >= maxMainAxis) {
                            visiblePages.removeAt(dequeIndex)
                            remeasureNeeded = true
                        } else {
                            nextIndex++
                            currentMainAxisOffset += pageSizeWithSpacing
                            dequeIndex++
                        }
                    }
                    // Fills forward until the viewport end is passed. The extra conditions force
                    // at least one page even when maxMainAxis is 0.
                    while (nextIndex < pageCount && (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visiblePages.isEmpty())) {
                        val page = wd.b_2.D(measureScope, nextIndex, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup)
                        val lastPageIndex = pageCount - 1
                        // The last page adds no trailing spacing. For example, with three 280
                        // pages and 20 spacing the total is 300+300+280 = 880.
                        currentMainAxisOffset += if (nextIndex == lastPageIndex) pageAvailableSize else pageSizeWithSpacing
                        // A page ending at or before startOffset is scrolled off entirely, so it
                        // is not kept and the first page moves past it.
                        if (currentMainAxisOffset <= startOffset && nextIndex != lastPageIndex) {
                            currentFirstPage = nextIndex + 1
                            firstPageOffset -= pageSizeWithSpacing
                            remeasureNeeded = true
                        } else {
                            maxCrossAxis = Math.max(maxCrossAxis, page.j)
                            visiblePages.addLast(page)
                        }
                        nextIndex++
                    }
                    // When pages end short of the viewport, scrolls back by the gap. For example,
                    // content ending at 450 in a 600 viewport shifts back by 150, then prepends
                    // earlier pages while the offset is below beforeContentPadding.
                    if (currentMainAxisOffset < mainAxisAvailableSize) {
                        val toScrollBack = mainAxisAvailableSize - currentMainAxisOffset
                        firstPageOffset -= toScrollBack
                        currentMainAxisOffset += toScrollBack
                        while (firstPageOffset < beforeContentPadding && currentFirstPage > 0) {
                            currentFirstPage--
                            val page = wd.b_2.D(measureScope, currentFirstPage, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                    crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup)
                            visiblePages.add(0, page)
                            maxCrossAxis = Math.max(maxCrossAxis, page.j)
                            firstPageOffset += pageSizeWithSpacing
                        }
                        // With no earlier page left, the negative remainder is taken off the total
                        // extent instead of leaving the first page shifted.
                        if (firstPageOffset < 0) {
                            currentMainAxisOffset += firstPageOffset
                            firstPageOffset = 0
                        }
                    }
                    if (firstPageOffset < 0) {
                        f0.a_2.a("invalid currentFirstPageScrollOffset")
                    }
                    // Pages are positioned starting at this negative offset in the overflowing
                    // case.
                    var pagesScrollOffset = -firstPageOffset
                    var firstVisiblePage = visiblePages.first()
                    // firstVisiblePage advances over pages fully covered by the leading padding,
                    // one stride at a time, stopping at the index given by o0_2.z(visiblePages).
                    if (beforeContentPadding > 0 || pageSpacing < 0) {
                        val visibleCount = visiblePages.size
                        var pageIndex = 0
                        while (pageIndex < visibleCount && firstPageOffset != 0 && (pageSizeWithSpacing <= firstPageOffset && pageIndex != androidx.room.o0_2.z(visiblePages))) {
                            firstPageOffset -= pageSizeWithSpacing
                            pageIndex++
                            firstVisiblePage = visiblePages[pageIndex]
                        }
                    }

                    // With outOfBoundsPageCount at 0, firstExtraIndex equals currentFirstPage. For
                    // example, with first page 4 the loop from 3 down to 4 adds nothing, and only
                    // pinned pages below 4 are then added.
                    val firstExtraIndex = Math.max(0, currentFirstPage - outOfBoundsPageCount)
                    var extraBefore: MutableList<j0.h_2>? = null
                    for (extraIndex in currentFirstPage - 1 downTo firstExtraIndex) {
                        if (extraBefore == null) {
                            extraBefore = ArrayList()
                        }
                        extraBefore.add(wd.b_2.D(measureScope, extraIndex, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup))
                    }
                    val pinnedCount = pinnedPages.size
                    // Pinned pages before the first extra index are measured and kept as leading
                    // extras.
                    for (pinnedListIndex in 0 until pinnedCount) {
                        val pinnedIndex = pinnedPages[pinnedListIndex]
                        if (pinnedIndex < firstExtraIndex) {
                            if (extraBefore == null) {
                                extraBefore = ArrayList()
                            }
                            extraBefore.add(wd.b_2.D(measureScope, pinnedIndex, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                    crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup))
                        }
                    }
                    val pagesBefore: List<j0.h_2> = extraBefore ?: emptyList()
                    val beforeCount = pagesBefore.size
                    for (beforeIndex in 0 until beforeCount) {
                        maxCrossAxis = Math.max(maxCrossAxis, pagesBefore[beforeIndex].j)
                    }

                    val lastVisibleIndex = visiblePages.last().a
                    // For example, with last visible page 6 and 10 pages, min(0, 3) + 6 gives 6,
                    // so the range 7..6 is empty and only pinned pages past it are added.
                    val lastExtraIndex = Math.min(outOfBoundsPageCount, pageCount - lastVisibleIndex - 1) + lastVisibleIndex
                    var extraAfter: MutableList<j0.h_2>? = null
                    for (extraIndex in lastVisibleIndex + 1..lastExtraIndex) {
                        if (extraAfter == null) {
                            extraAfter = ArrayList()
                        }
                        extraAfter.add(wd.b_2.D(measureScope, extraIndex, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup))
                    }
                    val pinnedCount2 = pinnedPages.size
                    for (pinnedListIndex in 0 until pinnedCount2) {
                        val pinnedIndex = pinnedPages[pinnedListIndex]
                        // Pinned pages after the extras are kept only if they are below pageCount.
                        if (lastExtraIndex + 1 <= pinnedIndex && pinnedIndex < pageCount) {
                            if (extraAfter == null) {
                                extraAfter = ArrayList()
                            }
                            extraAfter.add(wd.b_2.D(measureScope, pinnedIndex, childConstraints, pageProvider, visualPageOffset, pageOrientation,
                                    crossAlignment, pageAlignment, scope.layoutDirection, false, pageAvailableSize, beyondViewportWarmup))
                        }
                    }
                    val pagesAfter: List<j0.h_2> = extraAfter ?: emptyList()
                    val afterCount = pagesAfter.size
                    for (afterIndex in 0 until afterCount) {
                        maxCrossAxis = Math.max(maxCrossAxis, pagesAfter[afterIndex].j)
                    }

                    // true when no extras exist and the first visible page was not advanced; the
                    // visible list is then used unfiltered.
                    val noExtraPages = firstVisiblePage == visiblePages.first() && pagesBefore.isEmpty() && pagesAfter.isEmpty()
                    // Layout width and height come from the main extent on one axis and the
                    // largest cross-axis page size on the other, both fitted to the content
                    // constraints.
                    val layoutWidth = u2.b_2.f(if (pageOrientation == c0.w0_2.Vertical) maxCrossAxis else currentMainAxisOffset, contentConstraints)
                    val layoutHeight = u2.b_2.e(if (pageOrientation == c0.w0_2.Vertical) currentMainAxisOffset else maxCrossAxis, contentConstraints)
                    val mainAxisLayoutSize = if (pageOrientation == c0.w0_2.Vertical) layoutHeight else layoutWidth
                    // Content shorter than the viewport is arranged by spacing instead of scroll
                    // offset; a non-zero pagesScrollOffset in that case is reported.
                    val fitsViewport = currentMainAxisOffset < Math.min(mainAxisLayoutSize, mainAxisAvailableSize)
                    if (fitsViewport && pagesScrollOffset != 0) {
                        f0.a_2.c("non-zero pagesScrollOffset=" + pagesScrollOffset)
                    }
                    val visibleCount = visiblePages.size
                    val withBeforeCount = pagesBefore.size + visibleCount
                    val positionedCount = pagesAfter.size + withBeforeCount
                    val positionedPages = ArrayList<j0.h_2>(positionedCount)
                    // In the fitting case every page gets pageAvailableSize, and g0.f_2 built from
                    // the spacing fills offsets. The horizontal call always passes Ltr.
                    if (fitsViewport) {
                        if (!pagesBefore.isEmpty() || !pagesAfter.isEmpty()) {
                            f0.a_2.a("No extra pages")
                        }
                        val arrangedCount = visiblePages.size
                        val sizes = IntArray(arrangedCount)
                        for (sizeIndex in 0 until arrangedCount) {
                            sizes[sizeIndex] = pageAvailableSize
                        }
                        val offsets = IntArray(arrangedCount)
                        val spacing = scope.Q(pageSpacing)
                        val arrangement = g0.f_2(spacing)
                        if (pageOrientation == c0.w0_2.Vertical) {
                            arrangement.b(measureScope, mainAxisLayoutSize, sizes, offsets)
                        } else {
                            arrangement.c(measureScope, mainAxisLayoutSize, sizes, u2.l.Ltr, offsets)
                        }
                        for (offsetIndex in offsets.indices) {
                            val pageOffset = offsets[offsetIndex]
                            val page = visiblePages[offsetIndex]
                            page.b(pageOffset, layoutWidth, layoutHeight)
                            positionedPages.add(page)
                        }
                        layoutScope = scope
                    } else {
                        layoutScope = scope
                        val beforeSize = pagesBefore.size
                        // Leading extras are placed backwards from the first visible page's offset
                        // by the unclamped stride, and visible and trailing pages follow forwards.
                        var beforeOffset = pagesScrollOffset
                        for (beforeIndex in 0 until beforeSize) {
                            val page = pagesBefore[beforeIndex]
                            beforeOffset -= rawPageSizeWithSpacing
                            page.b(beforeOffset, layoutWidth, layoutHeight)
                            positionedPages.add(page)
                        }
                        val visibleSize = visiblePages.size
                        for (visibleIndex in 0 until visibleSize) {
                            val page = visiblePages[visibleIndex]
                            page.b(pagesScrollOffset, layoutWidth, layoutHeight)
                            positionedPages.add(page)
                            pagesScrollOffset += rawPageSizeWithSpacing
                        }
                        val afterSize = pagesAfter.size
                        for (afterIndex in 0 until afterSize) {
                            val page = pagesAfter[afterIndex]
                            page.b(pagesScrollOffset, layoutWidth, layoutHeight)
                            positionedPages.add(page)
                            pagesScrollOffset += rawPageSizeWithSpacing
                        }
                    }

                    val visiblePagesInfo: List<j0.h_2>
                    // Each info list selects from positionedPages by page index relative to the
                    // first and last visible page.
                    if (noExtraPages) {
                        visiblePagesInfo = positionedPages
                    } else {
                        val filtered = ArrayList<j0.h_2>(positionedPages.size)
                        val positionedSize = positionedPages.size
                        for (positionedIndex in 0 until positionedSize) {
                            val page = positionedPages[positionedIndex]
                            if (page.a >= visiblePages.first().a && page.a <= visiblePages.last().a) {
                                filtered.add(page)
                            }
                        }
                        visiblePagesInfo = filtered
                    }
                    val extraPagesBeforeInfo: List<j0.h_2>
                    if (pagesBefore.isEmpty()) {
                        extraPagesBeforeInfo = emptyList()
                    } else {
                        val filtered = ArrayList<j0.h_2>(positionedPages.size)
                        val positionedSize = positionedPages.size
                        for (positionedIndex in 0 until positionedSize) {
                            val page = positionedPages[positionedIndex]
                            if (page.a < visiblePages.first().a) {
                                filtered.add(page)
                            }
                        }
                        extraPagesBeforeInfo = filtered
                    }
                    var extraPagesAfterInfo: List<j0.h_2> = emptyList()
                    if (!pagesAfter.isEmpty()) {
                        val filtered = ArrayList<j0.h_2>(positionedPages.size)
                        val positionedSize = positionedPages.size
                        for (positionedIndex in 0 until positionedSize) {
                            val page = positionedPages[positionedIndex]
                            if (page.a > visiblePages.last().a) {
                                filtered.add(page)
                            }
                        }
                        extraPagesAfterInfo = filtered
                    }

                    // The page closest to the snap offset becomes the current page
                    var closestPage: j0.h_2? = null
                    if (!visiblePagesInfo.isEmpty()) {
                        val firstInfo = visiblePagesInfo[0]
                        closestPage = firstInfo
                        // Distances are negated so a larger value means closer. Strict comparison
                        // keeps the earlier page on ties; for example, offsets -100 and 200 keep
                        // the first.
                        var closestDistance = -Math.abs(firstInfo.l - snapOffset)
                        val lastInfoIndex = androidx.room.o0_2.z(visiblePagesInfo)
                        for (infoIndex in 1..lastInfoIndex) {
                            val page = visiblePagesInfo[infoIndex]
                            val distance = -Math.abs(page.l - snapOffset)
                            if (closestDistance.compareTo(distance) < 0) {
                                closestPage = page
                                closestDistance = distance
                            }
                        }
                    }
                    val currentPage = closestPage
                    val currentPageOffset = currentPage?.l ?: 0
                    // The fraction is -offset/stride, clamped to ±0.5. For example, offset -75
                    // with stride 300 gives 0.25; a zero stride gives 0.
                    val currentPageOffsetFraction = if (pageSizeWithSpacing == 0) {
                        0.0f
                    } else {
                        ((0 - currentPageOffset).toFloat() / pageSizeWithSpacing).coerceIn(-0.5f, 0.5f)
                    }
                    // The placement captures the invalidator and every positioned page, extras
                    // included.
                    val placement = b0.s_2(13, placementScopeInvalidator, positionedPages)
                    val measureResult = layoutScope.v(
                            u2.b_2.f(layoutWidth + horizontalPadding, constraints),
                            u2.b_2.e(layoutHeight + verticalPadding, constraints),
                            emptyMap(),
                            placement
                    )
                    // More pages remain when the forward loop stopped before the last page or when
                    // content overruns the viewport.
                    val canScrollForward = nextIndex < pageCount || currentMainAxisOffset > mainAxisAvailableSize
                    result = j0.v_2(visiblePagesInfo, pageAvailableSize, pageSpacing, afterContentPadding, pageOrientation, minOffset,
                            maxOffset, outOfBoundsPageCount, firstVisiblePage, currentPage, currentPageOffsetFraction, firstPageOffset,
                            canScrollForward, snapPosition, measureResult, remeasureNeeded, extraPagesBeforeInfo, extraPagesAfterInfo,
                            coroutineScope)
                }
                // Both branches hand their result to the state along with layoutScope.t() before
                // it is returned.
                state.g(result, layoutScope.t(), false)
                result
            }


            3 -> {
                val rememberManager = captured1 as x0.i_2
                val writer = captured2 as g2_2
                val slotIndex = p1 as Int

                // Dispatches on the slot value's runtime type, and anything else is ignored.
                when (p2) {
                    is p0.j_2 -> {
                        // These values go to rememberManager.f without touching the writer.
                        rememberManager.f.b(p2)
                    }

                    is z1_2 -> {
                        // Values whose a is a p_2 are skipped entirely.
                        if (p2.a !is p0.p_2) {
                            p0.u_2.f(writer, slotIndex, p2)
                            rememberManager.e(p2)
                        }
                    }

                    is s1_2 -> {
                        // Passed to u_2.f with the writer and slot index, then d() is called on
                        // the value itself rather than through rememberManager.
                        p0.u_2.f(writer, slotIndex, p2)
                        p2.d()
                    }

                    else -> {
                        Unit
                    }
                }

                Unit
            }

            2 -> {
                val totalScrolledPixels = captured1 as Ref.FloatRef
                val animationScope = captured2 as o_2
                val scrollDelta = p1 as Float

                // p1 is a running total, so only its difference from what was consumed so far is
                // forwarded. For example, with 30 already consumed and a new value of 50, 20 is
                // requested; if 15 is consumed the total becomes 45.
                val distance = scrollDelta - totalScrolledPixels.element
                val consumedDistance = (animationScope.b as c0.b1_2).a(
                        distance
                )

                // Adding only the consumed amount means an unconsumed remainder is requested again
                // on the next call.
                totalScrolledPixels.element += consumedDistance

                Unit
            }

            else -> {
                val onEvent = captured1 as bq.l
                val content = captured2 as x0.c_2
                val composer = p1 as Composer

                // The composer argument is forwarded and p2 is not read.
                ContentHost.render(onEvent, content, composer, p0.b_2.r(49))

                Unit
            }
        }
    }
}
