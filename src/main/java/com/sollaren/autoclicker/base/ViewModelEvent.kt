package com.sollaren.autoclicker.base

interface ViewModelEvent
