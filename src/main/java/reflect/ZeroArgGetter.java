/*
 * Getter that reads a value with no arguments, is also an Action, and has a nested setter type
 * returned by getSetter.
 */
package reflect;

import callbacks.Action;

public interface ZeroArgGetter<V> extends Accessor<V>, Action<V> {

  Object get();

  MutableZeroArgGetter getSetter();

  interface MutableZeroArgGetter<V> extends Accessible, Action<V> {
  }
  
}
