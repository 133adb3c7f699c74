// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.services.asynchservices.callback;

/**
 * Answer to fetchSuggestions, delivered on the main thread. On failure it is
 * (false, 0, null, null, null); on success item is the first suggestion left, or null when none is.
 */
public interface ServiceSimpleCallback {
    void onResponse(Boolean directSucess, Integer directAdRemained, Object item, Integer coin, Integer tapsellCampaignId);
}
