/*
 * Offers one static entry point per content feed, each wrapping a request task: it builds a fresh
 * task with the caller's listener and starts it with execute(). No state is kept between calls.
 * Results arrive only through the listener passed in, typed to what that task parses, such as
 * List<Banner> for the banner list.
 */
package com.sollalix.buy.api.remote;

import com.sollalix.buy.api.GetBannerListAT;
import com.sollalix.buy.api.GetForetasteListAT;
import com.sollalix.buy.api.GetHighQualityListAT;
import com.sollalix.buy.api.GetSceneItemListAT;
import com.sollalix.buy.api.GetSceneSceneListAT;
import com.sollalix.buy.api.GetTopForetasteCommentListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.UpdateAppAT;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.ContentContainer;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.HighQualityItem;
import com.sollalix.buy.entity.Scene;
import com.sollalix.buy.entity.UpDateApp;

import java.util.List;

public class SollalixApi {


    public static void getForetasteList(final OnHttpListener<List<Foretaste>> listener) {
        // A new task per call means concurrent calls never share a task or a listener.
        new GetForetasteListAT(listener).execute();
    }

    public static void getForetasteCommentList(final OnHttpListener<List<ForetasteComment>> listener) {
        new GetTopForetasteCommentListAT(listener).execute();
    }

    public static void loadBanner(final OnHttpListener<List<Banner>> listener) {
        new GetBannerListAT(listener).execute();
    }

    public static void getSceneList(final OnHttpListener<List<Scene>> listener) {
        new GetSceneSceneListAT(listener).execute();
    }

    public static void loadHighQualitySubjectList(OnHttpListener<List<HighQualityItem>> listener) {
        new GetHighQualityListAT(listener).execute();
    }

    public static void loadSubjectList(OnHttpListener<List<ContentContainer>> listener){
        new GetSceneItemListAT(listener).execute();
    }

    /**
     * Unlike the list loaders, this one delivers a single UpDateApp value rather than a list.
     */
    public static void updateApp(OnHttpListener<UpDateApp> upDateAppOnHttpListener) {

        new UpdateAppAT(upDateAppOnHttpListener).execute();

    }
}
