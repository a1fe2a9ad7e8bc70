/*
 * Lets the user edit a display name and pick a new avatar, then hands both back to the calling
 * screen. initData must run before initView, because initView dereferences the name, avatar and
 * phone extras that initData reads. A tap on the avatar offers the album (request 1) or the camera
 * (request 0), and the chosen image path goes to Aty_ClipPicture with code 4 or 3. Cases 3 and 4
 * then load the cropped image from a temp JPEG named after the phone number. btnSave returns
 * result 202 only when the trimmed name is non-empty and that temp file exists.
 */
package com.fendetia.facesdk.aty;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.view.CircleImageView;

import java.io.File;

public class Aty_EditUserinfo extends BaseActivity {

	private String mName;

	private TextView mTvBarTitle;

	private EditText mEdName;

	private Button mBtnClen;

	ContentResolver mContentResolver;
	private boolean mIsTakePhoto;
	private String mPhone;
	private TextView mTvPhone;
	/**
	 * 头像图片存放路径
	 */
	private Uri mImageFileUri = null;

	private File mFile;
	private String mAvatar;

	public CircleImageView mIvAvatar;

	/**
	 * Stays true unless btnSave succeeds, so onDestroy uploads analytics only when the screen
	 * closes without a save.
	 */
	private boolean mIsKill = true;

