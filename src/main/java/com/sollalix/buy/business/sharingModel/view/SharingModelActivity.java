/*
 * Shows three share layouts for one ShareForetaste in a ViewPager. The title bar's right button
 * renders the page on screen to an image and opens the share panel. The ShareForetaste comes from
 * the "shareForetaste" intent extra, and every layout fragment gets the same instance. ShareItem
 * and ShareUtils are built once in initData, and onActivityResult forwards results to ShareUtils.
 * onPageSelected keeps currIndex on the visible page, which is the page the right button captures.
 */
package com.sollalix.buy.business.sharingModel.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.StringUtils;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.sharingModel.presentation.ISharingModelView;
import com.sollalix.buy.business.sharingModel.presentation.SharingModelPresentation;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.utils.layoutToImage.LayoutToImage;
import com.sollalix.buy.utils.layoutToImage.LayoutToImageData;
import com.sollalix.buy.utils.layoutToImage.LayoutToImageListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_sharingmodel)
public class SharingModelActivity extends BaseActivity implements ISharingModelView, ViewPager.OnPageChangeListener {
    protected SharingModelPresentation mPresentation;
    private ArrayList<androidx.fragment.app.Fragment> mArrayList_fragment;
    /**
     * Index of the page on screen. It starts at 0 to match setCurrentItem(0) in initView and is
     * changed only by onPageSelected.
     */
    private int currIndex ;
    private SharingModelPagerAdapter mSharingModelPagerAdapter;
    @ViewById(R.id.activity_sharingmodel_viewPager)
    protected ViewPager mViewPager;

    /**
     * Starts as an empty instance, so the layouts get a non-null object when the intent lacks the
     * extra.
     */
    private ShareForetaste mShareForetaste =new ShareForetaste();
    private ShareUtils mShareUtils =null;
    ShareItem mShareItem;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareUtils stays null when the intent was null, so results are forwarded only once it
        // exists.
        if(mShareUtils !=null){
            mShareUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation=new SharingModelPresentation(this);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent=getIntent();
        if(intent!=null){
            if(intent.hasExtra("shareForetaste")){
                mShareForetaste =(ShareForetaste)intent.getSerializableExtra("shareForetaste");
                // Content goes through StringUtils.replaceEnter here, before any layout fragment
                // reads it.
                mShareForetaste.sharingContent=StringUtils.replaceEnter(mShareForetaste.sharingContent);
            }

            // The null check keeps a single ShareItem and ShareUtils even if initData runs again.
            if(mShareUtils ==null){
                mShareItem=new ShareItem(getActivity(),"");
                mShareItem.setImageUrl(mShareForetaste);
                mShareUtils =new ShareUtils(getActivity(), mShareItem);
            }
        }else{
            ToastUtils.show("没有该条记录！");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("评价分享");
        getTitleBar().setRight(0,"下一步");

        mArrayList_fragment=new ArrayList<androidx.fragment.app.Fragment>();
        SharingModelLayout1 mySharingModelLayout1=new SharingModelLayout1(mShareForetaste);
        SharingModelLayout2 mySharingModelLayout2=new SharingModelLayout2(mShareForetaste);
        SharingModelLayout3 mySharingModelLayout3=new SharingModelLayout3(mShareForetaste);
        mArrayList_fragment.add(mySharingModelLayout1);
        mArrayList_fragment.add(mySharingModelLayout2);
        mArrayList_fragment.add(mySharingModelLayout3);
        mSharingModelPagerAdapter=new SharingModelPagerAdapter(getSupportFragmentManager(),mArrayList_fragment);
        mViewPager.setAdapter(mSharingModelPagerAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 3 covers both other pages of the three, so every fragment keeps its view and
        // getView() in onClick returns a view for the current page.
        mViewPager.setOffscreenPageLimit(3);
        // Puts 40 dp between pages, converted to pixels by BaseApplication.getDp.
        mViewPager.setPageMargin(BaseApplication.getDp(40));
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initClick() {
        super.initClick();

        getTitleBar().getLeftImg().setOnClickListener(this);
        getTitleBar().getRightText().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_leftImg:
                finish();
                break;
            case R.id.title_bar_rightText:
                MyUmeng.onEvent("2013013");
                // Takes the view of the page that currIndex points at. The image result arrives
                // through the listener set below.
                View view=mArrayList_fragment.get(currIndex).getView();
                LayoutToImage layoutToImage=new LayoutToImage(getActivity());
                layoutToImage.setLayoutToImageListener(new LayoutToImageListener() {
                    @Override
                    public void onClick(LayoutToImageData data) {
                        LogUtils.d(data.toString());
                        // The rendered image's path replaces the item's imageUrl before the item
                        // goes back into ShareUtils and the share popup opens.
                        mShareItem.imageUrl=data.path;
                        mShareUtils.setImageItem(mShareItem);
                        mShareUtils.showPop();
                    }
                });
                layoutToImage.ViewToImage(view);
                break;
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(mViewPager!=null){
            mViewPager.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currIndex=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
