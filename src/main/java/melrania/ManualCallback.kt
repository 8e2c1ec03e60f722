package melrania

/**
 * Manual Viewmodel Callback.
 *
 * Stops the manual run of the viewmodel once all cycles are done; used in rx chains.
 */
internal class ManualCallback(
    private val viewModel: ManualViewModel
) : (Any?) -> Unit {

    /**
     * The collected list is ignored; only the end of the run matters.
     */
    override fun invoke(event: Any?) {
        viewModel.stopManual()
        viewModel.rxEvents.manualSettingsSubject.a()
    }
}
