/*
 * Abstract base requiring each subclass to implement its single onDestory method.
 */
package com.example.administrator.mythirddemo.component;

/**
 * 功能：用于销毁Presenter
 */
public abstract class Presenter {
    public abstract void onDestory();
}
