package accessibility

/** Registered by AppModule (provideClickSequence); no screen or service asks for it yet. */
class ClickSequence
