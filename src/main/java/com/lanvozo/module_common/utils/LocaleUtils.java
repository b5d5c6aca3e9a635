/*
 * Chooses and persists the app's display language. A user-chosen Locale is stored as Gson JSON in
 * the default MMKV instance under LOCALE_KEY, and getLanguageTag reads it back, falling back to
 * the device's first configured locale. wrapContext and updateLocale compare the request with the
 * context's current locale, apply it to a copied Configuration only when they differ, and save it
 * in every case.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanvozo.module_common.app.BaseApplication;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class LocaleUtils {

    public static final Locale CHINESE = Locale.CHINESE;
    public static final Locale ENGLISH = Locale.ENGLISH;
    /**
     * Built from the language code alone, so it carries no country and getLanguageTag returns just
     * "ru" for it.
     */
    public static final Locale RUSSIAN = new Locale("ru");

    /**
     * Only Chinese keeps its country: zh_CN gives "zh-CN", while en_US gives "en" and any other
     * language, listed or not, also comes back as the bare language code.
     */
    public static String getLanguageTag(){
        Locale locale = loadSavedLocale(BaseApplication.getInstance());
        if (locale == null){
            locale = getSystemLocale(BaseApplication.getInstance());
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();

        // 国家或地区为空时，使用语言
        if (TextUtils.isEmpty(country)) {
            return language;
        } else {
            if (language.startsWith("zh")) {
                return language + "-" + country;
            } else if (language.startsWith("en")) {
                return language;
            } else if (language.startsWith("fr")) {
                return language;
            } else if (language.startsWith("es")) {
                return language;
            } else if (language.startsWith("ms")) {
                return language;
            } else if (language.startsWith("vi")) {
                return language;
            }
        }
        return language;
    }

    /**
     * 获取系统Locale
     *
     * @param context 上下文
     * @return Locale
     */
    public static Locale getSystemLocale(Context context) {
        //获取到手机api版本号
        int sdkInt = Build.VERSION.SDK_INT;
        //获取资源配置
        Configuration configuration = context.getResources().getConfiguration();
        // From API 24 the configuration holds a LocaleList whose first entry is the user's top
        // preference; older releases expose a single locale field.
        if (sdkInt >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    /**
     * 判断是否需要切换Locale
     *
     * @param context 上下文
     * @param locale 设置的Local
     * @return true表示需要切换 false表示不需要切换
     */
    public static boolean isLocaleChanged(Context context, Locale locale) {
        // A null request counts as unchanged, so both switching methods skip the configuration
        // work for it.
        if (locale == null) {
            return false;
        }
        Locale currentLocale = getSystemLocale(context);
        return !currentLocale.equals(locale);
    }

    /**
     * 从MMKV加载储存的语言设置
     *
     * @param context 上下文
     * @return locale
     */
    public static Locale loadSavedLocale(Context context) {
        // When nothing has been saved the empty default makes Gson return null, and callers such
        // as getLanguageTag then fall back to the system locale.
        String json = MMKV.defaultMMKV().decodeString(LOCALE_KEY,"");
        Gson gson = new Gson();
        return gson.fromJson(json, Locale.class);
    }

    /**
     * 保存语言设置
     *
     * @param context 上下文
     * @param locale  语言配置
     */
    private static void saveLocale(Context context, Locale locale) {
        Gson gson = new Gson();
        String json = gson.toJson(locale);
        MMKV.defaultMMKV().encode(LOCALE_KEY,json);
    }

    /**
     * 切换语言之后用setLocal重构Context
     * @param context 上下文
     * @param locale 要修改的语言
     */
    public static ContextWrapper wrapContext(Context context, Locale locale) {
        //判断要修改的语言是否与当前一样
        if (isLocaleChanged(context, locale)) {
            //获取资源配置
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            //获取到手机api版本号
            int sdkInt = Build.VERSION.SDK_INT;
            //根据当前的语言，重置语言
            configuration.setLocale(locale);
            //如果这个当前api 是24 或者大于24
            if (sdkInt >= Build.VERSION_CODES.N) {
                // On API 24 and later a new configuration context is created, leaving the passed
                // context's resources as they were; the returned wrapper wraps that new context.
                LocaleList localeList = new LocaleList(locale);
                configuration.setLocales(localeList);
                context = context.createConfigurationContext(configuration);
            } else {
                // Before API 24 the passed context's own Resources are updated in place.
                context.getResources().updateConfiguration(configuration, displayMetrics);
            }
            saveLocale(context, locale);
            return new ContextWrapper(context);
        }
        // Reached when the locale already matches or is null; it is still saved and the original
        // context is wrapped unchanged.
        saveLocale(context, locale);
        return new ContextWrapper(context);
    }

    /**
     * 根据情况，调用合适的方法切换Locale
     *
     * @param context 上下文
     * @param locale  要切换的语言
     * @return 切换语言前是否跟当前语言不同
     */
    public static boolean updateLocale(Context context, Locale locale) {
        //判断要修改的语言是否与当前一样
        if (isLocaleChanged(context, locale)) {
            //获取资源配置
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            //获取到手机api版本号
            int sdkInt = Build.VERSION.SDK_INT;
            //根据当前的语言，重置语言
            configuration.setLocale(locale);
            //如果这个当前api 是24 或者大于24
            if (sdkInt >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                configuration.setLocales(localeList);
                // Here the new configuration context is only assigned to the local variable, so on
                // API 24 and later the caller's context keeps its old configuration and the
                // lasting effect is the saved locale.
                context = context.createConfigurationContext(configuration);
            } else {
                context.getResources().updateConfiguration(configuration, displayMetrics);
            }
            saveLocale(context, locale);
            return true;
        }
        saveLocale(context, locale);
        return false;
    }

    //语言存储的key
    private static final String LOCALE_KEY = "LOCALE_SP_KEY";
}
