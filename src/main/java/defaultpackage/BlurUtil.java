/*
 * Blurs a bitmap into a new ARGB_8888 bitmap of the same size using RenderScript's intrinsic
 * Gaussian blur, and leaves the input bitmap unchanged. Each call creates its own RenderScript
 * context and destroys it before returning.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur of a bitmap; the radius is capped at 25, the most the blur script takes.
 */
public class BlurUtil {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation out = Allocation.createFromBitmap(rs, output);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Clamps the radius into 1..25, the range setRadius accepts: 0 becomes 1 and 40 becomes
        // 25.
        script.setRadius(Math.max(1, Math.min(25, radius)));
        script.setInput(in);
        script.forEach(out);
        out.copyTo(output);
        rs.destroy();
        return output;
    }
}
