/*
 * Identifies a binding by a type plus a qualifier annotation class; Unqualified marks the absence
 * of a qualifier.
 */
package app.inject;

public final class Key {
    public final Class annotationType;
    public final Class type;

    public Key(Class annotationType, Class type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    /**
     * Builds the unqualified key for a type.
     */
    public static Key of(Class cls) {
        return new Key(Unqualified.class, cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so an instance of any other class is never equal.
        if (obj == null || Key.class != obj.getClass()) {
            return false;
        }
        Key key = (Key) obj;
        if (!this.type.equals(key.type)) {
            return false;
        }
        return this.annotationType.equals(key.annotationType);
    }

    @Override
    public final int hashCode() {
        // Multiplying the type hash by 31 makes the sum depend on which class is the type and
        // which is the qualifier.
        return this.annotationType.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Class cls = this.annotationType;
        // Unqualified keys print as only the type name, e.g. "java.lang.String"; qualified keys
        // print the annotation name with "@" in front, then a space, then the type name.
        if (cls == Unqualified.class) {
            return this.type.getName();
        }
        return "@" + this.annotationType.getName() + " " + this.type.getName();
    }
}
