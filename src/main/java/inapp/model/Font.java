/*
 * Describes text styling by name, size and color. It prints as JSON-style text.
 */
package inapp.model;

public final class Font {
    public final Color2 color;
    public final String name;
    public final float size;

    /**
     * The int size widens to float, so Font("x", 12, c) stores 12.0.
     */
    public Font(String str, int i, Color2 color) {
        this.name = str;
        this.size = i;
        this.color = color;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{\"Font\":{\"name\":\"");
        sb.append(this.name);
        sb.append("\", \"size\":");
        sb.append(this.size);
        sb.append(", \"color\":");
        // Nests the color's own JSON-style text, or prints null when no color is set.
        sb.append(this.color);
        sb.append("}}");
        return sb.toString();
    }
}
