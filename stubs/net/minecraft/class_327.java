// Stand-in for Minecraft 1.21.1's TextRenderer (class_327): only what this mod calls.
package net.minecraft;

public class class_327 {
    // Width in pixels: 6 for each visible character ("§x" formatting pairs are not drawn).
    public int method_27525(class_5348 text) {
        // Minecraft's font widths vary by character, not a flat 6.
        String s = text.getString();
        int visible = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '§') i++;
            else visible++;
        }
        return visible * 6;
    }
}
