// Stand-in for the chat library's DisposableMap (sdk.guru.common), which is not served.
package sdk.guru.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds subscriptions until dispose(), which ends them all and leaves the map ready for new ones.
 */
public class DisposableMap {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        disposables.clear();
    }
}
