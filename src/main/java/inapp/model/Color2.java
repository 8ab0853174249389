/*
 * Stores red, green and blue as ints and alpha as a float. Prints them as JSON-style text.
 */
package inapp.model;

public final class Color2 {
    public final int blue;
    public final float alpha;
    public final int green;
    public final int red;

    /**
     * Alpha comes first in the arguments, so Color2(0.5f, 255, 0, 0) is half-transparent red.
     */
    public Color2(float f, int i, int i2, int i3) {
        this.red = i;
        this.green = i2;
        this.blue = i3;
        this.alpha = f;
    }

    @Override
    public final String toString() {
        // The result looks like {"Color":{"red":255, "green":0, "blue":0, "alpha":0.5}}.
        StringBuilder sb = new StringBuilder("{\"Color\":{\"red\":");
        sb.append(this.red);
        sb.append(", \"green\":");
        sb.append(this.green);
        sb.append(", \"blue\":");
        sb.append(this.blue);
        sb.append(", \"alpha\":");
        sb.append(this.alpha);
        sb.append("}}");
        return sb.toString();
    }
}
