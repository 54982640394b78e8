/*
 * Describes a callable element (its name, parameters, return type, type parameters, visibility and
 * modifiers) and invokes it with positional or named arguments.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

import java.util.List;
import java.util.Map;

public interface Callable<R> extends KAnnotatedElement {

  String getName();

  List getParameters();

  KType getReturnType();

  List getTypeParameters();

  KVisibility getVisibility();

  boolean isAbstract();

  boolean isFinal();

  boolean isOpen();

  Object call(Object... args);

  Object callBy(Map args);

}
