/*
 * Declares an empty public class with no fields, methods or base type.
 */
package com.project.movement.ui;

public class LoginActivity {
}
