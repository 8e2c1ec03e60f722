package com.sollaren.autoclicker.ui.main

import ge.AppEvent

object OnServiceTurnedOffEvent: AppEvent()
