// Stand-in for the chat library's BaseFragment (sdk.chat.ui.fragments), which is not served.
package sdk.chat.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import sdk.guru.common.DisposableMap;

/**
 * Subclasses inflate getLayout() into rootView and set their views up in initViews().
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected DisposableMap dm = new DisposableMap();

    protected abstract int getLayout();

    protected void initViews() {
    }

    public void reloadData() {
    }

    public void clearData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dm.dispose();
    }
}
