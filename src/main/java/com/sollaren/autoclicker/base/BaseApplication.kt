package com.sollaren.autoclicker.base

import android.app.Application

open class BaseApplication : Application()
