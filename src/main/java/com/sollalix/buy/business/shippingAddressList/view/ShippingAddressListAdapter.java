/*
 * Fills each item_shippingaddress row from a ShippingAddress. The name, phone and address are
 * shown as label/value rows with their lines hidden, and a marker is shown next to the name when
 * defaultAddress is 0. Tapping the row root passes that bean to the registered
 * OnForetasteAdapterListener.
 */
package com.sollalix.buy.business.shippingAddressList.view;

import android.content.Context;
import android.view.View;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.widget.RowLeft1TextMiddle1TextRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ShippingAddress;

public class ShippingAddressListAdapter extends WBaseAdapter<ShippingAddress> {
    /**
     * While this is null, row taps are ignored.
     */
    public OnForetasteAdapterListener mOnForetasteAdapterListener = null;

    public ShippingAddressListAdapter(Context context) {
        super(context);
    }

    public void setOnForetasteAdapterListener(OnForetasteAdapterListener onForetasteAdapterListener) {
        this.mOnForetasteAdapterListener = onForetasteAdapterListener;
    }

    @Override
    protected void setView(View convertView, final ShippingAddress bean, int position) {
        View root = get(convertView, R.id.item_shippingaddress_root);
        // The listener is set again each time a row is bound, and it captures the final bean, so a
        // reused row reports the address it currently shows.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnForetasteAdapterListener) {
                    mOnForetasteAdapterListener.OnEditShippingAddress(bean);
                }
            }
        });

        RowLeft1TextMiddle1TextRight1Text name = get(convertView, R.id.item_shippingaddress_name);
        name.setView("姓名:", 0, bean.name, 0, "", 0);
        name.setLine(View.GONE, View.GONE, View.GONE);
        
        RowLeft1TextMiddle1TextRight1Text phone = get(convertView, R.id.item_shippingaddress_phone);
        phone.setView("手机:", 0, bean.phone, 0, "", 0);
        phone.setLine(View.GONE, View.GONE, View.GONE);
        
        RowLeft1TextMiddle1TextRight1Text address = get(convertView, R.id.item_shippingaddress_address);
        // Removes every "&" from the address before showing it; bean.address must not be null
        // here.
        address.setView("地址:", 0, bean.address.replace("&", ""), 0, "", 0);
        address.setLine(View.GONE, View.GONE, View.GONE);
        
        // Calls setPic with all-zero resources before the check, so a reused row shows the marker
        // only if this bean's defaultAddress is 0.
        name.setPic(name.getRightText(), "", 0, 0, 0, 0);
        
        if (0 == bean.defaultAddress) {
            name.setPic(name.getRightText(), "", 0, 0, R.mipmap.fbck_btn_xuanzhong, 0);
        }
    }

    public static interface OnForetasteAdapterListener {
        void OnEditShippingAddress(ShippingAddress bean);
    }

    @Override
    protected int getLayout() {
        // The layout inflated for each row; the ids used in setView must exist in it.
        return R.layout.item_shippingaddress;
    }
}
