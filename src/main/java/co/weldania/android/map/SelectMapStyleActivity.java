package co.weldania.android.map;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import co.weldania.android.app.R;

import com.mapbox.mapboxsdk.maps.Style;

import sdk.chat.core.session.ChatSDK;

/**
 * Lists the map styles under the "title" extra; the one picked becomes the current user's
 * "activeMapStyle", which the map loads when it resumes.
 */
public class SelectMapStyleActivity extends AppCompatActivity {
    // In the order of R.array.map_style_names.
    private static final String[] STYLES = {Style.MAPBOX_STREETS, Style.OUTDOORS, Style.DARK, Style.SATELLITE_STREETS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.map_style_names)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ChatSDK.currentUser().setMetaString("activeMapStyle", STYLES[position]);
            finish();
        });
        setContentView(listView);
    }
}
