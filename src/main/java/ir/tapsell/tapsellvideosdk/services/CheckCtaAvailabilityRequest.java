/*
 * Runs an availability check as an HTTP request whose body passes through on success and becomes
 * null on failure; postPorcess turns it into a yes/no answer for the handler. On success the JSON
 * is parsed into a suggestion list, which is optionally shuffled, then initialised and filtered
 * against the context before what is left is counted.
 */
package ir.tapsell.tapsellvideosdk.services;

import android.content.Context;

import com.google.gson.Gson;

import ir.tapsell.tapsellvideosdk.developer.CheckCtaAvailabilityResponseHandler;
import ir.tapsell.tapsellvideosdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapsellvideosdk.services.models.SuggestionsListResponse;

import java.util.Map;

class CheckCtaAvailabilityRequest extends HttpRequestSample<Void, String> {
    final TapsellServices outer;
    final CheckCtaAvailabilityResponseHandler responseHandler;

    CheckCtaAvailabilityRequest(TapsellServices services, String url, Map map, String developerKey, Context activity, CheckCtaAvailabilityResponseHandler responseHandler) {
        super(url, map, developerKey, activity);
        this.outer = services;
        this.responseHandler = responseHandler;

    }

    /**
     * Passes the response body through unchanged for postPorcess to parse.
     */
    @Override
    public String successfull(String result, Void object) {
        return result;
    }

    /**
     * Any failure status yields a null result.
     */
    @Override
    public String failed(int code, Void object) {
        return null;
    }

    @Override
    public void postPorcess(boolean sucess, String result) {
        // Base handling runs before the handler is called.
        super.postPorcess(sucess, result);
        if (sucess) {
            SuggestionsListResponse response = new Gson().fromJson(result, SuggestionsListResponse.class);
            // A null flag counts as false, so shuffling happens only when the response asks for
            // it; it runs before init and filter, which then act on the shuffled order.
            if (response.getSelectDirectAdRandomly() != null && response.getSelectDirectAdRandomly()) {
                response.shuffleSuggestions();
            }
            response.initSuggestions();
            response.filter(context);
            // The first flag (connected) is that the request succeeded, the second (available)
            // whether any suggestion survives filtering; a failed request reports (false, false).
            responseHandler.onResponse(true, response.getSuggestions().size() > 0);
        } else {
            responseHandler.onResponse(false, false);
        }
    }
}
