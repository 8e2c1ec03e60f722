/*
 * Singleton AppEvent with no data, so one shared instance can be posted and matched by identity.
 */
package com.sollaren.autoclicker.ui.main

import events.AppEvent

object OnServiceTurnedOffEvent: AppEvent()
