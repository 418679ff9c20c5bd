/*
 * Binds each ShippingAddress to an item_shippingaddress row showing name, phone and address. A tap
 * on the row root is forwarded to the OnForetasteAdapterListener that the screen sets. Rows whose
 * defaultAddress is 0 get an extra icon beside the name.
 */
package com.sollalix.buy.business.selectShippingAddressList.view;

import android.content.Context;
import android.view.View;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.widget.RowLeft1TextMiddle1TextRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ShippingAddress;

public class SelectShippingAddressListAdapter extends WBaseAdapter<ShippingAddress> {

    public SelectShippingAddressListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_shippingaddress;
    }

    public interface OnForetasteAdapterListener{
        public void onSelectShippingAddress(ShippingAddress bean);
    }
    /**
     * Stays null until it is set, and a row tap with no listener does nothing.
     */
    public OnForetasteAdapterListener mOnForetasteAdapterListener=null;
    public void setOnForetasteAdapterListener(OnForetasteAdapterListener onForetasteAdapterListener){
        this.mOnForetasteAdapterListener=onForetasteAdapterListener;
    }

    @Override
    protected void setView(View convertView, final ShippingAddress bean, int position) {
        View root=get(convertView,R.id.item_shippingaddress_root);

        // The listener is set again on every bind, so a recycled row reports the bean for its
        // current position.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnForetasteAdapterListener!=null){
                    mOnForetasteAdapterListener.onSelectShippingAddress(bean);
                }
            }
        });

        RowLeft1TextMiddle1TextRight1Text name=get(convertView,R.id.item_shippingaddress_name);
        name.setView("姓名:",0, bean.name,0,"",0);
        name.setLine(View.GONE, View.GONE, View.GONE);
        RowLeft1TextMiddle1TextRight1Text phone=get(convertView,R.id.item_shippingaddress_phone);
        phone.setView("手机:",0, bean.phone,0,"",0);
        phone.setLine(View.GONE, View.GONE, View.GONE);
        RowLeft1TextMiddle1TextRight1Text address=get(convertView,R.id.item_shippingaddress_address);
        // Every '&' is stripped from the address before display, so "A&B" shows as "AB".
        address.setView("地址:",0, bean.address.replace("&",""),0,"",0);
        address.setLine(View.GONE, View.GONE, View.GONE);

        // This call runs for every row before the conditional icon, so a reused row does not keep
        // the icon from an earlier bean.
        name.setPic(name.getRightText(),"",0,0,0,0);
        if(bean.defaultAddress==0){
            name.setPic(name.getRightText(),"",0,0, R.mipmap.fbck_btn_xuanzhong,0);
        }
    }
}
