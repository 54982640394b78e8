/*
 * Declares no members; the private constructor keeps other code from creating instances.
 */
package app.attrs;

public final class CardAttrs {

    private CardAttrs() {
    }
}
