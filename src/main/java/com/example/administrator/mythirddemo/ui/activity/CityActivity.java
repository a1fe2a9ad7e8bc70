/*
 * Shows a city picker: a presenter built with this activity as its view loads the cities, and the
 * addCityInfo callback turns each record into a map and installs a ListAdapter. The adapter's
 * constructor fills the shared list, alphaIndexer and sections fields, which the item-click and
 * letter-bar handlers read afterwards. Rows are grouped under the uppercase first letter of each
 * record's px_sx value, or '#' when that is not an ASCII letter. Touching a side-bar letter
 * scrolls to the first row of that group and shows the letter in an overlay for 1.5 seconds.
 * Picking a row stores its city id and name through Common and finishes with result code 1.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.CityBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.City;
import com.example.administrator.mythirddemo.presenter.presenterImpl.CityImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.view.MyLetterListView;
import com.example.administrator.mythirddemo.view.CityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CityActivity extends BaseActivity implements CityView {
    private RelativeLayout rl_back;
    private ColorTextView title_name;
    private City city;
    private ListView cityList;
    // 悬浮字母提示
    private TextView overlay;
    // 快速滑动字母条
    private MyLetterListView letterListView;
    /**
     * Rows as maps with the keys city_id, px_sx, name, lng and lat. The ListAdapter constructor
     * assigns it, and the click handler reads it by list position, so clicks rely on an adapter
     * having been built.
     */
    private List<Map<String, Object>> list;
    // A-Z map
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Indexed like list: it holds the group letter at each row that starts a group and null
     * elsewhere, so it is only read at positions taken from alphaIndexer.
     */
    private String[] sections;
    private BaseAdapter adapter;
    // 隐藏悬浮字母提示的任务
    private OverlayThread overlayThread;
    /**
     * Used to post and cancel the delayed overlay hide on the main thread; its messages are not
     * handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // The presenter reports back through addCityInfo or showCityFailure on this activity.
        city = new CityImpl(this);
        city.loadCityInfo();
        initViews();
    }

    private void initViews() {
        title_name = (ColorTextView) findViewById(R.id.title_name);
        title_name.setText("城市列表");
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }

        });
        overlay = (TextView) findViewById(R.id.overlay);
        TextView txtGPSCity = (TextView) findViewById(R.id.txtGPSCity);
        // Shows the city name already stored through Common, which onItemClick overwrites.
        txtGPSCity.setText(Common.getCityName(this));
        cityList = (ListView) findViewById(R.id.list_view);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list field filled by the ListAdapter constructor; toString
                // fails if a record has a null city_id or name.
                Common.setCityId(list.get(position).get("city_id").toString(), CityActivity.this);
                Common.setCityName(list.get(position).get("name").toString(), CityActivity.this);
                Intent intent = getIntent();
                // Returns the launching intent unchanged with result code 1, so the chosen city
                // reaches the caller through Common and not through intent extras.
                setResult(1, intent);
                finish();
            }
        });
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // The ListAdapter constructor replaces this map; until then it is empty, so letter touches
        // before the data arrives do nothing.
        alphaIndexer = new HashMap<String, Integer>();
        overlayThread = new OverlayThread();

    }

    @Override
    public void addCityInfo(CityBean cityBean) {
        // Built fresh on each call. The ListAdapter constructor, not this method, assigns it to
        // the list field, so a new load replaces both the rows and the letter index.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < cityBean.getData().size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("city_id", cityBean.getData().get(i).getCity_id());
            map.put("px_sx", cityBean.getData().get(i).getPx_sx());
            map.put("name", cityBean.getData().get(i).getName());
            map.put("lng", cityBean.getData().get(i).getLng());
            map.put("lat", cityBean.getData().get(i).getLat());
            list.add(map);
        }

        adapter = new ListAdapter(this, list);
        cityList.setAdapter(adapter);
    }

    @Override
    public void showCityFailure(CityBean cityBean) {

    }

    /**
     * Returns the uppercase first non-blank character when it is an ASCII letter and '#'
     * otherwise, including for null or blank input; e.g. ' beijing' gives 'B' and '3d' gives '#'.
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式
        try {
            // matches() requires the whole one-character string to be an ASCII letter, so digits,
            // punctuation and Chinese characters all fall to '#'.
            Pattern pattern = Pattern.compile("^[A-Za-z]{1}");

            if (pattern.matcher(c + "").matches()) {
                return (c + "").toUpperCase();
            } else {
                return "#";
            }
        } catch (PatternSyntaxException e) {
            return "#";
        }
    }

    /**
     * Hides the letter overlay; the letter listener posts it with a delay.
     */
    private class OverlayThread implements Runnable {
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no group in the current data are ignored, and the list and overlay stay
            // as they are.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                cityList.setSelection(position);
                // sections has a value at this position because alphaIndexer only stores positions
                // where a group begins.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before reposting keeps the overlay up until 1.5
                // seconds after the last touch, not the first.
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }

    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;


        /**
         * Besides building the adapter, this assigns the outer list, alphaIndexer and sections
         * fields used by the click and letter-bar handlers.
         */
        public ListAdapter(Context context, List<Map<String, Object>> li) {
            inflater = LayoutInflater.from(context);
            list = li;

            /**
             * 这个循环主要是获取每一个item在ListView中作为标题的字符。
             */
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getAlpha(list.get(i).get("px_sx").toString());
                // Row 0 is compared with ' ', which getAlpha never returns, so the first row
                // always starts a group. For px_sx values anshan, aomen and beijing this gives
                // alphaIndexer {A=0, B=2} and sections [A, null, B]. If a letter reappears after a
                // different one, put overwrites its earlier start index.
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).get("px_sx").toString()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).get("px_sx").toString());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_city, null);
                holder = new ViewHolder();
                holder.dotted = (TextView) convertView.findViewById(R.id.dotted);
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Map<String, Object> cv = list.get(position);
            holder.name.setText(cv.get("name").toString());

            // Uses the same rule as the constructor, so a row shows a letter header exactly where
            // sections holds a letter, and the dotted divider elsewhere.
            String currentStr = getAlpha(list.get(position).get("px_sx").toString());
            String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1).get("px_sx").toString()) : " ";
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
                // Both branches set both views because a recycled row keeps its previous
                // visibility. INVISIBLE keeps the divider's space on header rows, while GONE
                // removes the header's space on the other rows.
                holder.dotted.setVisibility(View.INVISIBLE);
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.dotted.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


        /**
         * Holds the row's three child views through setTag, so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView dotted;
            TextView alpha;
            TextView name;
        }
    }
}
