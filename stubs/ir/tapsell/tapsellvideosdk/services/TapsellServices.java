// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.services;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.tapsell.tapsellvideosdk.developer.CheckCtaAvailabilityResponseHandler;
import ir.tapsell.tapsellvideosdk.services.asynchservices.callback.ServiceSimpleCallback;
import ir.tapsell.tapsellvideosdk.services.asynchservices.helper.HttpRequestSample;
import ir.tapsell.tapsellvideosdk.services.models.SuggestedCallToActionsItem;
import ir.tapsell.tapsellvideosdk.services.models.SuggestionsListResponse;
import ir.tapsell.tapsellvideosdk.services.tokenhelper.TokenHelper;
import ir.tapsell.tapsellvideosdk.utils.Preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's calls to the ad server. Both ask the same suggestions service.
 */
public class TapsellServices {
    public static final String SUGGESTIONS_URL = "http://video.example/video/suggestions";

    private static final TapsellServices _instance = new TapsellServices();

    public static TapsellServices getInstance() {
        return _instance;
    }

    /**
     * Posts the default params plus minAward and adType; the handler hears (connected, available).
     */
    public void checkCtaAvailability(Context context, Integer minAward, Integer adType, CheckCtaAvailabilityResponseHandler responseHandler) {
        Map<String, Object> params = new HashMap<String, Object>(Preferences.getInstance(context).getDefaultParams());
        params.put("minAward", minAward);
        params.put("adType", adType);
        new CheckCtaAvailabilityRequest(this, SUGGESTIONS_URL, params, TokenHelper.getInstance().getToken(context), context, responseHandler).execute();
    }

    /**
     * Posts params plus minAward, adType (each only when not null) and requestKind. On success the
     * callback gets the first suggestion left after filtering (or null), how many remain after it,
     * that suggestion's award as coin and its id as campaign id.
     */
    public void fetchSuggestions(Integer minAward, Activity activity, Map<String, Object> params, String requestKind, Integer adType, ServiceSimpleCallback callback) {
        Map<String, Object> body = new HashMap<String, Object>();
        if (params != null)
            body.putAll(params);
        if (minAward != null)
            body.put("minAward", minAward);
        if (adType != null)
            body.put("adType", adType);
        body.put("requestKind", requestKind);
        new SuggestionsRequest(body, TokenHelper.getInstance().getToken(activity), activity, callback).execute();
    }

    static class SuggestionsRequest extends HttpRequestSample<Void, SuggestionsListResponse> {
        private final ServiceSimpleCallback callback;

        SuggestionsRequest(Map params, String developerKey, Context context, ServiceSimpleCallback callback) {
            super(SUGGESTIONS_URL, params, developerKey, context);
            this.callback = callback;
        }

        /**
         * A body that is not a suggestions list gives null, which postPorcess treats as failure.
         */
        @Override
        public SuggestionsListResponse successfull(String result, Void object) {
            SuggestionsListResponse response;
            try {
                response = new Gson().fromJson(result, SuggestionsListResponse.class);
            } catch (JsonParseException e) {
                return null;
            }
            if (response == null)
                return null;
            if (response.getSelectDirectAdRandomly() != null && response.getSelectDirectAdRandomly())
                response.shuffleSuggestions();
            response.initSuggestions();
            response.filter(context);
            return response;
        }

        @Override
        public SuggestionsListResponse failed(int code, Void object) {
            return null;
        }

        @Override
        public void postPorcess(boolean sucess, SuggestionsListResponse response) {
            super.postPorcess(sucess, response);
            if (!sucess || response == null) {
                callback.onResponse(false, 0, null, null, null);
                return;
            }
            int count = response.getSuggestions().size();
            if (count == 0) {
                callback.onResponse(true, 0, null, 0, null);
                return;
            }
            SuggestedCallToActionsItem item = response.getSuggestions().get(0);
            callback.onResponse(true, count - 1, item, item.getAward(), item.getId());
        }
    }
}
