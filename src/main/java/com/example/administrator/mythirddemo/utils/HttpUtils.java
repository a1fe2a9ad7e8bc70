/*
 * Sends the user's text to the chat endpoint on Common's host with a blocking OkHttp call and
 * reads the reply from the "text" field of the JSON response. Both success and failure return a
 * ChatMessage marked INCONING and stamped with the current time.
 */
package com.example.administrator.mythirddemo.utils;

import com.example.administrator.mythirddemo.app.model.bean.ChatMessage;
import com.example.administrator.mythirddemo.component.Common;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 聊天机器人：把输入的话发给机器人接口（robot/chat?info=），取回它的回答。
 * 同步请求，只能在子线程里调用。
 */
public class HttpUtils {

    public static ChatMessage sendMessage(String msg) {
        ChatMessage chatMessage = new ChatMessage();
        try {
            // The text is URL-encoded as UTF-8 so spaces, '&' and Chinese characters keep the
            // query string intact.
            String url = Common.getHostName() + "/robot/chat?info=" + URLEncoder.encode(msg, "UTF-8");
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            JsonObject result = new JsonParser().parse(response.body().string()).getAsJsonObject();
            chatMessage.setMsg(result.get("text").getAsString());
        } catch (Exception e) {
            chatMessage.setMsg("服务器繁忙，请稍候再试");
        }
        // The type and time are set after the try on both paths, so a failure reply looks like any
        // other incoming message.
        chatMessage.setType(ChatMessage.Type.INCONING);
        chatMessage.setData(new Date());
        return chatMessage;
    }
}
