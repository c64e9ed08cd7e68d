/*
 * Declares an empty public class Test in the com.example package.
 */
package com.example;

public class Test {
}
