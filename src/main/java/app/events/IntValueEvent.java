/*
 * Service state event carrying a single int value, fixed when constructed.
 */
package app.events;

import service.ServiceStateEvent;

public final class IntValueEvent extends ServiceStateEvent {

   public final int value;

   public IntValueEvent(int value) {
      this.value = value;
   }
}
