/*
 * Runs one load request for a placement. If the session holds a rule for the placement and that
 * rule matches the owner's user id, it stores an empty JSON result for the placement and schedules
 * an AdLoadCallback in mode 0 on the session scheduler. Otherwise it passes the same placement,
 * context, ad unit and candidates to an AdFetchTask, which reports through an AdLoadCallback in
 * mode 1.
 */
package ads.bridge;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class AdLoadTask extends Task2 {
    public final PlacementStore owner;
    public final List candidates;
    public final Context context;
    public final LinkedHashMap cache;
    public final String placement;
    public final TaskWrapper callback;
    public final String adUnit;

    public AdLoadTask(PlacementStore owner, String placement, Context context, String adUnit, List candidates, LinkedHashMap cache, TaskWrapper callback)
    {
        this.owner = owner;
        this.placement = placement;
        this.context = context;
        this.adUnit = adUnit;
        this.candidates = candidates;
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        SdkState session = SdkRegistry.getState();
        String placementKey = this.placement;
        PlacementStore d = this.owner;
        String userId = d.userId;
        // A placement with no rule gives null here, so it skips the short-circuit and goes on to a
        // real fetch.
        PlacementRule currentImap = (PlacementRule) session.getPlacementRules().get(placementKey);
        if ((currentImap != null) && (currentImap.matches(userId)))
        {
            JSONObject errResult = new JSONObject();
            // The empty object is written through the owner first and then also put into its
            // results map, so both hold the same instance.
            d.writeResult(placementKey, errResult);
            HashMap cacheMap;
            // Only the read of the results reference is done under the owner's monitor.
            synchronized (d)
            {
                cacheMap = d.results;
            }
            cacheMap.put(placementKey, errResult);

            final AdLoadCallback r = new AdLoadCallback(this, 0);
            TaskRunner.schedule(r, SdkRegistry.getState().getScheduler());
            return;
        }
        // Both paths end in an AdLoadCallback built from this task, so the callback can read the
        // task's fields whichever mode it receives.
        AdFetchTask dm = new AdFetchTask(d, this.placement, this.context, this.adUnit, this.candidates, new AdLoadCallback(this, 1));
        TaskRunner.execute(dm);
    }
}
