/*
 * Joins a one-argument getter with Accessor, adding no members of its own.
 */
package reflect;

public interface ExtensionGetter<T, V> extends OneArgGetter<T, V>, Accessor<V> { }
