/*
 * Getter that reads a value from one receiver argument, is also an ActionHandler, and has a nested
 * setter type returned by getSetter.
 */
package reflect;

import callbacks.ActionHandler;

public interface OneArgGetter<T, V> extends Accessor<V>, ActionHandler<T, V> {

  Object get(Object t);

  MutableOneArgGetter getSetter();
  
  interface MutableOneArgGetter<T, V> extends Accessible, ActionHandler<T, V> {
  }

}
