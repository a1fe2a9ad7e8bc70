/*
 * Lists countries from GetCountryData.COUNTRIES as "name  +code" rows and returns the tapped
 * entry's name and code.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fendetia.facesdk.viewmodel.GetCountryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区, 以请求码作为结果码返回 countryname 与 countrycode
 */
public class Aty_CountryPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This value becomes the result code, so callers must compare resultCode with their own
        // request code, not with RESULT_OK.
        final int requestCode = getIntent().getIntExtra("requestcode", 0);
        List<String> items = new ArrayList<String>();
        for (String[] country : GetCountryData.COUNTRIES) {
            // Rows are added in array order, so a list position indexes COUNTRIES directly in the
            // click handler.
            items.add(country[1] + "  +" + country[3]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Columns 1 and 3 are the same values shown in the row, returned as plain strings
                // without the plus sign.
                data.putExtra("countryname", GetCountryData.COUNTRIES[position][1]);
                data.putExtra("countrycode", GetCountryData.COUNTRIES[position][3]);
                setResult(requestCode, data);
                finish();
            }
        });
        setContentView(list);
    }
}
