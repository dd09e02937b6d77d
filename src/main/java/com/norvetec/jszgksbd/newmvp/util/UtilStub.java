/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.norvetec.jszgksbd.newmvp.util;

public class UtilStub {
}
