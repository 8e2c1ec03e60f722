/*
 * Singleton AppEvent with no data; receivers can recognise it by its type alone.
 */
package com.sollaren.autoclicker.ui.main

import events.AppEvent

object TurnOffService : AppEvent()
