/*
 * Compound view that shows a titled list of goods. init inflates its layout into itself and finds
 * the title and the list, and setList binds a new GoodsAdapter together with the describe text. It
 * also carries a helper that sizes a picture grid by image count.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.business.imagePreview.GoldenProportionPictureAdapter;
import com.sollalix.buy.business.imagePreview.PictureAdapter;
import com.sollalix.buy.entity.Goods;

import java.util.List;

public class BuyWithWhoView extends LinearLayout {

    private TextView mTitle;
    private ListView mList;

    public BuyWithWhoView(Context context) {
        super(context);
        init();
    }

    public BuyWithWhoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuyWithWhoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.composite_buy_with_who, this);
        mTitle = (TextView) findViewById(R.id.composite_buy_with_who_goodsTitle);
        mList = (ListView) findViewById(R.id.composite_buy_with_who_listview);
    }

    /**
     * Each call creates a new adapter and replaces the old one, so the shown items are exactly the
     * latest list and never an accumulation.
     */
    public void setList(List<Goods> list, String describe) {
        GoodsAdapter adapter = new GoodsAdapter(getContext());
        adapter.setList(list);
        mList.setAdapter(adapter);
        mTitle.setText(describe);
    }

    /**
     * @param gridview 控件对象
     * @param list     参数是图片地址集合
     */
    private void setImageToGridView(GridView gridview, List<String> list) {
        // Column counts indexed by image count: one image gets 1 column, four get 2 for a 2x2
        // grid, and 5 to 9 get 3. Index 0 is never read because empty lists return first.
        int[] colNum = {0, 1, 2, 3, 2, 3, 3, 3, 3, 3};
        if (list == null || list.size() == 0 || TextUtils.isEmpty(list.get(0))) {
            gridview.setVisibility(View.GONE);
            return;
        }

        // A list longer than nine would overflow colNum, so it returns here without changing the
        // grid's visibility or adapter.
        if (list.size() > 0 && (list.size() <= 9)) {
            gridview.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        int numColumns = colNum[list.size()];
        gridview.setNumColumns(numColumns);
        if (list.size() == 1) {
            GoldenProportionPictureAdapter adapter = new GoldenProportionPictureAdapter(AppActivityManager.getAppManager().currentActivity(), list, numColumns);
            gridview.setAdapter(adapter);
        } else {
            PictureAdapter adapter = new PictureAdapter(AppActivityManager.getAppManager().currentActivity(), list, numColumns);
            gridview.setAdapter(adapter);
        }
    }
}
