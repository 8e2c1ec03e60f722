/*
 * Declares the operations a recording screen drives: starting and stopping recording and playback,
 * feeding touch input, and reading the ViewModelEvent stream that reports each state change.
 */
package recorder

import android.view.MotionEvent
import android.view.View
import com.sollaren.autoclicker.base.ViewModelEvent
import common.EventType as RecordEventType
import io.reactivex.rxjava3.subjects.PublishSubject

interface RecordViewModelActions {
    fun startPlayback()
    fun reset()
    fun pausePlayback()
    fun resumePlayback()
    fun stopPlayback()
    fun addTouchEvent(event: RecordEventType)
    fun getEvents(): PublishSubject<ViewModelEvent>
    fun loadRecord()
    fun stopRecording()
    fun onTouch(view: View, motionEvent: MotionEvent)
    fun listenToFinishDrawing()
    fun isEmpty2(): Boolean
    fun startRecording()
}
