/*
 * Gathers unrelated static helpers into one object. Integer codes are converted to and from
 * work-scheduling enums. Rectangle geometry ranks focus candidates by direction, and trigger sets
 * are packed to bytes and back in a matching count-then-pairs format. It also builds input
 * dialogs, composable screens that read their settings from string-keyed maps through readProperty
 * and castValue, store intents and URIs, and reflective view helpers. The view helpers share
 * mutable state in alphaSupported, viewFlagsField and viewFlagsFieldFetched, which are set on
 * first use or first failure and then steer every later call.
 */
package app.util2

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.f2_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo

import b0.d1_2

import com.applovin.impl.ab_2
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.record.Record
import com.telriro.premiumhelper.support.ContactSupportActivity

import hs.b1_2
import hs.c1_2
import hs.w0_2
import hs.z0_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.util.ArrayDeque

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

import p0.h1_2
import p0.p2_2
import p0.v0_2

import z1.i1_2

object AppUtils {

    /**
     * Walks the chain classDescriptor, tr.d_2.j(classDescriptor), tr.d_2.j of that, and so on
     * until null, skipping links that are cr.c_2. For each other link it searches that class's
     * supertype graph for the builtin's type constructor. The first link with a hit decides the
     * result, which is the negation of oq.h_2.z for that link, so later links are not examined. If
     * no link has a hit, it returns false.
     */
    @JvmStatic
    fun findCorrespondingSupertype(classDescriptor: rq.f_2, specialCallableDescriptor: rq.d_2): Boolean {
        // The cast throws ClassCastException when i_4() does not return an rq.f_2, so callers must
        // pass a member whose owner is of that kind.
        val builtinClass = specialCallableDescriptor.i_4() as rq.f_2
        val builtinType = builtinClass.k()
        var superClass = tr.d_2.j(classDescriptor)
        while (superClass != null) {
            if (superClass !is cr.c_2) {
                // Breadth-first search through the supertypes for the builtin's type constructor
                val queue = ArrayDeque<`is`.o_2>()
                var correspondingSupertype: b1_2? = null
                // Each queue entry pairs a type with the entry it was reached from. The null
                // second element marks the root, which ends the path walk below.
                queue.add(`is`.o_2(superClass.k(), null))
                val builtinConstructor = builtinType.x0()
                while (!queue.isEmpty()) {
                    val queueElement = queue.poll()
                    var substituted: hs.x_2 = queueElement.a
                    val constructor = substituted.x0()
                    // On a mismatch, every immediate supertype is enqueued with a link back to
                    // this entry. The first match found in breadth-first order wins, so a shorter
                    // path beats a longer one.
                    if (constructor != builtinConstructor) {
                        for (immediateSupertype in constructor.j() as Collection<hs.x_2>) {
                            queue.add(`is`.o_2(immediateSupertype, queueElement))
                        }
                        continue
                    }
                    // Walks from the matched entry back toward the root, substituting the found
                    // type with each enclosing type's arguments in turn. Nullability is OR-ed
                    // along the way, so one nullable type anywhere on the path makes the result
                    // nullable.
                    var isMarkedNullable = substituted.y0()
                    var pathElement = queueElement.b
                    while (pathElement != null) {
                        val pathType = pathElement.a
                        val arguments = pathType.t0() as Iterable<hs.o0_2>
                        val substitution = hs.m0_2.b
                        // If any argument on this level is not INVARIANT, the substitution result
                        // is approximated before use. Purely invariant levels substitute directly.
                        substituted = if (arguments.any { it.a() != c1_2.INVARIANT }) {
                            val approximated = p8.q_2.Z(substitution.g(pathType.x0(), pathType.t0()))
                            zd.u_2.i(w0_2(approximated).g(substituted, c1_2.INVARIANT)).b as hs.x_2
                        } else {
                            w0_2(substitution.g(pathType.x0(), pathType.t0())).g(substituted, c1_2.INVARIANT)
                        }
                        isMarkedNullable = isMarkedNullable || pathType.y0()
                        pathElement = pathElement.b
                    }
                    val substitutedConstructor = substituted.x0()
                    // Substitution must keep the constructor the search matched. A mismatch means
                    // the path walk broke that rule and aborts with a diagnostic that prints both
                    // constructors.
                    if (substitutedConstructor != builtinConstructor) {
                        throw AssertionError(
                            "Type constructors should be equals!\nsubstitutedSuperType: " +
                                    eu.a_2.t(substitutedConstructor) +
                                    ", \n\nsupertype: " + eu.a_2.t(builtinConstructor) + " \n" +
                                    substitutedConstructor.equals(builtinConstructor)
                        )
                    }
                    correspondingSupertype = z0_2.h(substituted, isMarkedNullable)
                    break
                }
                // A match only needs to exist here; the value of correspondingSupertype itself is
                // not used beyond the null check.
                if (correspondingSupertype != null) {
                    return !oq.h_2.z(superClass)
                }
            }
            superClass = tr.d_2.j(superClass)
        }
        return false
    }

