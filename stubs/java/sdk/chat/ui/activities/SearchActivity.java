// Stand-in for the chat library's SearchActivity (sdk.chat.ui.activities), which is not served.
package sdk.chat.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;
import sdk.chat.ui.adapters.UsersListAdapter;
import sdk.chat.ui.utils.ToastHelper;

/**
 * A user search whose results the subclass lists in adapter. The layout holds the list
 * (recyclerView) and the add-user button (btnAddUser).
 */
public abstract class SearchActivity extends AppCompatActivity {
    protected Disposable searchDisposable;
    protected UsersListAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initViews();
    }

    protected abstract int getLayout();

    protected abstract void search(String text);

    protected void initViews() {
        adapter = new UsersListAdapter();
        adapter.showIn(findViewById(app.xmpp.adapter.R.id.recyclerView));
    }

    protected void showProgressDialog(int messageRes) {
        progressDialog = ProgressDialog.show(this, null, getString(messageRes));
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showSnackbar(String text) {
        ToastHelper.show(this, text);
    }

    /**
     * In this stub the duration argument is ignored and the text always shows as a short toast,
     * whereas the chat library shows a snackbar for the given duration.
     */
    protected void showSnackbar(int textRes, int duration) {
        showSnackbar(getString(textRes));
    }

    protected void showAddUserButton() {
        findViewById(sdk.chat.core.R.id.btnAddUser).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }
}
