package actions

/** Put on the bus's commands when the combine widget was turned off from its menu (CombineEventHandler). */
object CloseAction
