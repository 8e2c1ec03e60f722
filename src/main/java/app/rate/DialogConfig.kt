package app.rate

/** The store the rate dialog sends the user to. */
enum class Store { GOOGLEPLAY }

/** Texts and store of the fallback rate dialog. */
class DialogConfig {
    var store = Store.GOOGLEPLAY
    var titleResId = 0
    var messageResId = 0
    var okResId = 0
    var cancelResId = 0
    var noResId = 0
}
