// Stand-in for Minecraft 1.21.1's ClientWorld (class_638): shows a server world's blocks and entities.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 shown) { super(shown.method_27983(), true, shown); }
}
