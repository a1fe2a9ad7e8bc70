/*
 * Fills a ListView of grouped entries. Each row shows the title of one LightData element and a set
 * of AppData entries looked up in a map keyed by that title: up to four entries on every row but
 * the last, and up to eight on the last row. getView picks one of two row layouts through
 * getItemViewType. The first time a layout is inflated, its child views are cached in a holder
 * stored as the view's tag; on every later bind, all slots are cleared and the first N are
 * refilled from the entry list in order. Tapping an entry's image or favourite icon opens
 * ShopActivity for that entry, and the row's search-all button opens SingleMarketAll with the
 * title and the whole list. Every click handler writes into the one shared intent field just
 * before starting its activity.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.AppData;
import com.example.administrator.mythirddemo.app.model.bean.LightData;
import com.example.administrator.mythirddemo.ui.activity.ShopActivity;
import com.example.administrator.mythirddemo.ui.activity.SingleMarketAll;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseAdapter's contract by position. The count, the item and the view type all come
 * from datas, while slot contents come from map. The ListView reads getViewTypeCount and then uses
 * getItemViewType to decide which recycled row it may pass back to getView. For that reason, each
 * of the two holder classes below must always stay paired with the layout it was built from.
 * Beyond the shared intent field, the adapter keeps no state that changes while it binds rows.
 */
