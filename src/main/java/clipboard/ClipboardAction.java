/*
 * Enumerates clipboard actions, each carrying one integer exposed as both code and value.
 */
package clipboard;

public enum ClipboardAction {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3),
    ;
    public final int code;
    public final int value;

    ClipboardAction(int code) {
        this.value = this.code = code;
    }
}
