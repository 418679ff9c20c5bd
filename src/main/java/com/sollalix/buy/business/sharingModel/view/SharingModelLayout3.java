/*
 * Shows a share image and the share text broken into lines that get shorter, inside a fragment.
 * The one-argument constructor puts the ShareForetaste into the arguments bundle. onCreateView
 * reads it back, inflates the layout, finds both views and then calls setData. setData loads the
 * image and builds the text through getTextList, which takes pieces off the front of one shared
 * StringBuffer through repeated getSubStr calls. Characters after the 51st (17+14+11+9) are not
 * shown.
 */
package com.sollalix.buy.business.sharingModel.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ShareForetaste;

import java.util.ArrayList;

@ContentView(R.layout.sharingmodel_3)
public class SharingModelLayout3 extends Fragment {
    private ImageView mImageView_head;
    private TextView mTextView_content;
    
    private ShareForetaste mShareForetaste;
    
    /**
     * The framework needs a public no-argument constructor to re-create the fragment; when it
     * does, the data comes from the restored arguments bundle.
     */
    public SharingModelLayout3() {
    }

    /**
     * The object goes into the arguments bundle rather than a field, so it is still there after
     * the framework re-creates the fragment.
     */
    public SharingModelLayout3(ShareForetaste shareForetaste) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("shareForetaste", shareForetaste);
        setArguments(arguments);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back the object that the one-argument constructor stored under the
        // "shareForetaste" key.
        mShareForetaste = (ShareForetaste) getArguments().getSerializable("shareForetaste");
        View rootView = inflater.inflate(R.layout.sharingmodel_3, container, false);
        mImageView_head = rootView.findViewById(R.id.sharingmodel_3_iv_head);
        mTextView_content = rootView.findViewById(R.id.sharingmodel_3_tv_content);
        
        setData();
        
        return rootView;
    }
    
    private void setData() {
        if (mShareForetaste != null) {
            MyImageDownLoader.displayImage_Head(mShareForetaste.sharingImageUrl, mImageView_head);
            // The text view is hidden first and shown only when sharingContent is non-empty, so an
            // empty or null text leaves no blank area.
            mTextView_content.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mShareForetaste.sharingContent)) {
                mTextView_content.setVisibility(View.VISIBLE);
                ArrayList<String> textList = getTextList(mShareForetaste.sharingContent);
                // Joins the pieces in order. Every piece after the first already starts with "\n",
                // so the result shows one piece per line.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < textList.size(); i++) {
                    stringBuffer.append(textList.get(i));
                }
                mTextView_content.setText(stringBuffer.toString());
            }
        }
    }
    
    // Splits the text into up to four lines of decreasing length (17, 14, 11, 9)
    private ArrayList<String> getTextList(String string) {
        // Example: with 20 characters, the first call takes 17 and leaves 3. The second call finds
        // 3 < 14, returns those 3 and gives an empty remainder, so the result is ["17 chars", "\n3
        // chars"]. Exactly 17 characters gives one piece, because nothing is left after the
        // delete.
        ArrayList<String> temp = new ArrayList<String>();
        SubStr subStr1;
        SubStr subStrTemp1;
        SubStr subStrTemp2;
        SubStr subStrTemp3;
        StringBuffer stringBuffer = new StringBuffer(string);
        subStr1 = getSubStr(stringBuffer, 17);
        temp.add(subStr1.subStr);
        if (subStr1.subStrAll.length() > 0) {
            subStrTemp1 = getSubStr(stringBuffer, 14);
            temp.add("\n" + subStrTemp1.subStr);
            if (subStrTemp1.subStrAll.length() > 0) {
                subStrTemp2 = getSubStr(stringBuffer, 11);
                temp.add("\n" + subStrTemp2.subStr);
                if (subStrTemp2.subStrAll.length() > 0) {
                    subStrTemp3 = getSubStr(stringBuffer, 9);
                    temp.add("\n" + subStrTemp3.subStr);
                }
            }
        }
        
        return temp;
    }
    
    private SubStr getSubStr(StringBuffer allStringBuffer, int end) {
        SubStr subStr = new SubStr();
        // When the buffer is shorter than end, the whole remainder is returned and the rest is set
        // to an empty buffer, which stops the chain in getTextList.
        if (allStringBuffer.length() < end) {
            subStr.subStr = allStringBuffer.substring(0);
            subStr.subStrAll = new StringBuffer();
        } else {
            subStr.subStr = allStringBuffer.substring(0, end);
            // delete changes the caller's buffer in place and returns that same buffer. The next
            // getSubStr call therefore starts where this one stopped, and subStrAll is the
            // remaining text.
            subStr.subStrAll = allStringBuffer.delete(0, end);
        }
        
        return subStr;
    }
    
    /**
     * Holds the piece that was cut off (subStr) and the text still left after it (subStrAll).
     */
    private class SubStr {
        String subStr;
        StringBuffer subStrAll;
    }
}
