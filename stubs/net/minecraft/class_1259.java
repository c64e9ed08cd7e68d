// Stand-in for Minecraft 1.21.1's BossBar (class_1259): only what this mod calls.
package net.minecraft;

public abstract class class_1259 {
    private class_2561 name;
    private final class_1260 color;
    private final class_1261 style;
    private float percent = 1;
    private boolean darkenSky;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public void method_5413(class_2561 name) { this.name = name; }

    public class_2561 getName() { return name; }

    public class_1260 getColor() { return color; }

    public class_1261 getStyle() { return style; }

    public void method_5408(float percent) { this.percent = percent; }

    public float getPercent() { return percent; }

    public class_1259 method_5406(boolean darkenSky) {
        this.darkenSky = darkenSky;
        return this;
    }

    public boolean shouldDarkenSky() { return darkenSky; }

    public enum class_1260 { field_5780 }

    public enum class_1261 { field_5791 }
}
