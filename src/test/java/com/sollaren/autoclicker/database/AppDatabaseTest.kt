package com.sollaren.autoclicker.database

import android.database.sqlite.SQLiteDatabase
import app.events.ActionEvent
import app.events.ActionSet
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // Room refuses queries on the main thread, which is the test thread under Robolectric.
    private fun <T> bg(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    // The program keeps one instance per process; forget it so the next getInstance opens the file again.
    private fun forgetInstance() {
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        AppDatabase.getInstance(app).close()
        forgetInstance()
    }

    @Test
    fun savesListsFindsRemovesAndKeepsAfterReopen() {
        val set = ActionSet(listOf(ActionEvent(10f, 20f, 300L, 1, 0)), 50)
        val manual = ManualSettings("m1", 100, 20, 30, true, 3, listOf(set), 1L, false, 2)
        val record = RecordSettings("r1", listOf(set), 2L, 500L, 1, 4L, 1.5)
        val combine = CombineSettings("c1", mutableListOf(record), 3L, 700L, 1, 2L)
        var db = AppDatabase.getInstance(app)
        bg {
            db.manualDao().save(manual)
            db.manualDao().saveAsync(manual.copy(name = "m2")).blockingGet()
            db.recordDao().saveAsync(record).blockingGet()
            db.recordDao().save(record.copy(name = "r2"))
            db.combineDao().save(combine)
            db.combineDao().saveAsync(combine.copy(name = "c2")).blockingGet()
        }
        assertEquals(listOf("m1", "m2"), bg { db.manualDao().getAll().blockingGet() }.map { it.name }.sorted())
        assertEquals(listOf("r1", "r2"), bg { db.recordDao().getAll().blockingGet() }.map { it.name }.sorted())
        assertEquals(listOf("c1", "c2"), bg { db.combineDao().getAll().blockingGet() }.map { it.name }.sorted())
        bg {
            db.manualDao().remove("m2").blockingGet()
            db.recordDao().remove("r2").blockingGet()
            db.combineDao().remove("c2").blockingGet()
        }

        db.close()
        forgetInstance()
        db = AppDatabase.getInstance(app)
        assertEquals(listOf(manual), bg { db.manualDao().getAll().blockingGet() })
        assertEquals(listOf(record), bg { db.recordDao().getAll().blockingGet() })
        assertEquals(listOf(combine), bg { db.combineDao().getAll().blockingGet() })
        assertEquals(manual, bg { db.manualDao().findByName("m1").blockingGet() })
        assertEquals(record, bg { db.recordDao().findByName("r1").blockingGet() })
        assertEquals(combine, bg { db.combineDao().findByName("c1").blockingGet() })
    }

    @Test
    fun version5FileOpensAtVersion8WithRowsKept() {
        // Schema 5: the version 8 CREATE statements less what the migrations add (oneFingerMode,
        // playbackSpeed, combine_settings).
        val actions = """[{"a":[{"a":1.0,"b":2.0,"c":3,"d":1,"e":0}],"b":40,"c":7,"d":0,"e":1.0}]"""
        val file = app.getDatabasePath("app.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `manual_settings` (`name` TEXT NOT NULL, `repeatInterval` INTEGER NOT NULL, `tapDuration` INTEGER NOT NULL, `swipeDuration` INTEGER NOT NULL, `randomizeActions` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, `actionSets` TEXT NOT NULL, `updated` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, PRIMARY KEY(`name`))")
            execSQL("CREATE TABLE `record_settings` (`name` TEXT NOT NULL, `actionSets` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timeBetweenRepeat` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, PRIMARY KEY(`name`))")
            execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            execSQL("INSERT INTO room_master_table VALUES (42, 'schema-5')")
            execSQL("INSERT INTO manual_settings VALUES ('old', 100, 20, 30, 1, 3, ?, 5, 2)", arrayOf(actions))
            execSQL("INSERT INTO record_settings VALUES ('rec', ?, 6, 900, 1, 2)", arrayOf(actions))
            version = 5
            close()
        }

        val db = AppDatabase.getInstance(app)
        val manual = bg { db.manualDao().findByName("old").blockingGet() }
        val record = bg { db.recordDao().findByName("rec").blockingGet() }
        assertEquals(8, db.openHelper.readableDatabase.version)
        assertEquals(listOf(100L, 3L, 5L, 2L), listOf(manual.repeatInterval, manual.repeatCount, manual.updated, manual.orientation.toLong()))
        assertFalse(manual.oneFingerMode)
        assertEquals(ActionEvent(1f, 2f, 3L, 1, 0), manual.actionSets.single()!!.actions.single())
        assertEquals(listOf(900L, 2L), listOf(record.timeBetweenRepeat, record.repeatCount))
        assertEquals(1.0, record.playbackSpeed, 0.0)
        assertEquals(emptyList<CombineSettings>(), bg { db.combineDao().getAll().blockingGet() })
    }
}
