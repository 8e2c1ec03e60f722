/*
 * Service state event with no fields; its class alone conveys the event.
 */
package app.events;

import service.ServiceStateEvent;

public final class EmptyEvent extends ServiceStateEvent {
}