public class MultiItemAdapter extends BaseAdapter {
    /**
     * Shared by every click handler in getView. Each handler assigns a fresh Intent here and
     * starts it immediately. Click callbacks run one at a time on the main thread, so no handler
     * ever reads a value written by another. The field only carries the value between two adjacent
     * statements; after a click it simply holds the last Intent sent.
     */
    Intent intent;
    /**
     * Side length given to each filled slot image, set as both width and height so icons come out
     * square. LayoutParams sizes are in pixels, so the caller passes a pixel value. For example,
     * an itemWidth of 240 makes every filled slot image 240 by 240 pixels. No method shown changes
     * it after the constructor.
     */
    int itemWidth;
    /**
     * Returned from getViewTypeCount. The ListView requires every value getItemViewType returns to
     * lie between 0 and this count minus one. The values used here are 0 and 1, which fit.
     */
    private final int TYPE_COUNT = 3;
    private Context context;
    /**
     * One element per row, in display order. Its size is the row count, and its last index decides
     * which row gets the eight-slot layout. Each element's title serves twice: it is the text
     * shown at the top of the row and the key used to look up the row's entries in map.
     */
    private List<LightData> datas;
    private List<AppData> appData;
    /**
     * Maps a row title to the entries shown in that row. The lookup compares titles with String
     * equality on getTitle(). If a title has no key, or its key maps to null or an empty list, the
     * row shows its title only, with every slot blank and no search-all action. The same list is
     * handed whole to SingleMarketAll when the search-all button is tapped.
     */
    private Map<String,List<AppData>> map;
    /**
     * These two values must equal what getItemViewType returns: 0 for every row but the last, and
     * 1 for the last. Both switch statements in getView compare against them. If one changed
     * without the other, a row would match no case, convertView would stay null on first use, and
     * getView would return null.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;


    /**
     * Keeps the references it is given, with no copies, so changes the caller makes later to datas
     * or map appear the next time a row is bound. After changing the size of datas, the caller
     * must call notifyDataSetChanged so that getCount and the last-row rule agree with the list
     * again. The datas parameter is typed LinkedList, while the field accepts any List.
     */
    public MultiItemAdapter(Context context, LinkedList<LightData> datas, List<AppData> appData, Map<String,List<AppData>> map,int itemWidth) {
        this.context = context;
        this.datas = datas;
        this.appData = appData;
        this.map=map;
        this.itemWidth=itemWidth;
    }
    @Override
    public int getCount() {
        // The row count is the number of LightData elements, so map entries whose key matches no
        // title are never shown. With an empty datas the list shows no rows and getView is not
        // called.
        return datas.size();
    }
    // Only the last row uses the second (eight-slot) layout.
    @Override
    public int getItemViewType(int position) {
        // size - 1 is the index of the last row. Example: with 5 rows, position 4 gives 1 and
        // positions 0 to 3 give 0. With a single row, position 0 is also the last, so that row
        // uses the eight-slot layout. When datas is empty the comparison is against -1 and no
        // position can match, but then no positions are asked for.
        return datas.size() - 1 == position ? 1 : 0;
    }
    @Override
    public int getViewTypeCount() {
        // Tells the ListView how many separate recycle pools to keep, one per view type, so a row
        // built from one layout is never handed back for a row of the other layout. The ListView
        // reads this when the adapter is set, so the value must stay the same while the adapter is
        // attached.
        return TYPE_COUNT;
    }
    @Override
    public Object getItem(int position) {
        // Returns the row's LightData itself, not the entries shown in it; callers that need the
        // entries look them up in map by the title. A position outside 0 to getCount() minus one
        // throws IndexOutOfBoundsException, as List.get does.
        return datas.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable: after an insert into or a removal
        // from datas, the same LightData gets a different id. hasStableIds is not overridden here,
        // so BaseAdapter reports false, which is consistent with that.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type gets set below. The other stays null and is
        // never read, because the bind switch uses the same type value as the setup switch.
        viewHolder1 holder1 = null;
        viewHolder2 holder2 = null;

        // Computed once and reused by all three switches, so setup, tag lookup and binding always
        // agree on which layout the row has.
        final int type = getItemViewType(position);
        // A null convertView means the ListView has no recycled row of this type to offer. A
        // layout is therefore inflated, and its child views are looked up once here; later binds
        // of the same view skip findViewById entirely.
        if (convertView == null) {
            switch (type) {
                case TYPE_ONE:
                    // Inflated with a null parent, so the root gets no LayoutParams at this point;
                    // the ListView supplies its own defaults when it adds the row. This layout
                    // holds the title, the search-all button and four slots whose ids have no
                    // suffix or the suffixes 1, 2 and 3.
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_apps, null);
                    holder1 = new viewHolder1();

                    // Each slot is made of four views: an image, a name text, a second text and a
                    // favourite icon. The slot ids are shared between the two layouts.
                    // findViewById searches only inside this inflated row, so the same ids
                    // repeating across rows do not clash.
                    holder1.tj_title = (TextView) convertView.findViewById(R.id.tj_title);
                    holder1.tj_serch_all = (Button) convertView.findViewById(R.id.tj_serch_all);
                    holder1.adapter_img = (ImageView) convertView.findViewById(R.id.adapter_img);
                    holder1.adapter_str = (TextView) convertView.findViewById(R.id.adapter_str);
                    holder1.tj_count = (TextView) convertView.findViewById(R.id.tj_count);
                    holder1.tj_favorite = (ImageView) convertView.findViewById(R.id.tj_favorite);

                    // Second slot, suffix 1, filled only when the list has two or more entries.
                    holder1.adapter_img1 = (ImageView) convertView.findViewById(R.id.adapter_img1);
                    holder1.adapter_str1 = (TextView) convertView.findViewById(R.id.adapter_str1);
                    holder1.tj_count1 = (TextView) convertView.findViewById(R.id.tj_count1);
                    holder1.tj_favorite1 = (ImageView) convertView.findViewById(R.id.tj_favorite1);

                    // Third slot, suffix 2, filled when the list has three or more entries.
                    holder1.adapter_img2 = (ImageView) convertView.findViewById(R.id.adapter_img2);
                    holder1.adapter_str2 = (TextView) convertView.findViewById(R.id.adapter_str2);
                    holder1.tj_count2 = (TextView) convertView.findViewById(R.id.tj_count2);
                    holder1.tj_favorite2 = (ImageView) convertView.findViewById(R.id.tj_favorite2);

                    // Fourth slot, suffix 3, filled when the list has four or more entries. It is
                    // the last slot this layout has.
                    holder1.adapter_img3 = (ImageView) convertView.findViewById(R.id.adapter_img3);
                    holder1.adapter_str3 = (TextView) convertView.findViewById(R.id.adapter_str3);
                    holder1.tj_count3 = (TextView) convertView.findViewById(R.id.tj_count3);
                    holder1.tj_favorite3 = (ImageView) convertView.findViewById(R.id.tj_favorite3);
                    // Storing the holder as the tag is what lets the recycled branch below skip
                    // every findViewById call. The cast there depends on every type-0 row carrying
                    // a viewHolder1 here.
                    convertView.setTag(holder1);
                    break;
                case TYPE_TWO:

                    // The eight-slot layout, also inflated with a null parent. Its top slot ids
                    // reuse the four-slot names, its bottom slots use suffixes 5 to 8, and its
                    // title and button use their own ids ending in 2.
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_apps1, null);
                    holder2 = new viewHolder2();
                    // The top group is found under the same ids as in the four-slot layout, so the
                    // first four slots of both holders are bound with identical steps.
                    holder2.adapter_img = (ImageView) convertView.findViewById(R.id.adapter_img);
                    holder2.adapter_str = (TextView) convertView.findViewById(R.id.adapter_str);
                    holder2.tj_count = (TextView) convertView.findViewById(R.id.tj_count);
                    holder2.tj_favorite = (ImageView) convertView.findViewById(R.id.tj_favorite);

                    holder2.adapter_img1 = (ImageView) convertView.findViewById(R.id.adapter_img1);
                    holder2.adapter_str1 = (TextView) convertView.findViewById(R.id.adapter_str1);
                    holder2.tj_count1 = (TextView) convertView.findViewById(R.id.tj_count1);
                    holder2.tj_favorite1 = (ImageView) convertView.findViewById(R.id.tj_favorite1);

                    holder2.adapter_img2 = (ImageView) convertView.findViewById(R.id.adapter_img2);
                    holder2.adapter_str2 = (TextView) convertView.findViewById(R.id.adapter_str2);
                    holder2.tj_count2 = (TextView) convertView.findViewById(R.id.tj_count2);
                    holder2.tj_favorite2 = (ImageView) convertView.findViewById(R.id.tj_favorite2);
                    holder2.adapter_img3 = (ImageView) convertView.findViewById(R.id.adapter_img3);
                    holder2.adapter_str3 = (TextView) convertView.findViewById(R.id.adapter_str3);
                    holder2.tj_count3 = (TextView) convertView.findViewById(R.id.tj_count3);
                    holder2.tj_favorite3 = (ImageView) convertView.findViewById(R.id.tj_favorite3);

                    // The eight-slot layout names its title and button tj_title2 and
                    // tj_serch_all2. The tj_title and tj_serch_all ids are not looked up for this
                    // type.
                    holder2.tj_title2 = (TextView) convertView.findViewById(R.id.tj_title2);

                    holder2.tj_serch_all2 = (Button) convertView.findViewById(R.id.tj_serch_all2);
                    // Container for the second group of four slots. getView hides it at the start
                    // of every type-1 bind and shows it only when the list has five or more
                    // entries.
                    holder2.bottom_four = (LinearLayout) convertView.findViewById(R.id.bottom_four);


                    // The bottom slots run from suffix 5 to suffix 8, with no suffix 4. List index
                    // 4 therefore lands in slot 5, index 5 in slot 6, index 6 in slot 7 and index
                    // 7 in slot 8.
                    holder2.adapter_img5 = (ImageView) convertView.findViewById(R.id.adapter_img5);
                    holder2.adapter_str5 = (TextView) convertView.findViewById(R.id.adapter_str5);
                    holder2.tj_count5 = (TextView) convertView.findViewById(R.id.tj_count5);
                    holder2.tj_favorite5 = (ImageView) convertView.findViewById(R.id.tj_favorite5);

                    // Slot 6, filled from index 5 when the list has six or more entries.
                    holder2.adapter_img6 = (ImageView) convertView.findViewById(R.id.adapter_img6);
                    holder2.adapter_str6 = (TextView) convertView.findViewById(R.id.adapter_str6);
                    holder2.tj_count6 = (TextView) convertView.findViewById(R.id.tj_count6);
                    holder2.tj_favorite6 = (ImageView) convertView.findViewById(R.id.tj_favorite6);

                    // Slot 7, filled from index 6 when the list has seven or more entries.
                    holder2.adapter_img7 = (ImageView) convertView.findViewById(R.id.adapter_img7);
                    holder2.adapter_str7 = (TextView) convertView.findViewById(R.id.adapter_str7);
                    holder2.tj_count7 = (TextView) convertView.findViewById(R.id.tj_count7);
                    holder2.tj_favorite7 = (ImageView) convertView.findViewById(R.id.tj_favorite7);

                    // Slot 8, filled from index 7 when the list has eight or more entries. It is
                    // the highest slot in either layout.
                    holder2.adapter_img8 = (ImageView) convertView.findViewById(R.id.adapter_img8);
                    holder2.adapter_str8 = (TextView) convertView.findViewById(R.id.adapter_str8);
                    holder2.tj_count8 = (TextView) convertView.findViewById(R.id.tj_count8);
                    holder2.tj_favorite8 = (ImageView) convertView.findViewById(R.id.tj_favorite8);


                    // Plays the same role as the tag set for type 0. The recycled branch casts
                    // this back to viewHolder2, which holds because the ListView returns type-1
                    // views only for type-1 rows.
                    convertView.setTag(holder2);


                    break;
            }

