/*
 * Joins a zero-argument getter with Accessor, adding no members of its own.
 */
package reflect;

public interface Getter<V> extends ZeroArgGetter<V>, Accessor<V> { }
