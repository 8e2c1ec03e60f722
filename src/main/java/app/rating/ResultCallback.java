/*
 * Single-method callback that hands a ReviewType result to its implementer.
 */
package app.rating;

public interface ResultCallback {
   void onResult(ReviewType reviewType);
}