            //显示内容和item样式分离
        } else {
            // Recycled row: the holder is read back from the tag instead of searching the view
            // tree again. The row still shows the previous position's entries and listeners until
            // the clear and bind steps below overwrite them.
            switch (type) {
                case TYPE_ONE:
                    // The cast succeeds only because the recycle pool is split by view type, so a
                    // type-0 row always carries a viewHolder1 tag.
                    holder1 = (viewHolder1) convertView.getTag();
                    break;
                case TYPE_TWO:
                    // Type-1 rows carry the viewHolder2 tag set when the eight-slot layout was
                    // inflated.
                    holder2 = (viewHolder2) convertView.getTag();
                    break;
            }
        }

        // Binding runs on every call, for new and recycled rows alike. Both cases set the title,
        // remove the search-all listener, clear all slots and then fill slots from the entry list.
        // As a result, what a row shows depends only on its position and the current contents of
        // datas and map.
        switch (type) {
            case TYPE_ONE:
                // The title is set before the map lookup and before any check on the list, so a
                // row with no entries still shows its heading.
                holder1.tj_title.setText(datas.get(position).getTitle());
                // Looks up the entries by the row's title. Every click handler built below
                // captures this list, so each handler reads from the list object found at bind
                // time and does not consult map again when tapped. It is final so the anonymous
                // classes can capture it.
                final List<AppData> linkedList = map.get(datas.get(position).getTitle());
                // Slots the bind below does not write are emptied first, so a recycled row shows
                // nothing from its previous position.
                holder1.tj_serch_all.setOnClickListener(null);
                // clearSlot empties one slot's image, texts and favourite icon and removes both of
                // its click listeners. Running it on all four slots before the size checks leaves
                // any slot the branch below skips blank and untappable. For example, when a row
                // that showed four entries is reused for one with two, slots 2 and 3 end up empty
                // rather than keeping old entries.
                clearSlot(holder1.adapter_img, holder1.adapter_str, holder1.tj_count, holder1.tj_favorite);
                clearSlot(holder1.adapter_img1, holder1.adapter_str1, holder1.tj_count1, holder1.tj_favorite1);
                clearSlot(holder1.adapter_img2, holder1.adapter_str2, holder1.tj_count2, holder1.tj_favorite2);
                clearSlot(holder1.adapter_img3, holder1.adapter_str3, holder1.tj_count3, holder1.tj_favorite3);
                // A null or empty list falls through with the row already cleared: the heading is
                // shown, all four slots are blank and there is no search-all action. Every branch
                // inside needs at least one entry, since each one reads index 0.
                if (linkedList != null && linkedList.size() > 0) {
                    // Search-all passes the whole list, not just the four entries at most that are
                    // shown. Entries beyond the fourth are therefore reachable only through
                    // SingleMarketAll.
                    holder1.tj_serch_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The title is read from datas when the button is tapped, while the
                            // list was captured at bind time. Both belong to the same position as
                            // long as datas is not changed between the bind and the tap.
                            intent = new Intent(context, SingleMarketAll.class);
                            intent.putExtra("title", datas.get(position).getTitle());
                            // putExtra with a Serializable needs this cast, so the map's list
                            // implementation must be Serializable, as ArrayList and LinkedList
                            // are. A List that is not Serializable would throw ClassCastException
                            // on tap.
                            intent.putExtra("list", (Serializable) linkedList);
                            // startActivity is called on the stored context without
                            // FLAG_ACTIVITY_NEW_TASK, so the adapter expects an Activity context.
                            context.startActivity(intent);

                        }
                    });
                    // The size checks choose how many slots to fill, and each branch fills one
                    // more slot than the one before. The bounds make each branch an exact count: 1
                    // here, then 2 and 3, with the final else taking 4 or more and showing only
                    // indices 0 to 3. Example: a list of 6 fills all four slots from indices 0 to
                    // 3, and indices 4 and 5 appear only on the search-all screen.
                    if (linkedList.size() >= 1 && linkedList.size() < 2) {
                        // Makes the slot image square at itemWidth by editing its existing
                        // LayoutParams object in place; the new size takes effect when the row is
                        // next laid out. Slots that are cleared but not filled keep whatever size
                        // an earlier bind or the layout file gave them.
                        holder1.adapter_img.getLayoutParams().height = itemWidth;
                        holder1.adapter_img.getLayoutParams().width = itemWidth;
                        // Glide loads the icon into the slot and shows the launcher icon if the
                        // load fails. DiskCacheStrategy.NONE keeps nothing on disk, so each bind
                        // fetches the icon from its source unless Glide still holds it in memory.
                        // Calling into on the same ImageView again replaces any load still pending
                        // for that view.
                        Glide.with(context).load(linkedList.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img);
                        holder1.adapter_str.setText(linkedList.get(0).getName());
                        holder1.tj_count.setText(linkedList.get(0).getName());
                        // Only filled slots get the favourite icon drawn; clearSlot removes it
                        // from the rest, so an empty slot shows no icon at all.
                        holder1.tj_favorite.setImageResource(R.mipmap.shoucang);
                        // Each listener captures the list and a fixed index, and opens
                        // ShopActivity with that entry's agora_id and its name as marketName. A
                        // later bind replaces this listener, because a view holds only one click
                        // listener at a time.
                        holder1.adapter_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                // The extras are read from the captured list when the slot is
                                // tapped, not when it is bound, so they come from whatever that
                                // list object holds at index 0 at tap time.
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);

                            }
                        });
                        // The favourite icon gets its own handler that opens the same screen with
                        // the same extras as the image. The two have to be changed together to
                        // keep image taps and icon taps consistent.
                        holder1.tj_favorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);
                            }
                        });
                    } else if (linkedList.size() >= 2 && linkedList.size() < 3) {

                        // Two entries: the steps for slot 0 repeat those of the one-entry branch,
                        // then slot 1 is filled, and slots 2 and 3 stay blank as clearSlot left
                        // them.
                        holder1.adapter_img.getLayoutParams().height = itemWidth;
                        holder1.adapter_img.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img);
                        holder1.adapter_str.setText(linkedList.get(0).getName());
                        holder1.tj_count.setText(linkedList.get(0).getName());
                        holder1.tj_favorite.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);
                            }
                        });


                        // Index 1 goes to the slot with suffix 1, sized like slot 0.
                        holder1.adapter_img1.getLayoutParams().height = itemWidth;
                        holder1.adapter_img1.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img1);
                        holder1.adapter_str1.setText(linkedList.get(1).getName());
                        holder1.tj_count1.setText(linkedList.get(1).getName());
                        holder1.tj_favorite1.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(1).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(1).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(1).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(1).getName());
                                context.startActivity(intent);
                            }
                        });


                    } else if (linkedList.size() >= 3 && linkedList.size() < 4) {

                        // Three entries: slots 0 to 2 take indices 0 to 2, and slot 3 stays blank.
                        holder1.adapter_img.getLayoutParams().height = itemWidth;
                        holder1.adapter_img.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img);
                        holder1.adapter_str.setText(linkedList.get(0).getName());
                        holder1.tj_count.setText(linkedList.get(0).getName());
                        holder1.tj_favorite.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);
                            }
                        });


                        holder1.adapter_img1.getLayoutParams().height = itemWidth;
                        holder1.adapter_img1.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img1);
                        holder1.adapter_str1.setText(linkedList.get(1).getName());
                        holder1.tj_count1.setText(linkedList.get(1).getName());
                        holder1.tj_favorite1.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(1).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(1).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(1).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(1).getName());

                                context.startActivity(intent);
                            }
                        });



                        // Third slot, suffix 2, bound to index 2. Its steps match slot 0 with only
                        // the suffix and index changed, and the same holds for every slot in both
                        // layouts.
                        holder1.adapter_img2.getLayoutParams().height = itemWidth;
                        holder1.adapter_img2.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img2);
                        holder1.adapter_str2.setText(linkedList.get(2).getName());
                        holder1.tj_count2.setText(linkedList.get(2).getName());
                        holder1.tj_favorite2.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(2).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(2).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(2).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(2).getName());
                                context.startActivity(intent);
                            }
                        });
                    } else {

                        // Four or more entries: all four slots are filled from indices 0 to 3. Any
                        // further entries are not shown in this row, since the layout has no fifth
                        // slot.
                        holder1.adapter_img.getLayoutParams().height = itemWidth;
                        holder1.adapter_img.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img);
                        holder1.adapter_str.setText(linkedList.get(0).getName());
                        holder1.tj_count.setText(linkedList.get(0).getName());
                        holder1.tj_favorite.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(0).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(0).getName());
                                context.startActivity(intent);
                            }
                        });


                        holder1.adapter_img1.getLayoutParams().height = itemWidth;
                        holder1.adapter_img1.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img1);
                        holder1.adapter_str1.setText(linkedList.get(1).getName());
                        holder1.tj_count1.setText(linkedList.get(1).getName());
                        holder1.tj_favorite1.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(1).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(1).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(1).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(1).getName());
                                context.startActivity(intent);
                            }
                        });



                        holder1.adapter_img2.getLayoutParams().height = itemWidth;
                        holder1.adapter_img2.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img2);
                        holder1.adapter_str2.setText(linkedList.get(2).getName());
                        holder1.tj_count2.setText(linkedList.get(2).getName());
                        holder1.tj_favorite2.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(2).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(2).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(2).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(2).getName());
                                context.startActivity(intent);
                            }
                        });




                        // Last slot of this layout, suffix 3, bound to index 3. This branch is the
                        // only one in the four-slot row that writes it.
                        holder1.adapter_img3.getLayoutParams().height = itemWidth;
                        holder1.adapter_img3.getLayoutParams().width = itemWidth;
                        Glide.with(context).load(linkedList.get(3).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder1.adapter_img3);
                        holder1.adapter_str3.setText(linkedList.get(3).getName());
                        holder1.tj_count3.setText(linkedList.get(3).getName());
                        holder1.tj_favorite3.setImageResource(R.mipmap.shoucang);
                        holder1.adapter_img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(3).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(3).getName());
                                context.startActivity(intent);

                            }
                        });
                        holder1.tj_favorite3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(context, ShopActivity.class);
                                intent.putExtra("agora_id", linkedList.get(3).getAgora_id());
                                intent.putExtra("marketName", linkedList.get(3).getName());
                                context.startActivity(intent);
                            }
                        });


                    }
                }
                // Without this break, control would fall into the type-1 case, where holder2 is
                // null for a type-0 row.
                break;
            case TYPE_TWO:
                // Repeats the last-row test from getItemViewType, so for a type-1 row it is always
                // true and the body always runs. If the two conditions were ever changed
                // separately, a type-1 row failing this test would be returned unbound, still
                // showing its previous contents.
                if (datas.size() - 1 == position) {
                    // The same lookup by title as in the four-slot rows, captured the same way by
                    // the click handlers below.
                    final List<AppData> linked = map.get(datas.get(position).getTitle());
                    // As in the four-slot rows, the title is set even when no markets exist. The
                    // eight-slot layout uses its own title id, tj_title2.
                    holder2.tj_title2.setText(datas.get(position).getTitle());
                    // Removes the previous position's search-all action first. It is set again
                    // below only when the list has entries.
                    holder2.tj_serch_all2.setOnClickListener(null);
                    // Hidden by default on every bind and shown only by the branches for five or
                    // more entries, so a recycled row that showed the bottom four does not keep
                    // showing them for a shorter list. Example: a row rebound from 7 entries to 3
                    // ends with bottom_four gone.
                    holder2.bottom_four.setVisibility(View.GONE);
                    // All eight slots are cleared, bottom ones first. The order itself does not
                    // matter; what matters is that every slot is cleared before the size branch
                    // fills some of them.
                    clearSlot(holder2.adapter_img5, holder2.adapter_str5, holder2.tj_count5, holder2.tj_favorite5);
                    clearSlot(holder2.adapter_img6, holder2.adapter_str6, holder2.tj_count6, holder2.tj_favorite6);
                    clearSlot(holder2.adapter_img7, holder2.adapter_str7, holder2.tj_count7, holder2.tj_favorite7);
                    clearSlot(holder2.adapter_img8, holder2.adapter_str8, holder2.tj_count8, holder2.tj_favorite8);
                    clearSlot(holder2.adapter_img, holder2.adapter_str, holder2.tj_count, holder2.tj_favorite);
                    clearSlot(holder2.adapter_img1, holder2.adapter_str1, holder2.tj_count1, holder2.tj_favorite1);
                    clearSlot(holder2.adapter_img2, holder2.adapter_str2, holder2.tj_count2, holder2.tj_favorite2);
                    clearSlot(holder2.adapter_img3, holder2.adapter_str3, holder2.tj_count3, holder2.tj_favorite3);
                    // With no entries the row ends here: title shown, all slots cleared and the
                    // bottom group hidden.
                    if (linked != null && linked.size() > 0) {
                        holder2.tj_serch_all2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the full list for the last row, the same way the
                                // search-all button does in the four-slot rows.
                                intent = new Intent(context, SingleMarketAll.class);
                                intent.putExtra("title", datas.get(position).getTitle());
                                intent.putExtra("list", (Serializable) linked);
                                context.startActivity(intent);

                            }
                        });
                        // Branches on the exact count from 1 to 7, with the final else for 8 or
                        // more, so each row shows the smaller of its size and 8 entries. Counts 1
                        // to 4 use only the top slots and keep the bottom group hidden. Example: 3
                        // entries fill the slots with no suffix and suffixes 1 and 2, and slot 3
                        // stays blank.
                        if (linked.size() >= 1 && linked.size() < 2) {

                            holder2.adapter_img.getLayoutParams().height = itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });

                        } else if (linked.size() >= 2 && linked.size() < 3) {

                            // Two entries in the last row: the first two top slots are filled, the
                            // other six stay blank and the bottom group stays gone.
                            holder2.adapter_img.getLayoutParams().height = itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height = itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);
                                }
                            });


                        } else if (linked.size() >= 3 && linked.size() < 4) {

                            // Three entries: three top slots are filled, while slot 3 and the
                            // whole bottom group stay empty.
                            holder2.adapter_img.getLayoutParams().height = itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height = itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());

                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img2.getLayoutParams().height = itemWidth;
                            holder2.adapter_img2.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img2);
                            holder2.adapter_str2.setText(linked.get(2).getName());
                            holder2.tj_count2.setText(linked.get(2).getName());
                            holder2.tj_favorite2.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);
                                }
                            });



                        } else if (linked.size() >= 4 && linked.size() < 5) {

                            // Four entries fill the whole top row. bottom_four stays gone, so the
                            // second row takes no space.
                            holder2.adapter_img.getLayoutParams().height = itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height = itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());

                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img2.getLayoutParams().height = itemWidth;
                            holder2.adapter_img2.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img2);
                            holder2.adapter_str2.setText(linked.get(2).getName());
                            holder2.tj_count2.setText(linked.get(2).getName());
                            holder2.tj_favorite2.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);
                                }
                            });



                            // Slot 3 completes the top row. In this four-entry branch it is the
                            // last slot written, and the bottom group stays hidden.
                            holder2.adapter_img3.getLayoutParams().height = itemWidth;
                            holder2.adapter_img3.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(3).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img3);
                            holder2.adapter_str3.setText(linked.get(3).getName());
                            holder2.tj_count3.setText(linked.get(3).getName());
                            holder2.tj_favorite3.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);
                                }
                            });


                        } else if (linked.size() >= 5 && linked.size() < 6) {

                            // Five or more entries need the bottom group, so it is made visible
                            // before its slots are filled. Example: 5 entries fill the four top
                            // slots plus slot 5 from index 4, leaving slots 6 to 8 blank.
                            holder2.bottom_four.setVisibility(View.VISIBLE);
                            holder2.adapter_img.getLayoutParams().height = itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height = itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());

                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img2.getLayoutParams().height = itemWidth;
                            holder2.adapter_img2.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img2);
                            holder2.adapter_str2.setText(linked.get(2).getName());
                            holder2.tj_count2.setText(linked.get(2).getName());
                            holder2.tj_favorite2.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img3.getLayoutParams().height = itemWidth;
                            holder2.adapter_img3.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(3).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img3);
                            holder2.adapter_str3.setText(linked.get(3).getName());
                            holder2.tj_count3.setText(linked.get(3).getName());
                            holder2.tj_favorite3.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);
                                }
                            });

                            // Index 4 goes to suffix 5, because the bottom slot ids start at 5.
                            holder2.adapter_img5.getLayoutParams().height = itemWidth;
                            holder2.adapter_img5.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(4).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img5);
                            holder2.adapter_str5.setText(linked.get(4).getName());
                            // Writes the entry's name with fixed text appended to standard output.
                            // Nothing in the view depends on it.
                            System.out.println(linked.get(4).getName() + "名字");
                            holder2.tj_count5.setText(linked.get(4).getName());
                            holder2.tj_favorite5.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);
                                }
                            });
                        } else if (linked.size() >= 6 && linked.size() < 7) {

                            // Six entries: the top four slots, plus slots 5 and 6 from indices 4
                            // and 5. Slots 7 and 8 stay blank.
                            holder2.bottom_four.setVisibility(View.VISIBLE);

                            holder2.adapter_img.getLayoutParams().height =itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height =itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());

                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img2.getLayoutParams().height =itemWidth;
                            holder2.adapter_img2.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img2);
                            holder2.adapter_str2.setText(linked.get(2).getName());
                            holder2.tj_count2.setText(linked.get(2).getName());
                            holder2.tj_favorite2.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img3.getLayoutParams().height =itemWidth;
                            holder2.adapter_img3.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(3).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img3);
                            holder2.adapter_str3.setText(linked.get(3).getName());
                            holder2.tj_count3.setText(linked.get(3).getName());
                            holder2.tj_favorite3.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);
                                }
                            });

                            holder2.adapter_img5.getLayoutParams().height =itemWidth;
                            holder2.adapter_img5.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(4).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img5);
                            holder2.adapter_str5.setText(linked.get(4).getName());
                            holder2.tj_count5.setText(linked.get(4).getName());
                            holder2.tj_favorite5.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);
                                }
                            });

                            // Index 5 fills slot 6, one above its index, as with every bottom
                            // slot.
                            holder2.adapter_img6.getLayoutParams().height =itemWidth;
                            holder2.adapter_img6.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(5).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img6);
                            holder2.adapter_str6.setText(linked.get(5).getName());
                            holder2.tj_count6.setText(linked.get(5).getName());
                            holder2.tj_favorite6.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(5).getAgora_id());
                                    intent.putExtra("marketName", linked.get(5).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(5).getAgora_id());
                                    intent.putExtra("marketName", linked.get(5).getName());
                                    context.startActivity(intent);
                                }
                            });




                        } else if (linked.size() >= 7 && linked.size() < 8) {

                            // Seven entries: every slot but slot 8 is filled, with index 6 going
                            // to slot 7.
                            holder2.bottom_four.setVisibility(View.VISIBLE);

                            holder2.adapter_img.getLayoutParams().height =itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height =itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());

                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img2.getLayoutParams().height =itemWidth;
                            holder2.adapter_img2.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img2);
                            holder2.adapter_str2.setText(linked.get(2).getName());
                            holder2.tj_count2.setText(linked.get(2).getName());
                            holder2.tj_favorite2.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img3.getLayoutParams().height =itemWidth;
                            holder2.adapter_img3.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(3).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img3);
                            holder2.adapter_str3.setText(linked.get(3).getName());
                            holder2.tj_count3.setText(linked.get(3).getName());
                            holder2.tj_favorite3.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);
                                }
                            });

                            holder2.adapter_img5.getLayoutParams().height =itemWidth;
                            holder2.adapter_img5.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(4).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img5);
                            holder2.adapter_str5.setText(linked.get(4).getName());
                            holder2.tj_count5.setText(linked.get(4).getName());
                            holder2.tj_favorite5.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);
                                }
                            });

                            holder2.adapter_img6.getLayoutParams().height =itemWidth;
                            holder2.adapter_img6.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(5).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img6);
                            holder2.adapter_str6.setText(linked.get(5).getName());
                            holder2.tj_count6.setText(linked.get(5).getName());
                            holder2.tj_favorite6.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(5).getAgora_id());
                                    intent.putExtra("marketName", linked.get(5).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(5).getAgora_id());
                                    intent.putExtra("marketName", linked.get(5).getName());
                                    context.startActivity(intent);
                                }
                            });




                            // Slot 7 takes index 6. Only the seven-entry branch and the final
                            // branch write it.
                            holder2.adapter_img7.getLayoutParams().height =itemWidth;
                            holder2.adapter_img7.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(6).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img7);
                            holder2.adapter_str7.setText(linked.get(6).getName());

                            holder2.tj_count7.setText(linked.get(6).getName());
                            holder2.tj_favorite7.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(6).getAgora_id());
                                    intent.putExtra("marketName", linked.get(6).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(6).getAgora_id());
                                    intent.putExtra("marketName", linked.get(6).getName());
                                    context.startActivity(intent);
                                }
                            });


                        } else {

                            // Eight or more entries: every slot is filled from indices 0 to 7, and
                            // entries past index 7 appear only on the search-all screen. Example:
                            // a list of 10 shows indices 0 to 7 here and all 10 in
                            // SingleMarketAll.
                            holder2.bottom_four.setVisibility(View.VISIBLE);

                            holder2.adapter_img.getLayoutParams().height =itemWidth;
                            holder2.adapter_img.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(0).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img);
                            holder2.adapter_str.setText(linked.get(0).getName());
                            holder2.tj_count.setText(linked.get(0).getName());
                            holder2.tj_favorite.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(0).getAgora_id());
                                    intent.putExtra("marketName", linked.get(0).getName());
                                    context.startActivity(intent);
                                }
                            });


                            holder2.adapter_img1.getLayoutParams().height =itemWidth;
                            holder2.adapter_img1.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(1).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img1);
                            holder2.adapter_str1.setText(linked.get(1).getName());
                            holder2.tj_count1.setText(linked.get(1).getName());
                            holder2.tj_favorite1.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(1).getAgora_id());
                                    intent.putExtra("marketName", linked.get(1).getName());

                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img2.getLayoutParams().height =itemWidth;
                            holder2.adapter_img2.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(2).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img2);
                            holder2.adapter_str2.setText(linked.get(2).getName());
                            holder2.tj_count2.setText(linked.get(2).getName());
                            holder2.tj_favorite2.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(2).getAgora_id());
                                    intent.putExtra("marketName", linked.get(2).getName());
                                    context.startActivity(intent);
                                }
                            });



                            holder2.adapter_img3.getLayoutParams().height =itemWidth;
                            holder2.adapter_img3.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(3).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img3);
                            holder2.adapter_str3.setText(linked.get(3).getName());
                            holder2.tj_count3.setText(linked.get(3).getName());
                            holder2.tj_favorite3.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(3).getAgora_id());
                                    intent.putExtra("marketName", linked.get(3).getName());
                                    context.startActivity(intent);
                                }
                            });

                            holder2.adapter_img5.getLayoutParams().height =itemWidth;
                            holder2.adapter_img5.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(4).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img5);
                            holder2.adapter_str5.setText(linked.get(4).getName());
                            // As in the five-entry branch, this only prints the name to standard
                            // output.
                            System.out.println(linked.get(4).getName() + "名字");
                            holder2.tj_count5.setText(linked.get(4).getName());
                            holder2.tj_favorite5.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(4).getAgora_id());
                                    intent.putExtra("marketName", linked.get(4).getName());
                                    context.startActivity(intent);
                                }
                            });

                            holder2.adapter_img6.getLayoutParams().height =itemWidth;
                            holder2.adapter_img6.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(5).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img6);
                            holder2.adapter_str6.setText(linked.get(5).getName());
                            holder2.tj_count6.setText(linked.get(5).getName());
                            holder2.tj_favorite6.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(5).getAgora_id());
                                    intent.putExtra("marketName", linked.get(5).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(5).getAgora_id());
                                    intent.putExtra("marketName", linked.get(5).getName());
                                    context.startActivity(intent);
                                }
                            });




                            holder2.adapter_img7.getLayoutParams().height =itemWidth;
                            holder2.adapter_img7.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(6).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img7);
                            holder2.adapter_str7.setText(linked.get(6).getName());

                            holder2.tj_count7.setText(linked.get(6).getName());
                            holder2.tj_favorite7.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(6).getAgora_id());
                                    intent.putExtra("marketName", linked.get(6).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(6).getAgora_id());
                                    intent.putExtra("marketName", linked.get(6).getName());
                                    context.startActivity(intent);
                                }
                            });


                            // Slot 8 takes index 7, the highest index this adapter displays.
                            holder2.adapter_img8.getLayoutParams().height =itemWidth;
                            holder2.adapter_img8.getLayoutParams().width = itemWidth;
                            Glide.with(context).load(linked.get(7).getIcon()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder2.adapter_img8);
                            holder2.adapter_str8.setText(linked.get(7).getName());
                            holder2.tj_count8.setText(linked.get(7).getName());
                            holder2.tj_favorite8.setImageResource(R.mipmap.shoucang);
                            holder2.adapter_img8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(7).getAgora_id());
                                    intent.putExtra("marketName", linked.get(7).getName());
                                    context.startActivity(intent);

                                }
                            });
                            holder2.tj_favorite8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(context, ShopActivity.class);
                                    intent.putExtra("agora_id", linked.get(7).getAgora_id());
                                    intent.putExtra("marketName", linked.get(7).getName());
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                }
                break;
        }
        // A recycled row is returned as the same object the ListView passed in, so the ListView
        // reuses it in place. A new object is returned only after inflation.
        return convertView;
    }
    /**
     * Resets one slot to blank: no image, empty texts, no favourite icon and no click action on
     * either image. Clearing the listeners matters as much as clearing the pictures, because
     * otherwise a blank slot in a recycled row would still open the entry it showed before. The
     * slot's size is left unchanged.
     */
    private void clearSlot(ImageView img, TextView str, TextView count, ImageView favorite) {
        img.setImageDrawable(null);
        img.setOnClickListener(null);
        str.setText("");
        count.setText("");
        favorite.setImageDrawable(null);
        favorite.setOnClickListener(null);
    }

    /**
     * Caches the views of a four-slot row so that binding does not search the view tree. Slot
     * fields come in groups of four that share a suffix (none, 1, 2, 3), and getView sets and
     * reads each group together.
     */
    class viewHolder1 {
        Button tj_serch_all;
        TextView tj_title;

        ImageView adapter_img;
        TextView adapter_str;
        TextView tj_count;
        ImageView tj_favorite;

        ImageView adapter_img1;
        TextView adapter_str1;
        TextView tj_count1;
        ImageView tj_favorite1;

        ImageView adapter_img2;
        TextView adapter_str2;
        TextView tj_count2;
        ImageView tj_favorite2;

        LinearLayout linearLayout1;
        LinearLayout linearLayout2;
        LinearLayout linearLayout3;



        ImageView adapter_img3;
        TextView adapter_str3;
        TextView tj_count3;
        ImageView tj_favorite3;

    }


    /**
     * Caches the views of the eight-slot last row. It holds the title and button under ids ending
     * in 2, a top group of four slots named exactly as in viewHolder1, and a bottom group with
     * suffixes 5 to 8 inside bottom_four. Because the top groups match field for field, both
     * holders bind their first four slots with the same steps.
     */
    class viewHolder2 {

        TextView tj_title2;
        Button tj_serch_all2;

        LinearLayout linearLayout1;
        ImageView adapter_img;
        TextView adapter_str;
        TextView tj_count;
        ImageView tj_favorite;

        LinearLayout linearLayout2;
        ImageView adapter_img1;
        TextView adapter_str1;
        TextView tj_count1;
        ImageView tj_favorite1;

        LinearLayout linearLayout3;
        ImageView adapter_img2;
        TextView adapter_str2;
        TextView tj_count2;
        ImageView tj_favorite2;

        ImageView adapter_img3;
        TextView adapter_str3;
        TextView tj_count3;
        ImageView tj_favorite3;


        /**
         * Parent of slots 5 to 8. Setting it to GONE removes the whole bottom row from layout, so
         * its slots take up no space while hidden.
         */
        LinearLayout bottom_four;
        ImageView adapter_img5;
        TextView adapter_str5;
        TextView tj_count5;
        ImageView tj_favorite5;


        ImageView adapter_img6;
        TextView adapter_str6;
        TextView tj_count6;
        ImageView tj_favorite6;

        ImageView adapter_img7;
        TextView adapter_str7;
        TextView tj_count7;
        ImageView tj_favorite7;

        ImageView adapter_img8;
        TextView adapter_str8;
        TextView tj_count8;
        ImageView tj_favorite8;

    }

}
