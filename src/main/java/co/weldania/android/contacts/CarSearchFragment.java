/*
 * Search box that opens CarSearchActivity with the trimmed query in the "search-query" extra. The
 * keyboard's search action goes through the same button handler. reloadData and clearData are
 * empty because this fragment holds no data.
 */
package co.weldania.android.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import co.weldania.android.app.R;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.fragments.BaseFragment;

public class CarSearchFragment extends BaseFragment {
    private EditText etSearchField;
    private ImageButton btnSearchButton;
    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mainView = inflater.inflate(activityLayout(), null);
        initViews();
        return mainView;
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void clearData() {

    }

    @Override
    protected void initViews() {
        etSearchField = mainView.findViewById(R.id.etSearchField);

        btnSearchButton = mainView.findViewById(R.id.btnSearchButton);
        btnSearchButton.setOnClickListener(v -> {
            String query = etSearchField.getText().toString();
            // The empty check runs before trimming. Whitespace-only input therefore passes, is
            // trimmed to "", and the search activity finishes immediately.
            if (query.isEmpty()) {
                return;
            }
            Intent intent = new Intent(getContext(), CarSearchActivity.class);
            intent.putExtra("search-query", query.trim());
            // The field is cleared before the search screen opens, so it is blank on return.
            etSearchField.setText("");
            ChatSDK.ui().startActivity(getContext(), intent);
        });

        etSearchField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Reuses the button's handler. Returning false still lets the default
                // editor-action handling run.
                btnSearchButton.callOnClick();
            }
            return false;
        });
    }

    private int activityLayout() {
        return R.layout.car_fragment_search;
    }

    @Override
    protected int getLayout() {
        return R.layout.car_fragment_search;
    }
}
