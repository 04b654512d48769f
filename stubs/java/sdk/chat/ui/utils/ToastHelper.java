// Stand-in for the chat library's ToastHelper (sdk.chat.ui.utils), which is not served.
package sdk.chat.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
