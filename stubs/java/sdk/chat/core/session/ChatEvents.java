// Stand-in for the chat library's event source (sdk.chat.core.session), which is not served.
package sdk.chat.core.session;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import sdk.chat.core.events.NetworkEvent;
import sdk.guru.common.RX;

/**
 * The server's events; as a Consumer it takes the errors of their subscribers.
 */
public class ChatEvents implements Consumer<Throwable> {
    private final PublishSubject<NetworkEvent> source = PublishSubject.create();

    public PublishSubject<NetworkEvent> source() {
        return source;
    }

    public Observable<NetworkEvent> sourceOnMain() {
        return source.observeOn(RX.main());
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("ChatSDK", "Event subscriber failed", throwable);
    }
}
