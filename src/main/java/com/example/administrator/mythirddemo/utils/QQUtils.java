package com.example.administrator.mythirddemo.utils;

/**
 * Declares the public class QQUtils, which has no fields or methods.
 */
public class QQUtils {
}
