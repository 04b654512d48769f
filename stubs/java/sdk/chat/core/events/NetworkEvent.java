// Stand-in for the chat library's NetworkEvent (sdk.chat.core.events), which is not served.
package sdk.chat.core.events;

import io.reactivex.functions.Predicate;

public class NetworkEvent {
    public final EventType type;

    public NetworkEvent(EventType type) {
        this.type = type;
    }

    public static Predicate<NetworkEvent> filterType(EventType type) {
        return event -> event.type == type;
    }
}
