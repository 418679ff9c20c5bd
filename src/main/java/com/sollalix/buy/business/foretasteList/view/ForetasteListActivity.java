/*
 * Asks ForetasteListPresentation for the current user's list on create, and shows the result,
 * delivered through setForetasteListUi, in a ListView backed by ForetasteListAdapter. The
 * adapter's evaluation callback builds a ShareForetaste from the clicked row and opens the
 * evaluation screen with a request code. A RESULT_OK for that code repeats the same request for
 * the same user id.
 */
package com.sollalix.buy.business.foretasteList.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.buy.R;
import com.sollalix.buy.business.foretasteList.presentation.ForetasteListPresentation;
import com.sollalix.buy.business.foretasteList.presentation.IForetasteListView;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;

/**
 * 我的抢鲜：用户申请过的试吃；还没评价的试吃点开去评价，评价完成后刷新列表
 */
@ContentView(R.layout.activity_foretaste_list)
public class ForetasteListActivity extends BaseActivity implements IForetasteListView {

    @ViewById(R.id.activity_foretaste_list_listview)
    ListView mListView;

    private ForetasteListAdapter mForetasteListAdapter;

    protected ForetasteListPresentation mPresentation;

    /**
     * The request code matched in onActivityResult to pick out the evaluation screen's result.
     */
    private final int RequestCode_EvaluationActivity = 10102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation = new ForetasteListPresentation(this);
        mPresentation.getForetasteList(BaseApplication.getUserId_2());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the evaluation screen reloads the list; any other result leaves
        // it unchanged.
        if (requestCode == RequestCode_EvaluationActivity && resultCode == RESULT_OK) {
            mPresentation.getForetasteList(BaseApplication.getUserId_2());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("我的抢鲜");
        getTitleBar().setRight(0, "");

        mForetasteListAdapter = new ForetasteListAdapter(getContext());
        mForetasteListAdapter.setOnForetasteListAdapterListener(new ForetasteListAdapter.OnForetasteListAdapterListener() {
            @Override
            public void onEvaluation(Foretaste bean) {
                // Copies the row's ids, title and banner into the object passed to the evaluation
                // screen, with the banner becoming imageUrl.
                ShareForetaste shareForetaste = new ShareForetaste();
                shareForetaste.userId = BaseApplication.getUserId_2();
                shareForetaste.itemId = bean.itemId;
                shareForetaste.activityId = bean.activityId;
                shareForetaste.title = bean.title;
                shareForetaste.imageUrl = bean.banner;
                IntentHelper.openEvaluationActivity(shareForetaste, RequestCode_EvaluationActivity);
            }
        });
        mListView.setAdapter(mForetasteListAdapter);
    }

    @Override
    public void setForetasteListUi(List<Foretaste> data) {
        // Replaces the adapter's rows with the newly loaded list.
        mForetasteListAdapter.setList(data);
    }
}
