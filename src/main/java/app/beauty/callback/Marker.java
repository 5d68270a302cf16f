/*
 * Declares no methods; serves only as a type tag.
 */
package app.beauty.callback;

public interface Marker {
}
