/*
 * Lists the user's shipping addresses and returns the one the user confirms to the caller, as the
 * "ShippingAddress" extra with RESULT_OK. SelectShippingAddressListPresentation loads the list for
 * BaseApplication.getUserId_2() in three cases: on create, on pull-to-refresh, and after the
 * add-address screen returns RESULT_OK. It answers through setShippingAddressUi and
 * refreshComplete. The adapter reports row taps, and each tap opens a confirm dialog. A list
 * footer opens the add-address screen and is shown only while fewer than five addresses exist.
 */
package com.sollalix.buy.business.selectShippingAddressList.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.TextViewUtils;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.widget.Row1TextJiaoNangJuSeBianH48;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.sollalix.buy.R;
import com.sollalix.buy.business.selectShippingAddressList.presentation.ISelectShippingAddressListView;
import com.sollalix.buy.business.selectShippingAddressList.presentation.SelectShippingAddressListPresentation;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;

@ContentView(R.layout.activity_shippingaddresslist)
public class SelectShippingAddressListActivity extends BaseActivity implements ISelectShippingAddressListView {

    @ViewById(R.id.activity_shippingaddresslist_ptr)
    private PullToRefreshView mPTR;
    private SelectShippingAddressListAdapter mShippingAddressAdapter;
    @ViewById(R.id.activity_shippingaddresslist_listview)
    ListView mListView;
    Row1TextJiaoNangJuSeBianH48 mFootView;
    protected SelectShippingAddressListPresentation mPresentation;
    /**
     * Request code for the add-address screen. An OK result for it reloads the list.
     */
    private final int RequestCode_EditShippingAddress=10101;
    /**
     * Any result that arrives with this code finishes this screen with RESULT_OK, whatever its
     * result code or data.
     */
    private final int RequestCode_ForetasteShare=10102;
    /**
     * Tracks whether mFootView is attached to mListView, so the footer is never added twice.
     */
    private boolean hasFootView=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation=new SelectShippingAddressListPresentation(this);
        // First load of the list. The data comes back through setShippingAddressUi.
        mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
        // mPTR is used right after super.onCreate, so the bound view fields must already be set by
        // then.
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
        switch (requestCode){
            case RequestCode_EditShippingAddress:
                if(resultCode==RESULT_OK){
                    mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
                }
                break;
            case RequestCode_ForetasteShare:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent=getIntent();
        if(intent==null){
            ToastUtils.show("数据异常！");
            finish();
        }else{
            // Only an explicit count of 0 opens the add screen at once. A missing extra or any
            // other count just shows the list.
            if(intent.hasExtra("count")){
                int count=intent.getIntExtra("count",0);
                if(count==0){
                    IntentHelper.openAddShippingAddress(null,RequestCode_EditShippingAddress);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        getTitleBar().setTitle("填写收货地址");
        getTitleBar().setRight(0,"");

        mShippingAddressAdapter=new SelectShippingAddressListAdapter(getContext());
        mShippingAddressAdapter.setOnForetasteAdapterListener(new SelectShippingAddressListAdapter.OnForetasteAdapterListener() {
            @Override
            public void onSelectShippingAddress(final ShippingAddress bean) {
                // A row tap asks for confirmation first. Only the positive button returns the
                // address, and the negative button has no listener.
                new MyBuilder1Image1Text2Btn(getContext()){
                    @Override
                    public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                        MyBuilder1Image1Text2BtnData itemData =new MyBuilder1Image1Text2BtnData();
                        itemData.myResId=-1;
                        itemData.myTitle="您确定选择该收货地址？";
                        itemData.myOk="确定";
                        itemData.myCancel="取消";
                        return itemData;
                    }
                }.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent();
                        intent.putExtra("ShippingAddress",bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).setNegativeButton(null).create().show();
            }
        });
        mListView.setAdapter(mShippingAddressAdapter);

        mFootView=new Row1TextJiaoNangJuSeBianH48(getContext());
        mFootView.setStr("+ 新增收货地址");
        TextViewUtils.setXiaHuaXian(mFootView.getTextView());
        // The footer is attached once here, and hasFootView is set so that setShippingAddressUi
        // does not add it again.
        mListView.addFooterView(mFootView);
        hasFootView=true;
    }

    @Override
    protected void initClick() {
        super.initClick();
        getTitleBar().getLeftImg().setOnClickListener(this);
        // mFootView is created in initView, so initView has to have run before this method.
        mFootView.getTextView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_leftImg:
                finish();
                break;
            case R.id.row_1text_jiaonang_jusebian_h48_tv:
                IntentHelper.openAddShippingAddress(null,RequestCode_EditShippingAddress);
                break;
        }
    }

    @Override
    public void setShippingAddressUi(List<ShippingAddress> data) {
        // Five or more addresses hide and detach the footer. Fewer, or a null list, show it and
        // re-attach it if it is missing. Example: going from 5 addresses to 4 re-adds the footer,
        // because hasFootView was false.
        if(data!=null&&data.size()>=5){
            mFootView.setVisibility(View.GONE);
            mListView.removeFooterView(mFootView);
            hasFootView=false;
        }else{
            mFootView.setVisibility(View.VISIBLE);
            if(!hasFootView){
                mListView.addFooterView(mFootView);
            }
            hasFootView=true;
        }
        // The list reaches the adapter only after the footer state is settled, and null is passed
        // on as it is.
        mShippingAddressAdapter.setList(data);
    }

    @Override
    public void refreshComplete() {
        mPTR.refreshComplete();
    }
}
