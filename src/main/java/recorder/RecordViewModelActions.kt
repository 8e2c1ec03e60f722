package recorder

import android.view.MotionEvent
import android.view.View
import com.sollaren.autoclicker.base.ViewModelEvent
import common.RecordEventType

interface RecordViewModelActions {
    fun startPlayback()
    fun reset()
    fun pausePlayback()
    fun resumePlayback()
    fun stopPlayback()
    fun addTouchEvent(event: RecordEventType)
    fun getEvents(): hl.a_2<ViewModelEvent>
    fun loadRecord()
    fun stopRecording()
    fun onTouch(view: View, motionEvent: MotionEvent)
    fun listenToFinishDrawing()
    fun isEmpty2(): Boolean
    fun startRecording()
}
