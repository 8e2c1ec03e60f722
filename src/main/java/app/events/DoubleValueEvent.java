/*
 * Service state event carrying a single double value, fixed when constructed.
 */
package app.events;

import service.ServiceStateEvent;

public final class DoubleValueEvent extends ServiceStateEvent {

   public final double value;

   public DoubleValueEvent(double value) {
      this.value = value;
   }
}
