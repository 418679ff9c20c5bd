/*
 * Reads the ShareForetaste from the fragment arguments and loads its head image. sharingContent is
 * shown in a single TextView, broken into at most four lines of 17, 14, 11 and 9 characters. The
 * text view stays hidden when the content is empty, and characters after the 51st are not shown.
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
import android.widget.TextView;

import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ShareForetaste;

import java.util.ArrayList;

/**
 * Share layout that shows the content as one text block in a few lines; the constructor puts its
 * data in the arguments.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class SharingModelLayout2 extends Fragment {

	private ImageView mImageView_head;
	private TextView mTextView_content;
	private ShareForetaste mShareForetaste;

	public SharingModelLayout2() {
	}

	public SharingModelLayout2(ShareForetaste shareForetaste) {
		super();
		Bundle arguments=new Bundle();
		arguments.putSerializable("shareForetaste",shareForetaste);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Expects the arguments that the one-argument constructor sets.
		mShareForetaste=(ShareForetaste)getArguments().getSerializable("shareForetaste");
		View rootView=inflater.inflate(R.layout.sharingmodel_2,container,false);
		mImageView_head=rootView.findViewById(R.id.sharingmodel_2_iv_head);
		mTextView_content=rootView.findViewById(R.id.sharingmodel_2_tv_content);
		setData();
		return rootView;
	}

	private void setData(){
		if(mShareForetaste!=null){
			MyImageDownLoader.displayImage_Head(mShareForetaste.sharingImageUrl,mImageView_head);

			// Hidden first and shown only for non-empty content, so null or "" leaves it gone.
			mTextView_content.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(mShareForetaste.sharingContent)){
				mTextView_content.setVisibility(View.VISIBLE);
				ArrayList<String> list=getTextList(mShareForetaste.sharingContent);
				StringBuffer stringBuffer=new StringBuffer();
				// Joins the chunks. The line breaks come from the "\n" prefixes that getTextList
				// adds.
				for(int i=0;i<list.size();i++){
					stringBuffer.append(list.get(i));
				}
				mTextView_content.setText(stringBuffer.toString());
			}
		}
	}

	private ArrayList<String> getTextList(String string){
		ArrayList<String> temp=new ArrayList<>();
		StringBuffer stringBuffer=new StringBuffer(string);
		// Example: 20 characters give a first chunk of 17, then "\n" plus the last 3, because 3 is
		// fewer than 14.
		SubStr subStr1=getSubStr(stringBuffer,17);
		temp.add(subStr1.subStr);
		if(subStr1.subStrAll.length()>0){
			SubStr subStrTemp1=getSubStr(stringBuffer,14);
			// Every chunk after the first starts with a newline, so the joined text breaks between
			// chunks.
			temp.add("\n"+subStrTemp1.subStr);
			if(subStrTemp1.subStrAll.length()>0){
				SubStr subStrTemp2=getSubStr(stringBuffer,11);
				temp.add("\n"+subStrTemp2.subStr);
				if(subStrTemp2.subStrAll.length()>0){
					SubStr subStrTemp3=getSubStr(stringBuffer,9);
					temp.add("\n"+subStrTemp3.subStr);
				}
			}
		}
		return temp;
	}

	// Cuts end characters from the front of the buffer. When fewer than end are left, it returns
	// the rest with an empty remainder, which stops getTextList.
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

	private class SubStr{
		String subStr;
		StringBuffer subStrAll;
	}
}
