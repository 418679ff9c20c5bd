/*
 * Shows the user's shipping addresses and, after one is confirmed, submits the trial application
 * for that address. initData reads the ApplyForetasteItem extra, finishing when it is absent, and
 * opens address creation when the "count" extra is 0. onCreate builds the presentation and loads
 * the list, which comes back through setShippingAddressUi and refreshComplete. The presentation's
 * answer arrives in applyForetaste, which records it on the item and opens the share page. When
 * that page returns, the activity closes. Returning from the add or edit page reloads the list
 * only on RESULT_OK.
 */
package com.sollalix.buy.business.selectShippingAddressApplyForetasteList.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.TextViewUtils;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.widget.Row1TextJiaoNangJuSeBianH48;
import com.sollalix.buy.R;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.selectShippingAddressApplyForetasteList.presentation.ISelectShippingAddressApplyForetasteListView;
import com.sollalix.buy.business.selectShippingAddressApplyForetasteList.presentation.SelectShippingAddressApplyForetasteListPresentation;
import com.sollalix.buy.business.selectShippingAddressList.view.SelectShippingAddressListAdapter;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;

/**
 * 选择收货地址申请抢先尝：选定地址后申请，结果放进 ApplyForetasteItem 打开申请结果分享页；
 * 分享页返回后，只有申请成功才以 RESULT_OK 返回。
 */
@ContentView(R.layout.activity_shippingaddresslist)
public class SelectShippingAddressApplyForetasteListActivity extends BaseActivity implements ISelectShippingAddressApplyForetasteListView {

    @ViewById(R.id.activity_shippingaddresslist_ptr)
    private PullToRefreshView mPTR;
    /**
     * Created in initView; setShippingAddressUi replaces its list on every load.
     */
    private SelectShippingAddressListAdapter mShippingAddressAdapter;
    @ViewById(R.id.activity_shippingaddresslist_listview)
    ListView mListView;
    /**
     * Footer row "+ 新增收货地址"; hasFootView mirrors whether it is currently attached, so it is never
     * added twice.
     */
    Row1TextJiaoNangJuSeBianH48 mFootView;
    protected SelectShippingAddressApplyForetasteListPresentation mPresentation;
    /**
     * The application being made; applyForetaste fills isOk and errMsg, and onActivityResult reads
     * isOk.
     */
    private ApplyForetasteItem mApplyForetasteItem;
    /**
     * The two request codes tell the add or edit page apart from the share page in
     * onActivityResult.
     */
    private final int RequestCode_EditShippingAddress = 10101;
    private final int RequestCode_ForetasteShare = 10102;
    private boolean hasFootView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation = new SelectShippingAddressApplyForetasteListPresentation(this);
        // First load; pull-to-refresh and a successful add or edit load the list again.
        mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
        mPTR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView parent) {
                mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for any other request code are ignored.
        switch (requestCode) {
            case RequestCode_EditShippingAddress:
                if (resultCode == RESULT_OK) {
                    // A cancelled add or edit leaves the list as it is.
                    mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
                }
                break;
            case RequestCode_ForetasteShare:
                // 申请成功才让试吃详情页关闭
                if (mApplyForetasteItem.isOk) {
                    setResult(RESULT_OK);
                }
                // Finishes after the share page whatever the outcome, so a failed application
                // returns without RESULT_OK.
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (!intent.hasExtra("applyForetasteItem")) {
            ToastUtils.show("数据异常！");
            // finish only takes effect later; return keeps the rest of initData from running with
            // no item.
            finish();
            return;
        }
        mApplyForetasteItem = (ApplyForetasteItem) intent.getSerializableExtra("applyForetasteItem");
        // 没有收货地址时先去新增
        if (intent.getIntExtra("count", 0) == 0) {
            // A missing "count" extra also reads as 0, so the add page opens then too, and its
            // RESULT_OK triggers a reload.
            IntentHelper.openAddShippingAddress(null, RequestCode_EditShippingAddress);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("填写收货地址");
        // Right item with empty text, so the title bar shows no action there.
        getTitleBar().setRight(0, "");

        mShippingAddressAdapter = new SelectShippingAddressListAdapter(getContext());
        mShippingAddressAdapter.setOnForetasteAdapterListener(new SelectShippingAddressListAdapter.OnForetasteAdapterListener() {
            @Override
            public void onSelectShippingAddress(final ShippingAddress bean) {
                new MyBuilder1Image1Text2Btn(getContext()) {
                    @Override
                    public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                        MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2BtnData();
                        // A negative resource id hides the dialog's image.
                        itemData.myResId = -1;
                        itemData.myTitle = "您确定选择该收货地址？";
                        itemData.myOk = "确定";
                        // Non-empty cancel text keeps both buttons visible.
                        itemData.myCancel = "取消";
                        return itemData;
                    }
                }.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The address id comes from the row that was tapped; the server's answer
                        // arrives later in applyForetaste.
                        mPresentation.applyForetaste(mApplyForetasteItem, bean.id);
                    }
                }).setNegativeButton(null).create().show();
            }
        });
        mListView.setAdapter(mShippingAddressAdapter);

        // Footer is attached here, so hasFootView starts true.
        mFootView = new Row1TextJiaoNangJuSeBianH48(getContext());
        mFootView.setStr("+ 新增收货地址");
        TextViewUtils.setXiaHuaXian(mFootView.getTextView());
        mListView.addFooterView(mFootView);
        hasFootView = true;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Taps on the footer text go to onClick, which opens the add page.
        mFootView.getTextView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_leftImg:
                finish();
                break;
            case R.id.row_1text_jiaonang_jusebian_h48_tv:
                IntentHelper.openAddShippingAddress(null, RequestCode_EditShippingAddress);
                break;
        }
    }

    /**
     * 5个及以上地址时不再显示新增
     */
    @Override
    public void setShippingAddressUi(List<ShippingAddress> data) {
        // Five or more addresses hide the footer, e.g. 5 removes it and a later 4 puts it back; a
        // null list counts as fewer than five.
        if (data != null && data.size() >= 5) {
            mListView.removeFooterView(mFootView);
            hasFootView = false;
        } else if (!hasFootView) {
            mListView.addFooterView(mFootView);
            hasFootView = true;
        }
        mShippingAddressAdapter.setList(data);
    }

    @Override
    public void refreshComplete() {
        mPTR.refreshComplete();
    }

    @Override
    public void applyForetaste(boolean isSuccess, String msg) {
        // Stored on the item so the share page gets the outcome and onActivityResult can read isOk
        // after it returns.
        mApplyForetasteItem.isOk = isSuccess;
        mApplyForetasteItem.errMsg = msg;
        IntentHelper.openApplyForetasteShareActivity(mApplyForetasteItem, RequestCode_ForetasteShare);
    }
}
