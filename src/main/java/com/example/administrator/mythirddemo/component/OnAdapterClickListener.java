/*
 * Callback that receives a clicked view together with its item of type T.
 */
package com.example.administrator.mythirddemo.component;

import android.view.View;

public interface OnAdapterClickListener<T>{
	public void onAdapterClick(View v,T item);
}
