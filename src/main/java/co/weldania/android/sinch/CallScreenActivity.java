/*
 * Looks up a call by the id in its intent and shows the other party's name from the local chat
 * database.
 */
package co.weldania.android.sinch;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.weldania.android.app.R;

import com.sinch.android.rtc.calling.Call;

import sdk.chat.core.session.ChatSDK;

/**
 * Shows whom the call in the "call-id" extra is to; hang-up ends it and closes the screen.
 */
public class CallScreenActivity extends AppCompatActivity {
    public static final String CALL_ID = "call-id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity_call);

        // The call must already be registered with SinchService under this id, and the remote user
        // must exist in the local database, or the lines below get nothing to read.
        Call call = SinchService.shared().getCall(getIntent().getStringExtra(CALL_ID));
        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(ChatSDK.db().fetchUserWithEntityID(call.getRemoteUserId()).getName());

        findViewById(R.id.btnHangUp).setOnClickListener(view -> {
            // The call is hung up before the screen closes, so leaving through this button also
            // ends the call.
            call.hangup();
            finish();
        });
    }
}
