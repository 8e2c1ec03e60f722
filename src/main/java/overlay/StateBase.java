package overlay;

/**
 * Base of the widget states (DefaultState) that ClickService's stateEvents carry to the combine
 * widget (CombineEventHandler kind 2; CombineEventHandler names it WidgetState).
 */
public abstract class StateBase {
}
