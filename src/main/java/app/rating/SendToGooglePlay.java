/*
 * Event that directs the user to the store. Every instance is equal to every other, all share one
 * hash, and each prints withDelay=false, so it carries no state.
 */
package app.rating;

public final class SendToGooglePlay extends MappingModeBase {

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof SendToGooglePlay;
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode(false) is the constant 1237, the same for every instance, which is
      // consistent with equals.
      return Boolean.hashCode(false);
   }

   @Override
   public final String toString() {
      return "SendToGooglePlay(withDelay=false)";
   }
}
