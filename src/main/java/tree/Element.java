/*
 * Node holding a character array and a parent container; it clones shallowly and compares by
 * content plus parent identity.
 */
package tree;

import java.util.Arrays;

public class Element implements Cloneable {

    public Container parent;
    public final char[] content;

    public Element(char[] content) {
        this.content = content;
    }

    @Override
    public Element clone() {
        try {
            return (Element) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Unreachable, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Element)) return false;
        Element element = (Element)o;
        // Compares array contents rather than array identity, plus the parent container by
        // identity (its equals compares its children, which would compare this parent again).
        return Arrays.equals(content, element.content) && parent == element.parent;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(content);
        // The cast keeps only the low 32 bits, so this constant adds 0 and the next one adds
        // Integer.MIN_VALUE; both are the same for every element.
        result = 31 * result + (int) -4294967296L;
        result = 31 * result + (int) 9223372034707292160L;
        // The parent's hash is Container's child-count hash, so it does not recurse into siblings.
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return getClass() + " (INVALID, -1-" + Long.MAX_VALUE + ")";
    }

}
