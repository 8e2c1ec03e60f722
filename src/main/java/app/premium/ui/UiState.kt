/*
 * Screen state: loading, success carrying data, or failure carrying an exception.
 */
package app.premium.ui

sealed interface UiState<out T> {
    data object Loading : UiState<Nothing>

    data class Success<T>(val data: T) : UiState<T>

    data class Failed(val error: Exception) : UiState<Nothing>
}
