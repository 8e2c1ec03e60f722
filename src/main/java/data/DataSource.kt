package data

/** The purchase screen's data source, asked for lazily by BuyActivity (which reads no member of it). */
class DataSource
