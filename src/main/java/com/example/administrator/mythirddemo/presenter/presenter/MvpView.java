package com.example.administrator.mythirddemo.presenter.presenter;

/**
 * 基础MvpView接口
 */

public interface MvpView {
}
