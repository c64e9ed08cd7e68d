// Stand-in for Minecraft 1.21.1's DrawContext (class_332): records the texts and fills drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is rendered here: texts and fills are only recorded, in call order, for reading back.
 */
public class class_332 {
    private final int width, height;
    public final List<DrawnText> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        texts.add(new DrawnText(text, x, y, color));
        return x + renderer.method_27525(text);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public record DrawnText(class_2561 text, int x, int y, int color) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}
}
