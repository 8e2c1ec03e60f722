/*
 * Gives Gson the full generic type ArrayList<ActionSet?> so JSON lists deserialize correctly.
 */
package com.sollaren.autoclicker.database

import app.events.ActionSet
import com.google.gson.reflect.TypeToken

class ActionSetListType : TypeToken<ArrayList<ActionSet?>?>()
