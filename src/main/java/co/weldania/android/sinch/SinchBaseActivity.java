package co.weldania.android.sinch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that can place calls through the app's call service.
 */
public class SinchBaseActivity extends AppCompatActivity {
    public SinchService getSinchServiceInterface() {
        return SinchService.shared();
    }
}