    /**
     * Inverse of backoffPolicyToInt. Only 0 and 1 are accepted; any other code throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun toBackoffPolicy(backoffPolicy: Int): BackoffPolicy {
        return when (backoffPolicy) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException("Could not convert $backoffPolicy to BackoffPolicy")
        }
    }

    /**
     * Inverse of networkTypeToInt. Code 5 is accepted only on API 30 or later; below that it
     * throws just like an unknown code.
     */
    @JvmStatic
    fun toNetworkType(networkType: Int): NetworkType {
        return when (networkType) {
            0 -> NetworkType.NOT_REQUIRED
            1 -> NetworkType.CONNECTED
            2 -> NetworkType.UNMETERED
            3 -> NetworkType.NOT_ROAMING
            4 -> NetworkType.METERED
            5 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    NetworkType.TEMPORARILY_UNMETERED
                } else {
                    throw IllegalArgumentException("Could not convert $networkType to NetworkType")
                }
            }
            else -> throw IllegalArgumentException("Could not convert $networkType to NetworkType")
        }
    }

    /**
     * Inverse of outOfQuotaPolicyToInt. Codes other than 0 and 1 throw IllegalArgumentException.
     */
    @JvmStatic
    fun toOutOfQuotaPolicy(outOfQuotaPolicy: Int): OutOfQuotaPolicy {
        return when (outOfQuotaPolicy) {
            0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
            else -> throw IllegalArgumentException("Could not convert $outOfQuotaPolicy to OutOfQuotaPolicy")
        }
    }

    /**
     * Inverse of stateToInt. The codes 0 to 5 follow enum order, and anything else throws.
     */
    @JvmStatic
    fun toWorkState(state: Int): WorkInfo.State {
        return when (state) {
            0 -> WorkInfo.State.ENQUEUED
            1 -> WorkInfo.State.RUNNING
            2 -> WorkInfo.State.SUCCEEDED
            3 -> WorkInfo.State.FAILED
            4 -> WorkInfo.State.BLOCKED
            5 -> WorkInfo.State.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $state to State")
        }
    }

    /**
     * Checks that otherRect lies in the search direction from nodeRect and is not merely
     * overlapping it. For FOCUS_LEFT with node left=100, right=200 and other left=0, right=50,
     * both tests pass (200>50 and 100>0), so it is a candidate. With other left=90, right=210 the
     * first test fails (200>210 and 100>=210 are both false), so it is not.
     */
    @JvmStatic
    fun isCandidateInDirection(
        direction: Int,
        nodeRect: Rect,
        otherRect: Rect
    ): Boolean {
        val inDirection: Boolean = when (direction) {
            View.FOCUS_LEFT -> {
                (nodeRect.right > otherRect.right || nodeRect.left >= otherRect.right)
                        && nodeRect.left > otherRect.left
            }
            View.FOCUS_UP -> {
                (nodeRect.bottom > otherRect.bottom || nodeRect.top >= otherRect.bottom)
                        && nodeRect.top > otherRect.top
            }
            View.FOCUS_RIGHT -> {
                (nodeRect.left < otherRect.left || nodeRect.right <= otherRect.left)
                        && nodeRect.right < otherRect.right
            }
            View.FOCUS_DOWN -> {
                (nodeRect.top < otherRect.top || nodeRect.bottom <= otherRect.top)
                        && nodeRect.bottom < otherRect.bottom
            }
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, "
                    + "FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return inDirection
    }

    @JvmStatic
    fun resetCache(type: hs.x_2) {
        type.A0()
    }

    /**
     * Returns true only when tr.d_2.l accepts the descriptor and the e() of its class id is in
     * oq.d_2.a. A null class id passes null to contains.
     */
    @JvmStatic
    fun isInSpecialSet(descriptor: rq.f_2): Boolean {
        if (tr.d_2.l(descriptor)) {
            val classId = xr.d_2.f(descriptor)
            if (oq.d_2.a.contains(classId?.e())) {
                return true
            }
        }
        return false
    }

    /**
     * Gap between the near edges along the search direction, clamped at 0. For FOCUS_UP with node
     * top=300 and other bottom=250 the result is 50; an overlapping rect gives a negative raw
     * value and returns 0.
     */
    @JvmStatic
    fun getMajorAxisDistance(
        direction: Int,
        nodeRect: Rect,
        otherRect: Rect
    ): Int {
        val distance: Int = when (direction) {
            View.FOCUS_UP -> nodeRect.top - otherRect.bottom
            View.FOCUS_DOWN -> otherRect.top - nodeRect.bottom
            View.FOCUS_LEFT -> nodeRect.left - otherRect.right
            View.FOCUS_RIGHT -> otherRect.left - nodeRect.right
            else -> throw IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return Math.max(0, distance)
    }

    /**
     * Distance between the rect centers on the axis perpendicular to the search. Despite the
     * variable names, horizontal directions compare vertical centers. Example: dest left=0,
     * width=100 gives center 50; source left=200, width=40 gives center 220; the result is
     * |50-220| = 170. Integer halving truncates odd widths.
     */
    @JvmStatic
    fun getMinorAxisDistance(
        direction: Int,
        source: Rect,
        dest: Rect
    ): Int {
        val shiftedDestLeft: Int
        val shiftedSrcLeft: Int
        val distance: Int
        when (direction) {
            View.FOCUS_UP, View.FOCUS_DOWN -> {
                shiftedDestLeft = dest.left + dest.width() / 2
                shiftedSrcLeft = source.left + source.width() / 2
                distance = shiftedDestLeft - shiftedSrcLeft
            }
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> {
                shiftedDestLeft = dest.top + dest.height() / 2
                shiftedSrcLeft = source.top + source.height() / 2
                distance = shiftedDestLeft - shiftedSrcLeft
            }
            else -> throw IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return Math.abs(distance)
    }

    /**
     * Inverse of toNetworkType. TEMPORARILY_UNMETERED maps to 5 only on API 30 or later and throws
     * below that, so a value read back on an older device fails.
     */
    @JvmStatic
    fun networkTypeToInt(networkType: NetworkType): Int {
        return when (networkType) {
            NetworkType.NOT_REQUIRED -> 0
            NetworkType.CONNECTED -> 1
            NetworkType.UNMETERED -> 2
            NetworkType.NOT_ROAMING -> 3
            NetworkType.METERED -> 4
            NetworkType.TEMPORARILY_UNMETERED -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    5
                } else {
                    throw IllegalArgumentException("Could not convert $networkType to int")
                }
            }
        }
    }

    /**
     * Wraps the nullable receiver in an s7.f_2 together with a file name and position; a null
     * receiver is passed on unchanged.
     */
    @JvmStatic
    fun ab.z_2?.createNamedSource(fileName: String, referencePosition: Int): s7.f_2 =
        s7.f_2(this, fileName, referencePosition)

    @JvmStatic
    fun ab.z_2?.createSource(): s7.f_2 = s7.f_2(this)

    /**
     * Inverse of toOutOfQuotaPolicy. The exhaustive when has no else branch, so a new enum
     * constant would fail to compile here.
     */
    @JvmStatic
    fun outOfQuotaPolicyToInt(policy: OutOfQuotaPolicy): Int {
        return when (policy) {
            OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST -> 0
            OutOfQuotaPolicy.DROP_WORK_REQUEST -> 1
        }
    }

    /**
     * Puts the float's raw 32 bits into the low half and ORs in high as given, without shifting
     * it. The mask stops sign extension: -1.0f has raw bits 0xBF800000, which is negative as an
     * Int and would otherwise fill the upper half with ones. Example: high=0x100000000 and
     * low=1.0f (0x3F800000) give 0x13F800000.
     */
    @JvmStatic
    fun packLongFloat(high: Long, low: Float): Long {
        return high or (low.toRawBits().toLong() and 0x00000000ffffffff)
    }

    /**
     * Declared as Nothing so callers can use it in expression position. It throws whatever
     * dp.f_2.c(e) returns.
     */
    @JvmStatic
    fun rethrowAsUnchecked(e: Throwable): Nothing = throw dp.f_2.c(e)

    /**
     * Returns a 33-bit clock value from a transport packet, or the sentinel -9223372036854775807
     * when any check fails. Those checks are: fewer than 5 readable bytes, header bit 23 set,
     * header bits 8 to 20 not equal to pcrPid, header bit 5 clear, or t() below 7, or missing bit
     * 4. Example: pcrPid=256 matches header 0x010030, because (0x010030 and 0x1fff00) shr 8 = 256.
     */
    @JvmStatic
    fun readPcrFromPacket(packet: b5.w_2, startOfPacket: Int, pcrPid: Int): Long {
        // Repositions the packet at startOfPacket first, so the following reads are relative to
        // the packet start rather than to wherever an earlier caller left off.
        packet.F(startOfPacket)
        if (packet.a() < 5) {
            return -9223372036854775807L
        }
        val packetHeader = packet.g()
        if ((0x800000 and packetHeader) != 0) {
            return -9223372036854775807L
        }
        if ((0x1fff00 and packetHeader) shr 8 != pcrPid) {
            return -9223372036854775807L
        }
        if ((packetHeader and 0x20) != 0 && packet.t() >= 7 && packet.a() >= 7 && (packet.t() and 0x10) == 16) {
            val pcrBytes = ByteArray(6)
            packet.e(pcrBytes, 0, 6)
            // The first four bytes give 32 bits shifted into place, and the top bit of the fifth
            // byte supplies the last bit. Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80
            // shr 7) = 3. The masks with 0xff stop negative bytes from sign-extending.
            return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
        }
        return -9223372036854775807L
    }

    @JvmStatic
    fun wrapValue(value: Any?, param: ro.c_2) = wo.c0_2(value, param)

    /**
     * Format: an int count, then for each trigger the UTF string of trigger.a and the boolean
     * trigger.b. deserializeTriggers reads this format back. An empty set yields a zero-length
     * array rather than a stream header, and the reader treats that as empty too. Strings over the
     * UTF length limit make writeUTF throw an IOException, which is not caught here.
     */
    @JvmStatic
    fun Set<androidx.work.d_2>.serializeTriggers(): ByteArray {
        if (isEmpty()) {
            return ByteArray(0)
        }

        val outputStream = ByteArrayOutputStream()
        outputStream.use {
            ObjectOutputStream(outputStream).use { objectOutputStream ->
                objectOutputStream.writeInt(size)
                this.forEach { trigger ->
                    objectOutputStream.writeUTF(trigger.a.toString())
                    objectOutputStream.writeBoolean(trigger.b)
                }
            }
        }
        // Read only after the inner use block has closed the ObjectOutputStream, because closing
        // flushes its buffered data into outputStream.
        return outputStream.toByteArray()
    }

    /**
     * The "email_vip" extra is added only when vipEmail is non-null, so the receiving screen can
     * test for its presence.
     */
    @JvmStatic
    fun startContactSupport(activity: Activity, email: String, vipEmail: String?) {
        val intent = Intent(activity, ContactSupportActivity::class.java)
        intent.putExtra("email", email)
        if (vipEmail != null) {
            intent.putExtra("email_vip", vipEmail)
        }
        activity.startActivity(intent)
    }

    /**
     * Keeps records whose name contains the query, matching case, and sorts them with one of four
     * comparators chosen by oh.c_2's order and field. It then sorts the rest of allRecords the
     * same way and hands the matches followed by the rest to the adapter. filteredRecords is
     * written as a side effect that the caller sees. The contains check uses equals and scans the
     * matched list once per record.
     */
    @JvmStatic
    fun filterAndSortRecords(
        adapter: di.k,
        allRecords: ArrayList<Record>,
        records: List<Record>,
        filteredRecords: Ref.ObjectRef<List<Record>>,
        query: Ref.ObjectRef<CharSequence>,
        sortSettings: oh.c_2
    ) {
        val matching = records.filter { it.name.contains(query.element, false) }
        filteredRecords.element = when (oh.c_2.k()) {
            oh.k.ASC -> matching.sortedWith(
                if (oh.c_2.j() == oh.j_2.UPDATE_DATE) androidx.recyclerview.widget.r_2(5)
                else androidx.recyclerview.widget.r_2(6)
            )
            oh.k.DESC -> matching.sortedWith(
                if (oh.c_2.j() == oh.j_2.UPDATE_DATE) androidx.recyclerview.widget.r_2(7)
                else androidx.recyclerview.widget.r_2(8)
            )
        }
        // Records that didn't match the query follow the matching ones
        val remaining = allRecords.filter { !filteredRecords.element.contains(it) }
        val sortedRemaining = when (oh.c_2.k()) {
            oh.k.ASC -> remaining.sortedWith(
                if (oh.c_2.j() == oh.j_2.UPDATE_DATE) androidx.recyclerview.widget.r_2(9)
                else androidx.recyclerview.widget.r_2(10)
            )
            oh.k.DESC -> remaining.sortedWith(
                if (oh.c_2.j() == oh.j_2.UPDATE_DATE) androidx.recyclerview.widget.r_2(11)
                else androidx.recyclerview.widget.r_2(12)
            )
        }
        adapter.b(filteredRecords.element + sortedRemaining)
    }

    /**
     * Both buttons are created with null listeners and get their own listeners after show(),
     * because getButton returns the buttons only once the dialog is shown. Replacing a button's
     * listener also stops the dialog from dismissing itself, so the positive listener can keep it
     * open. -1 and -2 are the positive and negative button ids.
     */
    @JvmStatic
    fun showPauseBeforeRepeatDialog(context: Context, pause: Long, onSet: bq.l) {
        val binding = cm.b_2.a(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(context.getString(R.string.pause_before_repeat))
            .setPositiveButton(context.getString(R.string.set), null)
            .setNegativeButton(context.getString(android.R.string.cancel), null)
            .setView(binding.b)
            .create()
        dialog.show()
        (binding.c as EditText).setText(pause.toString())
        (binding.d as ImageButton).setOnClickListener(di.a_2(context, binding, 0))
        dialog.getButton(-1).setOnClickListener(ab_2(binding, context, dialog, onSet, 1))
        dialog.getButton(-2).setOnClickListener(di.c_2(dialog, 5))
    }

    /**
     * missingId always names the next view to look up. A failed lookup falls through to the
     * NullPointerException below, which reports that view's resource name. The seek bar runs 0 to
     * 137 in steps of 0.05 starting at 0.15, which covers 0.15x to 7.0x. currentSpeed is shared by
     * the seek listener and the positive button, so Set reports the latest position.
     */
    @JvmStatic
    fun showPlaybackSpeedDialog(context: Context, speed: Double, experimentalModeEnabled: Boolean, onSet: bq.l) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_playback_speed_2, null, false)
        var missingId = R.id.experimentalModeTip
        val experimentalModeTip = androidx.work.f0_2.w(R.id.experimentalModeTip, view) as TextView?
        if (experimentalModeTip != null) {
            missingId = R.id.playbackSeekBar
            val playbackSeekBar = androidx.work.f0_2.w(R.id.playbackSeekBar, view) as AppCompatSeekBar?
            if (playbackSeekBar != null) {
                missingId = R.id.playbackValue
                val playbackValue = androidx.work.f0_2.w(R.id.playbackValue, view) as TextView?
                if (playbackValue != null) {
                    val layout = view as LinearLayout
                    val binding = ph.g_2(layout, experimentalModeTip, playbackSeekBar, playbackValue)
                    val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                        .setTitle(context.getString(R.string.playback_speed))
                        .setPositiveButton(context.getString(R.string.set), null)
                        .setNegativeButton(context.getString(android.R.string.cancel), null)
                        .setView(layout)
                        .create()
                    val currentSpeed = Ref.DoubleRef()
                    currentSpeed.element = speed
                    dialog.show()
                    // The tip starts in whatever visibility the layout gives it and is shown only
                    // when experimental mode is off.
                    if (!experimentalModeEnabled) {
                        experimentalModeTip.visibility = View.VISIBLE
                    }
                    playbackValue.text = "${speed}x"
                    playbackSeekBar.max = 137
                    // Progress steps of 0.05 starting at 0.15
                    playbackSeekBar.progress = Math.round((currentSpeed.element - 0.15) / 0.05).toInt()
                    playbackSeekBar.setOnSeekBarChangeListener(di.n_2(currentSpeed, binding))
                    dialog.getButton(-1).setOnClickListener(di.b_2(onSet, currentSpeed, dialog, 4))
                    dialog.getButton(-2).setOnClickListener(di.c_2(dialog, 8))
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each probed parameter contributes a pair of bits to dirty: the higher bit when its probe
     * returns true, the lower bit otherwise, and changed is OR-ed in. The body runs when Q's
     * second argument is true; otherwise T() is called. In both cases a restart lambda built from
     * every argument is stored at the end.
     */
    @JvmStatic
    fun ActionButton(
        onClick: bq.a_2,
        enabled: Boolean,
        shape: i1.j0_2,
        backgroundColor: Long,
        contentColor: Long,
        contentPadding: g0.z_2,
        borderColor: Long,
        borderWidth: Float,
        modifier: Modifier,
        indication: b0.c0_2,
        interactionSource: e0.g_2,
        horizontalArrangement: g0.e_2,
        verticalAlignment: b1.e_2,
        content: x0.c_2,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as p0.t_2
        composerImpl.Y(-1972804324)
        val dirtyHead = changed or (if (composerImpl.h(onClick)) 4 else 2) or
                (if (composerImpl.g(enabled)) 32 else 16) or (if (composerImpl.f(shape)) 256 else 128)
        val dirty = dirtyHead or (if (composerImpl.e(backgroundColor)) 2048 else 1024) or
                (if (composerImpl.e(contentColor)) 16384 else 8192) or
                (if (composerImpl.f(contentPadding)) 131072 else 65536) or
                (if (composerImpl.e(borderColor)) 1048576 else 524288) or
                (if (composerImpl.c(borderWidth)) 8388608 else 4194304) or
                (if (composerImpl.f(modifier)) 67108864 else 33554432) or
                (if (composerImpl.d(0)) 536870912 else 268435456)
        // Starts from 0x6030 instead of probing every remaining parameter, so only indication,
        // horizontalArrangement and verticalAlignment add probe bits to dirty1.
        val dirty1 = 0x6030 or (if (composerImpl.f(indication)) 4 else 2) or
                (if (composerImpl.f(horizontalArrangement)) 256 else 128) or
                (if (composerImpl.f(verticalAlignment)) 2048 else 1024)
        // 306783378 is 0x12492492. The expression is false only when bit 0 is clear and every
        // masked group shows its middle bit, that is, when every probe in dirty reported the lower
        // value. The same test runs on dirty1 with 0x2493 and 9362.
        if (composerImpl.Q(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362)) {
            composerImpl.U(-127, null, null, 0)
            if ((changed and 1) != 0 && !composerImpl.A()) {
                composerImpl.T()
            }
            composerImpl.q()
            val companion: Modifier = b1.l.b
            val modifiers = buildList<Modifier> {
                // Background and click handling come first. A border is added only for positive
                // widths and a borderColor other than 16L, and the extra modifier only when
                // enabled. Padding comes last, so it sits inside the border and the clickable
                // area.
                add(
                    androidx.compose.foundation.a_2.c(
                        androidx.compose.foundation.a_2.b(com.bumptech.glide.d_2.m(shape), backgroundColor, i1.f0_2.a_5),
                        interactionSource, indication, enabled, f2.g_2(0), onClick
                    )
                )
                if (borderWidth.compareTo(0f) > 0 && borderColor != 16L) {
                    add(BorderModifierNodeElement(borderWidth, i1.l0_2(borderColor), shape))
                }
                if (enabled) {
                    add(s1.p_2.f(companion, s1.p_2.a))
                }
                add(androidx.compose.foundation.layout.a_2.b(contentPadding))
            }
            var combined = companion
            for (element in modifiers) {
                combined = combined.then(element)
            }
            // The caller's modifier is placed ahead of the built chain, so its size or padding
            // applies outside the button's own background and border.
            val rowModifier = modifier.then(combined)
            // Moves the arrangement and alignment bits down into the first two groups of the
            // callee's mask. Example: with both probes true, dirty1 is 0x6932, and the expression
            // gives 36, which is 4 for horizontalArrangement plus 32 for verticalAlignment.
            val measurePolicy = g0.f0_2.a(
                horizontalArrangement, verticalAlignment, composerImpl, ((dirty1 shr 3 and 0x3f0) shr 3) and 0x7e
            )
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = eu.a_2.K(composerImpl, rowModifier)
            val nodeConstructor = y1.d_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.k0()
            }
            // The four p0.b_2.p calls pair each y1.d_2 setter with its value. The key-hash setter
            // runs only when composerImpl.S is set or N() differs from compositeKeyHash.
            p0.b_2.p(composerImpl, y1.d_2.e, measurePolicy)
            p0.b_2.p(composerImpl, y1.d_2.d, localMap)
            val setCompositeKeyHash = y1.d_2.f
            if (composerImpl.S || composerImpl.N() != compositeKeyHash) {
                com.google.android.gms.internal.ads.e_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            p0.b_2.p(composerImpl, y1.d_2.c, materializedModifier)
            // contentColor is supplied to content through bb.d_2.a. Content therefore inherits the
            // color instead of receiving it as an argument.
            p0.b_2.a(
                bb.d_2.a.a(i1.r_2(contentColor)),
                x0.h_2.d(834724160, bb.a_2(content, 0, 0.toByte()), composerImpl),
                composerImpl,
                56
            )
            composerImpl.p(true)
        } else {
            composerImpl.T()
        }
        // t() can return null, in which case no restart lambda is stored.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = bb.b_2(
                onClick, enabled, shape, backgroundColor, contentColor, contentPadding, borderColor, borderWidth,
                modifier, indication, interactionSource, horizontalArrangement, verticalAlignment, content, changed
            )
        }
    }

    /**
     * Pre-fills the field with currentName. It shares the di.e_2 listener with showSaveAsDialog
     * but passes mode 1 rather than 0, and alreadyUsedNames goes to that listener.
     */
    @JvmStatic
    fun showRenameDialog(context: Context, currentName: String, alreadyUsedNames: List<String>, onSave: bq.l) {
        val binding = ph.l.a(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(context.getString(R.string.rename))
            .setPositiveButton(context.getString(R.string.save), null)
            .setNegativeButton(context.getString(android.R.string.cancel), null)
            .setView(binding.b)
            .create()
        dialog.show()
        binding.c.setText(currentName)
        dialog.getButton(-1).setOnClickListener(di.e_2(binding, context, alreadyUsedNames, onSave, dialog, 1))
        dialog.getButton(-2).setOnClickListener(di.c_2(dialog, 6))
    }

    /**
     * Builds the feature list from map["featureList"], where every entry must be a Map and entries
     * with a blank name are dropped. It then reads the three paddings as Ints defaulting to 0 and
     * the four optional header and icon maps, and passes everything to FeatureTable. Example:
     * [{name:"A", isPro:true}, {name:" "}] yields one feature "A" with isPro true and iconUrl "".
     */
    @JvmStatic
    fun FeatureComparison(map: LinkedHashMap<String, Any?>, modifier: Modifier, composer: Composer, changed: Int) {
        val composerImpl = composer as p0.t_2
        composerImpl.Y(83795864)
        // map is probed only when changed leaves bits 1 and 2 clear, and modifier only when bits 4
        // to 6 are clear. Otherwise the caller's bits are kept as given.
        var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(map)) 4 else 2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
        }
        if (composerImpl.Q(dirty and 1, (dirty and 0x13) != 18)) {
            val featureList = readProperty<List<*>>(map, "featureList", emptyList<Any?>())!!
            val features = featureList
                .filter { !readProperty(it as Map<String, Any?>, "name", "")!!.isBlank() }
                .map {
                    val item = it as Map<String, Any?>
                    vi.a_2(
                        readProperty(item, "name", "")!!,
                        readProperty(item, "isPro", false)!!,
                        readProperty(item, "iconUrl", "")!!
                    )
                }
            val featureContainer = vi.b_2(features)
            val paddingBetweenHeaderAndFeatures = readProperty(map, "paddingBetweenHeaderAndFeatures", 0)!!
            val paddingBetweenFeatures = readProperty(map, "paddingBetweenFeatures", 0)!!
            val paddingBetweenPremiumBasic = readProperty(map, "paddingBetweenPremiumBasic", 0)!!
            // These may be null. vi.d_2 receives the null, so a missing header or icon does not
            // stop the table from rendering.
            val premiumHeader = readProperty<Map<String, Any?>>(map, "premiumHeader", null)
            val basicHeader = readProperty<Map<String, Any?>>(map, "basicHeader", null)
            val supportedIcon = readProperty<Map<String, Any?>>(map, "supportedIcon", null)
            val unSupportedIcon = readProperty<Map<String, Any?>>(map, "unSupportedIcon", null)
            val featureChildren = readProperty<List<*>>(map, "featureChildren", emptyList<Any?>())!!
            val premiumHeaderContent = x0.h_2.d(-2046607493, vi.d_2(premiumHeader, 0), composerImpl)
            val basicHeaderContent = x0.h_2.d(-484858158, vi.d_2(basicHeader, 1), composerImpl)
            val supportedIconContent = x0.h_2.d(969806398, vi.d_2(supportedIcon, 2), composerImpl)
            val unSupportedIconContent = x0.h_2.d(384370661, vi.d_2(unSupportedIcon, 3), composerImpl)
            FeatureTable(
                featureContainer,
                paddingBetweenHeaderAndFeatures.toFloat(),
                paddingBetweenFeatures.toFloat(),
                paddingBetweenPremiumBasic.toFloat(),
                x0.h_2.d(-141071929, ui.c_2(featureChildren, 1), composerImpl),
                premiumHeaderContent,
                basicHeaderContent,
                supportedIconContent,
                unSupportedIconContent,
                ui.k.e(modifier, map, composerImpl, (dirty shr 3 and 0xe) or (dirty shl 3 and 0x70)),
                composerImpl,
                115040256
            )
        } else {
            composerImpl.T()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = ui.a_2(map, modifier, changed, 9)
        }
    }

    /**
     * The layout must contain dialogRepeatCountEditText; otherwise this throws
     * NullPointerException with the resource name before any dialog is built. The positive and
     * negative listeners are attached after show(), as in the other dialogs.
     */
    @JvmStatic
    fun showRepeatCountDialog(context: Context, repeatCount: Long, onSet: bq.l) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_repeat_count, null, false)
        val editText = androidx.work.f0_2.w(R.id.dialogRepeatCountEditText, view) as EditText?
        if (editText == null) {
            val resourceName = view.resources.getResourceName(R.id.dialogRepeatCountEditText)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as LinearLayout
        val binding = ph.l(layout, editText, 0)
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(context.getString(R.string.repeat_count))
            .setPositiveButton(context.getString(R.string.set), null)
            .setNegativeButton(context.getString(android.R.string.cancel), null)
            .setView(layout)
            .create()
        dialog.show()
        editText.setText(repeatCount.toString())
        dialog.getButton(-1).setOnClickListener(di.b_2(binding, dialog, onSet, 1))
        dialog.getButton(-2).setOnClickListener(di.c_2(dialog, 1))
    }

    /**
     * Caches the measurer, layout scope, remeasure flag, constraint set, content tracker and
     * several callbacks by reading N() and creating a value only when it equals p0.n_2.a. The
     * content lambda and the measure policy share these objects. Only features, the three paddings
     * and modifier are probed into dirty; the slot lambdas are not.
     */
    @JvmStatic
    fun FeatureTable(
        features: vi.b_2,
        paddingBetweenHeaderAndFeatures: Float,
        paddingBetweenFeatures: Float,
        paddingBetweenPremiumBasic: Float,
        featureChildren: x0.c_2,
        premiumHeader: x0.c_2,
        basicHeader: x0.c_2,
        supportedIcon: x0.c_2,
        unSupportedIcon: x0.c_2,
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as p0.t_2
        composerImpl.Y(-872722549)
        val dirty = changed or (if (composerImpl.f(features)) 4 else 2) or
                (if (composerImpl.c(paddingBetweenHeaderAndFeatures)) 32 else 16) or
                (if (composerImpl.c(paddingBetweenFeatures)) 256 else 128) or
                (if (composerImpl.c(paddingBetweenPremiumBasic)) 2048 else 1024) or
                (if (composerImpl.f(modifier)) 536870912 else 268435456)
        if (composerImpl.Q(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            val layoutModifier = modifier.then(androidx.compose.foundation.layout.b_2.a)
            composerImpl.X(1356147662)
            composerImpl.X(1882825695)
            composerImpl.p(false)
            val density = composerImpl.j(i1_2.h) as u2.c_2
            composerImpl.X(1849434622)
            // The measurer is built from density only on first creation. A later density change
            // does not rebuild it, because this block tests only for the empty marker.
            var measurerValue = composerImpl.N()
            val empty = p0.n_2.a
            if (measurerValue == empty) {
                measurerValue = gv.r_2(density)
                composerImpl.h0(measurerValue)
            }
            val measurer = measurerValue as gv.r_2
            composerImpl.p(false)
            composerImpl.X(1849434622)
            var scopeValue = composerImpl.N()
            if (scopeValue == empty) {
                scopeValue = gv.k()
                composerImpl.h0(scopeValue)
            }
            val layoutScope = scopeValue as gv.k
            composerImpl.p(false)
            composerImpl.X(1849434622)
            var remeasureValue = composerImpl.N()
            if (remeasureValue == empty) {
                remeasureValue = p0.b_2.m(false)
                composerImpl.h0(remeasureValue)
            }
            val remeasureRequester = remeasureValue as p0.z0_2
            composerImpl.p(false)
            composerImpl.X(1849434622)
            var constraintSetValue = composerImpl.N()
            if (constraintSetValue == empty) {
                constraintSetValue = gv.m_2(layoutScope)
                composerImpl.h0(constraintSetValue)
            }
            val constraintSet = constraintSetValue as gv.m_2
            composerImpl.p(false)
            composerImpl.X(1849434622)
            var contentTrackerValue = composerImpl.N()
            if (contentTrackerValue == empty) {
                val policy = v0_2.d
                val state = h1_2(Unit, policy)
                composerImpl.h0(state)
                contentTrackerValue = state
            }
            val contentTracker = contentTrackerValue as p0.z0_2
            composerImpl.p(false)
            composerImpl.X(-1224400529)
            // The measure policy is rebuilt when h(measurer) or d(257) returns true, not only when
            // the slot is empty. That keeps it tied to the cached contentTracker, measurer,
            // constraintSet and remeasureRequester.
            val measurePolicyInvalid = composerImpl.h(measurer) or composerImpl.d(257)
            var measurePolicyValue = composerImpl.N()
            if (measurePolicyInvalid || measurePolicyValue == empty) {
                measurePolicyValue = vi.i_2(contentTracker, measurer, constraintSet, remeasureRequester)
                composerImpl.h0(measurePolicyValue)
            }
            val measurePolicy = measurePolicyValue as w1.e0_2
            composerImpl.p(false)
            composerImpl.X(-1633490746)
            var onHelpersChangedValue = composerImpl.N()
            if (onHelpersChangedValue == empty) {
                onHelpersChangedValue = br.b_2(11, remeasureRequester, constraintSet)
                composerImpl.h0(onHelpersChangedValue)
            }
            val onHelpersChanged = onHelpersChangedValue as bq.a_2
            composerImpl.p(false)
            composerImpl.X(5004770)
            // The semantics lambda depends only on the measurer and is recreated when h(measurer)
            // reports a change.
            val measurerChanged = composerImpl.h(measurer)
            var semanticsValue = composerImpl.N()
            if (measurerChanged || semanticsValue == empty) {
                semanticsValue = ar.c_2(measurer, 19)
                composerImpl.h0(semanticsValue)
            }
            val semantics = semanticsValue as bq.l
            composerImpl.p(false)
            w1.e_2.a(
                f2.k.a(layoutModifier, semantics),
                x0.h_2.d(
                    -370583605,
                    vi.j_2(
                        contentTracker, layoutScope, onHelpersChanged, premiumHeader, paddingBetweenPremiumBasic,
                        basicHeader, features, paddingBetweenHeaderAndFeatures, paddingBetweenFeatures,
                        supportedIcon, unSupportedIcon, featureChildren
                    ),
                    composerImpl
                ),
                measurePolicy,
                composerImpl,
                48
            )
            composerImpl.p(false)
        } else {
            composerImpl.T()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = vi.e_2(
                features, paddingBetweenHeaderAndFeatures, paddingBetweenFeatures, paddingBetweenPremiumBasic,
                featureChildren, premiumHeader, basicHeader, supportedIcon, unSupportedIcon, modifier, changed
            )
        }
    }

    /**
     * Unlike showRenameDialog, the field starts empty and di.e_2 gets mode 0. The duplicate-name
     * list still goes to the listener for checking.
     */
    @JvmStatic
    fun showSaveAsDialog(context: Context, alreadyUsedNames: List<String>, onSave: bq.l) {
        val binding = ph.l.a(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(context.getString(R.string.save_as))
            .setPositiveButton(context.getString(R.string.save), null)
            .setNegativeButton(context.getString(android.R.string.cancel), null)
            .setView(binding.b)
            .create()
        dialog.show()
        dialog.getButton(-1).setOnClickListener(di.e_2(binding, context, alreadyUsedNames, onSave, dialog, 0))
        dialog.getButton(-2).setOnClickListener(di.c_2(dialog, 3))
    }

    /**
     * Creates a registry holder, points its d at the current registryLocal value on every pass,
     * and builds a state holder that can be saved through parentRegistry. It then provides that
     * holder through registryLocal while content runs. The state holder's factory is rebuilt when
     * h reports parentRegistry or registryHolder as changed.
     */
    @JvmStatic
    fun ProvideSaveableStateHolder(content: x0.c_2, composer: Composer, changed: Int) {
        val composerImpl = composer as p0.t_2
        composerImpl.Y(-709502251)
        if (composerImpl.Q(changed and 1, (changed and 3) != 2)) {
            val registryLocal: p2_2 = y0.h_2.a
            val parentRegistry = composerImpl.j(registryLocal) as y0.f_2
            composerImpl.X(1967008021)
            val noInputs = arrayOf<Any?>()
            var holderFactory = composerImpl.N()
            val empty = p0.n_2.a
            if (holderFactory == empty) {
                holderFactory = ui.f_2(10)
                composerImpl.h0(holderFactory)
            }
            val registryHolder = wd.b_2.Q(noInputs, y0.e_2.f, holderFactory as bq.a_2, composerImpl, 384) as y0.e_2
            // Assigned on every pass, not just when created, so the holder follows whatever
            // registryLocal currently provides.
            registryHolder.d = composerImpl.j(registryLocal) as y0.f_2
            composerImpl.p(false)
            val inputs = arrayOf<Any?>(parentRegistry)
            val saver = rt.u_2(16, d1_2(1), b0.s_2(12, parentRegistry, registryHolder))
            val registryChanged = composerImpl.h(parentRegistry) or composerImpl.h(registryHolder)
            var stateHolderFactory = composerImpl.N()
            if (registryChanged || stateHolderFactory == empty) {
                stateHolderFactory = a1.c_2(4, parentRegistry, registryHolder)
                composerImpl.h0(stateHolderFactory)
            }
            val stateHolder = wd.b_2.Q(inputs, saver, stateHolderFactory as bq.a_2, composerImpl, 0) as i0.i0_2
            p0.b_2.a(
                registryLocal.a(stateHolder),
                x0.h_2.d(-412824043, i0.p_2(1, content, stateHolder), composerImpl),
                composerImpl,
                56
            )
        } else {
            composerImpl.T()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = bb.a_2(content, changed)
        }
    }

    /**
     * A null prefix returns false and an empty prefix returns true. Example: bytes [1,2,3] with
     * prefix [1,2] returns true, while prefix [1,2,3,4] returns false because bytes is shorter.
     */
    @JvmStatic
    fun startsWithBytes(bytes: ByteArray, prefix: ByteArray?): Boolean {
        if (prefix != null && bytes.size >= prefix.size) {
            for (i in prefix.indices) {
                if (bytes[i] != prefix[i]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Renders ui.j_2 with an event callback and the layout content. The callback captures
     * actionHandler, the current Activity and eventHandler. layoutWithVariables and screenKey
     * reach only the content lambda.
     */
    @JvmStatic
    fun LayoutScreen(
        layoutWithVariables: ui.i_2,
        screenKey: String?,
        actionHandler: im.e_2,
        eventHandler: im.g_2,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as p0.t_2
        composerImpl.Y(2013812802)
        val dirty = (if (composerImpl.h(layoutWithVariables)) 4 else 2) or changed or
                (if (composerImpl.f(screenKey)) 32 else 16) or
                (if (composerImpl.h(actionHandler)) 256 else 128) or
                (if (composerImpl.h(eventHandler)) 2048 else 1024)
        if (composerImpl.Q(dirty and 1, (dirty and 0x493) != 1170)) {
            val activity = composerImpl.j(e.b_2.a) as Activity
            // (dirty and 0x380) == 256 holds when actionHandler's probe returned true, and 0x1c00
            // == 2048 does the same for eventHandler. A change to either handler or to the
            // Activity rebuilds onEvent. Changes to the other arguments reuse it.
            val invalid = ((dirty and 0x380) == 256) or composerImpl.h(activity) or ((dirty and 0x1c00) == 2048)
            var onEvent = composerImpl.N()
            if (invalid || onEvent == p0.n_2.a) {
                onEvent = c0.i_2(actionHandler, activity, eventHandler, 3)
                composerImpl.h0(onEvent)
            }
            ui.j_2.a(
                onEvent as bq.l,
                x0.h_2.d(-29691495, gm.a_2(0, layoutWithVariables, screenKey), composerImpl),
                composerImpl,
                48
            )
        } else {
            composerImpl.T()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = gm.b_2(layoutWithVariables, screenKey, actionHandler, eventHandler, changed, 0)
        }
    }

    /**
     * Inverse of toWorkState. The exhaustive when fails to compile if WorkInfo.State gains a
     * value.
     */
    @JvmStatic
    fun stateToInt(state: WorkInfo.State): Int {
        return when (state) {
            WorkInfo.State.ENQUEUED -> 0
            WorkInfo.State.RUNNING -> 1
            WorkInfo.State.SUCCEEDED -> 2
            WorkInfo.State.FAILED -> 3
            WorkInfo.State.BLOCKED -> 4
            WorkInfo.State.CANCELLED -> 5
        }
    }

    /**
     * Reads children, horizontalArrangement and verticalAlignment from map, defaulting to "Start"
     * and "Top". Unknown arrangement names fall back to Start. Alignment names other than
     * CenterVertically and Bottom, including "Top", keep the initial b1.c_2.k. Two size states
     * feed providers that ui.k.i uses to finish the row modifier.
     */
    @JvmStatic
    fun DynamicRow(map: LinkedHashMap<String, Any?>, modifier: Modifier, composer: Composer, changed: Int) {
        var verticalAlignment: b1.e_2 = b1.c_2.k
        val composerImpl = composer as p0.t_2
        composerImpl.Y(1944153585)
        val dirtyMap = if ((changed and 6) == 0) changed or (if (composerImpl.h(map)) 4 else 2) else changed
        val dirty = if ((changed and 0x30) == 0) dirtyMap or (if (composerImpl.f(modifier)) 32 else 16) else dirtyMap
        if (composerImpl.Q(dirty and 1, (dirty and 0x13) != 18)) {
            val children = readProperty<List<*>>(map, "children", emptyList<Any?>())!!
            val horizontalArrangementName = readProperty(map, "horizontalArrangement", "Start")!!
            val verticalAlignmentName = readProperty(map, "verticalAlignment", "Top")!!
            val horizontalArrangement: g0.e_2 = when (horizontalArrangementName) {
                "SpaceAround" -> g0.h_2.h
                "SpaceBetween" -> g0.h_2.g
                "SpaceEvenly" -> g0.h_2.f
                "End" -> g0.h_2.b
                "Start" -> g0.h_2.a
                "Center" -> g0.h_2.e
                else -> g0.h_2.a
            }
            when (verticalAlignmentName) {
                "CenterVertically" -> verticalAlignment = b1.c_2.l
                "Bottom" -> verticalAlignment = b1.c_2.m
            }
            val widthState = com.bumptech.glide.d_2.O(composerImpl)
            val heightState = com.bumptech.glide.d_2.O(composerImpl)
            // Same group swap as in FeatureComparison: modifier's bits move to the first group and
            // map's to the second, matching ui.k.e's argument order.
            val baseModifier = ui.k.e(modifier, map, composerImpl, (dirty shr 3 and 0xe) or (dirty shl 3 and 0x70))
            val widthChanged = composerImpl.f(widthState)
            var widthProvider = composerImpl.N()
            val empty = p0.n_2.a
            // A provider is rebuilt when f reports its state as changed or when nothing is cached
            // yet. Otherwise the provider from the previous pass is reused.
            if (widthChanged || widthProvider == empty) {
                widthProvider = b0.c1_2(widthState, 2)
                composerImpl.h0(widthProvider)
            }
            val heightChanged = composerImpl.f(heightState)
            var heightProvider = composerImpl.N()
            if (heightChanged || heightProvider == empty) {
                heightProvider = b0.c1_2(heightState, 2)
                composerImpl.h0(heightProvider)
            }
            val rowModifier = ui.k.i(baseModifier, map, widthProvider as bq.a_2, heightProvider as bq.a_2)
            val measurePolicy = g0.f0_2.a(horizontalArrangement, verticalAlignment, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = eu.a_2.K(composerImpl, rowModifier)
            val nodeConstructor = y1.d_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.k0()
            }
            p0.b_2.p(composerImpl, y1.d_2.e, measurePolicy)
            p0.b_2.p(composerImpl, y1.d_2.d, localMap)
            val setCompositeKeyHash = y1.d_2.f
            if (composerImpl.S || composerImpl.N() != compositeKeyHash) {
                com.google.android.gms.internal.ads.e_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            p0.b_2.p(composerImpl, y1.d_2.c, materializedModifier)
            p0.b_2.a(
                ui.k.a.a(g0.i0_2.a),
                x0.h_2.d(1130051149, ts.u_2(children, 2), composerImpl),
                composerImpl,
                56
            )
            composerImpl.p(true)
        } else {
            composerImpl.T()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = ui.a_2(map, modifier, changed, 5)
        }
    }

    /**
     * Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError, and
     * returns normally for anything else. A catch-all handler can call it first so that these
     * errors still propagate.
     */
    @JvmStatic
    fun throwIfFatal(throwable: Throwable) {
        if (throwable is VirtualMachineError) {
            throw throwable
        }
        if (throwable is ThreadDeath) {
            throw throwable
        }
        if (throwable is LinkageError) {
            throw throwable
        }
    }

    /**
     * Example: file "a.txt", other "b.txt" and reason "exists" give "a.txt -> b.txt: exists"; with
     * other null the result is "a.txt: exists".
     */
    @JvmStatic
    fun buildFileMessage(file: File, other: File?, reason: String): String {
        val builder = StringBuilder(file.toString())
        if (other != null) {
            builder.append(" -> $other")
        }
        return builder.append(": $reason").toString()
    }

    /**
     * id and referrer are appended first. Extra entries with those keys are skipped, so each
     * appears once. Other extras keep the map's iteration order. setPackage limits the VIEW intent
     * to the com.android.vending package.
     */
    @JvmStatic
    fun buildStoreDetailsIntent(packageName: String?, referrer: String?, extraParams: Map<String, String?>?): Intent {
        val builder = Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details")
            .appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer)
        if (extraParams != null) {
            for ((key, value) in extraParams) {
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, value)
                }
            }
        }
        val intent = Intent("android.intent.action.VIEW", builder.build())
        intent.setPackage("com.android.vending")
        return intent
    }

    @JvmStatic
    fun asListenableFuture(deferred: ws.k0_2) = a.a_2.r(f2_2(deferred, 22))

    /**
     * Uses the overlay URI, with path "d" rather than the details path, plus fixed extras that
     * mark the request as an overlay and carry callerId.
     */
    @JvmStatic
    fun buildStoreOverlayIntent(
        packageName: String?,
        referrer: String?,
        callerId: String?,
        extraParams: Map<String, String?>?
    ): Intent {
        val intent = Intent("android.intent.action.VIEW", buildStoreOverlayUri(packageName, referrer, extraParams))
        intent.setPackage("com.android.vending")
        intent.putExtra("overlay", true)
        intent.putExtra("callerId", callerId)
        intent.putExtra("hsdp_caller_source", "hpoa")
        return intent
    }

    /**
     * Returns at once if the lifecycle is already at least STARTED. Otherwise it suspends until
     * the y9.f_2 observer resumes the continuation. The finally block removes the observer whether
     * the wait ends by resumption, cancellation or an exception.
     */
    @JvmStatic
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val startObserver = y9.f_2(continuation)
                // Saved before addObserver so that finally can remove it even if the coroutine is
                // cancelled while suspended.
                observer = startObserver
                lifecycle.addObserver(startObserver)
            }
        } finally {
            observer?.let { lifecycle.removeObserver(it) }
        }
    }

    /**
     * Same query filtering as buildStoreDetailsIntent: extra id and referrer keys are dropped so
     * they cannot duplicate the fixed ones.
     */
    @JvmStatic
    fun buildStoreOverlayUri(packageName: String?, referrer: String?, extraParams: Map<String, String?>?): Uri {
        val builder = Uri.Builder().scheme("https").authority("play.google.com").path("d")
            .appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer)
        if (extraParams != null) {
            for ((key, value) in extraParams) {
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, value)
                }
            }
        }
        return builder.build()
    }

    /**
     * Inverse of toBackoffPolicy.
     */
    @JvmStatic
    fun backoffPolicyToInt(backoffPolicy: BackoffPolicy): Int {
        return when (backoffPolicy) {
            BackoffPolicy.EXPONENTIAL -> 0
            BackoffPolicy.LINEAR -> 1
        }
    }

    /**
     * Decides whether rect1 is a better focus target than rect2 purely from beam overlap. It
     * returns false unless rect1 alone is in the beam, returns true for horizontal directions or
     * when rect2 is not ahead of source, and otherwise compares distances.
     */
    @JvmStatic
    fun beamBeats(
        direction: Int,
        source: Rect,
        rect1: Rect,
        rect2: Rect
    ): Boolean {
        val rect1InSrcBeam = beamsOverlap(direction, source, rect1)
        val rect2InSrcBeam = beamsOverlap(direction, source, rect2)
        // If rect1 isn't exclusively in the src beam, it doesn't win.
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false
        }
        // We know rect1 is in the beam, and rect2 is not.

        // If rect2 doesn't lie in the search direction, rect1 wins.
        val rect2NotInDirection = when (direction) {
            View.FOCUS_LEFT -> source.left < rect2.right
            View.FOCUS_UP -> source.top < rect2.bottom
            View.FOCUS_RIGHT -> source.right > rect2.left
            // For FOCUS_RIGHT, source.right > rect2.left means rect2 starts before source's right
            // edge, so it is not fully in the search direction.
            View.FOCUS_DOWN -> source.bottom > rect2.top
            else -> throw IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        if (rect2NotInDirection) {
            return true
        }
        // For horizontal directions, being exclusively in beam always wins.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true
        }
        // For vertical directions, rect1 wins as long as rect2 isn't completely closer.
        val majorAxisDistance = getMajorAxisDistance(direction, source, rect1)
        val farEdgeDistance = when (direction) {
            View.FOCUS_LEFT -> source.left - rect2.left
            View.FOCUS_UP -> source.top - rect2.top
            View.FOCUS_RIGHT -> rect2.right - source.right
            View.FOCUS_DOWN -> rect2.bottom - source.bottom
            else -> throw IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // Example for FOCUS_DOWN: with source bottom=100 and rect1 top=150, the near distance is
        // 50. If rect2 bottom=300, its far edge is 200 away, 50 < 200, and rect1 wins. If rect2
        // bottom=120, that distance is 20 and rect1 loses. max(1, …) keeps a zero or negative far
        // edge from letting rect1 win at distance 0.
        return majorAxisDistance < Math.max(1, farEdgeDistance)
    }

    /**
     * Tests whether the two rects' spans on the perpendicular axis intersect. The comparisons are
     * inclusive, so touching edges count: with FOCUS_UP, rect1 spanning 0..100 and rect2 spanning
     * 100..200 overlap.
     */
    @JvmStatic
    fun beamsOverlap(
        direction: Int,
        rect1: Rect,
        rect2: Rect
    ): Boolean {
        return when (direction) {
            View.FOCUS_UP, View.FOCUS_DOWN -> rect2.right >= rect1.left && rect2.left <= rect1.right
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> rect2.bottom >= rect1.top && rect2.top <= rect1.bottom
            else -> throw IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Reads the count-then-pairs format written by serializeTriggers. An empty array returns an
     * empty set without opening a stream. An IOException, including a truncated stream, is
     * printed, and the triggers read so far are returned. The LinkedHashSet keeps read order and
     * merges entries that are equal.
     */
    @JvmStatic
    fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<androidx.work.d_2> {
        val triggers = LinkedHashSet<androidx.work.d_2>()
        if (bytes.isEmpty()) {
            return triggers
        }
        ByteArrayInputStream(bytes).use { inputStream ->
            try {
                ObjectInputStream(inputStream).use { objectInputStream ->
                    repeat(objectInputStream.readInt()) {
                        val uri = Uri.parse(objectInputStream.readUTF())
                        val triggeredForDescendants = objectInputStream.readBoolean()
                        triggers.add(androidx.work.d_2(triggeredForDescendants, uri))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return triggers
    }

    /**
     * getPoolingContainerListenerHolder creates and tags a holder when a view has none, so this
     * call may add tags as well as invoking a() on each.
     */
    @JvmStatic
    fun releasePoolingContainers(view: View) {
        for (child in wd.b_2.C(view)) {
            getPoolingContainerListenerHolder(child as View).a()
        }
    }

    /**
     * Example: 2.1 gives 3 and -2.5 gives -2. NaN becomes 0 through Math.round, and values beyond
     * Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE.
     */
    @JvmStatic
    fun ceilToInt(value: Float): Int {
        return Math.round(Math.ceil(value.toDouble()).toFloat())
    }

    /**
     * An IntArray is widened into a new LongArray. A LongArray is returned as the same instance,
     * not a copy. null or any other type gives null.
     */
    @JvmStatic
    fun toLongArray(value: Serializable?): LongArray? {
        val array: Any? = value
        if (array is IntArray) {
            val result = LongArray(array.size)
            for (i in array.indices) {
                result[i] = array[i].toLong()
            }
            return result
        }
        if (array is LongArray) {
            return array
        }
        return null
    }

    @JvmStatic
    fun singletonInstance(): so.c_2 = so.c_2.INSTANCE

    /**
     * Returns the b of the receiver's f(...) result cast to wq.b_2, or null when f returns null.
     */
    @JvmStatic
    fun cg.c_2.findKotlinClass(classId: qr.b_2, metadataVersion: nr.f_2): wq.b_2? {
        val result = f(classId, metadataVersion)
        if (result != null) {
            return result.b as wq.b_2?
        }
        return null
    }

    /**
     * Each step can yield null: the class name, the class loaded through the receiver's b, the
     * zm.g_2.i result and the wrapped result. Any null returns null.
     */
    @JvmStatic
    fun cg.c_2.findKotlinClassForJavaClass(javaClass: xq.o_2, metadataVersion: nr.f_2): wq.b_2? {
        val fqName = javaClass.d()
        val className = fqName?.a?.a
        val loadedClass = if (className != null) p8.q_2.Y(b as ClassLoader, className) else null
        val kotlinClass = if (loadedClass != null) zm.g_2.i(loadedClass) else null
        val result = if (kotlinClass != null) cg.c_2(kotlinClass) else null
        if (result != null) {
            return result.b as wq.b_2?
        }
        return null
    }

    /**
     * Compares the wide-color-gamut bits (mask 3) and the HDR bits (mask 0xc) separately and ORs
     * each group into delta only when it differs. Example: base 0b0101 and change 0b1001 have the
     * same gamut bits, but their HDR bits differ, so delta gains 0b1000.
     */
    @JvmStatic
    fun mergeColorMode(base: Configuration, change: Configuration, delta: Configuration) {
        val baseWideColorGamut = base.colorMode and 3
        val changeWideColorGamut = change.colorMode and 3
        if (baseWideColorGamut != changeWideColorGamut) {
            delta.colorMode = delta.colorMode or changeWideColorGamut
        }
        val baseHdr = base.colorMode and 0xc
        val changeHdr = change.colorMode and 0xc
        if (baseHdr != changeHdr) {
            delta.colorMode = delta.colorMode or changeHdr
        }
    }

    /**
     * Only descriptors accepted by oq.h_2.z are looked up. A property-like original is resolved
     * through ar.g_2.a, and an uq.l0_2 function through its signature in ar.m0_2.i. Every other
     * case, and any missing entry, gives null.
     */
    @JvmStatic
    fun getJvmNameOfSpecialBuiltin(descriptor: rq.w_2): String? {
        val overridden = if (oq.h_2.z(descriptor)) descriptor.getOverriddenSpecialBuiltin() else null
        if (overridden != null) {
            val original = xr.d_2.k(overridden)
            if (original is rq.o0_2) {
                oq.h_2.z(original)
                val overriddenProperty = xr.d_2.b(xr.d_2.k(original), ar.e_2.e)
                if (overriddenProperty != null) {
                    val name = (ar.g_2.a as Map<*, *>)[xr.d_2.g(overriddenProperty)] as qr.f_2?
                    if (name != null) {
                        return name.b()
                    }
                }
            } else if (original is uq.l0_2) {
                val signature = ob.c_2.o(original)
                val name = if (signature == null) null else ar.m0_2.i[signature] as qr.f_2?
                if (name != null) {
                    return name.b()
                }
            }
        }
        return null
    }

    /**
     * Applies only when the name is in ar.m0_2.j or the xr.d_2.k(this) name is in ar.g_2.d. The
     * descriptor kind then selects the ar.e_2 predicate passed to xr.d_2.b. Other kinds return
     * null.
     */
    @JvmStatic
    fun rq.d_2.getOverriddenSpecialBuiltin(): rq.d_2? {
        if (ar.m0_2.j.contains(name) || ar.g_2.d.contains(xr.d_2.k(this).name)) {
            if (this is rq.o0_2 || this is rq.n0_2) {
                return xr.d_2.b(this, ar.e_2.g)
            }
            if (this is uq.l0_2) {
                return xr.d_2.b(this, ar.e_2.h)
            }
        }
        return null
    }

    /**
     * The special-builtin lookup takes priority. The ar.e_2.i search runs only when it finds
     * nothing and ar.f_2.b accepts the name.
     */
    @JvmStatic
    fun rq.d_2.getOverriddenBuiltinWithDifferentName(): rq.d_2? {
        val special = getOverriddenSpecialBuiltin()
        if (special != null) {
            return special
        }
        if (!ar.f_2.b(name)) {
            return null
        }
        return xr.d_2.b(this, ar.e_2.i)
    }

    /**
     * Creates the holder the first time and stores it in the view's tag, so later calls on the
     * same view return the same instance.
     */
    @JvmStatic
    fun getPoolingContainerListenerHolder(view: View): a4.a_2 {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as a4.a_2?
        if (holder == null) {
            holder = a4.a_2()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    /**
     * Places the float value in the low half under fixed bit 32. Example: 3 becomes 3.0f
     * (0x40400000), giving 0x140400000.
     */
    @JvmStatic
    fun packUnitValue(value: Int): Long = packLongFloat(4294967296L, value.toFloat())

    @JvmStatic
    val defaultMode: Int
        get() = th.p0_2.p

    // Reads a layout property; "{...}" values are resolved against the map's "variables"
    private inline fun <reified T : Any> readProperty(map: Map<String, Any?>, key: String, default: T?): T? {
        // Map access is wrapped because the map's get can throw. The error is printed with the key
        // and the default path is taken.
        val result = runCatching { map[key] }
        result.exceptionOrNull()?.let { println("Error: ${it.message} - $key") }
        var raw = result.getOrNull()
        // A key present with an explicit null keeps raw null here but still ends with default,
        // because of the elvis below.
        if (raw == null && !map.containsKey(key)) {
            raw = default
        }
        val value: T? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
            val expression = raw.substring(1, raw.length - 1)
            // For "#" expressions the map must hold a "variables" map; the unsafe cast throws when
            // it does not. Other expressions fall back to an empty variables map.
            val resolved = if (expression.contains("#")) {
                v9.a_2.V(expression, map["variables"] as Map<String, Any?>)
            } else {
                yi.d_2.a(expression, map["variables"] as? Map<String, Any?> ?: emptyMap())
            }
            castValue<T>(resolved)
        } else {
            castValue<T>(raw)
        }
        // A value that castValue cannot convert becomes null and is replaced by default. Non-null
        // results then pass through v9.a_2.o0, with a flag set for keys starting with "gradient".
        val resolvedValue = value ?: default
        return if (resolvedValue != null) {
            v9.a_2.o0(resolvedValue, map, key.startsWith("gradient")) as T?
        } else {
            null
        }
    }

    // Numbers are converted when a numeric type is requested
    private inline fun <reified T : Any> castValue(value: Any?): T? = when (T::class) {
        Float::class -> if (value is Number) value.toFloat() as T else value as? T
        Double::class -> if (value is Number) value.toDouble() as T else value as? T
        Int::class -> if (value is Number) value.toInt() as T else value as? T
        Long::class -> if (value is Number) value.toLong() as T else value as? T
        else -> value as? T
    }

    /**
     * Shared by setAlpha and getAlpha. After the first NoSuchMethodError both use the View.alpha
     * property directly and stop trying h8.n0_2.
     */
    @JvmField
    var alphaSupported = true

    /**
     * Tries h8.n0_2.b first. A NoSuchMethodError clears alphaSupported and falls through to the
     * property setter, so the alpha is still applied on that call.
     */
    fun View.setAlpha(alpha: Float) {
        if (alphaSupported) {
            try {
                h8.n0_2.b(this, alpha)
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        this.alpha = alpha
    }

    /**
     * On a NoSuchMethodError it clears alphaSupported and still returns the View.alpha property
     * value.
     */
    fun View.getAlpha(): Float {
        if (alphaSupported) {
            try {
                return h8.n0_2.a(this)
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return this.alpha
    }

    /**
     * The reflectively looked-up "mViewFlags" field, or null when it cannot be found. It is filled
     * on the first setViewVisibility call.
     */
    @JvmField
    var viewFlagsField: Field? = null

    /**
     * Set after the first lookup whether it succeeded or not, so a missing field is not searched
     * for again.
     */
    @JvmField
    var viewFlagsFieldFetched = false

    /**
     * Clears bits 0x0C of mViewFlags and ORs in visibility. View.VISIBLE, INVISIBLE and GONE are
     * 0, 4 and 8, so they all fit that mask. The field is written directly, so none of View's
     * setter logic runs. Without the field nothing changes, and an IllegalAccessException is
     * ignored.
     */
    fun View.setViewVisibility(visibility: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        field?.let {
            try {
                val originalViewFlag = it.getInt(this)
                // Example: flags ending in 0x8 with visibility 4 become (flags and 0x0C.inv()) or
                // 4, which turns the GONE bits into INVISIBLE.
                viewFlagsField?.setInt(this, originalViewFlag and 0x0000000C.inv() or visibility)
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
