// Stand-in for the chat library's RX schedulers (sdk.guru.common), which are not served.
package sdk.guru.common;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RX {
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
