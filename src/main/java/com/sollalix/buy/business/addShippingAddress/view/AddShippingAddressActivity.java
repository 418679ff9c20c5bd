/*
 * Lets the user create a new shipping address or edit, delete or re-mark an existing one. It then
 * hands the assembled record to the presentation object and closes once that object reports
 * success. The mode comes from the launching intent: initData reads an optional serialized
 * address, initView turns its presence into edit mode, fills the rows and shows the matching
 * buttons, and onClick builds a fresh record from the row texts for each action. The stored
 * address keeps the province/city/district part and the street detail in one string joined by "&",
 * which is split for display and rejoined on save. The region row cannot be typed into and is
 * filled only from a picker screen's result.
 */
package com.sollalix.buy.business.addShippingAddress.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.phone.PhoneVerify;
import com.sollalix.base.widget.RowLeft1TextMiddle1EditRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.business.addShippingAddress.presentation.AddShippingAddressPresentation;
import com.sollalix.buy.business.addShippingAddress.presentation.IAddShippingAddressView;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.utils.IntentHelper;

@ContentView(R.layout.activity_add_shipping_address)
public class AddShippingAddressActivity extends BaseActivity implements IAddShippingAddressView {
    /**
     * Created in onCreate and used by the save, set and delete paths to send requests; results
     * come back through the IAddShippingAddressView callbacks at the end of the class.
     */
    protected AddShippingAddressPresentation mPresentation;
    /**
     * After initView this is non-null in both modes. The save, set and delete paths copy id and
     * activityId from it rather than from the rows, and the edit and delete paths also copy
     * defaultAddress.
     */
    private ShippingAddress shippingAddress;// 本身的数据
    /**
     * Set only in initView; the save branch uses it to choose between an update and an add.
     */
    private boolean is_edit = false;// 是否编辑
    @ViewById(R.id.activity_add_shipping_address_name)
    RowLeft1TextMiddle1EditRight1Text mView_name;
    @ViewById(R.id.activity_add_shipping_address_phone)
    RowLeft1TextMiddle1EditRight1Text mView_phone;
    @ViewById(R.id.activity_add_shipping_address_city)
    RowLeft1TextMiddle1EditRight1Text mView_city;
    @ViewById(R.id.activity_add_shipping_address_address)
    RowLeft1TextMiddle1EditRight1Text mView_address;
    @ViewById(R.id.activity_add_shipping_address_youbian)
    RowLeft1TextMiddle1EditRight1Text mView_zipCode;
    @ViewById(R.id.activity_add_shipping_address_tv_del_address)
    TextView mTv_delAddress;
    @ViewById(R.id.activity_add_shipping_address_tv_save)
    TextView mTv_save;
    @ViewById(R.id.activity_add_shipping_address_tv_set)
    TextView mTv_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity as the view, so the presentation can call back addShippingAddress,
        // updateShippingAddress or delShippingAddress here.
        mPresentation = new AddShippingAddressPresentation(AddShippingAddressActivity.this);
    }

    /**
     * Used both when launching the region picker and to recognise that picker's result in
     * onActivityResult.
     */
    private final int _requestCode_SelectAddressActivity = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case _requestCode_SelectAddressActivity:
                // Only an OK result carrying an "address" extra replaces the region text; any
                // other result leaves the previous region unchanged.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("address")) {
                    String data_address = data.getStringExtra("address");
                    LogUtils.d("data_address" + data_address);
                    // Writes through the middle edit because initView makes this row non-editable,
                    // so a picker result is the only way the region text changes.
                    mView_city.getMiddleEdit().setText(data_address);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the caller started this screen without an address, which initView treats as
        // add mode.
        shippingAddress = (ShippingAddress) getIntent().getSerializableExtra("ShippingAddress");
    }

    @Override
    protected void initView() {
        super.initView();
        // Edit mode shows the delete, save and set buttons, while add mode shows only save.
        if (shippingAddress != null) {// 此时是编辑
            is_edit = true;
            getTitleBar().setTitle("编辑");
            mTv_delAddress.setVisibility(View.VISIBLE);
            mTv_save.setVisibility(View.VISIBLE);
            mTv_set.setVisibility(View.VISIBLE);
        } else {// 此时是新增
            is_edit = false;
            // Replaced with an empty record so the field reads below work in add mode; its empty
            // fields become the initial row texts.
            shippingAddress = new ShippingAddress();
            getTitleBar().setTitle("新增");
            mTv_delAddress.setVisibility(View.GONE);
            mTv_save.setVisibility(View.VISIBLE);
            mTv_set.setVisibility(View.GONE);
        }
        getTitleBar().setRight(0, "");

        mView_phone.setLine(View.VISIBLE, View.GONE, View.VISIBLE);
        mView_name.setLine(View.VISIBLE, View.VISIBLE, View.GONE);
        mView_city.setLine(View.GONE, View.VISIBLE, View.GONE);
        // The region can only be chosen through the picker opened from onClick.
        mView_city.setEditMiddleEditable(false);
        mView_address.setLine(View.GONE, View.VISIBLE, View.GONE);
        mView_zipCode.setLine(View.GONE, View.GONE, View.VISIBLE);
        mView_phone.setView("", 0, "请输入手机号码", shippingAddress.phone, "", 0);
        mView_phone.getMiddleEdit().setInputType(InputType.TYPE_CLASS_PHONE);// 输入格式为电话键盘
        mView_name.setView("", 0, "请输入收货姓名", shippingAddress.name, "", 0);


        // 地址格式为 "省/市/区&详细地址"
        String city = shippingAddress.address;
        // Example: "A/B/C&No. 5 Road" has "&" at index 5, giving region "A/B/C" and detail "No. 5
        // Road". Without "&", the whole string goes to the region row and the detail stays empty.
        String address = "";
        int index = -1;
        if (!TextUtils.isEmpty(shippingAddress.address) && shippingAddress.address.contains("&"))
            index = shippingAddress.address.indexOf("&");
        if (index != -1) {
            city = shippingAddress.address.substring(0, index);
            // Only the first "&" splits the string, so any later "&" stays in the detail part.
            address = shippingAddress.address.substring(index + 1, shippingAddress.address.length());
        }


        mView_city.setView("", 0, "请选择省/市/区", city, "", R.mipmap.jiantou_you_hong);
        mView_address.setView("", 0, "请输入详细地址", address, "", 0);
        mView_zipCode.setView("", 0, "请输入邮编编码", shippingAddress.zipCode, "", 0);
        mView_zipCode.getMiddleEdit().setInputType(InputType.TYPE_CLASS_NUMBER);// 输入格式为数字键盘
    }

    @Override
    protected void initClick() {
        super.initClick();
        // All five listeners go to this activity's onClick, which dispatches on the view id.
        getTitleBar().getLeftImg().setOnClickListener(this);
        mView_city.setOnClickListener(this);
        mTv_delAddress.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mTv_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_add_shipping_address_city:
                // The picker's result returns to onActivityResult under the same request code.
                IntentHelper.openSelectAddressActivity(_requestCode_SelectAddressActivity);
                break;
            case R.id.activity_add_shipping_address_tv_del_address:
                // Deletion waits for this confirmation dialog. Only the positive button sends a
                // request, and the negative button gets no listener.
                new MyBuilder1Image1Text2Btn(getContext()) {
                    @Override
                    public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                        MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData();
                        itemData.myResId = -1;
                        itemData.myTitle = "您确定删除该收货地址？";
                        itemData.myOk = "确定";
                        itemData.myCancel = "取消";
                        return itemData;
                    }
                }.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the stored id, default flag and activityId together with the
                        // current row texts, and sets deleted to 1. This path does not call
                        // isDataShipping, so it is sent even when the rows fail validation.
                        ShippingAddress newAddress = new ShippingAddress();
                        newAddress.deleted = 1L;
                        newAddress.id = shippingAddress.id;
                        newAddress.defaultAddress = shippingAddress.defaultAddress;
                        newAddress.activityId = shippingAddress.activityId;
                        newAddress.phone = mView_phone.getMiddleEdit().getText().toString().trim();
                        // Rejoins region and detail with "&" in the same layout that initView
                        // splits; only the detail text is trimmed, not the region.
                        newAddress.address = mView_city.getMiddleEdit().getText().toString() + "&" + mView_address.getMiddleEdit().getText().toString().trim();
                        newAddress.name = mView_name.getMiddleEdit().getText().toString().trim();
                        newAddress.zipCode = mView_zipCode.getMiddleEdit().getText().toString().trim();
                        mPresentation.delShippingAddress(BaseApplication.getUserId_2(), newAddress);
                    }
                }).setNegativeButton(null).create().show();
                break;
            case R.id.activity_add_shipping_address_tv_save:
                ShippingAddress newAddress = new ShippingAddress();
                // Edit mode keeps the stored id and default flag, sets deleted to 0 and sends an
                // update. Add mode sets no id, sets defaultAddress to 1 and sends an add. Both go
                // through isDataShipping first, and on failure only a toast shows and the screen
                // stays open.
                if (is_edit) {
                    newAddress.deleted = 0L;
                    newAddress.defaultAddress = shippingAddress.defaultAddress;
                    newAddress.id = shippingAddress.id;
                    newAddress.activityId = shippingAddress.activityId;
                    newAddress.phone = mView_phone.getMiddleEdit().getText().toString().trim();
                    newAddress.address = mView_city.getMiddleEdit().getText().toString() + "&" + mView_address.getMiddleEdit().getText().toString().trim();
                    newAddress.name = mView_name.getMiddleEdit().getText().toString().trim();
                    newAddress.zipCode = mView_zipCode.getMiddleEdit().getText().toString().trim();
                    if (isDataShipping(newAddress))
                        mPresentation.updateShippingAddress(BaseApplication.getUserId_2(), newAddress);
                } else {
                    newAddress.defaultAddress = 1L;
                    newAddress.activityId = shippingAddress.activityId;
                    newAddress.phone = mView_phone.getMiddleEdit().getText().toString().trim();
                    newAddress.name = mView_name.getMiddleEdit().getText().toString().trim();
                    newAddress.address = mView_city.getMiddleEdit().getText().toString() + "&" + mView_address.getMiddleEdit().getText().toString().trim();
                    newAddress.zipCode = mView_zipCode.getMiddleEdit().getText().toString().trim();
                    if (isDataShipping(newAddress))
                        mPresentation.addShippingAddress(BaseApplication.getUserId_2(), newAddress);
                }
                break;
            case R.id.activity_add_shipping_address_tv_set:
                // Fills the same fields as an edit save, except that defaultAddress is set to 0
                // instead of being copied from the stored address; it passes the same validation
                // before the update.
                ShippingAddress newAddress2 = new ShippingAddress();
                newAddress2.defaultAddress = 0L;
                newAddress2.deleted = 0L;
                newAddress2.id = shippingAddress.id;
                newAddress2.activityId = shippingAddress.activityId;
                newAddress2.phone = mView_phone.getMiddleEdit().getText().toString().trim();
                newAddress2.address = mView_city.getMiddleEdit().getText().toString() + "&" + mView_address.getMiddleEdit().getText().toString().trim();
                newAddress2.name = mView_name.getMiddleEdit().getText().toString().trim();
                newAddress2.zipCode = mView_zipCode.getMiddleEdit().getText().toString().trim();
                if (isDataShipping(newAddress2))
                    mPresentation.updateShippingAddress(BaseApplication.getUserId_2(), newAddress2);
                break;
            // The back arrow finishes without calling setResult, so the caller does not receive
            // RESULT_OK.
            case R.id.title_bar_leftImg:
                finish();
                break;
        }
    }

    // 判断输入是否合法
    public boolean isDataShipping(ShippingAddress newAddress) {
        // Checks run in the order phone, name, address, and only the first failing check shows a
        // toast.
        if (!PhoneVerify.isPhoneNumber(newAddress.phone)) {
            ToastUtils.show("请输入正确的手机号！");
        } else if (TextUtils.isEmpty(newAddress.name)) {
            ToastUtils.show("请输入收获姓名！");
        } else if (TextUtils.isEmpty(newAddress.address) || "&".equals(newAddress.address)) {
            ToastUtils.show("请输入收货地址！");
        } else {
            return true;
        }
        // Reached only after a failed check, so the click handler skips the request.
        return false;

    }


    @Override
    public void addShippingAddress(Long data) {
        // The returned Long is not read; each success callback shows a toast, reports OK and
        // closes the screen.
        ToastUtils.show("新增收获地址成功！");
        // RESULT_OK tells the caller the address list changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void updateShippingAddress(Long data) {
        ToastUtils.show("更新收获地址成功！");
        // Reports OK so the caller can tell the address list changed after an edit or a set.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void delShippingAddress(Long data) {
        ToastUtils.show("删除收获地址成功！");
        // Also reports OK after a delete, so the caller handles every successful action the same
        // way.
        setResult(Activity.RESULT_OK);
        finish();
    }


}
