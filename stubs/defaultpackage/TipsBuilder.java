package defaultpackage;

import android.content.Context;
import android.text.Spanned;

import java.util.List;

/**
 * Stand-in for the auto-fix engine's step texts for a rule (a host feature): without the engine's
 * rules there are no steps.
 */
public class TipsBuilder {
    public String buildTipsText(PermissionRuleBean rule) {
        return "";
    }

    public List<Spanned> buildTips(Context context, String tips, PermissionRuleBean rule) {
        return null;
    }
}
