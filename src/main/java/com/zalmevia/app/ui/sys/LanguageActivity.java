/*
 * Lets the user choose English or Simplified Chinese. On open, the radio group is pre-checked from
 * UserInfoUtils.getCurrentLocale, and a change listener records the choice in selectLocale. The
 * save menu item applies the choice: if the language is the same as the current one the screen
 * just closes; otherwise it updates the resource configuration and the default Locale, stores the
 * choice through UserInfoUtils, and returns RESULT_OK. setApplicationLanguage is a separate public
 * helper that onSave does not use.
 */
package com.zalmevia.app.ui.sys;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevia.app.R;
import com.zalmevia.app.base.BaseActivity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.util.statusbar.StatusBarFontHelper;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.rb_language_cn)
    RadioButton rbLanguageCn;
    @BindView(R.id.rb_language_en)
    RadioButton rbLanguageEn;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Read once in onCreate and used to skip saving when the language is unchanged.
     */
    private Locale currentLocale;
    /**
     * Stays null until the user changes the radio selection.
     */
    private Locale selectLocale;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        baseInitToolbar(R.color.color_white, R.string.language, R.color.color_text,
                R.mipmap.ic_arrow_left_blue, R.color.color_main_blue, 0, null);
        StatusBarFontHelper.setStatusBarMode(this,true);
        currentLocale = UserInfoUtils.getCurrentLocale();
        // If the current language is neither English nor Simplified Chinese, no button is checked.
        if (currentLocale != null) {
            if (currentLocale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                radioGroup.check(R.id.rb_language_en);
            } else if (currentLocale.getLanguage().equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                radioGroup.check(R.id.rb_language_cn);
            }
        }
        // The listener is registered after the initial check(), so pre-checking does not set
        // selectLocale. Pressing Save before any change therefore does nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_language_en) {
                    selectLocale = Locale.ENGLISH;
                } else {
                    selectLocale = Locale.SIMPLIFIED_CHINESE;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            onSave();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSave() {
        // With nothing chosen, the screen stays open and nothing is saved.
        if (selectLocale == null) {
            return;
        }

        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Only language codes are compared, so two locales that differ only by country count as
        // unchanged.
        if (currentLocale != null && currentLocale.getLanguage().equalsIgnoreCase(selectLocale.getLanguage())) {
            finish();
            return;
        }
        // Configuration.setLocale exists from API 17, and older versions write the locale field
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(selectLocale);
        } else {
            config.locale = selectLocale;
        }
        Locale.setDefault(selectLocale);
        UserInfoUtils.setSelectLocale(selectLocale);
        // Applies the new locale to this Resources object, and RESULT_OK lets the caller react to
        // the change.
        getResources().updateConfiguration(config, dm);
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Always sets the deprecated locale field. On API 24 and above it also builds a one-entry
     * LocaleList, makes it the default list, and sets it on the configuration. Locale.setDefault
     * is called only on that branch. The update takes effect through updateConfiguration at the
     * end.
     */
    @SuppressWarnings("deprecation")
    public void setApplicationLanguage(Locale locale) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            getApplication().createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        res.updateConfiguration(config, dm);
    }
}
