// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.services.models;

import android.content.Context;

import ir.tapsell.tapsellvideosdk.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The ad server's reply to a suggestions request, read with Gson:
 * {"suggestions": [{"id": 7, "award": 5}], "selectDirectAdRandomly": false}.
 */
public class SuggestionsListResponse {
    private List<SuggestedCallToActionsItem> suggestions;
    private Boolean selectDirectAdRandomly;

    public List<SuggestedCallToActionsItem> getSuggestions() {
        return suggestions;
    }

    public Boolean getSelectDirectAdRandomly() {
        return selectDirectAdRandomly;
    }

    // May run before initSuggestions, so a missing list is left alone.
    public void shuffleSuggestions() {
        if (suggestions != null)
            Collections.shuffle(suggestions);
    }

    public void initSuggestions() {
        if (suggestions == null)
            suggestions = new ArrayList<SuggestedCallToActionsItem>();
    }

    /**
     * Drops the suggestions whose id is among the stored done suggestions (comma-separated ids).
     */
    public void filter(Context context) {
        Object stored = Preferences.getInstance(context).getDefaultParams().get("doneSuggestions");
        Set<String> done = new HashSet<String>();
        for (String id : Arrays.asList(String.valueOf(stored).split(","))) {
            if (id.trim().length() > 0)
                done.add(id.trim());
        }
        for (Iterator<SuggestedCallToActionsItem> it = suggestions.iterator(); it.hasNext(); ) {
            if (done.contains(String.valueOf(it.next().getId())))
                it.remove();
        }
    }
}
