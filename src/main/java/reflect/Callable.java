package reflect;

import java.util.List;
import java.util.Map;

/**
 * Invocation comes in two forms: positional varargs through call, or a map through callBy.
 */
public interface Callable<R> extends Annotated {

  String getName();

  List getParameters();

  TypeInfo getReturnType();

  List getTypeParameters();

  Visibility getVisibility();

  boolean isAbstract();

  boolean isFinal();

  boolean isOpen();

  Object call(Object... args);

  Object callBy(Map args);

}
