// Stand-in for the chat library's ImageUtils (sdk.chat.core.image), which is not served.
package sdk.chat.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import io.reactivex.Single;

public class ImageUtils {
    /**
     * Loads and decodes the image at the URL when subscribed.
     */
    public static Single<Bitmap> bitmapForURL(String url) {
        return Single.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        });
    }
}
