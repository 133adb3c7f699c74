// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk;

/**
 * Marker for SDK classes whose names must survive shrinking.
 */
public interface NoProguard {
}
