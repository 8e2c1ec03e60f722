package com.sollaren.autoclicker.base

import androidx.lifecycle.ViewModel
import rx.CompositeDisposable
import rx.Disposable

abstract class BaseViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    open fun dispose() {
        disposables.d()
    }

    fun launch(job: () -> Disposable) {
        disposables.add(job())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }
}
