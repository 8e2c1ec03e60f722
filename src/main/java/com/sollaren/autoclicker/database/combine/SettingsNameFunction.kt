/*
 * Function object that, for operations 0, 1 and 2, treats its argument as an SQLiteConnection and
 * deletes the row with the given name from combine_settings, manual_settings or record_settings.
 * Any other operation treats the argument as a String and merges it with the name. Passing the
 * wrong argument type for the operation throws ClassCastException at the cast.
 */
package com.sollaren.autoclicker.database.combine

import androidx.sqlite.SQLiteConnection

internal class SettingsNameFunction(private val name: String, private val operation: Int) :
    (Any) -> Any {
    override fun invoke(_connection: Any): Any {
        var _result: Unit
        when (operation) {
            0 -> {
                // name is the primary key of combine_settings, so this removes at most one row.
                val _sql = "DELETE FROM combine_settings WHERE name = ?"
                val _stmt = (_connection as SQLiteConnection).prepare(_sql)
                try {
                    if (name == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, name)
                    }
                    // A DELETE yields no result rows, so a single step runs it to completion.
                    _stmt.step()
                } finally {
                    // Closed in finally so the statement is released even when step throws.
                    _stmt.close()
                }
                _result = Unit
                return _result
            }
            1 -> {
                // manual_settings is also keyed by name, so at most one row is removed.
                val _sql = "DELETE FROM manual_settings WHERE name = ?"
                val _stmt = (_connection as SQLiteConnection).prepare(_sql)
                try {
                    if (name == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, name)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                _result = Unit
                return _result
            }
            2 -> {
                val _sql = "DELETE FROM record_settings WHERE name = ?"
                val _stmt = (_connection as SQLiteConnection).prepare(_sql)
                try {
                    if (name == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, name)
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                _result = Unit
                return _result
            }
            else -> {
                // A non-blank value is appended to the name; a blank one is replaced by the longer name.
                var str = _connection as String
                // With name "abc", argument "c" gives "abcc", a single space gives "abc", and four
                // spaces are returned unchanged.
                if (!str.isBlank()) {
                    str = name + str
                } else if (str.length < name.length) {
                    str = name
                }
                return str
            }
        }
    }
}
