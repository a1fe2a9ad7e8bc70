/*
 * Plays a recorded live video from the intent's playeUrl in a VideoView with the system
 * MediaController. The cover from imagePath stays over the video until playback can start. The
 * title comes from videotitle.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.theme.ColorTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 直播回放：封面（imagePath）、标题（videotitle），用系统 VideoView 播放 playeUrl
 */
public class PlayerLiveActivity extends BaseActivity {

    @BindView(R.id.title_name)
    ColorTextView title_name;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.video_view)
    VideoView video_view;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_live);
        ButterKnife.bind(this);
        title_name.setText(getIntent().getStringExtra("videotitle"));
        ImageLoader.load(this, getIntent().getStringExtra("imagePath"), iv_cover);

        // Gives the user play, pause and seek controls when the video is tapped.
        video_view.setMediaController(new MediaController(this));
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 视频准备好后去掉封面开始播放
                iv_cover.setVisibility(View.GONE);
                video_view.start();
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Common.showToast(PlayerLiveActivity.this, "视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the toast is the only message.
                return true;
            }
        });
        // The URI is set last, after both listeners, because setting it starts preparation, which
        // ends in either onPrepared or onError.
        video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("playeUrl")));
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the media player before the activity is torn down.
        video_view.stopPlayback();
        super.onDestroy();
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
