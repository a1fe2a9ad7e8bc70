/*
 * Parses the face-attribute JSON string passed as the "facedata" extra, which CheckFaceActivity
 * sets, and fills five labels: sex, age, glasses, and level bands for smile and mustache. getData
 * runs once in onCreate, after the views are bound. getIntentData reads the same JSON, plus
 * sunglasses, into a list of key/value maps held in the list field.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFaceResult extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.brush_sex)
    TextView brush_sex;
    @BindView(R.id.brush_age)
    TextView brush_age;
    @BindView(R.id.brush_smile)
    TextView brush_smile;
    @BindView(R.id.brush_glass)
    TextView brush_glass;
    @BindView(R.id.brush_huxu)
    TextView brush_huxu;
    private String emotion;
    List<Map<String, Object>> list;
    double maxValue = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_face_result);
        ButterKnife.bind(this);
        title_name.setText("检测结果");
        // getData writes to the bound TextViews, so it must come after ButterKnife.bind.
        getData();
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public void getData() {

        String facedata = getIntent().getExtras().getString("facedata");
        // Each getJSONObject or get call throws JSONException on a missing key. The parse then
        // stops at that point, and labels filled before it keep their new text while the rest keep
        // their layout text.
        try {
            JSONObject obj = new JSONObject(facedata);
            //获取性别
            JSONObject jsona = obj.getJSONObject("male");
            // The int result is widened to double. 1 gives 男 and any other value gives 女.
            double sex = jsona.getInt("result");
            if (sex == 1) {
                brush_sex.setText("男");
            } else {
                brush_sex.setText("女");
            }
            //获取年龄
            double age = obj.getDouble("age");
            // The cast truncates, so an age of 27.8 shows as "27".
            brush_age.setText((int) age + "");

            //获取微笑值
            JSONObject obj_smile = obj.getJSONObject("smiling");
            String smile = obj_smile.getString("score");
            // The score arrives as a string and is parsed here. A non-numeric value throws
            // NumberFormatException, which the JSONException handler below does not catch.
            double d_smile = Double.parseDouble(smile);
            // Bands: [0, 0.3] gives 淡, (0.3, 0.5] gives 较淡, (0.5, 0.8] gives 深, and anything else,
            // including values above 0.8, negatives and NaN, falls to 较深. For example, 0.65 gives
            // 深.
            if (d_smile >= 0.0 && d_smile <= 0.3) {
                brush_smile.setText("淡");
            } else if (d_smile > 0.3 && d_smile <= 0.5) {
                brush_smile.setText("较淡");
            } else if (d_smile > 0.5 && d_smile <= 0.8) {
                brush_smile.setText("深");
            } else {
                brush_smile.setText("较深");
            }
            //获取是否有眼镜
            JSONObject obj_glasses = obj.getJSONObject("eyeglasses");
            // A result of 1 gives 有; any other value gives 无.
            int nObj_glasses = obj_glasses.getInt("result");
            if (nObj_glasses == 1) {
                brush_glass.setText("有");
            } else {
                brush_glass.setText("无");
            }

            //获取胡须密度
            JSONObject obj_huxu = obj.getJSONObject("mustache");
            String nObj_huxu = obj_huxu.getString("score");
            double d_huxu = Double.parseDouble(nObj_huxu);
            // The same bands as the smile score, for example 0.3 gives 浅 and 0.31 gives 较浅.
            if (d_huxu >= 0.0 && d_huxu <= 0.3) {
                brush_huxu.setText("浅");
            } else if (d_huxu > 0.3 && d_huxu <= 0.5) {
                brush_huxu.setText("较浅");
            } else if (d_huxu > 0.5 && d_huxu <= 0.8) {
                brush_huxu.setText("深");
            } else {
                brush_huxu.setText("较深");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds up to six maps in order (sex, age, smile, glasses, sunglasses, mustache), each with a
     * "key" label and a "value". Age is stored as an Integer, while the smile and mustache scores
     * stay as raw strings with no banding.
     */
    private List<Map<String, Object>> getIntentData() {
        String facedata = getIntent().getExtras().getString("facedata");
        try {
            JSONObject obj = new JSONObject(facedata);
            // The list is replaced only after the JSON text parses. If the constructor throws, the
            // field keeps its previous value, which is null on the first call.
            list = new ArrayList<Map<String, Object>>();
            //获取性别
            JSONObject jsona = obj.getJSONObject("male");
            double sex = jsona.getInt("result");
            Map<String, Object> map_sex = new HashMap<>();
            if (sex == 1) {
                map_sex.put("key", "性别");
                map_sex.put("value", "男");
            } else {
                map_sex.put("key", "性别");
                map_sex.put("value", "女");
            }
            list.add(map_sex);
            //获取年龄
            double age = obj.getDouble("age");
            Map<String, Object> map_age = new HashMap<>();
            map_age.put("key", "年龄");
            map_age.put("value", (int) age);
            list.add(map_age);
            //获取微笑值
            JSONObject obj_smile = obj.getJSONObject("smiling");
            String smile = obj_smile.getString("score");
            Map<String, Object> map_smile = new HashMap<>();
            map_smile.put("key", "微笑值");
            map_smile.put("value", smile);
            list.add(map_smile);
            //获取是否有眼镜
            JSONObject obj_glasses = obj.getJSONObject("eyeglasses");
            int nObj_glasses = obj_glasses.getInt("result");
            Map<String, Object> map_glasses = new HashMap<>();
            map_glasses.put("key", "眼镜");
            if (nObj_glasses == 1) {
                map_glasses.put("value", "有戴");
            } else {
                map_glasses.put("value", "没戴");
            }
            list.add(map_glasses);
            //获取是否有太阳镜
            JSONObject obj_sunglasses = obj.getJSONObject("sunglasses");
            int nObj_sunglasses = obj_sunglasses.getInt("result");
            // A fresh map is created here, so the glasses entry already added to the list is not
            // overwritten.
            map_glasses = new HashMap<>();
            map_glasses.put("key", "太阳眼镜");
            if (nObj_sunglasses == 1) {
                map_glasses.put("value", "有戴");
            } else {
                map_glasses.put("value", "没戴");
            }
            list.add(map_glasses);
            //获取胡须密度
            JSONObject obj_huxu = obj.getJSONObject("mustache");
            String nObj_huxu = obj_huxu.getString("score");
            Map<String, Object> map_huxu = new HashMap<>();
            map_huxu.put("key", "胡须密度");
            map_huxu.put("value", nObj_huxu);
            list.add(map_huxu);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException partway through, this returns a list that holds only the entries
        // added before the failure.
        return list;
    }


}
