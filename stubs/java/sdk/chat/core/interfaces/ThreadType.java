// Stand-in for the chat library's ThreadType (sdk.chat.core.interfaces), which is not served.
package sdk.chat.core.interfaces;

public interface ThreadType {
    int Private = 0x1;
    int Public = 0x2;
    int Private1to1 = Private | 0x4;
}
