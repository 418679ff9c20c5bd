/*
 * In onCreateView, reads the ShareForetaste from the fragment arguments and loads its head image.
 * sharingContent is split into up to six chunks of 12, 11, 9, 7, 5 and 4 characters. getTextList
 * reverses these chunks, and setData adds each one as its own TextViewVertical to the top layout.
 * The top layout stays hidden when the content is empty, and characters after the 48th are not
 * shown.
 */
package com.sollalix.buy.business.sharingModel.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.widget.TextViewVertical;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ShareForetaste;

import java.util.ArrayList;

/**
 * Share layout that shows the content as vertical text columns; the constructor puts its data in
 * the arguments, so a restored fragment keeps it.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class SharingModelLayout1 extends Fragment {

	private ImageView mImageView_head;
	private LinearLayout mLinearLayout_top;
	private ShareForetaste mShareForetaste;

	// No-argument constructor that the fragment framework calls when it recreates the fragment.
	// The arguments come back with it.
	public SharingModelLayout1() {
	}

	public SharingModelLayout1(ShareForetaste shareForetaste) {
		super();
		Bundle arguments=new Bundle();
		arguments.putSerializable("shareForetaste",shareForetaste);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Expects the arguments that the one-argument constructor sets.
		mShareForetaste=(ShareForetaste)getArguments().getSerializable("shareForetaste");
		View rootView=inflater.inflate(R.layout.sharingmodel_1,container,false);
		mImageView_head=rootView.findViewById(R.id.sharingmodel_1_iv_head);
		mLinearLayout_top=rootView.findViewById(R.id.sharingmodel_1_layout_top);
		setData();
		return rootView;
	}

	private void setData(){
		if(mShareForetaste!=null){
			MyImageDownLoader.displayImage_Head(mShareForetaste.sharingImageUrl,mImageView_head);
			// Hidden first and shown only for non-empty content, so null or "" leaves the area
			// gone.
			mLinearLayout_top.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(mShareForetaste.sharingContent)){
				mLinearLayout_top.setVisibility(View.VISIBLE);
				// Clears columns left from an earlier onCreateView before adding new ones.
				mLinearLayout_top.removeAllViews();
				ArrayList<String> list=getTextList(mShareForetaste.sharingContent);
				for(int i=0;i<list.size();i++){
					TextViewVertical textTemp=new TextViewVertical(getContext());
					textTemp.setText(list.get(i));
					textTemp.setTextSize(BaseApplication.getDp(3));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(30, 0, 0, 0);
					mLinearLayout_top.addView(textTemp, layoutParams);
				}
			}
		}
	}

	private ArrayList<String> getTextList(String string){
		ArrayList<String> temp=new ArrayList<>();
		ArrayList<String> listString=new ArrayList<>();
		StringBuffer stringBuffer=new StringBuffer(string);
		// Each step takes a shorter slice from the front of the same buffer, and a step runs only
		// while the previous one left text behind. Example: 30 characters give 12, then 11, then
		// the last 7 (fewer than 9), so temp holds three chunks.
		SubStr subStr1=getSubStr(stringBuffer,12);
		temp.add(subStr1.subStr);
		if(subStr1.subStrAll.length()>0){
			SubStr subStrTemp1=getSubStr(stringBuffer,11);
			temp.add(subStrTemp1.subStr);
			if(subStrTemp1.subStrAll.length()>0){
				SubStr subStrTemp2=getSubStr(stringBuffer,9);
				temp.add(subStrTemp2.subStr);
				if(subStrTemp2.subStrAll.length()>0){
					SubStr subStrTemp3=getSubStr(stringBuffer,7);
					temp.add(subStrTemp3.subStr);
					if(subStrTemp3.subStrAll.length()>0){
						SubStr subStrTemp4=getSubStr(stringBuffer,5);
						temp.add(subStrTemp4.subStr);
						if(subStrTemp4.subStrAll.length()>0){
							SubStr subStrTemp5=getSubStr(stringBuffer,4);
							temp.add(subStrTemp5.subStr);
						}
					}
				}
			}
		}

		// Reverses the chunks. For the 30-character example the list becomes the 7-, 11- and
		// 12-character chunks, so the first chunk is added last.
		for(int i=temp.size();i>0;i--){
			listString.add(temp.get(i-1));
		}

		return listString;
	}

	// Removes up to end characters from the front of allStringBuffer. When fewer than end remain,
	// it returns all of them, leaves the buffer as it is and reports an empty remainder, which
	// stops getTextList's chain. When exactly end remain, the buffer empties and the chain also
	// stops.
	private SubStr getSubStr(StringBuffer allStringBuffer,int end){
		SubStr subStr=new SubStr();
		if(allStringBuffer.length()<end){
			subStr.subStr=allStringBuffer.substring(0);
			subStr.subStrAll=new StringBuffer();
		}else{
			subStr.subStr=allStringBuffer.substring(0,end);
			subStr.subStrAll=allStringBuffer.delete(0,end);
		}
		return subStr;
	}

	// subStr is the slice taken. subStrAll is what is left; after a cut it is the shared buffer
	// itself, and callers only check its length.
	private class SubStr{
		String subStr;
		StringBuffer subStrAll;
	}
}
