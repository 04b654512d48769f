// Stand-in for the chat library's profile, edit-thread and thread-details screens, which are not
// served: one plain screen titled with what it was opened for (the intent's action) that shows the
// entity id of the user or thread.
package sdk.chat.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sdk.chat.core.session.ChatUI;

public class EntityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getAction());
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra(ChatUI.ENTITY_ID));
        setContentView(textView);
    }
}
