/*
 * Picks the HTTP backend by platform level: API level 9 and above gets HttpUrlConnStack, and
 * anything older gets HttpClientStack.
 */
package com.fendetia.facesdk.net.framework.httpstacks;

import android.os.Build;

public final class HttpStackFactory
{
  private static final int GINGERBREAD_SDK_NUM = 9;

  public static HttpStack createHttpStack()
  {
    if (Build.VERSION.SDK_INT >= 9)
      return new HttpUrlConnStack();
    return new HttpClientStack();
  }
}
