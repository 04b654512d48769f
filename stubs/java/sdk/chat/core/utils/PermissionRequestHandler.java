// Stand-in for the chat library's permission helper (sdk.chat.core.utils), which is not served.
package sdk.chat.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Completable;

public class PermissionRequestHandler {
    /**
     * Completes when record-audio permission is granted; otherwise asks for it and fails.
     */
    public static Completable requestRecordAudio(Activity activity) {
        String permission = Manifest.permission.RECORD_AUDIO;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Completable.complete();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return Completable.error(new SecurityException("Calls need permission to record audio"));
    }
}
