/*
 * Reflection-based injection of layouts and views, driven by the ContentView and ViewById
 * annotations. Each public inject overload first gets a content view from the target class's
 * ContentView id: it sets the layout on an Activity, inflates a detached view for a Fragment or
 * ViewHolder, or inflates the layout into the ViewGroup itself. It then calls injectViews, which
 * fills each ViewById field by calling findViewById on a finder. The layout step must come first,
 * because the lookups only see views that already exist. Errors are logged and swallowed.
 */
package com.cyvenex.base.ioc;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenex.base.app.ListBaseAdapter;
import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过@ContentView和@ViewById注解注入布局与控件
 */
public class ViewInjectUtils {

    private final static String TAG="ViewInjectUtils";

    private final static String METHOD_SET_CONTENT_VIEW="setContentView";
    private final static String METHOD_FIND_VIEW_BY_ID="findViewById";

    /**
     * 找到@ContentView值并且设置为@Activity的布局
     *
     * @param context 目标Activity
     * @return 是否设置成功
     */
    private static boolean injectContentView(Activity context){

        // Stays false when the class has no ContentView or the reflective call throws, and
        // inject(Activity) then skips view injection.
        boolean isInject = false;

        // ContentView is not marked Inherited, so getAnnotation finds it only on the runtime class
        // itself, not on a superclass.
        Class<? extends Activity> actClazz=context.getClass();

        /**
         * 通过Class对象，获得类对应的指定类型注解(也就是ContentView)
         */
        ContentView contentView=actClazz.getAnnotation(ContentView.class);
        /**
         * 校验当前类是否有ContentView注解
         * 如果有注解
         * 则用setContentView 设置视图
         */
        if(contentView != null){

            int contentViewLayoutId=contentView.value();

            try {

                /**
                 * 通过反射获取 Activity的setContentView
                 */
                Method method=actClazz.getMethod(METHOD_SET_CONTENT_VIEW, int.class);
                //  2、 执行 activity的setContentView()
                method.setAccessible(true);

                //  给目标对象传递值：给context对象的 method 传递 contentViewLayoutId的值为参数。
                method.invoke(context, contentViewLayoutId);

                isInject =true;

            }catch (Exception e){
                Log.e(TAG, "注入错误", e);
            }

        }

        return isInject;
    }

    /**
     * 找到@ContentView值并返回对应的view
     *
     * @param context 用于加载布局的Context
     * @param ui      带@ContentView注解的对象
     * @return 加载出的view，没有注解或加载失败时为null
     */
    private static View injectContentView(Context context,Object ui){
        View contentView=null;

        Class<?> clazz=ui.getClass();
        ContentView annotation=clazz.getAnnotation(ContentView.class);

        if(annotation!=null){

            int layoutId=annotation.value();

            try {
                // A null root with attachToRoot false returns the view unattached, so the caller
                // decides where it goes.
                contentView= LayoutInflater.from(context).inflate(layoutId, null, false);
            }catch (Exception e){
                Log.e(TAG, "注入错误", e);
            }

        }
        return contentView;
    }

    private static void injectContentView(ViewGroup container){
        Class<? extends ViewGroup> containerClazz=container.getClass();

        ContentView contentView=containerClazz.getAnnotation(ContentView.class);
        if(contentView!=null){
            int layoutId=contentView.value();

            try {
                // A non-null root with no attach flag adds the inflated views as children of the
                // container.
                LayoutInflater.from(container.getContext()).inflate(layoutId, container);

            }catch (Exception e){
                Log.e(TAG, "注入错误", e);
            }

        }
    }

    /**
     * 注入控件
     *
     * @param target  被注入者（activity，Fragment,Adapter）
     * @param finder  控件寻找的地方（目前传的都是对应的ui）
     */
    public static void injectViews(Object target,Object finder){

        // getDeclaredFields covers every access level, but only this class's own fields, so
        // annotated superclass fields are not injected.
        Class<?> targetClazz = target.getClass();
        Class<?> finderClazz = finder.getClass();
        //  1、获取所有控件    Class 反射机制，可以获取所有控件，包括public 、非public
        Field[] fields = targetClazz.getDeclaredFields();
        //  2、过滤
        for (Field field : fields) {

            /**
             * 通过Field对象，获得字段对应的指定类型注解(ViewById)
             */
            ViewById viewById = field.getAnnotation(ViewById.class);
            if (viewById != null) {
                //  获得注解里面的 int value（）
                int viewId = viewById.value();

                // An id of -1 is treated as unset and skipped.
                if (viewId != -1) {
                    // findViewById is resolved by name on the finder's runtime class, so the
                    // finder can be the Activity or an inflated root View. If it throws, the field
                    // keeps its value; a null result is written as null. setAccessible lets
                    // private fields be set.
                    try {
                        //  3、获得findViewById方法  ---  反射
                        Method method_find_view_by_id = finderClazz.getMethod(METHOD_FIND_VIEW_BY_ID, int.class);
                        //  4、执行此方法，获得View控件
                        //  给method 传递值：给finder对象的 method 传递 viewId的值为参数。
                        Object viewObj = method_find_view_by_id.invoke(finder, viewId);
                        // 5、给私有的控件赋值===注入
                        field.setAccessible(true);
                        //  给target对象的filed 设置 viewObj 的值
                        field.set(target, viewObj);

                    } catch (Exception e) {
                        // The loop goes on after a failure, so one bad id doesn't stop the
                        // remaining fields.
                        Log.e(TAG, "注入错误", e);
                    }
                }
            }
        }
    }


    //===============分发================///

    public static boolean inject(Activity activity){
        // Views are injected only when setContentView ran, since the lookups need a layout in
        // place.
        boolean inject=injectContentView(activity);

        if(inject) {
            //  找到控件并注入
             injectViews(activity, activity);
        }
        return inject;
    }

    public static View inject(Fragment fragment){

        // getContext is null for an unattached fragment; the resulting failure is caught inside
        // injectContentView, which then returns null.
        View contentView=injectContentView(fragment.getContext(),fragment);
        // The lookups search the inflated root, not the hosting Activity.
        if(contentView!=null) {
            //  找到控件并注入
            injectViews(fragment, contentView);
        }
        return contentView;
    }


    public static void inject(ViewGroup vg){
        injectContentView(vg);
        // Runs even without a ContentView, so fields bind to any children already present.
        injectViews(vg, vg);
    }

    /**
     * The holder class carries the ContentView, and its fields are bound to views inside the
     * inflated item layout, which is returned, or null.
     */
    public static View inject(Context context, ListBaseAdapter.ViewHolder holder){
        View inflateView=injectContentView(context,holder);
        if(inflateView!=null) {
            injectViews(holder, inflateView);
        }
        return inflateView;
    }

}
