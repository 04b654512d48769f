// Stand-in for the chat library's UserListItem (sdk.chat.core.interfaces), which is not served.
package sdk.chat.core.interfaces;

public interface UserListItem {
    String getName();

    String getAvatarURL();
}
