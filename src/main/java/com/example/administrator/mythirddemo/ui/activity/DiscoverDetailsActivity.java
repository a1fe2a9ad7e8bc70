/*
 * Shows one discover post passed in the launching Intent under the "Am" extra. Header views are
 * inflated from a separate layout and filled from that bean. The header is then attached as the
 * first item of an EasyRecyclerView whose other rows are the post's messages. Tapping the picture
 * opens ShopPhotoActivity with a shared-element transition, and the like icon asks the DiscoverZan
 * presenter to like the post, which answers through addDiscoverZanVInfo. Writing a message opens
 * DiscoverMessageActivity when Common holds a user, otherwise LoginActivity.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverZanBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.presenter.presenter.DiscoverZan;
import com.example.administrator.mythirddemo.presenter.presenterImpl.DiscoverZanImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.DiscoverMessageAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.DiscoverZanView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDetailsActivity extends BaseActivity implements DiscoverZanView {

    /**
     * Not part of the content view, so every header field below is looked up inside it rather than
     * through the activity's findViewById.
     */
    View headerView;
    EasyRecyclerView recyclerView;
    RelativeLayout rl_back;
    ColorTextView title_name;
    ImageView discover_avater;
    TextView discover_name;
    TextView discover_time;
    ImageView icon_zan;
    ImageView discover_image;
    TextView discover_said;
    TextView discover_brow;
    TextView discover_zan;
    TextView message_count;
    TextView bold_msg_num;
    ImageView write_message;
    private DiscoverMessageAdapter adapter;
    /**
     * Read once in onCreate; the click handlers read it again later, so it must stay the post that
     * was shown.
     */
    private DiscoverBean.DiscoverBeanData data;
    /**
     * Built with this activity as its view, so like results come back through the DiscoverZanView
     * callbacks below.
     */
    private DiscoverZan discoverZan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_details);
        // Inflated with no parent so it can be handed to the adapter as a header item.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_discover_details_header, null);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title_name = (ColorTextView) findViewById(R.id.title_name);
        discover_avater = (ImageView) headerView.findViewById(R.id.discover_avater);
        discover_name = (TextView) headerView.findViewById(R.id.discover_name);
        discover_time = (TextView) headerView.findViewById(R.id.discover_time);
        icon_zan = (ImageView) headerView.findViewById(R.id.icon_zan);
        discover_image = (ImageView) headerView.findViewById(R.id.discover_image);
        discover_said = (TextView) headerView.findViewById(R.id.discover_said);
        discover_brow = (TextView) headerView.findViewById(R.id.discover_brow);
        discover_zan = (TextView) headerView.findViewById(R.id.discover_zan);
        message_count = (TextView) headerView.findViewById(R.id.message_count);
        write_message = (ImageView) headerView.findViewById(R.id.write_message);
        bold_msg_num = (TextView) headerView.findViewById(R.id.bold_msg_num);
        discoverZan = new DiscoverZanImpl(this);
        title_name.setText("商圈");

        // The key "Am" must match the extra the caller put, and the cast needs a DiscoverBeanData
        // there.
        data = (DiscoverBean.DiscoverBeanData) getIntent().getSerializableExtra("Am");
        if (data != null) {
            discover_name.setText(data.getName());
            discover_time.setText(data.getCon1());
            discover_said.setText(data.getSqdynamicscontent());
            discover_brow.setText("浏览 " + data.getPageviews());
            discover_zan.setText("赞 " + data.getLikesnum());
            ImageLoader.load(this, data.getPath(), discover_avater);
            ImageLoader.load(this, data.getSqdynamicspath(), discover_image);
            // Both labels use the same list size, so 3 messages show as "留言 3" here and "留言(3)"
            // below.
            message_count.setText("留言 " + data.getList().size());
            bold_msg_num.setText("留言" + "(" + data.getList().size() + ")");
        }

        //消息列表
        adapter = new DiscoverMessageAdapter(this);
        // EasyRecyclerView shows its progress view until the adapter is given items, which happens
        // a few steps below.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A gray divider 0.5dp thick converted to pixels, with no side padding;
        // setDrawLastItem(false) leaves out the line under the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.GRAY, ScreenUtil.dip2px(this, 0.5f), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);

        //头部
        if (adapter.getHeaderCount() == 0) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // Hands back the same view already filled above, which is why onBindView has
                    // nothing to do.
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
        // With no messages, one placeholder MessageList carrying the no-message text in its
        // comment time is added, so the list shows a single row instead of staying empty.
        if (data.getList().size() == 0) {
            List<DiscoverBean.DiscoverBeanData.MessageList> list = new ArrayList<>();
            DiscoverBean.DiscoverBeanData.MessageList l = new DiscoverBean.DiscoverBeanData.MessageList();
            l.setCommenttime("暂无收到留言");
            list.add(l);
            adapter.addAll(list);
        } else {
            adapter.addAll(data.getList());
        }


        discover_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array holds just the post's one picture, so its length is always 1 and the
                // check below always passes.
                String[] pictureList;
                pictureList = new String[1];
                pictureList[0] = data.getSqdynamicspath();
                if (pictureList.length != 0) {
                    Intent intent = new Intent(DiscoverDetailsActivity.this, ShopPhotoActivity.class);
                    intent.putExtra("shoplist", pictureList);
                    intent.putExtra("title", "");
                    // discover_image is the shared element, under the transition name "pictrue".
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            DiscoverDetailsActivity.this, discover_image, "pictrue");

                    // If starting with the transition throws, the trace is printed and the photo
                    // screen is started without the animation.
                    try {
                        ActivityCompat.startActivity(DiscoverDetailsActivity.this, intent, compat.toBundle());
                    } catch (Exception e) {
                        e.printStackTrace();
                        DiscoverDetailsActivity.this.startActivity(intent);
                    }
                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        icon_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request carries only the post's sqdynamics_id; its answer arrives in
                // addDiscoverZanVInfo.
                discoverZan.loadDiscoverZanInfo(data.getSqdynamics_id());
            }
        });

        write_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null user from Common counts as logged in; otherwise the login screen
                // opens and a toast asks the user to log in.
                if (Common.getUser(DiscoverDetailsActivity.this) != null) {
                    Intent intent = new Intent();
                    intent.setClass(DiscoverDetailsActivity.this, DiscoverMessageActivity.class);
                    intent.putExtra("sqdynamics_id", data.getSqdynamics_id());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(DiscoverDetailsActivity.this, LoginActivity.class));
                    Toast.makeText(DiscoverDetailsActivity.this, "请用户先登录!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void addDiscoverZanVInfo(DiscoverZanBean discoverZanBean) {
        if (discoverZanBean.getResult().equals("success")) {
            Toast toastT=Toast.makeText(DiscoverDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT);
            toastT.show();
        } else {
            Toast toastF=Toast.makeText(DiscoverDetailsActivity.this, "点赞失败", Toast.LENGTH_SHORT);
            toastF.show();
        }
    }

    /**
     * The failure callback shows nothing to the user.
     */
    @Override
    public void showDiscoverZanVFailure(DiscoverZanBean discoverZanBean) {

    }
}
