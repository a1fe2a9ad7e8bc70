/*
 * Void call taking brand, user and order IDs plus the message text.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//评论商家或平台
public interface ReViewInput {
    void loadReViewInputInfo(String brandId,String userId,String orderId,String messageContent);
}
