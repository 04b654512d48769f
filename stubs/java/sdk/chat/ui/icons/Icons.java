// Stand-in for the chat library's icon set (sdk.chat.ui.icons), which is not served.
package sdk.chat.ui.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class Icons {
    private static final Icons instance = new Icons();

    public final int user = sdk.chat.core.R.drawable.icn_24_user;
    public final int actionBarIconColor = android.R.color.white;

    public static Icons shared() {
        return instance;
    }

    public static Icons choose() {
        return instance;
    }

    /**
     * The drawable resource tinted with the colour resource.
     */
    public static Drawable get(Context context, int icon, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, icon).mutate();
        drawable.setTint(ContextCompat.getColor(context, color));
        return drawable;
    }
}
