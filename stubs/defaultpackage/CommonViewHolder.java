package defaultpackage;

import android.view.View;

/**
 * BRVAH's BaseViewHolder (not served) under the name the wallpaper tabs use.
 */
public class CommonViewHolder extends BaseViewHolder {
    public CommonViewHolder(View view) {
        super(view);
    }
}
