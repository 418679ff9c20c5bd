/*
 * Runs a chain of TuSdk screens to pick and edit a photo and returns the edited file's path
 * through ITuSdkUtilsEditPicture. start shows an initializing status and waits for the filter
 * manager. Once it is ready, an album picker opens; its result feeds a single-photo editor, and
 * that result feeds a multi-edit component whose finished file path reaches the callback. Each
 * stage stops silently on a null result or an error, so a cancelled or failed step never reaches
 * the callback. The callback is read only at the end, so it can be set any time before then.
 */
package com.sollalix.buy.utils.tuSdkUtils;

import android.app.Activity;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.buy.R;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditComponent;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuSdkUtilsEditPicture {
    /**
     * 回调
     */
    private ITuSdkUtilsEditPicture mITuSdkUtilsEditPicture = null;

    private Activity mActivity = null;

    /**
     * Falls back to the app's current activity when constructed with null, caching it for the
     * later stages.
     */
    private Activity getActivity() {
        if (mActivity == null) {
            mActivity = BaseApplication.getCurrentActivity();
        }
        return mActivity;
    }

    public TuSdkUtilsEditPicture(Activity activity) {
        mActivity = activity;
    }

    public TuSdkUtilsEditPicture setITuSdkUtilsEditPictute(ITuSdkUtilsEditPicture iTuSdkUtilsEditPicture) {
        mITuSdkUtilsEditPicture = iTuSdkUtilsEditPicture;
        return this;
    }

    /**
     * Returns at once; the picker opens later, from the filter manager delegate, once
     * initialization is done.
     */
    public TuSdkUtilsEditPicture start() {
        TuSdk.messageHub().setStatus(getActivity(), R.string.lsq_initing);
        TuSdk.checkFilterManager(this.mFilterManagerDelegate);
        return this;
    }

    /**
     * 检测是否初始化完成
     *
     * @see TuSdk#checkFilterManager(FilterManager.FilterManagerDelegate)
     */
    protected FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {
            // Replaces the initializing status shown by start with a success message, then begins
            // the chain.
            TuSdk.messageHub().showSuccess(getActivity(), R.string.lsq_inited);

            openAlbumMultiple();
        }
    };


    /**
     * 打开图片选择组件,适用多张图片编辑。
     */
    private void openAlbumMultiple() {
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {

                TLog.d("openAlbumMultiple 00000: %s | %s", result, error);
                // Passes the picker's result, error and fragment straight on; openEditAdvanced
                // decides whether to continue.
                openEditAdvanced(result, error, lastFragment);
            }
        };
        TuSdkGeeV1.albumMultipleCommponent(getActivity(), delegate).showComponent();
    }

    /**
     * 使用滤镜编辑，对单张照片进行编辑。
     *
     * @see #openAlbumMultiple()
     */
    private void openEditAdvanced(TuSdkResult result, Error error, TuFragment lastFragment) {
        // A cancelled picker or an error ends the chain here without calling the callback.
        if (result == null || error != null) return;

        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {

                TLog.d("openEditAdvanced 11111: %s | %s", result, error);
                openEditMultiple(result, error, lastFragment);
            }
        };
        TuEditComponent cpt;
        // With a fragment left by the previous component, the editor opens on it; otherwise it
        // opens on the activity.
        if (lastFragment == null) {
            cpt = TuSdkGeeV1.editCommponent(getActivity(), delegate);
        } else {
            cpt = TuSdkGeeV1.editCommponent(lastFragment, delegate);
        }

        // 设置裁切比例
        cpt.componentOption().editCuterOption().setRatioType(2);


        //　保存到相册
        cpt.componentOption().editEntryOption().setSaveToAlbum(false);
        // 是否保存到临时文件
        cpt.componentOption().editEntryOption().setSaveToTemp(true);
        // 保存后自动删除临时文件
        cpt.componentOption().editEntryOption().setAutoRemoveTemp(true);


        // Seeds the editor with the picker's image, its database info and its file.
        cpt.setImage(result.image).setImageSqlInfo(result.imageSqlInfo);
        cpt.setTempFilePath(result.imageFile);

        // The editor closes itself on completion, and its delegate hands the result to
        // openEditMultiple.
        cpt.setAutoDismissWhenCompleted(true).showComponent();
    }

    private void openEditMultiple(TuSdkResult result, Error error, TuFragment lastFragment) {
        // Same stop rule as the previous step: no result or an error ends the chain.
        if (result == null || error != null) return;

        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                TLog.d("openEditMultiple 22222: %s | %s", result, error);

                // The path is reported only when a callback is set and the result carries a file;
                // otherwise nothing is returned.
                if (mITuSdkUtilsEditPicture != null && result != null && result.imageFile != null) {
                    mITuSdkUtilsEditPicture.callback(result.imageFile.getPath());
                }
            }
        };

        TuEditMultipleComponent cpt;
        if (lastFragment == null) {
            cpt = TuSdkGeeV1.editMultipleCommponent(getActivity(), delegate);
        } else {
            cpt = TuSdkGeeV1.editMultipleCommponent(lastFragment, delegate);
        }

        // 设置裁切比例
        cpt.componentOption().editCuterOption().setRatioType(2);


        cpt.componentOption().editCuterOption().setSaveToAlbum(false);
        cpt.componentOption().editCuterOption().setSaveToTemp(true);
        cpt.componentOption().editCuterOption().setAutoRemoveTemp(true);


        // Takes the image, database info and file from the single-photo editor's result.
        cpt.setImage(result.image).setImageSqlInfo(result.imageSqlInfo);
        cpt.setTempFilePath(result.imageFile);

        cpt.setAutoDismissWhenCompleted(true).showComponent();
    }
}
