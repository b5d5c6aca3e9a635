/*
 * Puts remote store logos in front of a title inside a TextView. setTextWithLogos pads the title
 * with one leading space per logo plus one separator and loads each logo on its own worker thread
 * through loadLogo; the merged results are collected on the main thread, sorted back into list
 * order, rendered through an inflated layout into bitmaps, and set as DrawableSpans over the
 * leading spaces. PendingLogo carries a request into loadLogo, LoadedLogo carries the result out,
 * and LogoInfo is the caller-facing input.
 */
package com.lanvozo.module_common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.glide.GlideApp;

import com.lanvozo.module_common.R;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StoreLogoTextHelper {

    /**
     * 加载图片
     *
     * @param bean 待加载Logo实体类
     * @return 加载完毕后的Logo实体类
     */
    private Observable<LoadedLogo> loadLogo(PendingLogo bean) {
        // observeOn moves the flatMap body to a new thread, which the blocking Glide
        // submit().get() needs because it may not run on the main thread; a logo that already has
        // a drawable skips the load.
        return Observable.just(bean)
                .observeOn(Schedulers.newThread())
                .flatMap(pendingLogo -> {
                    LoadedLogo loadedLogo = new LoadedLogo();
                    loadedLogo.index = bean.index;
                    loadedLogo.width = bean.width;
                    loadedLogo.height = bean.height;
                    // get() waits for the decoded drawable with 20-pixel rounded corners; a failed
                    // load throws out of the lambda and becomes an error of this logo's
                    // Observable.
                    loadedLogo.drawable = bean.drawable != null ? bean.drawable : (Drawable) GlideApp.with(BaseApplication.getInstance())
                            .asDrawable()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                            .placeholder(R.drawable.ic_default_shop)
                            .load(bean.url)
                            .submit()
                            .get();
                    return Observable.just(loadedLogo);
                });
    }

    /**
     * 提取Logo Url
     */
    private List<String> extractNames(List<LogoInfo> urlList) {
        // A null list gives an empty result and null entries are skipped, but an entry whose url
        // is null still adds null.
        List<String> ret = new ArrayList<>();
        if (urlList != null) {
            for (LogoInfo url : urlList) {
                if (url == null) continue;
                ret.add(url.getUrl());
            }
        }
        return ret;
    }

    private static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its own wrap size; measure and layout must both run
        // before the drawing cache can hold a non-empty bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * 根据logo列表和文字内容设置logo图片
     *
     * @param urlList 图片url列表
     * @param title   文字内容
     * @param w       文字控件
     */
    public void setTextWithLogos(List<LogoInfo> urlList, String title, TextView w) {
        // An empty or null title returns before touching the view, leaving whatever text it had.
        if (TextUtils.isEmpty(title)) return;

        StringBuilder sb;
        if (urlList != null && urlList.size() > 0) {
            sb = new StringBuilder(" " + title);
        } else {
            sb = new StringBuilder(title);
        }

        // The plain title is shown right away. The spanned text replaces it only after every logo
        // load has finished.
        w.setText(sb);
        if (urlList != null && urlList.size() > 0) {
            List<Observable<LoadedLogo>> loadLogoBeans = new ArrayList<>();
            // With two logos and title "Shop" the builder ends as three spaces then "Shop":
            // positions 0 and 1 receive logos and position 2 stays as a gap before the title.
            for (int i = 0; i < urlList.size(); i++) {
                // Each request records its list position as index, because the merged stream
                // delivers logos in completion order, not list order.
                PendingLogo bean = new PendingLogo(i, urlList.get(i).getUrl());
                bean.width = urlList.get(i).getWidth();
                bean.height = urlList.get(i).getHeight();
                loadLogoBeans.add(loadLogo(bean));
                // 每个logo在文字前占一个字符的位置
                sb.insert(0, " ");
            }

            // mergeDelayError lets every logo finish before an error is reported, and onError
            // routes into onComplete, so logos that loaded are still drawn when others failed.
            Observable.mergeDelayError(loadLogoBeans)
                    .subscribeOn(Schedulers.newThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LoadedLogo>() {
                        Disposable disposable;

                        List<LoadedLogo> loadedLogos = new ArrayList<>();

                        @Override
                        public void onNext(@NotNull LoadedLogo o) {
                            loadedLogos.add(o);
                        }

                        @Override
                        public void onSubscribe(@NotNull Disposable r) {
                            disposable = r;
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            if (disposable != null) disposable.dispose();
                            // Sorting by index restores list order, so span i shows the i-th loaded logo.
                            // Indices are small and non-negative, so the subtraction cannot
                            // overflow.
                            Collections.sort(loadedLogos, new Comparator<LoadedLogo>() {
                                @Override
                                public int compare(LoadedLogo o1, LoadedLogo o2) {
                                    return o1.index - o2.index;
                                }
                            });
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(sb.toString());

                            // Spans go to positions 0 through the loaded count minus one, so when
                            // a logo fails the rest shift left: with three logos and index 1
                            // failing, indices 0 and 2 fill positions 0 and 1 and position 2 stays
                            // a blank space.
                            for (int i = 0; i < loadedLogos.size(); i++) {
                                LoadedLogo bean = loadedLogos.get(i);
                                // Inflating with a null parent ignores the layout root's layout
                                // params; the view only exists to be drawn into a bitmap.
                                View view = LayoutInflater.from(w.getContext()).inflate(R.layout.layout_coupon_store_logo, null);
                                ImageView co_logo = view.findViewById(R.id.store_logo);
                                co_logo.setImageDrawable(bean.drawable);
                                Bitmap bp = viewToBitmap(view);
                                BitmapDrawable bd = new BitmapDrawable(BaseApplication.getInstance().getResources(), bp);
                                // After viewToBitmap has laid the view out, getWidth and getHeight
                                // equal its measured size, so the drawable's bounds match the
                                // bitmap.
                                bd.setBounds(0, 0, view.getWidth(), view.getHeight());
                                DrawableSpan f = new DrawableSpan(bd);
                                ssb.setSpan(f, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            w.setText(ssb);
                        }
                    });
        }
    }

    /**
     * 等待加载的Logo
     */
    private static class PendingLogo {
        private int index;
        private String url;
        private Drawable drawable;
        private int width;
        private int height;

        /**
         * Used when a drawable is already at hand, which makes loadLogo skip the Glide request.
         */
        public PendingLogo(int index, Drawable drawable) {
            this.index = index;
            this.drawable = drawable;
        }

        public PendingLogo(int index, String url) {
            this.index = index;
            this.url = url;
        }
    }

    /**
     * 加载完毕的Logo
     */
    private static class LoadedLogo {
        private int index;
        private Drawable drawable;
        private int width;
        private int height;
    }

    /**
     * Logo信息
     */
    public static class LogoInfo {
        private String url;
        private int width;
        private int height;

        public int getHeight() {
            return height;
        }

        public void setHeight(int h) {
            this.height = h;
        }

        public void setUrl(String mUrl) {
            this.url = mUrl;
        }

        public String getUrl() {
            return this.url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return this.width;
        }
    }
}
