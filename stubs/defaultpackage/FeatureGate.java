package defaultpackage;

import com.blingbling.show.R;

import java.util.Arrays;

/**
 * Stand-in for the maker's remote feature switches (a server, not rebuilt): the switches that are
 * on are the app's setting feature_gates, entries "feature:entrance". A switch that is on answers
 * with its entry, one that is off with null.
 */
public class FeatureGate {
    private static final FeatureGate INSTANCE = new FeatureGate();

    public static FeatureGate getInstance() {
        return INSTANCE;
    }

    public String getValue(int feature, long entrance) {
        String entry = feature + ":" + entrance;
        return Arrays.asList(AppContext.get().getResources().getStringArray(R.array.feature_gates)).contains(entry) ? entry : null;
    }
}
