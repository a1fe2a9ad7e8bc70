/*
 * Builds non-cancelable alert dialogs whose message and button labels are string resource ids, and
 * forwards button taps to two small callback interfaces. Each button handler calls the caller's
 * callback first and then cancels the dialog.
 */
package com.fendetia.facesdk.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtil {

	/**
	 * Because setCancelable(false) is set, back presses and outside touches do not close the
	 * dialog, so the user has to tap one of the two buttons.
	 */
	public static void showMessageDialog(Context mContext, int text, int mOk, int mNo, final OnClickOKListener onClickOKListener,
			final OnClickCancelListener onClickCancelListener) {
		new AlertDialog.Builder(mContext)
				.setMessage(text)
				.setCancelable(false)
				.setPositiveButton(mOk,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								onClickOKListener.onClickOK();
								dialog.cancel();
							}
						})
				.setNegativeButton(mNo, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onClickCancelListener.onClickCancel();
						dialog.cancel();
					}
				}).show();
	}

	public interface OnClickOKListener {
		void onClickOK();
	}

	public interface OnClickCancelListener {
		void onClickCancel();
	}

	/**
	 * The single button is registered as the negative button, yet its tap calls onClickOK.
	 */
	public static void showSigleButtonDialog(Context mContext, int text, int mOk, final OnClickOKListener listener) {
		new AlertDialog.Builder(mContext)
				.setMessage(text)
				.setCancelable(false)
				.setNegativeButton(mOk, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickOK();
						dialog.cancel();
					}
				}).show();
	}
}
