/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.velvevel.ixrivel.util;

public class SystemUtils {
}
