/*
 * Holds one recorded input action: its position, timestamp, action type and pointer index. Gson
 * serializes these under the short keys a through e. Position can be changed through setters,
 * while time, type and pointer index are fixed at construction. The six-argument constructor can
 * stamp the current elapsed time in place of the given one. copyOf duplicates every field, and
 * equals, hashCode and toString all cover the same five fields.
 */
package app.events;

import android.os.SystemClock;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ActionEvent implements Serializable {
   /**
    * Renaming any of the keys a to e changes the serialized form, so data written under the old
    * keys would no longer map onto these fields.
    */
   @SerializedName("a")
   private float posX;
   @SerializedName("b")
   private float posY;
   @SerializedName("c")
   private final long time;
   @SerializedName("d")
   private final int type;
   @SerializedName("e")
   private final int pointerIndex;

   public ActionEvent(float posX, float posY, long time, int type, int pointerIndex) {
      this.posX = posX;
      this.posY = posY;
      this.time = time;
      this.type = type;
      this.pointerIndex = pointerIndex;
   }

   // Bit 4 of the mask replaces time with the current uptime; pointerIndex is always 0 here.
   public ActionEvent(float posX, float posY, long time, int type, int defaultMask, int marker) {
      // Other bits of defaultMask and the marker argument are ignored. For example, a mask of 5
      // has bit 4 set, so the given time is replaced; a mask of 3 keeps it.
      this(posX, posY, (defaultMask & 4) != 0 ? SystemClock.elapsedRealtime() : time, type, 0);
   }

   public static ActionEvent copyOf(ActionEvent event) {
      // Copies the current position, so a copy taken after setPosX carries the moved value.
      return new ActionEvent(event.posX, event.posY, event.time, event.type, event.pointerIndex);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionEvent)) {
         return false;
      } else {
         ActionEvent event = (ActionEvent)other;
         // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, which matches the
         // Float.hashCode used in hashCode.
         if (Float.compare(this.posX, event.posX) != 0) {
            return false;
         } else if (Float.compare(this.posY, event.posY) != 0) {
            return false;
         } else if (this.time != event.time) {
            return false;
         } else if (this.type != event.type) {
            return false;
         } else {
            return this.pointerIndex == event.pointerIndex;
         }
      }
   }

   public final float getPosX() {
      return this.posX;
   }

   /**
    * Position feeds equals and hashCode, so moving an event changes its hash; don't move an event
    * while it is stored as a hash key.
    */
   public final void setPosX(float posX) {
      this.posX = posX;
   }

   public final float getPosY() {
      return this.posY;
   }

   public final void setPosY(float posY) {
      this.posY = posY;
   }

   public final long getTime() {
      return this.time;
   }

   public final int getType() {
      return this.type;
   }

   public final int getPointerIndex() {
      return this.pointerIndex;
   }

   @Override
   public final int hashCode() {
      return (((Float.hashCode(this.posX) * 31 + Float.hashCode(this.posY)) * 31 + Long.hashCode(this.time)) * 31 + this.type) * 31 + this.pointerIndex;
   }

   @Override
   public final String toString() {
      return "ActionEvent(x=" + this.posX + ", y=" + this.posY + ", time=" + this.time + ", type=" + this.type + ", pointerIndex=" + this.pointerIndex + ")";
   }
}
