/*
 * Marker interface whose type argument must itself extend SelfBounded of that same type.
 */
package types;

public interface SelfBounded<T extends SelfBounded<T>> { }
