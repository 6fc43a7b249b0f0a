// Part of the shop backend's stand-in (see ShopBackend): the A/B test distribution.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET .../2.0/abtesting/getdistribution/{device}/{userId}: one variation of each experiment of experiments.json for
 * the user, the same one on every call (chosen from the hash of the user and the experiment).
 */
final class ABTesting {
    private final ShopBackend backend;

    ABTesting(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2\\.0/abtesting/getdistribution/([^/]+)/([^/]+)", this::distribution);
    }

    private ShopBackend.Answer distribution(ShopBackend.Call call) throws IOException {
        String userId = call.path.group(2);
        JsonObject experiments = new JsonObject();
        for (JsonElement element : backend.seed("experiments.json").getAsJsonObject().getAsJsonArray("experiments")) {
            JsonObject experiment = element.getAsJsonObject();
            String experimentId = experiment.get("experimentId").getAsString();
            int variations = experiment.getAsJsonArray("variations").size();
            JsonObject assigned = new JsonObject();
            assigned.addProperty("experimentId", experimentId);
            assigned.add("variation", experiment.getAsJsonArray("variations")
                    .get(Math.floorMod((userId + "/" + experimentId).hashCode(), variations)));
            experiments.add(experiment.get("key").getAsString(), assigned);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.add("experiments", experiments);
        return ShopBackend.ok(answer);
    }
}
