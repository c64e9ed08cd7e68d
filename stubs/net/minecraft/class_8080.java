// Stand-in for Minecraft 1.21.1's LimbAnimator (class_8080): only what this mod calls.
package net.minecraft;

public class class_8080 {
    private float speed, pos;

    /**
     * Rate fixed at 0.4; Minecraft passes it in.
     */
    void update(float targetSpeed) {
        speed += (targetSpeed - speed) * 0.4f;
        pos += speed;
    }

    public float method_48569() { return pos; }

    public boolean method_48571() { return speed > 1.0E-5f; }
}
