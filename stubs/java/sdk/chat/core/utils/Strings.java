// Stand-in for the chat library's Strings (sdk.chat.core.utils), which is not served.
package sdk.chat.core.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;

public class Strings {
    /**
     * The thread's name, else the names of its other users.
     */
    public static String nameForThread(Thread thread) {
        if (!TextUtils.isEmpty(thread.getName())) {
            return thread.getName();
        }
        List<String> names = new ArrayList<>();
        for (User user : thread.getUsers()) {
            if (!user.isMe()) {
                names.add(user.getName());
            }
        }
        return TextUtils.join(", ", names);
    }
}
