/*
 * Declares an empty class with no fields or methods.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class UserAddLables {
}
