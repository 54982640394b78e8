/*
 * Exposes a signature, a test for whether a receiver matches, and a display name.
 */
package reflect;

public interface Property<T> extends Describable, Annotated {

  String getSignature();

   boolean matchesReceiver(Object receiver);

  String getDisplayName();

}
