/*
 * Element that owns an ordered list of child elements; it copies them deeply on clone and compares
 * and prints them through that list.
 */
package tree;

import java.util.Objects;

import java.util.ArrayList;

public class Container extends Element {

    public ArrayList<Element> children = new ArrayList<>();

    public Container(char[] content) {
        super(content);
    }

    @Override
    public final Container clone() {
        // super.clone shares the content array and the children list, so the list is replaced with
        // copies, each reparented to the new container.
        Container result = (Container) super.clone();
        final ArrayList<Element> cloneChildren = new ArrayList<>(children.size());
        for (Element child : children) {
            Element clone = child.clone();
            clone.parent = result;
            cloneChildren.add(clone);
        }
        result.children = cloneChildren;
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Container)) return false;
        Container container = (Container)o;
        return children.equals(container.children);
    }

    @Override
    public final int hashCode() {
        // Uses only the child count, so Element.hashCode can call its parent's hashCode without
        // looping back through the children; equal lists always have equal size.
        return Objects.hash(children.size());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (Element child : children) {
            if (builder.length() > 0) builder.append("; ");
            builder.append(child);
        }
        // For example, children that print as a and b give the element's own text followed by " =
        // <a; b >".
        return super.toString() + " = <" + builder + " >";
    }

}
