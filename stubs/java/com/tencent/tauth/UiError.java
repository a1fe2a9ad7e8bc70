// Stand-in for UiError of the Tencent QQ SDK (not served here), written from this project's
// callers, which take it as a parameter only; the stand-in Tencent never reports one.
package com.tencent.tauth;

public class UiError {
}
