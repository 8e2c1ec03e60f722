package viewmodel

/** The purchase screen's view model, asked for lazily by BuyActivity (which reads no member of it). */
class PurchaseViewModel