	/**
	 * Holds the last avatar decoded by showAvatarBitmap so onDestroy can recycle it.
	 */
	Bitmap bitmap;

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_edituserinfo");
	}

	@Override
	protected void initView() {
		findViewById("btn_back").setVisibility(View.GONE);
		mTvBarTitle = (TextView) findViewById("bar_title");
		mTvPhone = (TextView) findViewById("tv_phone");
		mEdName = (EditText) findViewById("ed_name");
		mIvAvatar = (CircleImageView) findViewById("edit_avatar");
		mTvBarTitle.setPadding(60, 0, 0, 0);
		mTvBarTitle.setText(MResource.getStringId(this, "superid_title_editinfo"));
		mBtnClen = (Button) findViewById("edit_nameclear");
		mEdName.setText(mName);
		// Puts the cursor after the prefilled name; mName must already be set, or this throws.
		mEdName.setSelection(mName.length());
		// Shows "+" followed by elements 0 and 1 of the array that resolveStringPhone returns for
		// mPhone.
		mTvPhone.setText("+" + SuperIDUtils.resolveStringPhone(mPhone)[0] + SuperIDUtils.resolveStringPhone(mPhone)[1]);
		// Same path that showAvatarBitmap decodes and btnSave checks; the presence of this file is
		// what counts as an avatar.
		mFile = new File(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
		AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
		// An empty string is the default from initData when no avatar extra was passed; in that
		// case the local temp file is shown only if it exists.
		if (!mAvatar.equals("")) {
			asyncBitmapLoader.loadBitmap(this, mPhone, mIvAvatar, mAvatar, new AsyncBitmapLoader.ImageCallBack() {

				@Override
				public void imageLoad(ImageView iv, Bitmap bitmap) {
				    iv.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap,480.0F));
				}
			});

		} else {
			if (mFile != null && mFile.exists()) {
				showAvatarBitmap();
			}
		}
	}

	@Override
	protected void initData() {
		mName = getIntent().getExtras().getString("name").trim();
		mAvatar = getIntent().getExtras().getString("avatar", "");
		mPhone = getIntent().getExtras().getString("intent_phonenum");

	}

	@Override
	protected void initActions() {
		mEdName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Weighted length of the text so far: 2 per Chinese character, 1 for anything
				// else.
				int counter = 0;
				if (s.length() == 0) {
					mBtnClen.setVisibility(View.GONE);
				} else {
					mBtnClen.setVisibility(View.VISIBLE);
				}
				// Chinese characters count double; cut the text beyond 20 units
				for (int i = 0; i < s.length(); i++) {
					boolean isChinese = s.toString().substring(i, i + 1)
							.matches("[\u4e00-\u9fa5]");
					if (isChinese) {
						counter += 2;
					} else {
						counter++;
					}
					// Example: 21 Latin letters reach 21 at i = 20, so everything from index 20 on
					// is cut, leaving 20; ten Chinese characters reach exactly 20, and an eleventh
					// pushes it to 22 and is removed.
					if (counter > 20) {
						s.delete(i, s.length());
					}
				}
			}
		});
		mIvAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEAnalytics.addEvent("008");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Aty_EditUserinfo.this);
				CharSequence[] items = {
						getText(MResource.getIdByName(getApplication(), "string",
								"superid_action_takefromalbum")),
						getText(MResource.getIdByName(getApplication(), "string",
								"superid_action_takepic")),
						getText(MResource.getIdByName(getApplication(), "string",
								"superid_action_cancel")) };
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						// which is the index into items; 2 (cancel) matches no case and does
						// nothing.
						switch (which) {
						case 0:
							intent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, 1);
							break;
						case 1:
							mContentResolver = getContentResolver();
							ContentValues values = new ContentValues();
							// Inserts an empty image row to get a content URI that the camera
							// writes into; the URI is kept so onActivityResult can read it or
							// delete it.
							mImageFileUri = getContentResolver()
									.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											values);
							if (mImageFileUri != null) {
								Intent it = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								it.putExtra(MediaStore.EXTRA_OUTPUT, mImageFileUri);
								if (SuperIDUtils.isIntentSafe(Aty_EditUserinfo.this, it)) {
									startActivityForResult(it, 0);
								} else {
									// No app handles the capture intent, so the reserved empty row
									// is removed again.
									getContentResolver().delete(mImageFileUri, null, null);
									mImageFileUri = null;
									Toast.makeText(
											Aty_EditUserinfo.this,
											MResource.getIdByName(getApplication(), "string",
													"superid_tips_takepicerror"),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(
										Aty_EditUserinfo.this,
										MResource.getIdByName(getApplication(), "string",
												"superid_tips_takepicerror"),
										Toast.LENGTH_SHORT).show();
							}
							break;
						}
					}
				});
				builder.show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed capture deletes the reserved row, so no empty image entry is left
		// behind.
		if (requestCode == 0 && resultCode != RESULT_OK && mImageFileUri != null) {
			getContentResolver().delete(mImageFileUri, null, null);
			mImageFileUri = null;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1://相册
				Uri imageFileUri = data.getData();
				// Cases 3 and 4 below handle results that arrive with the codes passed here: 4 for
				// the album, 3 for the camera.
				Aty_ClipPicture.invokeToFaceRegist(Aty_EditUserinfo.this,
						SuperIDUtils.getRealPath(Aty_EditUserinfo.this,imageFileUri),
						mPhone,
						4);
				break;
			case 0://相机
				Aty_ClipPicture.invokeToFaceRegist(Aty_EditUserinfo.this,SuperIDUtils.getRealPath(Aty_EditUserinfo.this,mImageFileUri),mPhone, 3);
				break;
			case 3:
			case 4:
				showAvatarBitmap();
				// Remembered here so btnSave can return it to the caller.
				mIsTakePhoto = data.getExtras().getBoolean("isTakePhoto");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Clearing the text fires the TextWatcher, which hides the clear button again.
	 */
	public void btnNameEdClear(View v) {
		mEdName.setText("");
		mEdName.requestFocus();
		mEdName.setFocusable(true);
		SuperIDUtils.showKeyBoard(true, mEdName, Aty_EditUserinfo.this);
	}

	public void btnSave(View v) {
		mEAnalytics.addEvent("009");
		// An empty field does nothing; whitespace such as "   " passes this check but trims to ""
		// and gets the name-null toast.
		if (mEdName.getText().length() > 0) {
			mName = mEdName.getText().toString().trim();
			if (mName.equals("")) {
				Toast.makeText(this,MResource.getIdByName(getApplication(), "string","superid_tips_namenull"),Toast.LENGTH_SHORT).show();
			} else if (mFile != null && mFile.exists()) {
				Intent intent = new Intent();
				intent.putExtra("isTakePhoto", mIsTakePhoto);
				intent.putExtra("name", mName);
				intent.putExtra("avatar", mAvatar);
				// The new image is not in the result; only the temp file holds it, and avatar is
				// still the original string from the intent.
				setResult(202, intent);
				mIsKill = false;
				finish();
			} else {
				Toast.makeText(this, MResource.getIdByName(getApplication(), "string","superid_tips_avatarnull"),Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Empty on purpose in effect: the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onDestroy() {
		if (mIsKill) {
			mEAnalytics.uploadAnalytics();
		}

		mIvAvatar = null;

		// Guards against recycling twice; a missing or undecodable file leaves bitmap null.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		super.onDestroy();
	}

	private void showAvatarBitmap() {
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
		bitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + mPhone
				+ ".JPEG");
		bitmap = SuperIDUtils.getRoundedCornerBitmap(bitmap,480.0F);
		mIvAvatar.setImageBitmap(bitmap);
	}

}
