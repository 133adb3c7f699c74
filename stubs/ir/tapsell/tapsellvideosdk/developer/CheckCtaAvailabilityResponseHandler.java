// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.developer;

import ir.tapsell.tapsellvideosdk.NoProguard;

/**
 * Answer to checkCtaAvailability: connected is whether the ad server replied, available whether it
 * has a video left to show. Both are non-null.
 */
public interface CheckCtaAvailabilityResponseHandler extends NoProguard {
    void onResponse(Boolean connected, Boolean available);
}
