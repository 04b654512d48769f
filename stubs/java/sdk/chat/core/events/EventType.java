// Stand-in for the chat library's EventType (sdk.chat.core.events), which is not served.
package sdk.chat.core.events;

public enum EventType {
    UserMetaUpdated
}
