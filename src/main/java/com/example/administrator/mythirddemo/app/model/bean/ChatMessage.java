/*
 * Holds a message text, a direction and a Date, all of which can be changed through setters. The
 * no-argument constructor leaves every field null.
 */
package com.example.administrator.mythirddemo.app.model.bean;

import java.util.Date;

/**
 * 机器人聊天的一条消息（本地模型）
 */
public class ChatMessage {
    private String msg;
    private Type type;
    /**
     * Holds the message's Date; its accessors are getData and setData.
     */
    private Date data;

    /**
     * There are only two directions, so any code that branches on type handles exactly these two
     * values.
     */
    public enum Type {
        INCONING, OUTCOMING
    }

    public ChatMessage() {
    }

    public ChatMessage(String msg, Type type, Date data) {
        this.msg = msg;
        this.type = type;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }
}
