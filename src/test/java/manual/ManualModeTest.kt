package manual

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.combine.LineOverlayView
import app.events.RecordMode
import app.recorder.Settings
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.databinding.ItemSettingsBinding
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import com.sollaren.autoclicker.service.manual.settings.WidgetManualSettingsActivity
import com.sollaren.autoclicker.service.manual.settings.WidgetOneFingerVideoActivity
import com.sollaren.autoclicker.Host
import com.sollaren.autoclicker.service.ClickService
import com.telriro.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import manual.ui.ManualSettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import overlay.ServiceModeController
import java.util.concurrent.TimeUnit

/** Manual mode through the switcher, on the app's own Koin graph (ClickerApplication starts it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManualModeTest {
    private val time = TestScheduler()
    private lateinit var app: Application
    private lateinit var service: ClickService
    private lateinit var windowManager: WindowManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        service = Robolectric.buildService(ClickService::class.java).create().get()
        windowManager = service.getSystemService(WindowManager::class.java)
    }

    @After
    fun tearDown() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.NONE)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        PremiumHelper.getInstance().e.paid = false
        AppDatabase.getInstance(app).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views

    private fun panel() = windows().first { it.findViewById<View>(R.id.first_image) != null } as ViewGroup

    private fun labels() = windows().mapNotNull { it.findViewById<TextView>(R.id.labelText) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun click(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(view, MotionEvent.ACTION_UP, 0f, 0f)
        idle()
    }

    private fun drag(view: View, dx: Float, dy: Float) {
        touch(view, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(view, MotionEvent.ACTION_MOVE, dx, dy)
        touch(view, MotionEvent.ACTION_UP, dx, dy)
        idle()
    }

    // Picks the menu row (PopupItem id) of the popup the last panel button opened
    private fun pick(id: Int) {
        val popup = shadowOf(app).latestPopupWindow
        (popup.contentView as ViewGroup).findViewWithTag<View>(id).performClick()
        idle()
    }

    private fun addTap() { click(panel().findViewById(R.id.second_image)); pick(0) }

    private fun play() = click(panel().findViewById(R.id.first_image))

    private fun gestures() = shadowOf(service).gesturesDispatched

    private fun x(view: View) = (view.layoutParams as WindowManager.LayoutParams).x

    @Test
    fun switcherStartsThePanelWhoseTargetsArePlayedAtTheIntervalForTheRepeatCount() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        idle()
        assertTrue(panel().isAttachedToWindow)
        assertEquals(LinearLayout.HORIZONTAL, (panel() as LinearLayout).orientation)  // the default, shown as horizontal

        addTap()
        addTap()
        time.advanceTimeBy(250, TimeUnit.MILLISECONDS)
        click(panel().findViewById(R.id.second_image)); pick(1)
        assertEquals(listOf("1", "2", "S3", "E3"), labels().map { it.text.toString() })
        time.advanceTimeBy(250, TimeUnit.MILLISECONDS)  // a swipe is saved as added, before it is moved
        assertEquals(3, GlobalContext.get().get<ManualSettingsProvider>().currentSettings.actionSets.size)
        val (first, second, start, end) = labels().map { it.parent as View }
        drag(first, 100f, 0f)
        drag(end, 300f, 0f)
        assertEquals(x(second) + 100, x(first))
        assertTrue(windows().any { it is LineOverlayView })

        val settings = GlobalContext.get().get<ManualSettingsProvider>().currentSettings
        settings.repeatInterval = 1000
        settings.repeatCount = 2
        time.advanceTimeBy(250, TimeUnit.MILLISECONDS)
        play()
        assertEquals(View.GONE, panel().findViewById<ImageView>(R.id.second_image).visibility)

        time.advanceTimeBy(1099, TimeUnit.MILLISECONDS)
        assertEquals(0, gestures().size)
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(1, gestures().size)
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        // one finger: each tick sends the three sets in turn; two repeats, then it stops itself
        assertEquals(6, gestures().size)
        val strokes = gestures().map { it.description().getStroke(0) }
        assertEquals(listOf(x(first) + 16f, x(second) + 16f, x(start) + 16f),
            strokes.take(3).map { it.path.approximate(0.5f)[1] })
        assertEquals(View.VISIBLE, panel().findViewById<ImageView>(R.id.second_image).visibility)

        play()
        time.advanceTimeBy(1100, TimeUnit.MILLISECONDS)
        assertEquals(7, gestures().size)
        play()
        time.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(7, gestures().size)

        click(panel().findViewById(R.id.fourth_image)); pick(2)
        assertTrue(windows().isEmpty())
        assertEquals(RecordMode.NONE, ServiceModeController.getInstance().mode)
    }

    @Test
    fun anEleventhTargetIsRefusedWithoutPremium() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        repeat(11) { addTap() }
        play()
        assertEquals(app.getString(R.string.tooManyActions), ShadowToast.getTextOfLatestToast())
        time.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(0, gestures().size)

        PremiumHelper.getInstance().e.paid = true
        play()
        time.advanceTimeBy(1100 * 200 / 1000, TimeUnit.MILLISECONDS)
        assertEquals(1, gestures().size)
    }

    @Test
    fun volumeUpLongPressHidesAndShowsThePanelAndScreenOffTurnsItOff() {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        addTap()
        val panel = panel()
        play()

        val onKeyEvent = ClickService::class.java.getDeclaredMethod("onKeyEvent", KeyEvent::class.java).apply { isAccessible = true }
        fun longPress() {
            val down = SystemClock.uptimeMillis()
            onKeyEvent.invoke(service, KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0))
            onKeyEvent.invoke(service, KeyEvent(down, down + 800, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP, 0))
        }
        longPress()
        idle()
        assertTrue(!panel.isAttachedToWindow)
        longPress()
        idle()
        assertTrue(panel.isAttachedToWindow)

        Settings.getInstance().turnOffOnScreenOff = true
        app.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF))
        idle()
        assertTrue(windows().isEmpty())
        assertNull(ServiceModeController.getInstance().activeController)
    }

    // ---- the settings screens (Room and the screens' callbacks on their real threads)

    private val provider get() = GlobalContext.get().get<ManualSettingsProvider>()

    private val dao get() = AppDatabase.getInstance(app).manualDao()

    private fun names() = dao.getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.name }.sorted()

    private fun idleUntil(check: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
    }

    private fun <T : View> find(view: View, type: Class<T>, check: (T) -> Boolean = { true }): T? = when {
        type.isInstance(view) && check(type.cast(view)!!) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, check) }
        else -> null
    }

    private fun answer(value: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The panel (one tap) opens the settings screen from its menu, as the app does. */
    private fun openSettingsScreen(): WidgetManualSettingsActivity {
        ServiceModeController.getInstance().switchServiceMode(RecordMode.MANUAL)
        addTap()
        click(panel().findViewById(R.id.fourth_image)); pick(0)
        RxJavaPlugins.setIoSchedulerHandler(null)
        RxAndroidPlugins.setMainThreadSchedulerHandler(null)
        return Robolectric.buildActivity(WidgetManualSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun settingsAreSetSavedAsANameThenListedRenamedDeletedAndLoadedBack() {
        val screen = openSettingsScreen()
        screen.findViewById<View>(R.id.manualSettingsTimeBetweenContainer).performClick(); answer("500")
        screen.findViewById<View>(R.id.manualSettingsRepeatCountContainer).performClick(); answer("3")
        assertEquals(listOf("500 [ms]", "3"), listOf(text(screen, R.id.manualSettingsTimeBetweenSetsValue), text(screen, R.id.manualSettingsRepeatCountValue)))
        // still the current, unsaved settings: saving over them is off
        assertEquals(listOf("Unsaved", "500", "3"), provider.currentSettings.run { listOf(name, "$repeatInterval", "$repeatCount") })
        assertFalse(screen.findViewById<View>(R.id.manualSettingsSaveCurrentButton).isEnabled)
        // "What is one finger mode?" opens its video screen (no network: the gif fails, the spinner stays)
        screen.findViewById<View>(R.id.manualSettingsOneFingerValue).performClick(); Host.noNetworkImages()
        assertTrue(Robolectric.buildActivity(WidgetOneFingerVideoActivity::class.java, shadowOf(screen).nextStartedActivity.also { assertEquals(WidgetOneFingerVideoActivity::class.java.name, it.component?.className) }).setup().get().binding.oneFingerImage.drawable != null)
        // the duration dialog's time unit popup turns the typed "2" into milliseconds: minutes -> "120000"
        screen.findViewById<View>(R.id.manualSettingsTimeBetweenContainer).performClick()
        val unit = ShadowDialog.getLatestDialog() as AlertDialog
        find(unit.window!!.decorView, EditText::class.java)!!.setText("2")
        find(unit.window!!.decorView, android.widget.ImageButton::class.java)!!.performClick()
        val units: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(units).onMenuItemClickListener.onMenuItemClick(units.menu.findItem(R.id.popupMinutes))
        assertEquals("120000", find(unit.window!!.decorView, EditText::class.java)!!.text.toString())
        // a number too long for a long is left as typed, and the app goes on
        find(unit.window!!.decorView, EditText::class.java)!!.setText("99999999999999999999")
        shadowOf(units).onMenuItemClickListener.onMenuItemClick(units.menu.findItem(R.id.popupMinutes))
        assertEquals("99999999999999999999", find(unit.window!!.decorView, EditText::class.java)!!.text.toString())
        unit.dismiss()

        val interval = ShadowDialog.getLatestDialog()
        screen.findViewById<View>(R.id.manualSettingsSaveAsButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != interval }
        answer("Mine")
        idleUntil { names().contains("Mine") && text(screen, R.id.manualSettingsName) == "Mine" }
        val saved = dao.findByName("Mine").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(500L, 3L, 1), listOf(saved.repeatInterval, saved.repeatCount, saved.actionSets.size.toLong()))
        assertTrue(screen.findViewById<View>(R.id.manualSettingsSaveCurrentButton).isEnabled)

        // Load screen (opened by the load button): rename "Mine" (the current one follows), delete "Other", load back.
        dao.saveAsync(ManualSettings().apply { name = "Other" }).subscribeOn(Schedulers.io()).blockingGet()
        screen.findViewById<View>(R.id.manualSettingsLoadButton).performClick()
        val list = Robolectric.buildActivity(ManualSettingsLoadActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.loadSettingsList)
        fun row(name: String): ItemSettingsBinding? {
            idleUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            return (0 until recycler.childCount).map { ItemSettingsBinding(recycler.getChildAt(it)) }
                .firstOrNull { it.itemSettingsName.text.toString() == name }
        }
        fun menu(name: String, item: Int) {
            row(name)!!.itemSettingsDelete.performClick()
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        }
        menu("Mine", 0); answer("Renamed")
        idleUntil { names() == listOf("Other", "Renamed") && row("Renamed") != null }
        assertEquals("Renamed", provider.currentSettings.name)
        menu("Other", 1)
        idleUntil { names() == listOf("Renamed") && row("Other") == null }
        assertEquals(listOf("Renamed"), names())

        provider.publishSettings(ManualSettings())
        row("Renamed")!!.root.performClick()
        assertTrue(list.isFinishing)
        assertEquals(listOf("Renamed", "500", "3"), provider.currentSettings.run { listOf(name, "$repeatInterval", "$repeatCount") })
    }

    /** The code refuses a save when more than 2 names are saved already: the 3rd save passes, the 4th is refused. */
    @Test
    fun aFourthSavedConfigurationIsRefusedWithoutPremium() {
        val screen = openSettingsScreen()
        listOf("A", "B").forEach { dao.saveAsync(ManualSettings().apply { name = it }).subscribeOn(Schedulers.io()).blockingGet() }
        screen.findViewById<View>(R.id.manualSettingsSaveAsButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        answer("Ccc")
        idleUntil { names() == listOf("A", "B", "Ccc") }
        val third = ShadowDialog.getLatestDialog()

        screen.findViewById<View>(R.id.manualSettingsSaveAsButton).performClick()
        val refused = app.getString(R.string.more_3_in_pro)
        idleUntil { find(screen.window.decorView, TextView::class.java) { it.text.toString() == refused } != null }
        assertTrue(find(screen.window.decorView, TextView::class.java) { it.text.toString() == refused } != null)
        assertTrue(ShadowDialog.getLatestDialog() === third)
        assertEquals(listOf("A", "B", "Ccc"), names())
    }

    /** Save as checks the name with app/ui/NameValidationClickListener: 2 letters are refused and the dialog stays, 3 are saved. */
    @Test
    fun saveAsRefusesATwoLetterNameAndSavesAThreeLetterOne() {
        val screen = openSettingsScreen()
        screen.findViewById<View>(R.id.manualSettingsSaveAsButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        answer("ab")
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.short_name), find(dialog.window!!.decorView, EditText::class.java)!!.error?.toString())
        answer("abc")
        idleUntil { names() == listOf("abc") }
        assertEquals(listOf("abc"), names())
        assertFalse(dialog.isShowing)
    }
}
