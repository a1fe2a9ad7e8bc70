package com.example.administrator.mythirddemo.live.model;

/**
 * 直播间成员（MembersDialogView 的列表项）
 */
public class MemberInfo {
}
